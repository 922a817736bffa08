/*
 * Styles list rows and their text from app resources. Rows alternate between two backgrounds by
 * position parity, and text gets color state lists whose color follows the view's state.
 */
package util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

public class ListViewUtil {
    // 바탕색 지정
    public static void backgroundColor(Context context, int position, View item) {
        // Even positions get the white drawable and odd ones the gray; a negative odd position
        // gives -1 here and still takes the gray branch.
        if (position % 2 == 0) {
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_white_mainredcolor_click));
        } else {
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_gray_mainredcolor_click));
        }
    }
    
    // 바탕색 지정
    public static void backgroundDarkColor(Context context, int position, View item) {
        if (position % 2 == 0) {
            item.setBackgroundColor(context.getResources().getColor(R.color.gray30));
        } else {
            item.setBackgroundColor(context.getResources().getColor(R.color.gray40));
        }
    }

    // 글자색 지정
    public static void textColor(Context context, TextView textView) {
        textView.setTextColor(context.getResources().getColorStateList(R.color.btn_text_black_white_click));
    }

    // 글자색 지정
    public static void textRedColor(Context context, TextView textView) {
        textView.setTextColor(context.getResources().getColorStateList(R.color.btn_text_red_white_click));
    }

    // 글자색 지정
    public static void textColor(Context context, TextView textView, int color) {
        // color must be a resource id, not a color value, because it is resolved as a color state
        // list.
        textView.setTextColor(context.getResources().getColorStateList(color));
    }
}
