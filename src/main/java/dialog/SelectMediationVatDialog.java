/*
 * Builds an alert dialog that holds three buttons from a layout and passes the id of whichever
 * button is tapped to a callback. createDialog inflates the view, makes this object the click
 * listener of each of the three buttons and adds a cancel button that dismisses the dialog.
 * onClick then hands the tapped button's id to the ISelectMediationVat given to the constructor.
 * Tapping one of the three buttons does not dismiss the dialog here, so the receiver decides what
 * happens next.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cwsf.dapal.realestate.R;

public class SelectMediationVatDialog implements View.OnClickListener {
    private Context context;

    /**
     * May be null, and onClick then ignores every tap.
     */
    private ISelectMediationVat iSelectMediationVat;

    public SelectMediationVatDialog(Context context, ISelectMediationVat iSelectMediationVat){
        this.context = context;
        this.iSelectMediationVat = iSelectMediationVat;
    }

    /**
     * Each call inflates a fresh view and returns a new dialog that is not yet shown, so the
     * caller must call show.
     */
    public AlertDialog createDialog(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_select_mediation_vat, null);
        Button calculateBtn = (Button) v.findViewById(R.id.calculateBtn);
        Button calculateMidBtn = (Button) v.findViewById(R.id.calculateMidBtn);
        Button calculateBtn_notVat = (Button) v.findViewById(R.id.calculateBtn_notVat);
        calculateBtn.setOnClickListener(this);
        calculateMidBtn.setOnClickListener(this);
        calculateBtn_notVat.setOnClickListener(this);

        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setTitle("부가세 선택");
        ab.setView(v);
        ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(dialog != null)dialog.dismiss();
            }
        });
        AlertDialog alertDialog = ab.create();
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The receiver gets the raw view id, so it must compare it with the three button ids from
        // the layout.
        if(iSelectMediationVat != null)iSelectMediationVat.onSelectedMediationVat(v.getId());
    }

    public interface ISelectMediationVat{
        public void onSelectedMediationVat(int btnId);
    }
}
