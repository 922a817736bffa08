/*
 * Triggers a single 100-millisecond vibration through the system Vibrator service for the given
 * context.
 */
package myUtil;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    // 진동 발생
    public static void vibrate(Context context){
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
