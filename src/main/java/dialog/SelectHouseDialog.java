/*
 * Builds an AlertDialog with three chained spinners that pick a house entry, then one of its two
 * price figures, then one of four percentage amounts for that price, and shares a text message
 * built from the choices. The dialog object is its own selection listener. Choosing in sp_area
 * saves the entry in item, fills sp_sise and clears sp_per. Choosing in sp_sise fills sp_per from
 * item. Confirm is wired in an OnShowListener so it can reject an incomplete choice without
 * closing, while the skip button sends only the caller's text.
 */
package dialog;

import adapter.NothingSelectedSpinnerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.housePriceResult_Info;

import util.EditComma;
import util.Send;

public class SelectHouseDialog implements AdapterView.OnItemSelectedListener {

    private Context context;

    private Spinner sp_area;
    private Spinner sp_sise;
    private Spinner sp_per;

    /**
     * Set only by the sp_area case of onItemSelected; the sp_sise case and sendText read their
     * figures from it, so it must be set before either runs.
     */
    private housePriceResult_Info item;                 // 선택한 대출 정보

    private ArrayList<housePriceResult_Info> housePriceResultList;

    /**
     * Caller's text, appended after the built summary, or sent alone by the skip button.
     */
    private String sendText = "";
    /**
     * Id of the share button that opened the dialog, compared with R.id.btn_kakao and R.id.btn_sms
     * to pick the channel.
     */
    private int buttonId;
    /**
     * Written in front of the entry label on the property line of the message.
     */
    private String address = "";

    public SelectHouseDialog(Context context, ArrayList<housePriceResult_Info> housePriceResultList, String sendText, int buttonId, String address) {
        this.context = context;
        this.housePriceResultList = housePriceResultList;
        this.sendText = sendText;
        this.buttonId = buttonId;
        this.address = address;
    }

