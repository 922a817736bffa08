package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An invisible view laid over the whole content (MainActivity adds it with addContentView and
 * MATCH_PARENT). When the window resizes for the soft keyboard its height shrinks, and that is
 * reported as the keyboard showing; growing back reports it hidden. The tallest height seen at
 * the current width is taken as the keyboard-less height, and a drop of more than 100dp below it
 * counts as the keyboard. A width change (rotation) starts over and reports the keyboard hidden
 * if it was shown.
 */
public class SoftKeyboardDectectorView extends View {

	public interface OnShownKeyboardListener {
		void onShowSoftKeyboard();
	}

	public interface OnHiddenKeyboardListener {
		void onHiddenSoftKeyboard();
	}

	private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

	private OnShownKeyboardListener onShownKeyboardListener;
	private OnHiddenKeyboardListener onHiddenKeyboardListener;

	private int fullHeight = 0;
	private boolean shownKeyboard = false;

	public SoftKeyboardDectectorView(Context context) {
		super(context);
	}

	public SoftKeyboardDectectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnShownKeyboard(OnShownKeyboardListener listener) {
		this.onShownKeyboardListener = listener;
	}

	public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
		this.onHiddenKeyboardListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (w != oldw) {
			fullHeight = h;
			if (shownKeyboard) {
				shownKeyboard = false;
				if (onHiddenKeyboardListener != null)
					onHiddenKeyboardListener.onHiddenSoftKeyboard();
			}
			return;
		}

		if (h > fullHeight)
			fullHeight = h;

		int threshold = (int) (KEYBOARD_MIN_HEIGHT_DP * getResources().getDisplayMetrics().density);
		boolean shown = fullHeight - h > threshold;

		if (shown && !shownKeyboard) {
			shownKeyboard = true;
			if (onShownKeyboardListener != null)
				onShownKeyboardListener.onShowSoftKeyboard();
		} else if (!shown && shownKeyboard) {
			shownKeyboard = false;
			if (onHiddenKeyboardListener != null)
				onHiddenKeyboardListener.onHiddenSoftKeyboard();
		}
	}
}
