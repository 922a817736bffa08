/*
 * Shows a finished gift-tax breakdown passed in as Intent extras and lets the user share it by SMS
 * or through Send.sendKakao. onCreate reads every figure and writes it into its TextView,
 * formatted through EditComma.setComma except the rate, which is shown as a percent. It then
 * labels the recipient category and builds one share text from those displayed strings. Both share
 * paths reuse that text, so it is assembled once per activity instance.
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

public class GiftTaxResultActivity extends Activity implements View.OnClickListener
{
	private Context context;

	/**
	 * Each figure below defaults to 0 when its extra is missing, so an incomplete Intent renders
	 * zeros rather than failing.
	 */
	private long property = 0;
	private int type = 0;

	private long result = 0;
	private long standard_assessment = 0;
	private long deduction_money = 0;
	private long gift_tax_temp_result = 0;
	private long per_gift_tax = 0;
	private long self_deduction_money = 0;
	private long one_whole_add_gift_tax = 0;
	private long temp_result_add_one_whole = 0;

	StringBuilder sendText = new StringBuilder();

	private TextView tv_result;
	private TextView tv_standard_assessment;
	private TextView tv_per_gift_tax;
	private TextView tv_one_whole_add_gift_tax;
	private TextView tv_gift_tax_temp_result;
	private TextView tv_deduction_money;
	private TextView tv_self_deduction_money;
	private TextView tv_temp_result_add_one_whole;

	private TextView tv_type;
	private TextView tv_property;

	private Button btn_sms;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_tax_result);
		context = this;

		TrackerUtil.sendScreenView(this, "증여세 결과");

		Intent intent = getIntent();
		property = intent.getLongExtra("property", 0);
		type = intent.getIntExtra("type", 0);
		result = intent.getLongExtra("result", 0);
		standard_assessment = intent.getLongExtra("standard_assessment", 0);
		per_gift_tax = intent.getLongExtra("per_gift_tax", 0);
		gift_tax_temp_result = intent.getLongExtra("gift_tax_temp_result", 0);
		deduction_money = intent.getLongExtra("deduction_money", 0);
		self_deduction_money = intent.getLongExtra("self_deduction_money", 0);
		one_whole_add_gift_tax = intent.getLongExtra("one_whole_add_gift_tax", 0);
		temp_result_add_one_whole = intent.getLongExtra("temp_result_add_one_whole", 0);

		tv_property = (TextView) findViewById(R.id.tv_property);
		tv_type = (TextView) findViewById(R.id.tv_type);

		tv_result = (TextView) findViewById(R.id.tv_result);

		tv_deduction_money = (TextView) findViewById(R.id.tv_deduction_money);
		tv_standard_assessment = (TextView) findViewById(R.id.tv_standard_assessment);
		tv_per_gift_tax = (TextView) findViewById(R.id.tv_per_gift_tax);
		tv_gift_tax_temp_result = (TextView) findViewById(R.id.tv_gift_tax_temp_result);
		tv_self_deduction_money = (TextView) findViewById(R.id.tv_self_deduction_money);
		tv_one_whole_add_gift_tax = (TextView) findViewById(R.id.tv_one_whole_add_gift_tax);
		tv_temp_result_add_one_whole = (TextView) findViewById(R.id.tv_temp_result_add_one_whole);

		tv_deduction_money.setText(EditComma.setComma(String.valueOf(deduction_money)));
		tv_standard_assessment.setText(EditComma.setComma(String.valueOf(standard_assessment)));
		// The rate is shown as its raw integer plus a percent sign, so 20 becomes "20%", with no
		// comma formatting applied.
		tv_per_gift_tax.setText(String.valueOf(per_gift_tax) + "%");
		tv_gift_tax_temp_result.setText(EditComma.setComma(String.valueOf(gift_tax_temp_result)));
		tv_self_deduction_money.setText(EditComma.setComma(String.valueOf(self_deduction_money)));
		tv_one_whole_add_gift_tax.setText(EditComma.setComma(String.valueOf(one_whole_add_gift_tax)));
		tv_temp_result_add_one_whole.setText(EditComma.setComma(String.valueOf(temp_result_add_one_whole)));

		tv_property.setText(EditComma.setComma(String.valueOf(property)));
		tv_result.setText(EditComma.setComma(String.valueOf(result)));

		// Each share action has a button and a separate label view, and both are wired to this
		// listener so tapping either one works.
		Button btn_kakao = (Button) findViewById(R.id.btn_kakao);
		TextView btn_kakao_txt = (TextView) findViewById(R.id.btn_kakao_txt);
		btn_kakao.setOnClickListener(this);
		btn_kakao_txt.setOnClickListener(this);

		btn_sms = (Button) findViewById(R.id.btn_sms);
		TextView btn_sms_txt = (TextView) findViewById(R.id.btn_sms_txt);
		btn_sms.setOnClickListener(this);
		btn_sms_txt.setOnClickListener(this);

		// Turns the category index chosen on the input screen into its Korean label; for example,
		// 3 is a child under 19 in the same generation. A value outside 0–7 leaves the layout's
		// default text in place.
		if (type == 0)
		{
			tv_type.setText("배우자");
		}
		else if (type == 1)
		{
			tv_type.setText("직계존속");
		}
		else if (type == 2)
		{
			tv_type.setText("직계비속(19세 이상 자녀 + 한 세대인 경우)");
		}
		else if (type == 3)
		{
			tv_type.setText("직계비속(19세 미만 자녀 + 한 세대인 경우)");
		}
		else if (type == 4)
		{
			tv_type.setText("직계비속(19세 이상 자녀 + 한 세대를 뛰어 넘는 경우)");
		}
		else if (type == 5)
		{
			tv_type.setText("직계비속(19세 미만 자녀 + 한 세대를 뛰어 넘는 경우)");
		}
		else if (type == 6)
		{
			tv_type.setText("기타친족");
		}
		else if (type == 7)
		{
			tv_type.setText("타인");
		}

		// Built after every setText above because it copies the TextViews' current, formatted
		// text; building it earlier would share empty or default values.
		sendText.append("증여대상 : ").append(tv_type.getText());

		sendText.append("\n\n증여재산 : ").append(tv_property.getText());

		// The lines follow the computation order their signs show: the amount minus the deduction
		// gives the tax base, which times the rate gives the computed tax. The generation-skipping
		// surcharge is then added, and the self-report deduction is subtracted to give the total
		// due.
		sendText.append("\n(-) 공제금액 : ").append(tv_deduction_money.getText());
		sendText.append("\n(=) 과세표준 : ").append(tv_standard_assessment.getText());
		sendText.append("\n(×) 적용세율 : ").append(tv_per_gift_tax.getText());
		sendText.append("\n(=) 산출세액 : ").append(tv_gift_tax_temp_result.getText());
		sendText.append("\n(+) 대습증여 가산 : ").append(tv_one_whole_add_gift_tax.getText());
		sendText.append("\n(=) 세액+대습 : ").append(tv_temp_result_add_one_whole.getText());
		sendText.append("\n(-) 자진신고시 공제액 : ").append(tv_self_deduction_money.getText());
		sendText.append("\n(=) 총 납부금액 : ").append(tv_result.getText());

		sendText.append("\n\n(실제 증여세 신고 및 고객과 상담시에는 세무전문가와 상담하시길 바랍니다.");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Button and label ids share a case, so both send the same tracked event and the same
			// text prepared in onCreate.
			case R.id.btn_sms:
			case R.id.btn_sms_txt:
				TrackerUtil.sendEvent(context, "결과 공유", "증여세 문자 전송");
				Send.sendMessage(context, "증여세 계산\n", sendText.toString());
				break;

			case R.id.btn_kakao:
			case R.id.btn_kakao_txt:
				TrackerUtil.sendEvent(context, "결과 공유", "증여세 카톡 전송");
				Send.sendKakao(context, "증여세 계산\n", sendText.toString());
				break;
		}
	}
}
