/*
 * Displays investment results passed in as intent extras and lets the user share them. onCreate
 * reads each value, formats money amounts with EditComma.setComma and rates with a "%" suffix, and
 * writes them into their TextViews. It then builds sendText from the text those views now show.
 * onClick passes that same string to Send.sendKakao or Send.sendMessage, so the shared message
 * matches the screen.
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

public class InvestmentResultActivity extends Activity implements View.OnClickListener {

    Context context;

    /**
     * Shareable summary, filled once at the end of onCreate and read by each share click.
     */
    StringBuilder sendText = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_investment_result);

        context = this;

        TrackerUtil.sendScreenView(this, "투자수익률 결과");

        Intent intent = getIntent();

        // Bundle.getLong and getFloat return 0 for a missing key, so an absent value shows as 0.
        long Investment_Buy_Money = intent.getExtras().getLong("Investment_Buy_Money");
        long Investment_Investment_Money = intent.getExtras().getLong("Investment_Investment_Money");
        long Investment_Deposit_Money = intent.getExtras().getLong("Investment_Deposit_Money");
        long Investment_Month_Money = intent.getExtras().getLong("Investment_Month_Money");
        long Investment_Acquisition_Money = intent.getExtras().getLong("Investment_Acquisition_Money");
        long Investment_Need_loan_Money = intent.getExtras().getLong("Investment_Need_loan_Money");
        float Investment_loan_Percentage = intent.getExtras().getFloat("Investment_loan_Percentage");
        float Investment_Need_loan_Interest = intent.getExtras().getFloat("Investment_Need_loan_Interest");
        long Investment_Month_Real_Income = intent.getExtras().getLong("Investment_Month_Real_Income");
        long Investment_Year_Real_Income = intent.getExtras().getLong("Investment_Year_Real_Income");
        float Investment_Income_Interest = intent.getExtras().getFloat("Investment_Income_Interest");
        long Investment_loan_Interest = intent.getExtras().getLong("Investment_loan_Interest");

        TextView Investment_Buy_Money_TextView = (TextView) this.findViewById(R.id.Investment_Buy_Money);
        TextView Investment_Investment_Money_TextView = (TextView) this.findViewById(R.id.Investment_Investment_Money);
        TextView Investment_Deposit_Money_TextView = (TextView) this.findViewById(R.id.Investment_Deposit_Money);
        TextView Investment_Month_Money_TextView = (TextView) this.findViewById(R.id.Investment_Month_Money);
        TextView Investment_Need_loan_Money_TextView = (TextView) this.findViewById(R.id.Investment_Need_loan_Money);
        TextView Investment_loan_Percentage_TextView = (TextView) this.findViewById(R.id.Investment_loan_Percentage);
        TextView Investment_Need_loan_Interest_TextView = (TextView) this.findViewById(R.id.Investment_Need_loan_Interest);
        TextView Investment_Month_Real_Income_TextView = (TextView) this.findViewById(R.id.Investment_Month_Real_Income);
        TextView Investment_Year_Real_Income_TextView = (TextView) this.findViewById(R.id.Investment_Year_Real_Income);
        TextView Investment_Income_Interest_TextView = (TextView) this.findViewById(R.id.Investment_Income_Interest);
        TextView Investment_loan_Interest_TextView = (TextView) this.findViewById(R.id.Investment_loan_Interest);

        // Money values go through String.valueOf and then EditComma.setComma; the rate values
        // below are not comma-formatted.
        Investment_Buy_Money_TextView.setText(EditComma.setComma(String.valueOf(Investment_Buy_Money)));
        Investment_Investment_Money_TextView.setText(EditComma.setComma(String.valueOf(Investment_Investment_Money)));
        Investment_Deposit_Money_TextView.setText(EditComma.setComma(String.valueOf(Investment_Deposit_Money)));
        LogUtil.e("11", "Investment_Month_Money : " + Investment_Month_Money);
        LogUtil.e("11", "Investment_Need_loan_Money : " + Investment_Need_loan_Money);
        Investment_Month_Money_TextView.setText(EditComma.setComma(String.valueOf(Investment_Month_Money)));
        Investment_Need_loan_Money_TextView.setText(EditComma.setComma(String.valueOf(Investment_Need_loan_Money)));
        // The loan ratio and the return rate are shown as received with "%" appended. The loan
        // interest rate is multiplied by 100 first because it arrives as a fraction, so 0.05
        // displays as about 5 percent.
        Investment_loan_Percentage_TextView.setText(String.valueOf(Investment_loan_Percentage) + "%");
        Investment_Need_loan_Interest_TextView.setText(String.valueOf(Investment_Need_loan_Interest * 100) + "%");
        Investment_loan_Interest_TextView.setText(EditComma.setComma(String.valueOf(Investment_loan_Interest)));
        Investment_Month_Real_Income_TextView.setText(EditComma.setComma(String.valueOf(Investment_Month_Real_Income)));
        Investment_Year_Real_Income_TextView.setText(EditComma.setComma(String.valueOf(Investment_Year_Real_Income)));
        Investment_Income_Interest_TextView.setText(String.valueOf(Investment_Income_Interest) + "%");
        LogUtil.e("33333", "Investment_loan_Interest : " + Investment_loan_Interest);

        ((Button) findViewById(R.id.btn_kakao)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_kakao_txt)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_sms)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_sms_txt)).setOnClickListener(this);

        // Each line reads back the TextView's text, so the message carries the same formatting as
        // the screen; the return rate comes last, after a blank line.
        sendText.append("\n매수할 금액 : ").append(Investment_Buy_Money_TextView.getText().toString());
        sendText.append("\n투자금액 : ").append(Investment_Investment_Money_TextView.getText().toString());
        sendText.append("\n보증금 : ").append(Investment_Deposit_Money_TextView.getText().toString());
        sendText.append("\n필요한 대출금액 : ").append(Investment_Need_loan_Money_TextView.getText().toString());
        sendText.append("\n대출 비율 : ").append(Investment_loan_Percentage_TextView.getText().toString());
        sendText.append("\n대출 금리 : ").append(Investment_Need_loan_Interest_TextView.getText().toString());
        sendText.append("\n월세 : ").append(Investment_Month_Money_TextView.getText().toString());
        sendText.append("\n대출금 한달 이자 : ").append(Investment_loan_Interest_TextView.getText().toString());
        sendText.append("\n월 실수익 : ").append(Investment_Month_Real_Income_TextView.getText().toString());
        sendText.append("\n년 실수익 : ").append(Investment_Year_Real_Income_TextView.getText().toString());
        sendText.append("\n\n(=)투자수익률 : ").append(Investment_Income_Interest_TextView.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each button and its text label share a handler, so tapping either one shares the
            // summary.
            case R.id.btn_kakao:
            case R.id.btn_kakao_txt:
                // Both channels receive the same title line and body.
                Send.sendKakao(context, "투자수익률 계산\n", sendText.toString());
                break;
            case R.id.btn_sms:
            case R.id.btn_sms_txt:
                Send.sendMessage(context, "투자수익률 계산\n", sendText.toString());
                break;
        }
    }
}
