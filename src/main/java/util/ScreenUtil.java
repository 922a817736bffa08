package util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

	/**
	 * Converts dp to pixels with the display density, rounded to the nearest pixel.
	 */
	public static int getDpToPix(Context context, double dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5);
	}

	/**
	 * Width of the display in pixels.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * Height of the display in pixels, without the navigation bar.
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
}
