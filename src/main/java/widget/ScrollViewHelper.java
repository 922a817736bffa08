/*
 * Hands each ScrollView scroll callback to one optional listener; setting null stops the calls.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to an OnScrollViewListener.
 */
public class ScrollViewHelper extends ScrollView {

	/**
	 * l and t are the new horizontal and vertical offsets in pixels, oldl and oldt the previous
	 * ones.
	 */
	public interface OnScrollViewListener {
		void onScrollChanged(ScrollViewHelper v, int l, int t, int oldl, int oldt);
	}

	private OnScrollViewListener onScrollViewListener;

	public ScrollViewHelper(Context context) {
		super(context);
	}

	public ScrollViewHelper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
		this.onScrollViewListener = onScrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The super call runs first, so the listener sees the change after ScrollView has handled
		// it.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollViewListener != null)
			onScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
	}
}
