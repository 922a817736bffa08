/*
 * Shows warnings about input checks. Each static method builds an AlertDialog with a fixed title
 * and message for one kind of missing or inconsistent input, plus one confirm button that only
 * closes it. The methods share no state, so callers may use any of them in any order with the
 * Context they pass.
 */
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NoMoneyAlert {

    /**
     * Warns that no region has been chosen yet.
     */
    public static void showLocationAlert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("지역 미선택")
                .setMessage("지역을 선택해주세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).show();

    }

    /**
     * Warns that some amount fields are still blank and all must be filled in.
     */
    public static void show(Context context) {

        new AlertDialog.Builder(context)
        .setTitle("금액 미입력")
        .setMessage("빈칸의 금액을 모두 입력하세요")
        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        }).show();

    }
    
    /**
     * Warns that not every date has been picked. This is unlike showDateIncorrectAlert, which asks
     * for the dates to be rechecked.
     */
    public static void showDateAlert(Context context){

        new AlertDialog.Builder(context)
                .setTitle("날짜 미입력")
                .setMessage("날짜를 모두 선택하세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).show();

    }
    
    /**
     * Asks the user to recheck the acquisition and transfer dates, under a general warning title.
     */
    public static void showDateIncorrectAlert(Context context){

        new AlertDialog.Builder(context)
                .setTitle("경고")
                .setMessage("취득일, 양도일을 다시 확인하세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                }).show();

    }
    
}
