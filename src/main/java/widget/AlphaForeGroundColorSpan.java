package widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Foreground colour span with an adjustable alpha. The colour's own alpha is ignored; setAlpha
 * takes 0 (transparent) to 255 (opaque) and values outside are clamped. The alpha starts at 255.
 */
public class AlphaForeGroundColorSpan extends ForegroundColorSpan {

	private float alpha = 255;

	public AlphaForeGroundColorSpan(int color) {
		super(color);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(getAlphaColor());
	}

	private int getAlphaColor() {
		int color = getForegroundColor();
		int a = (int) Math.max(0, Math.min(255, alpha));
		return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
	}
}
