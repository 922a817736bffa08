/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager. The
 * overloads that take only a context cast it to Activity and act only when the focused view is an
 * EditText.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    // 키보드 내리기
    public static void hide(Context context, EditText editText) {
        InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // 키보드 올리기
    public static void show(Context context, EditText editText) {
        InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED marks the keyboard as forced open, so it is not closed until it is hidden
        // explicitly.
        im.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    // 포커스를 가진 뷰의 키보드 내리기
    //  - EditText에 포커스가 있어야 키보드를 내림
    public static void hide(Context context) {
        // A context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity)context;
        View v = activity.getCurrentFocus();
        if ((v != null) && (v instanceof EditText)) {
            EditText editText = (EditText)v;
            hide(context, editText);
        }
    }

    // 포커스를 가진 뷰 ID 구하기
    public static int getCurrentFocusId(Context context) {
        View v = ((Activity)context).getCurrentFocus();
        if ((v != null) && (v instanceof EditText)) {
            return v.getId();
        } else {
            // -1 means no EditText has focus, including when nothing has focus at all.
            return -1;
        }
    }
}
