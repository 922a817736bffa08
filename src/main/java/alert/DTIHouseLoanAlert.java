/*
 * Shows a dialog with a single confirm button for a DTI back-calculation result. The given amount,
 * passed through EditComma.setComma, goes into a message saying annual income must be at least
 * that much.
 */
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import util.EditComma;

public class DTIHouseLoanAlert {

    public static void show(Context context,String str) {

        new AlertDialog.Builder(context)
                .setTitle("DTI 역계산 결과")
                .setMessage("년 소득금액이 "+ EditComma.setComma(str)+" 이상이 되어야 합니다")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The button only closes the dialog.
                        dialog.dismiss();

                    }
                }).show();



    }




}
