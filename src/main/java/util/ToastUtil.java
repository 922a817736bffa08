package util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shows a short toast. A null context shows nothing.
	 */
	public static void show(Context context, String msg) {
		if (context == null)
			return;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
