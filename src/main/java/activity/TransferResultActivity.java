/*
 * Shows the itemised result of a capital-gains (transfer income) tax calculation and lets the user
 * share it. onCreate reads each precomputed amount from the launching Intent, writes it into its
 * TextView, and builds the share text in sendText from those displayed strings. The couple row is
 * shown only when SoloCoupleCount is 1. onClick later sends that stored text through Kakao or SMS,
 * so it depends on onCreate having already filled sendText.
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

/**
 * Also acts as the click listener for the Kakao and SMS buttons and for their text labels, so all
 * four controls route to one onClick.
 */
public class TransferResultActivity extends Activity implements View.OnClickListener{

	/**
	 * Set in onCreate and used by onClick for tracking and sending, so onClick never reads it
	 * before onCreate has run.
	 */
	Context context;
	/**
	 * Filled once during onCreate and never cleared, so every share action sends the same
	 * accumulated text.
	 */
	StringBuilder sendText = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_result);
		
		context = this;
		
		TrackerUtil.sendScreenView(this, "양도소득세 결과");
		
		
		// Intent Data
		Intent extras = getIntent();
		// Every value starts at 0, so a missing extra or a failed read leaves 0 on screen instead
		// of stopping the screen.
		long Transfer_Transfer_Money = 0; 
		long Transfer_Acquisition_Money = 0;  
		long Transfer_Need_Money = 0; 
		long Transfer_Deduction_Money = 0; 
		long Transfer_Old_Special_Deduction = 0; 
		long Transfer_Transfer_Income = 0; 
		long Transfer_Transfer_Income_Basic_Deduction = 0; 
		long Transfer_Standard = 0; 
		// Arrives as a fraction and is only converted to a whole percentage when displayed below.
		float Transfer_Per = 0; 
		long Transfer_Per_Result = 0; 
		long Transfer_Gradual_Deduction = 0; 
		long Transfer_Transfer_Tax = 0; 
		long Transfer_People_Tax = 0; 
		long Transfer_TotalResult = 0;
		// 0 hides the couple row and 1 shows a doubled total; any other value leaves the row in
		// its layout default and adds nothing to the share text.
		int SoloCoupleCount = 0;
		
		
		// Each read has its own try, so an exception such as a null Bundle from getExtras() skips
		// only that value and the rest are still read.
		try{
			Transfer_Transfer_Money = extras.getExtras().getLong("Transfer_Transfer_Money");
		}catch(Exception e){}
		try{
			Transfer_Acquisition_Money = extras.getExtras().getLong("Transfer_Acquisition_Money");
		}catch(Exception e){}
		try{
			Transfer_Need_Money = extras.getExtras().getLong("Transfer_Need_Money");
		}catch(Exception e){}
		try{
			Transfer_Deduction_Money = extras.getExtras().getLong("Transfer_Deduction_Money");
		}catch(Exception e){}
		try{
			Transfer_Old_Special_Deduction = extras.getExtras().getLong("Transfer_Old_Special_Deduction");
		}catch(Exception e){}
		try{
			Transfer_Transfer_Income = extras.getExtras().getLong("Transfer_Transfer_Income");
		}catch(Exception e){}
		try{
			Transfer_Transfer_Income_Basic_Deduction = extras.getExtras().getLong("Transfer_Transfer_Income_Basic_Deduction");
		}catch(Exception e){}
		try{
			Transfer_Standard = extras.getExtras().getLong("Transfer_Standard");
		}catch(Exception e){}
		try{
			Transfer_Per = extras.getExtras().getFloat("Transfer_Per");
		}catch(Exception e){}
		try{
			Transfer_Per_Result = extras.getExtras().getLong("Transfer_Per_Result");
		}catch(Exception e){}
		try{
			Transfer_Gradual_Deduction = extras.getExtras().getLong("Transfer_Gradual_Deduction");
		}catch(Exception e){}
		try{
			Transfer_Transfer_Tax = extras.getExtras().getLong("Transfer_Transfer_Tax");
		}catch(Exception e){}
		try{
			Transfer_People_Tax = extras.getExtras().getLong("Transfer_People_Tax");
		}catch(Exception e){}
		try{
			Transfer_TotalResult = extras.getExtras().getLong("Transfer_TotalResult");
		}catch(Exception e){}	
		try{
			SoloCoupleCount = extras.getExtras().getInt("SoloCoupleCount");
		}catch(Exception e){}	
		
		
		TextView TV_Transfer_Transfer_Money = (TextView)findViewById(R.id.Transfer_Transfer_Money); 
		TextView TV_Transfer_Acquisition_Money = (TextView)findViewById(R.id.Transfer_Acquisition_Money);  
		TextView TV_Transfer_Need_Money = (TextView)findViewById(R.id.Transfer_Need_Money); 
		TextView TV_Transfer_Deduction_Money = (TextView)findViewById(R.id.Transfer_Deduction_Money); 
		TextView TV_Transfer_Old_Special_Deduction = (TextView)findViewById(R.id.Transfer_Old_Special_Deduction); 
		TextView TV_Transfer_Transfer_Income = (TextView)findViewById(R.id.Transfer_Transfer_Income); 
		TextView TV_Transfer_Transfer_Income_Basic_Deduction = (TextView)findViewById(R.id.Transfer_Transfer_Income_Basic_Deduction); 
		TextView TV_Transfer_Standard = (TextView)findViewById(R.id.Transfer_Standard); 
		TextView TV_Transfer_Per = (TextView)findViewById(R.id.Transfer_Per); 
		TextView TV_Transfer_Per_Result = (TextView)findViewById(R.id.Transfer_Per_Result); 
		TextView TV_Transfer_Gradual_Deduction = (TextView)findViewById(R.id.Transfer_Gradual_Deduction); 
		TextView TV_Transfer_Transfer_Tax = (TextView)findViewById(R.id.Transfer_Transfer_Tax); 
		TextView TV_Transfer_People_Tax = (TextView)findViewById(R.id.Transfer_People_Tax); 
		TextView TV_Transfer_TotalResult = (TextView)findViewById(R.id.Transfer_TotalResult);
		
		// The couple total has a separate TextView inside vCouple, and only vCouple's visibility
		// is switched later.
		TextView TV_Transfer_TotalResult_couple = (TextView)findViewById(R.id.tv_couple_total);
		View vCouple = findViewById(R.id.view_couple_total);
		
		
		// Each long becomes a plain decimal string before EditComma.setComma, and what is shown
		// here is reused word for word in the share text.
		TV_Transfer_Transfer_Money.setText(EditComma.setComma(String.valueOf(Transfer_Transfer_Money)));
		TV_Transfer_Acquisition_Money.setText(EditComma.setComma(String.valueOf(Transfer_Acquisition_Money)));
		TV_Transfer_Need_Money.setText(EditComma.setComma(String.valueOf(Transfer_Need_Money)));
		TV_Transfer_Deduction_Money.setText(EditComma.setComma(String.valueOf(Transfer_Deduction_Money)));
		TV_Transfer_Old_Special_Deduction.setText(EditComma.setComma(String.valueOf(Transfer_Old_Special_Deduction)));
		TV_Transfer_Transfer_Income.setText(EditComma.setComma(String.valueOf(Transfer_Transfer_Income)));
		TV_Transfer_Transfer_Income_Basic_Deduction.setText(EditComma.setComma(String.valueOf(Transfer_Transfer_Income_Basic_Deduction)));
		TV_Transfer_Standard.setText(EditComma.setComma(String.valueOf(Transfer_Standard)));
		
		
		// Percentage conversion: a rate of 0.35 becomes 35.0 after the multiplication and then 35
		// after the int cast. The cast truncates toward zero, so any fractional part of the
		// percentage is dropped rather than rounded.
		float num = Transfer_Per;
		float withNum = num * 100;
		int intWithNum = (int) withNum;
		
		// Logs both the float and the truncated percentage so the two can be compared.
		LogUtil.e("Transfer_Per : ", String.valueOf(withNum));
		LogUtil.e("Transfer_Per_For_int : ", String.valueOf(intWithNum));
		
		// The int is joined with "%" before String.valueOf, so 35 shows as "35%".
		TV_Transfer_Per.setText(String.valueOf(intWithNum + "%"));
		TV_Transfer_Per_Result.setText(EditComma.setComma(String.valueOf(Transfer_Per_Result)));
		TV_Transfer_Gradual_Deduction.setText(EditComma.setComma(String.valueOf(Transfer_Gradual_Deduction)));
		TV_Transfer_Transfer_Tax.setText(EditComma.setComma(String.valueOf(Transfer_Transfer_Tax)));
		TV_Transfer_People_Tax.setText(EditComma.setComma(String.valueOf(Transfer_People_Tax)));
		TV_Transfer_TotalResult.setText(EditComma.setComma(String.valueOf(Transfer_TotalResult)));
		
		
		((Button)findViewById(R.id.btn_kakao)).setOnClickListener(this);
		((TextView)findViewById(R.id.btn_kakao_txt)).setOnClickListener(this);
		((Button)findViewById(R.id.btn_sms)).setOnClickListener(this);
		((TextView)findViewById(R.id.btn_sms_txt)).setOnClickListener(this);
		
		// Built from the TextViews' current text rather than the raw longs, so it has to come
		// after the setText calls above. The lines follow the order of the calculation, from sale
		// price down to the single-person total.
		sendText.append("\n양도가액 : " + TV_Transfer_Transfer_Money.getText().toString())
		.append("\n(-)취득가액 : " + TV_Transfer_Acquisition_Money.getText().toString())
		.append("\n(-)기타필요경비 : " + TV_Transfer_Need_Money.getText().toString())
		.append("\n(=)양도차익 : " + TV_Transfer_Deduction_Money.getText().toString())
		.append("\n(-)장기보유특별공제 : " + TV_Transfer_Old_Special_Deduction.getText().toString())
		.append("\n(=)양도소득금액 : " + TV_Transfer_Transfer_Income.getText().toString())
		.append("\n(-)양도소득기본공제 : " + TV_Transfer_Transfer_Income_Basic_Deduction.getText().toString())
		.append("\n(=)과세표준 : " + TV_Transfer_Standard.getText().toString())
		.append("\n(×)세율 : " + TV_Transfer_Per.getText().toString())
		.append("\n(=)세율 적용값 : " + TV_Transfer_Per_Result.getText().toString())
		.append("\n(-)누진공제액 : " + TV_Transfer_Gradual_Deduction.getText().toString())
		.append("\n(=)양도소득세 : " + TV_Transfer_Transfer_Tax.getText().toString())
		.append("\n(+)주민세 : " + TV_Transfer_People_Tax.getText().toString())
		.append("\n\n(=)1인 납부금액 : " + TV_Transfer_TotalResult.getText().toString());
		
		
		// 1, 2 인 => 2인이면, 두배 해서 표시하기.
		if(SoloCoupleCount == 0){
			// Single payer: the couple row is removed from the layout, and sendText ends with the
			// one-person amount.
			vCouple.setVisibility(View.GONE);
		} else if(SoloCoupleCount == 1){
			// Two payers: the row shows twice the single total, for example 1500000 becomes
			// 3000000 before formatting. The doubled line is appended after the one-person line.
			vCouple.setVisibility(View.VISIBLE);
			TV_Transfer_TotalResult_couple.setText(EditComma.setComma(String.valueOf(Transfer_TotalResult * 2)));
			sendText.append("\n\n(×2)2인 납부금액 : " + TV_Transfer_TotalResult_couple.getText().toString());
		}
		
		
	}


	/**
	 * Both branches log a tracker event first and then pass the same title and the sendText built
	 * in onCreate.
	 */
	@Override
	public void onClick(View v) {
		// Each button shares a case with its text label, so tapping either one does the same
		// thing.
		switch (v.getId()){
			case R.id.btn_kakao:
			case R.id.btn_kakao_txt:
				TrackerUtil.sendEvent(context, "결과 공유", "양도소득세 카톡 전송");
				// Sends through Kakao using the Activity context stored in onCreate.
				Send.sendKakao(context, "양도소득세\n", sendText.toString());
				break;
			case R.id.btn_sms:
			case R.id.btn_sms_txt:
				TrackerUtil.sendEvent(context, "결과 공유", "양도소득세 문자 전송");
				// Sends through the SMS path with the same title and body as the Kakao branch.
				Send.sendMessage(context, "양도소득세\n", sendText.toString());
				break;
		
		}
		
	}

	
	
}
