/*
 * Collects purchase price, invested amount, deposit, monthly rent and loan rate, and formats each
 * field as the user types. When calculation is requested, it hands the parsed numbers to
 * Investment.calculate. The four money fields get comma formatting and the rate field gets percent
 * formatting through EditComma. Calculation starts from the calculate button, from the assist
 * keyboard's calculate key, or from calculate() called by the parent. While any field is empty it
 * shows NoMoneyAlert instead. A second button opens InvestmentIntroActivity.
 */
package activity;

import alert.NoMoneyAlert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import calculate.Investment;

import cwsf.dapal.realestate.R;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;

import widget.MyActivity;

public class InvestmentActivity extends MyActivity implements View.OnClickListener {

    private View root;
    private Context context;

    private int keyboardHeight = 0;

    private EditText buyMoneyEdit;
    private EditText investMoneyEdit;
    private EditText depositMoneyEdit;
    private EditText rentMonthEdit;
    private EditText rentInterestEdit;

    private Button calculateBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.activity_investment);
        root = (View) this.findViewById(R.id.root);
        buyMoneyEdit = (EditText) this.findViewById(R.id.buyMoneyEdit);
        // Every field reports focus changes to the parent, which these casts assume is
        // MainActivity.
        buyMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());
        investMoneyEdit = (EditText) this.findViewById(R.id.investMoneyEdit);
        investMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());
        depositMoneyEdit = (EditText) this.findViewById(R.id.depositMoneyEdit);
        depositMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());
        rentMonthEdit = (EditText) this.findViewById(R.id.rentMonthEdit);
        rentMonthEdit.setOnFocusChangeListener((MainActivity) getParent());
        rentInterestEdit = (EditText) this.findViewById(R.id.rentInterestEdit);
        rentInterestEdit.setOnFocusChangeListener((MainActivity) getParent());

        calculateBtn = (Button) this.findViewById(R.id.calculateBtn);
        Button view_per_investBtn = (Button) this.findViewById(R.id.view_per_investBtn);

        calculateBtn.setOnClickListener(this);
        view_per_investBtn.setOnClickListener(this);

        buyMoneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats on every keystroke; EditComma.setComma receives the new text and the
                // field it writes back into.
                EditComma.setComma(s, buyMoneyEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        investMoneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditComma.setComma(s, investMoneyEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        depositMoneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditComma.setComma(s, depositMoneyEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rentMonthEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditComma.setComma(s, rentMonthEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rentInterestEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses percent formatting instead of commas, since this field holds a rate that is
                // later read as a float.
                EditComma.setPercent(s, rentInterestEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The 00, 000 and clear keys insert text through AssistKeyboardUtil, and each press
        // vibrates first.
        switch (v.getId()) {
            case R.id.btn_00: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "00");
                break;
            }
            case R.id.btn_000: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "000");
                break;
            }
            case R.id.btn_clear: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "");
                break;
            }
            case R.id.btn_calculate: {
                // No break: after vibrating, control falls into the calculateBtn case, so both
                // keys run the same validation and calculation.
                VibratorUtil.vibrate(context);
            }
            case R.id.calculateBtn: {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before checking input or showing the alert.
                imm.hideSoftInputFromWindow(buyMoneyEdit.getWindowToken(), 0);

                // All five fields must be non-empty; the only check is for empty text, so a field
                // holding zero passes.
                if (buyMoneyEdit.getText().toString().equals("") || investMoneyEdit.getText().toString().equals("") || depositMoneyEdit.getText().toString().equals("") || rentMonthEdit.getText().toString().equals("") || rentInterestEdit.getText().toString().equals("")) {
                    NoMoneyAlert.show(context);
                } else {
                    // EditTo parses the formatted text, reading the money values as long and the
                    // rate as float.
                    long buyMoney = EditTo.toLong(buyMoneyEdit);
                    long investMoney = EditTo.toLong(investMoneyEdit);
                    long despositMoney = EditTo.toLong(depositMoneyEdit);
                    long rentMonth = EditTo.toLong(rentMonthEdit);
                    float rentInterest = EditTo.toFloat(rentInterestEdit);
                    TrackerUtil.sendEvent(context, "계산하기", "투자수익률");
                    // Nothing is returned here; Investment.calculate receives the five values
                    // together with the context.
                    Investment.calculate(buyMoney, investMoney, despositMoney, rentMonth, rentInterest, context);
                }
                break;
            }

            case R.id.view_per_investBtn: {
                // Opens the explanation screen without passing any extras.
                Intent intent = new Intent(context, InvestmentIntroActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The back press is delegated to MainActivity.exit.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity) getParent()).exit();
    }

    @Override
    public void calculate() {
        super.calculate();
        // Lets the parent run the same path as a tap on calculateBtn.
        calculateBtn.performClick();
    }

}
