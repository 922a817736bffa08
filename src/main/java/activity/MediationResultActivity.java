/*
 * Shows the result of a brokerage-fee calculation whose figures all arrive as Intent extras, and
 * lets the user share a text summary of it. onCreate reads the extras and fills the result
 * TextViews, choosing labels and visible rows from mediConditionCount and vatRate. It then builds
 * sendText by reading back the text it has just put into those views. onClick only forwards that
 * prepared sendText to Send.sendKakao or Send.sendMessage, so the shared summary matches the
 * screen as laid out in onCreate.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

import util.EditComma;
import util.LogUtil;
import util.Send;

public class MediationResultActivity extends Activity implements View.OnClickListener {
	
	Context context;
	/**
	 * Summary shared by onClick; it is filled once at the end of onCreate and never cleared, so it
	 * holds exactly the lines appended there.
	 */
	StringBuilder sendText = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediation_result);
		context = this;
		TrackerUtil.sendScreenView(this, "중개보수료 결과");
		
		Intent intent = getIntent();
		
		intent.getExtras().getInt("houseCount");
		int mediConditionCount = intent.getExtras().getInt("mediConditionCount");
		long sellMoney = intent.getExtras().getLong("sellMoney");
		long rentMoney = intent.getExtras().getLong("rentMoney");
		long monthMoney = intent.getExtras().getLong("monthMoney");
		float mediationPer = intent.getExtras().getFloat("mediationPer");
		long mediFinalResult = intent.getExtras().getLong("mediFinalResult");
		long upperMoney = intent.getExtras().getLong("UpperMoney");
		long mediResult = intent.getExtras().getLong("mediResult");
		long standardMoney = intent.getExtras().getLong("standardMoney");
		long VATResult = intent.getExtras().getLong("VATResult");
		// Defaults to 0 when the extra is absent, which hides both VAT rows below.
		float vatRate = intent.getExtras().getFloat("vatRate", 0);
		
		
		TextView textView_Mediation_Per = (TextView) findViewById(R.id.Mediation_TextView_Mediation_Per);
		TextView textView_Mediation_Final_Result = (TextView) findViewById(R.id.Mediation_TextView_Mediation_Final_Result);
		TextView textView_Mediation_Temp_Result = (TextView) findViewById(R.id.Mediation_TextView_Mediation_Temp_Result);
		TextView textView_Month_Money = (TextView) findViewById(R.id.Mediation_TextView_Month_Money);
		TextView textView_Month_Money_Result = (TextView) findViewById(R.id.Mediation_TextView_Month_Money_Result);
		TextView textView_Sell_Money_and_Deposit_Money = (TextView) findViewById(R.id.Mediation_TextView_Sell_Money_and_Deposit_Money);
		TextView textView_Sell_Money_and_Deposit_Money_Result = (TextView) findViewById(R.id.Mediation_TextView_Sell_Money_and_Deposit_Money_Result);
		TextView textView_Standard_Money = (TextView) findViewById(R.id.Mediation_TextView_Standard_Money);
		TextView textView_UpperMoney = (TextView) findViewById(R.id.Mediation_TextView_UpperMoney);
		TextView textView_VAT = (TextView) findViewById(R.id.Mediation_TextView_VAT);
		TextView textView_Mediation_Vat_Final_Result = (TextView) findViewById(R.id.Mediation_TextView_Mediation_Vat_Final_Result);
		TextView textView_vat_label = (TextView) findViewById(R.id.Vat_Label_TextView);
		
		// The parent rows are toggled rather than the TextViews alone, so each label and its value
		// disappear together; the share text later checks this same visibility to decide whether
		// VAT lines go in.
		if (vatRate > 0) {
			((View)textView_VAT.getParent()).setVisibility(View.VISIBLE);
			((View)textView_Mediation_Vat_Final_Result.getParent()).setVisibility(View.VISIBLE);
		} else {
			((View)textView_VAT.getParent()).setVisibility(View.GONE);
			((View)textView_Mediation_Vat_Final_Result.getParent()).setVisibility(View.GONE);
		}
		
		Button btnKakao = (Button) findViewById(R.id.btn_kakao);
		btnKakao.setOnClickListener(this);
		
		TextView btnKakaoTxt = (TextView) findViewById(R.id.btn_kakao_txt);
		btnKakaoTxt.setOnClickListener(this);
		
		Button btnSms = (Button) findViewById(R.id.btn_sms);
		btnSms.setOnClickListener(this);
		
		TextView btnSmsTxt = (TextView) findViewById(R.id.btn_sms_txt);
		btnSmsTxt.setOnClickListener(this);
		
		// Mode 0 shows sellMoney as the standard amount, while modes 1 and 2 show the caller's
		// standardMoney; any other value leaves the layout's default labels and month-row
		// visibility untouched.
		if(mediConditionCount == 0) {
			//매매
			textView_Sell_Money_and_Deposit_Money.setText("매도금액");
			textView_Sell_Money_and_Deposit_Money_Result.setText(EditComma.setComma(String.valueOf(sellMoney)));
			textView_Standard_Money.setText(EditComma.setComma(String.valueOf(sellMoney)));
			textView_Month_Money.setVisibility(View.GONE);
			textView_Month_Money_Result.setVisibility(View.GONE);
		} else if(mediConditionCount == 1) {
			//전세
			textView_Sell_Money_and_Deposit_Money.setText("보증금");
			textView_Sell_Money_and_Deposit_Money_Result.setText(EditComma.setComma(String.valueOf(rentMoney)));
			textView_Standard_Money.setText(EditComma.setComma(String.valueOf(standardMoney)));
			textView_Month_Money.setVisibility(View.GONE);
			textView_Month_Money_Result.setVisibility(View.GONE);
		} else if(mediConditionCount == 2) {
			//월세
			textView_Sell_Money_and_Deposit_Money.setText("보증금");
			textView_Sell_Money_and_Deposit_Money_Result.setText(EditComma.setComma(String.valueOf(rentMoney)));
			textView_Standard_Money.setText(EditComma.setComma(String.valueOf(standardMoney)));
			textView_Month_Money.setVisibility(View.VISIBLE);
			textView_Month_Money_Result.setVisibility(View.VISIBLE);
		}
		
		// Set in every mode, but only seen when mode 2 has made the row visible.
		textView_Month_Money_Result.setText(EditComma.setComma(String.valueOf(monthMoney)));
		textView_Mediation_Temp_Result.setText(EditComma.setComma(String.valueOf(mediResult)));
		// Truncating cast to a whole percent, e.g. a vatRate of 0.1 gives 10 and the label ends in
		// 10%.
		long nVatRate = (long) (vatRate * 100);
		textView_vat_label.setText("부가세 " + nVatRate + "%");
		textView_VAT.setText(EditComma.setComma(String.valueOf(VATResult)));
		// mediationPer is a fraction, so 0.004 is shown as 0.4% with one decimal; String.format
		// uses the default locale, so the decimal separator can differ by device.
		textView_Mediation_Per.setText(String.format("%.1f", (mediationPer * 100)) + "%");
		textView_Mediation_Final_Result.setText(EditComma.setComma(String.valueOf(mediFinalResult)));
		
		// The VAT-inclusive total is summed here rather than passed in, e.g. a 900000 fee plus
		// 90000 VAT displays the formatted 990000.
		textView_Mediation_Vat_Final_Result.setText(EditComma.setComma(String.valueOf(mediFinalResult + VATResult)));
		
		// A zero upperMoney is shown as a fixed text label instead of a number, and that label is
		// also what the share text copies.
		if(upperMoney == 0) {
			textView_UpperMoney.setText("수수료 요율 범위");
		}else {
			textView_UpperMoney.setText(EditComma.setComma(String.valueOf(upperMoney)));
		}
		
		//문자, 카카오톡 전송
		sendText.append(textView_Sell_Money_and_Deposit_Money.getText().toString()+" : ")
				.append(textView_Sell_Money_and_Deposit_Money_Result.getText().toString());
		// The monthly rent line is added only for mode 2, matching the rows made visible above.
		if(mediConditionCount == 2){
			sendText.append("\n"+textView_Month_Money.getText().toString()+" : ")
					.append(textView_Month_Money_Result.getText().toString());
		}
		sendText.append("\n기준금액 : ")
				.append(textView_Standard_Money.getText().toString());
		sendText.append("\n(×) 수수료 요율 : ")
				.append(textView_Mediation_Per.getText().toString());
		sendText.append("\n(=) 수수료 : ")
				.append(textView_Mediation_Temp_Result.getText().toString());
		sendText.append("\n상한선 : ")
				.append(textView_UpperMoney.getText().toString());
		// Reads the visibility set from vatRate earlier, so the last line is the VAT-inclusive
		// total when vatRate > 0 and the plain fee otherwise.
		if (((View)textView_VAT.getParent()).getVisibility() == View.VISIBLE) {
			//부가세 포함
			sendText.append("\n\n중개보수료 : ")
					.append(textView_Mediation_Final_Result.getText().toString());
			sendText.append("\n부가세 " + nVatRate + "% : ")
					.append(textView_VAT.getText().toString());
			sendText.append("\n\n부가세 포함한 금액(최종) : ")
					.append(textView_Mediation_Vat_Final_Result.getText().toString());
		} else {
			sendText.append("\n\n중개보수료(최종) : ")
					.append(textView_Mediation_Final_Result.getText().toString());
		}
		
		// Formatted figures go to LogUtil.e only; none of this affects the screen or the share
		// text.
		LogUtil.e("매도금액", EditComma.setComma(String.valueOf(sellMoney)));
		LogUtil.e("보증금",EditComma.setComma(String.valueOf(rentMoney)));
		LogUtil.e("월세",EditComma.setComma(String.valueOf(monthMoney)));
		LogUtil.e("기준금액",EditComma.setComma(String.valueOf(standardMoney)));
		LogUtil.e("수수료", EditComma.setComma(String.valueOf(mediResult)));
		LogUtil.e("상한선",EditComma.setComma(String.valueOf(upperMoney)));
		LogUtil.e("최종금액",EditComma.setComma(String.valueOf(mediFinalResult)));
		LogUtil.e("부가세", EditComma.setComma(String.valueOf(VATResult)));
	}
	
	
	@Override
	public void onClick(View v) {
		// Each button and its caption TextView share a case, so tapping either sends the same
		// text; the title string is passed separately from the body held in sendText.
		switch(v.getId()) {
		case R.id.btn_kakao :
		case R.id.btn_kakao_txt : 
			TrackerUtil.sendEvent(context, "결과 공유","중개보수료 카톡 전송");
			Send.sendKakao(context, "중개보수료 계산\n", sendText.toString());
			break;
		case R.id.btn_sms :	
		case R.id.btn_sms_txt : 
			TrackerUtil.sendEvent(context, "결과 공유","중개보수료 문자 전송");
			Send.sendMessage(context, "중개보수료 계산\n", sendText.toString());
			break;	
		}
		

	}

}
