/*
 * Shows the acquisition-tax breakdown that arrives as long extras on the launching intent, with
 * each value comma-formatted into its own TextView. onCreate then builds one plain-text summary in
 * send, reading the formatted text back from those views so the shared message matches the screen.
 * onClick shares that summary through Send.sendKakao or Send.sendMessage and logs an analytics
 * event. Each share button and its text label lead to the same action.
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
import util.Send;

public class AcquisitionResultActivity extends Activity implements View.OnClickListener {
	Context context;
	/**
	 * Filled once in onCreate and reused unchanged by every share tap. Tapping twice sends the
	 * same text twice.
	 */
	StringBuilder send = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acquisition_result);

		context = this;
		TrackerUtil.sendScreenView(this, "취득세 결과");

		// getExtras() must be non-null, or the first getLong call throws. A key that is absent
		// reads as 0, as Bundle.getLong returns 0L by default. Keys such as "getAcuisitionTax"
		// must match the sender's spelling exactly.
		Intent intent = getIntent();
		long acquireMoney = intent.getExtras().getLong("acquireMoney");
		long getAcuisitionTax = intent.getExtras().getLong("getAcuisitionTax");
		long getStudyTaxResult = intent.getExtras().getLong("getStudyTaxResult");
		long getFarmTaxResult = intent.getExtras().getLong("getFarmTaxResult");
		long getSaleFarmTaxResult = intent.getExtras().getLong("getSaleFarmTaxResult");
		long getResult = intent.getExtras().getLong("getResult");
		long getLawMediation = intent.getExtras().getLong("getLawMediation");
		long getVAT = intent.getExtras().getLong("getVAT");
		long getDiscountBond = intent.getExtras().getLong("getDiscountBond");
		long getRecognizeStamp = intent.getExtras().getLong("getRecognizeStamp");
		long getTotalResult = intent.getExtras().getLong("getTotalResult");
		long getFilePrint = intent.getExtras().getLong("getFilePrint");
		long getCertificateStamp = intent.getExtras().getLong("getCertificateStamp");
		long getAddSpecial = intent.getExtras().getLong("getAddSpecial");

		TextView Acquisition_CertificateStamp = (TextView) findViewById(R.id.Acquisition_CertificateStamp);
		TextView Acquisition_DiscountBond = (TextView) findViewById(R.id.Acquisition_DiscountBond);
		TextView Acquisition_FarmTax = (TextView) findViewById(R.id.Acquisition_FarmTax);
		TextView Acquisition_FilePrint = (TextView) findViewById(R.id.Acquisition_FilePrint);
		TextView Acquisition_LawMediation = (TextView) findViewById(R.id.Acquisition_LawMediation);
		TextView Acquisition_RecognizeStamp = (TextView) findViewById(R.id.Acquisition_RecognizeStamp);
        TextView Acquisition_Money = (TextView) findViewById(R.id.Acquisition_Money);
		TextView Acquisition_Result = (TextView) findViewById(R.id.Acquisition_Result);
		TextView Acquisition_StudyTax = (TextView) findViewById(R.id.Acquisition_StudyTax);
		TextView Acquisition_Tax = (TextView) findViewById(R.id.Acquisition_Tax);
		TextView Acquisition_TotalResult = (TextView) findViewById(R.id.Acquisition_TotalResult);
		TextView Acquisition_VAT = (TextView) findViewById(R.id.Acquisition_VAT);
		TextView Acquisition_SaleFarmTaxResult = (TextView) findViewById(R.id.Acquisition_SaleFarmTaxResult);
		TextView Acquisition_Add_Charge = (TextView) findViewById(R.id.Acquisition_Add_Charge);

        // The values are formatted into the views first. The summary below reads these view texts,
        // so this step must stay ahead of it.
        Acquisition_Money.setText(EditComma.setComma(String.valueOf(acquireMoney)));
        Acquisition_Tax.setText(EditComma.setComma(String.valueOf(getAcuisitionTax)));
        Acquisition_FarmTax.setText(EditComma.setComma(String.valueOf(getFarmTaxResult)));
        Acquisition_StudyTax.setText(EditComma.setComma(String.valueOf(getStudyTaxResult)));
        Acquisition_SaleFarmTaxResult.setText(EditComma.setComma(String.valueOf(getSaleFarmTaxResult)));
        Acquisition_Result.setText(EditComma.setComma(String.valueOf(getResult)));
        Acquisition_LawMediation.setText(EditComma.setComma(String.valueOf(getLawMediation)));
        Acquisition_VAT.setText(EditComma.setComma(String.valueOf(getVAT)));
        Acquisition_RecognizeStamp.setText(EditComma.setComma(String.valueOf(getRecognizeStamp)));
        Acquisition_CertificateStamp.setText(EditComma.setComma(String.valueOf(getCertificateStamp)));
        Acquisition_DiscountBond.setText(EditComma.setComma(String.valueOf(getDiscountBond)));
        Acquisition_FilePrint.setText(EditComma.setComma(String.valueOf(getFilePrint)));
        Acquisition_TotalResult.setText(EditComma.setComma(String.valueOf(getTotalResult)));
        Acquisition_Add_Charge.setText(EditComma.setComma(String.valueOf(getAddSpecial)));

			// Submit
			((Button) findViewById(R.id.btn_kakao)).setOnClickListener(this);
			((TextView) findViewById(R.id.btn_kakao_txt)).setOnClickListener(this);
			((Button) findViewById(R.id.btn_sms)).setOnClickListener(this);
			((TextView) findViewById(R.id.btn_sms_txt)).setOnClickListener(this);

        // The summary has three parts: the tax lines ending in the tax subtotal, then the
        // legal-service fee lines, then the grand total. Each line is a Korean label followed by
        // the formatted amount.
        send.append("\n취득가액 : ").append(Acquisition_Money.getText().toString());
        send.append("\n취득세 : ").append(Acquisition_Tax.getText().toString());
        send.append("\n(+)농어촌특별세 : ").append(Acquisition_FarmTax.getText().toString());
        send.append("\n(+)지방교육세 : ").append(Acquisition_StudyTax.getText().toString());
        send.append("\n(+)감면농특세 : ").append(Acquisition_SaleFarmTaxResult.getText().toString());
        send.append("\n세액합계 : ").append(Acquisition_Result.getText().toString());
        // This note, sent as part of the message, separates the tax subtotal from the fee block.
        // It says the fees are totals for using a legal scrivener and that exact amounts should be
        // checked with the scrivener.
        send.append("\n\n아래부터 법무사 이용시 필요 금액의 합계이며, 정확한 금액은 거래하는 법무사를 통하여 확인하시길 바랍니다.");
        send.append("\n\n(+)법무사보수료 : ").append(Acquisition_LawMediation.getText().toString());
        send.append("\n(+)부가세 : ").append(Acquisition_VAT.getText().toString());
        send.append("\n(+)채권할인 : ").append(Acquisition_DiscountBond.getText().toString());
        send.append("\n(+)공부료 : ").append(Acquisition_FilePrint.getText().toString());
        send.append("\n(+)증지대 : ").append(Acquisition_CertificateStamp.getText().toString());
        send.append("\n(+)인지대 : ").append(Acquisition_RecognizeStamp.getText().toString());
        send.append("\n(+)추가경비 : ").append(Acquisition_Add_Charge.getText().toString());
        send.append("\n\n총합(기타 비용포함) : ").append(Acquisition_TotalResult.getText().toString());
	}

	@Override
	public void onClick(View onClickView) {
		// Clicks on any other view fall out of the switch with no effect.
		switch(onClickView.getId()) {
			// Both Kakao ids fall through to one case. The same pattern applies to the SMS button
			// and its label.
			case R.id.btn_kakao:
			case R.id.btn_kakao_txt:
				Send.sendKakao(context, "취득세 계산\n", send.toString());
				TrackerUtil.sendEvent(context, "결과 공유", "취득세 카톡 전송");
				break;

			case R.id.btn_sms:
			case R.id.btn_sms_txt:
				Send.sendMessage(context, "취득세 계산\n", send.toString());
				TrackerUtil.sendEvent(context, "결과 공유", "취득세 문자 전송");
				break;
		}
	}
}