    public AlertDialog createDialog() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_selelct_house, null);

        sp_area = (Spinner)layout.findViewById(R.id.sp_area);
        sp_area.setOnItemSelectedListener(this);

        sp_sise = (Spinner)layout.findViewById(R.id.sp_sise);
        sp_sise.setOnItemSelectedListener(this);


        sp_per = (Spinner)layout.findViewById(R.id.sp_per);
        sp_per.setOnItemSelectedListener(this);

        // Only sp_area gets items here, labelled by each housePriceResult_Info's toString; sp_sise
        // and sp_per stay empty until the listener fills them.
        ArrayAdapter<housePriceResult_Info> adapter = new ArrayAdapter<housePriceResult_Info>(context, R.layout.spinner_item, housePriceResultList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Wrapped with a hint layout and text; the listener ignores rows whose item is null.
        sp_area.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "전용면적 선택"));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("대출한도 선택");
        builder.setView(layout);
        // Passed null and wired in the OnShowListener instead, because a listener set through the
        // builder makes AlertDialog dismiss on every click, which would close the dialog even when
        // no percentage is chosen.
        builder.setPositiveButton("확인", null);
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 건너뛰기
        builder.setNeutralButton("건너뛰기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sends the caller's text with no selection; any id other than the Kakao button
                // goes through SMS.
                if(buttonId == R.id.btn_kakao)
                    Send.sendKakao(context, "", sendText.toString());
                else
                    Send.sendMessage(context, "", sendText.toString());
            }
        });

        AlertDialog dialog = builder.create();
        // 다이얼로그가 보여질때의 이벤트 처리를 위해
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button buttonConfirm = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                buttonConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only sp_per is checked: it gets an adapter only after a price is chosen,
                        // and with its adapter cleared the position is -1, so a position of 1 or
                        // more implies item and sp_sise are set.
                        if(sp_per.getSelectedItemPosition() < 1)
                            Toast.makeText(context, "아파트 가격을 선택해주세요.", Toast.LENGTH_SHORT).show();
                        else {
                            sendText(buttonId);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    // 공유
    public void sendText(int buttonId) {

        // Builds a fixed header, then the address and entry label, then the chosen price and
        // percentage strings with their unit suffixes, then the caller's text. The strings keep
        // their prefixes, so choosing "(70%) 35000" puts "(70%) 35000" into the limit line.
        StringBuilder sendText = new StringBuilder("문의하신 대출에 대한 안내\n(참고용이고 서류심사후 대출실행일에 확정됨을 고지합니다)\n\n고객명 : \n연락처 : \n\n물건지 : ");
        // These locals shadow the spinner fields; from here sp_sise and sp_per are the chosen
        // strings and the spinners are reached through this.
        String sp_area = item.toString();
        String sp_sise = (String)this.sp_sise.getItemAtPosition(this.sp_sise.getSelectedItemPosition());
        String sp_per = (String)this.sp_per.getItemAtPosition(this.sp_per.getSelectedItemPosition());

        sendText.append(this.address + " " + sp_area + "");

        sendText.append("\n시세 : " + sp_sise + "만 \n시세의 한도 금액" + sp_per + "만\n");

        // Unlike the skip button, this sends only for the Kakao or SMS id; any other id builds the
        // text and sends nothing.
        if(buttonId == R.id.btn_kakao)
            Send.sendKakao(context, "", sendText.toString() + "\n" + this.sendText);
        else if(buttonId == R.id.btn_sms)
            Send.sendMessage(context, "", sendText.toString() + "\n" + this.sendText);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Rows whose item is null rebuild nothing.
        if(parent.getItemAtPosition(position) == null)
            return;

        switch(parent.getId()) {
            case R.id.sp_area : {

                // Kept in the field so the sp_sise case and sendText use the same entry.
                item = (housePriceResult_Info)parent.getItemAtPosition(position);

                // The lower figure is formatted by EditComma.setComma1, the common one is shown as
                // returned; the two prefixes are what the sp_sise case looks for.
                String lower = "(하한) " + EditComma.setComma1(item.getPurchaseLower());
                String common = "(일반) " + item.getPurchaseCommon();

                ArrayList<String> siseArray = new ArrayList<>();
                siseArray.add(lower);
                siseArray.add(common);

                 ArrayAdapter<String> sp_sise_adapter = new ArrayAdapter<String>(context, R.layout.spinner_item);
                sp_sise_adapter.addAll(siseArray);
                sp_sise_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_sise.setAdapter(new NothingSelectedSpinnerAdapter(sp_sise_adapter, R.layout.spinner_hint, context, "시세 선택"));

                // Clears the percentage spinner so an amount from the previous entry can't be
                // confirmed until a new price is chosen.
                sp_per.setAdapter(null);
                break;
            }

            case R.id.sp_sise : {

                // Shadows the item field; this.item below is the chosen house entry.
                String item = (String)parent.getItemAtPosition(position);
                ArrayList<String> perArray = new ArrayList<>();
                // Picks the lower or common set of 60, 70, 75 and 80 percent amounts by the prefix
                // written in the sp_area case; a string with neither prefix leaves the list empty.
                if(item.contains("(하한)")) {
                    perArray.add("(60%) " + this.item.getPurchaseLower60());
                    perArray.add("(70%) " + this.item.getPurchaseLower70());
                    perArray.add("(75%) " + this.item.getPurchaseLower75());
                    perArray.add("(80%) " + this.item.getPurchaseLower80());
                }
                else if(item.contains("(일반)")) {
                    perArray.add("(60%) " + this.item.getPurchaseCommon60());
                    perArray.add("(70%) " + this.item.getPurchaseCommon70());
                    perArray.add("(75%) " + this.item.getPurchaseCommon75());
                    perArray.add("(80%) " + this.item.getPurchaseCommon80());
                }
                ArrayAdapter<String> sp_per_adapter = new ArrayAdapter<String>(context, R.layout.spinner_item);
                sp_per_adapter.addAll(perArray);
                sp_per_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_per.setAdapter(new NothingSelectedSpinnerAdapter(sp_per_adapter, R.layout.spinner_hint, context, "퍼센티지 선택"));
                break;
            }
        }
    }

    /**
     * Nothing to reset when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
