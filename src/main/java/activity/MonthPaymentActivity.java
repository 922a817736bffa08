/*
 * Screen for a monthly loan-repayment calculator that runs inside a parent MainActivity. onCreate
 * binds the input fields, preset buttons and repayment-method spinner, and registers this activity
 * as their click and text-change listener; focus changes go to the parent. Preset buttons write
 * month counts into the period and grace fields, and onTextChanged reformats whichever field holds
 * focus. A calculate click runs checkValid, then gives the parsed amount, period, grace and rate
 * to CalculateBuyDtiTask along with the result views, and getSendText later reads that result list
 * to build the Kakao or SMS share text. Scroll callbacks drive setVisibleColumn, which tells the
 * parent whether to show its top column header.
 */
package activity;

import adapter.NothingSelectedSpinnerAdapter;
import adapter.PrincipalMonthAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.CalculateBuyDtiTask;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.dong_Info;
import model.principal_Info;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.Send;

import widget.MyActivity;

/**
 * One instance serves as the listener for every button, field and spinner callback, and each cast
 * of getParent() to MainActivity throws ClassCastException if the host is a different activity.
 */
public class MonthPaymentActivity extends MyActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener{
    private Context context;

    private View root;
    private View view_column;
    private View view_year;
    private View view_months_result, view_result;

    private TextView tv_customer_income_result;
    private Spinner sp_repayment;
    private EditText et_year, et_loan, et_loan_period, et_loan_term, et_loan_interest, et_dti;    // (년)소득, 대출금액, 대출기간, 거치기간, 대출금리, DTI
    private Button btn_year_loan_3, btn_year_loan_5, btn_year_loan_10, btn_year_loan_15, btn_year_loan_20, btn_year_loan_25, btn_year_loan_30, btn_year_loan_35, btn_year_loan_40;
    private Button btn_year_term_0, btn_year_term_1, btn_year_term_2, btn_year_term_3, btn_year_term_4, btn_year_term_5, btn_year_term_10;
    private Button btn_cal_dti;

    private ListView lv_months_result;
    private TextView tv_total_interest, tv_total_principal;

    private TextView tv_column_area, tv_percent1, tv_percent2;

//    카카오 링크 
    private Button btn_kakao, btn_sms;

    /**
     * While true, onTextChanged returns at once, so text written into a field in that state is not
     * reformatted.
     */
    private boolean isIncomeSetting = false;
    private int keyboardHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_payment);

        context = this;
        root = findViewById(R.id.root);
        view_column = findViewById(R.id.view_column);
        tv_customer_income_result = (TextView) findViewById(R.id.tv_customer_income_result);
        sp_repayment = (Spinner)findViewById(R.id.sp_repayment);
        String [] resource = getResources().getStringArray(R.array.sp_repayment_list);
        List<String> list = new ArrayList<String>();

        list = Arrays.asList(resource);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // getSendText names a method only for positions 1, 2 and 3 of this wrapped adapter, and
        // any other position shares no method name.
        sp_repayment.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "상환방법 선택"));

//        원리금균등상환을 기본값으로 갖는다.
        sp_repayment.setSelection(1);

        et_year = (EditText)findViewById(R.id.et_year);
        // Each input field sends focus changes to the parent MainActivity and text changes to this
        // activity's onTextChanged.
        et_year.setOnFocusChangeListener((MainActivity)getParent());
        et_year.addTextChangedListener(MonthPaymentActivity.this);

        et_loan = (EditText)findViewById(R.id.et_loan);
        et_loan.setOnFocusChangeListener((MainActivity)getParent());
        et_loan.addTextChangedListener(MonthPaymentActivity.this);

        et_loan_period = (EditText)findViewById(R.id.et_loan_period);
        et_loan_period.setOnFocusChangeListener((MainActivity)getParent());
        et_loan_period.addTextChangedListener(MonthPaymentActivity.this);

        et_loan_term = (EditText)findViewById(R.id.et_loan_term);
        et_loan_term.setOnFocusChangeListener((MainActivity)getParent());
        et_loan_term.addTextChangedListener(MonthPaymentActivity.this);

        et_loan_interest = (EditText)findViewById(R.id.et_loan_interest);
        et_loan_interest.setOnFocusChangeListener((MainActivity)getParent());
        et_loan_interest.addTextChangedListener(MonthPaymentActivity.this);

        // et_dti gets no listener here; it is only handed to CalculateBuyDtiTask when a
        // calculation starts.
        et_dti = (EditText)findViewById(R.id.et_dti);
        view_year = findViewById(R.id.view_year);
        // The loan-period presets are named by years, but onClick writes months into the field,
        // e.g. the 3-year button sets 36 and the 40-year button sets 480.
        btn_year_loan_3 = (Button)findViewById(R.id.btn_year_loan_3);
        btn_year_loan_3.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_5 = (Button)findViewById(R.id.btn_year_loan_5);
        btn_year_loan_5.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_10 = (Button)findViewById(R.id.btn_year_loan_10);
        btn_year_loan_10.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_15 = (Button)findViewById(R.id.btn_year_loan_15);
        btn_year_loan_15.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_20 = (Button)findViewById(R.id.btn_year_loan_20);
        btn_year_loan_20.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_25 = (Button)findViewById(R.id.btn_year_loan_25);
        btn_year_loan_25.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_30 = (Button)findViewById(R.id.btn_year_loan_30);
        btn_year_loan_30.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_35 = (Button)findViewById(R.id.btn_year_loan_35);
        btn_year_loan_35.setOnClickListener(MonthPaymentActivity.this);

        btn_year_loan_40 = (Button)findViewById(R.id.btn_year_loan_40);
        btn_year_loan_40.setOnClickListener(MonthPaymentActivity.this);

        // The grace-period presets also write months, from 0 for no grace up to 120 for ten years.
        btn_year_term_0 = (Button)findViewById(R.id.btn_year_term_0);
        btn_year_term_0.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_1 = (Button)findViewById(R.id.btn_year_term_1);
        btn_year_term_1.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_2 = (Button)findViewById(R.id.btn_year_term_2);
        btn_year_term_2.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_3 = (Button)findViewById(R.id.btn_year_term_3);
        btn_year_term_3.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_4 = (Button)findViewById(R.id.btn_year_term_4);
        btn_year_term_4.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_5 = (Button)findViewById(R.id.btn_year_term_5);
        btn_year_term_5.setOnClickListener(MonthPaymentActivity.this);

        btn_year_term_10 = (Button)findViewById(R.id.btn_year_term_10);
        btn_year_term_10.setOnClickListener(MonthPaymentActivity.this);

        // btn_cal_dti is the button that calculate() presses through performClick.
        btn_cal_dti = (Button)findViewById(R.id.btn_cal_dti);
        btn_cal_dti.setOnClickListener(MonthPaymentActivity.this);

        view_months_result = findViewById(R.id.view_months_result);
        lv_months_result = (ListView)findViewById(R.id.lv_months_result);
        tv_total_interest = (TextView)findViewById(R.id.tv_total_interest);
        tv_total_principal = (TextView)findViewById(R.id.tv_total_principal);

        view_result = findViewById(R.id.view_result);
        tv_column_area = (TextView)findViewById(R.id.tv_column_area);
        tv_percent1 = (TextView)findViewById(R.id.tv_percent1);
        tv_percent2 = (TextView)findViewById(R.id.tv_percent2);

        btn_kakao = (Button)findViewById(R.id.btn_kakao);
        btn_kakao.setOnClickListener(MonthPaymentActivity.this);
        btn_sms = (Button)findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(MonthPaymentActivity.this);

    }


    @Override
    public void onClick(View v) {
        // onCreate registers no listener for btn_calculate, btn_000, btn_00 or btn_clear, so those
        // cases run only when other code passes its clicks to this method.
        switch (v.getId()) {
            case R.id.btn_calculate:
                VibratorUtil.vibrate(context);
                // 계산 버튼은 진동 후 아래 계산 로직을 그대로 수행한다.
            case R.id.btn_cal_dti:
                // checkValid does not read its flag, so validation is the same either way; on
                // failure it has already shown a toast and moved focus to the empty field.
                if(checkValid(false)) {

                    // The spinner position is sent as is, so it counts the
                    // NothingSelectedSpinnerAdapter row layout rather than the plain string list.
                    int repaymentType = sp_repayment.getSelectedItemPosition();
                    long loan = EditTo.toLong(et_loan);
                    long loanPeriod = EditTo.toLong(et_loan_period);
                    long loanTerm = EditTo.toLong(et_loan_term);
                    float loanInterest = EditTo.toFloat(et_loan_interest);

                    TrackerUtil.sendEvent(context, "계산하기", "월납입금");
                    // The three zero arguments and et_dti, the month list and the two total
                    // TextViews all go to the task.
                    new CalculateBuyDtiTask(this, repaymentType, loan, loanPeriod, loanTerm, loanInterest, 0, 0, 0, et_dti, view_months_result, lv_months_result, tv_total_interest, tv_total_principal).execute();

                    // view_result is shown right after execute() returns, before any check of what
                    // the task produced.
                    view_result.setVisibility(View.VISIBLE);
                }
                // The keyboard is hidden whether or not validation passed, and with no focused
                // view the hide step is skipped.
                EditText editText = (EditText) getCurrentFocus();
                if (editText != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                break;

            case R.id.btn_kakao:
            case R.id.btn_sms:
                // Both share buttons build the same text; only the tracker label, the sending
                // channel and the title differ.
                String sendText = getSendText();
                if ( v.getId() == R.id.btn_kakao ) {
                    TrackerUtil.sendEvent(context, "결과 공유", "월납입금 카톡 전송");
                    Send.sendKakao(context, "월납입금 계산\n", sendText);
                } else {
                    TrackerUtil.sendEvent(context, "결과 공유", "월납입금 문자 전송");
                    Send.sendMessage(context, "월납입금 " + " 계산\n", sendText);
                }
                break;

            case R.id.btn_year_loan_3:
                // Each preset overwrites the field through EditComma.setTerm with a month count
                // given as a string.
                EditComma.setTerm("36", et_loan_period);
                break;
            case R.id.btn_year_loan_5:
                EditComma.setTerm("60", et_loan_period);
                break;
            case R.id.btn_year_loan_10:
                EditComma.setTerm("120", et_loan_period);
                break;
            case R.id.btn_year_loan_15:
                EditComma.setTerm("180", et_loan_period);
                break;
            case R.id.btn_year_loan_20:
                EditComma.setTerm("240", et_loan_period);
                break;
            case R.id.btn_year_loan_25:
                EditComma.setTerm("300", et_loan_period);
                break;
            case R.id.btn_year_loan_30:
                EditComma.setTerm("360", et_loan_period);
                break;
            case R.id.btn_year_loan_35:
                EditComma.setTerm("420", et_loan_period);
                break;
            case R.id.btn_year_loan_40:
                EditComma.setTerm("480", et_loan_period);
                break;

            case R.id.btn_year_term_0:
                EditComma.setTerm("0", et_loan_term);
                break;
            case R.id.btn_year_term_1:
                EditComma.setTerm("12", et_loan_term);
                break;
            case R.id.btn_year_term_2:
                EditComma.setTerm("24", et_loan_term);
                break;
            case R.id.btn_year_term_3:
                EditComma.setTerm("36", et_loan_term);
                break;
            case R.id.btn_year_term_4:
                EditComma.setTerm("48", et_loan_term);
                break;
            case R.id.btn_year_term_5:
                EditComma.setTerm("60", et_loan_term);
                break;
            case R.id.btn_year_term_10:
                EditComma.setTerm("120", et_loan_term);
                break;

            case R.id.btn_000:
                // The assist-keyboard keys vibrate and then send "000", "00", or an empty string
                // for clear through AssistKeyboardUtil.input.
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "000");
                break;
            case R.id.btn_00:
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "00");
                break;
            case R.id.btn_clear:
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "");
                break;
        }

    }


    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(isIncomeSetting) // 연간 소득값 설정시 넣는 로직
            return;
        // Formatting follows the focused view, not the field that fired, and if getCurrentFocus
        // throws or returns null nothing is formatted.
        final EditText editText;
        try {
            editText = (EditText) getCurrentFocus();
            if ( editText == null )
                return;
        } catch ( Exception e ) { return; }

        // Period and grace use term formatting, money fields comma formatting and rate fields
        // percent formatting; onCreate binds no et_debt, et_income or et_debt_interest, so those
        // cases match only if such a view holds focus.
        switch (editText.getId()) {
            case R.id.et_loan_period:
            case R.id.et_loan_term:
                EditComma.setTerm(s, editText);
                break;
            case R.id.et_debt:
            case R.id.et_loan:
            case R.id.et_income:
                EditComma.setComma(s, editText);
                break;
            case R.id.et_loan_interest:
            case R.id.et_debt_interest:
                EditComma.setPercent(s, editText);
                break;
        }
    }
    @Override public void afterTextChanged(Editable s) {}

    /**
     * Fields are checked in the order amount, period, grace, rate, and the first empty one stops
     * the check. Commas and the unit suffix are stripped first, so a period field showing only
     * "개월" counts as empty. Only emptiness is tested: a value of 0 or non-numeric text still
     * passes.
     */
    public boolean checkValid(boolean isReverseCalculate) {
        if(et_loan.getText().toString().replace(",", "").replace("원", "").equals("")) {
            Toast.makeText(context, "대출금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            et_loan.requestFocus();
            return false;
        } else if(et_loan_period.getText().toString().replace(",", "").replace("개월", "").equals("")) {
            Toast.makeText(context, "대출기간을 입력하세요.", Toast.LENGTH_SHORT).show();
            et_loan_period.requestFocus();
            return false;
        } else if(et_loan_term.getText().toString().replace(",", "").replace("개월", "").equals("")) {
            Toast.makeText(context, "거치기간을 입력하세요.", Toast.LENGTH_SHORT).show();
            et_loan_term.requestFocus();
            return false;
        } else if(et_loan_interest.getText().toString().replace(",", "").replace("%", "").equals("")) {
            Toast.makeText(context, "대출금리를 입력하세요.", Toast.LENGTH_SHORT).show();
            et_loan_interest.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Back presses are sent to the parent's exit(), and the default back handling is not called
     * here.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity)getParent()).exit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null item at the chosen position ends the handler before any cast or toString is done.
        if(parent.getItemAtPosition(position) == null)
            return;

        if(parent.getId() == R.id.sp_dong) {
            if(MainApplication.preferOptions.getSiseType().equals("KB"))
                parent.getItemAtPosition(position).toString();
            else
                ((dong_Info) parent.getItemAtPosition(position)).getDong_code();
        } else if(parent.getId() == R.id.sp_cal_customer_income_way) {

        } else
            parent.getItemAtPosition(position).toString();

        parent.getId();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {}

    private boolean isFirstShow = false;

    /**
     * The offsets are only logged; setVisibleColumn decides from the column view's own window
     * position, not from these values.
     */
    public void scroll(int scrollX, int scrollY) {
        LogUtil.e("aa", "scrollX1="+scrollX+"&scrollY1="+scrollY);

        setVisibleColumn();

    }

    public void setVisibleColumn() {     // 스크롤 시 열 영역의 위치를 확인해 상단 열 표시 여부를 정한다. 첫 호출은 건너뛴다.
        if(!isFirstShow) {
            isFirstShow = true;
            return;
        }

        final int[] rootLocation2 = new int[2];
        // getLocationInWindow fills an [x, y] pair, and only y is compared below.
        view_column.getLocationInWindow(rootLocation2);
        LogUtil.e("aa", "&rootLocation2="+rootLocation2[1]);
        final MainActivity activity = ((MainActivity)getParent());
        if ( activity != null ) {
            // 열 영역이 상태바+액션바 위로 올라가면 상단 열을 보인다.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The top of the visible display frame is used as the status bar height.
            final int statusBarHeight = r.top;
            int tabHeight = activity.getSupportActionBar().getHeight();
            // With a 63 px status bar and a 168 px action bar the threshold is 231, so a column at
            // y=200 shows the parent's top column and one at y=300 hides it.
            if ( (rootLocation2[1]) < statusBarHeight+tabHeight ) {
                activity.setVisibleColumnTop(true);
            } else {
                activity.setVisibleColumnTop(false);
            }
        }
    }

    public String getSendText() {
        StringBuilder builder = new StringBuilder();

        builder.append("상환방법 : ");
        // A position other than 1, 2 or 3 leaves the method empty after its label.
        if ( sp_repayment.getSelectedItemPosition() == 1 ) {
            builder.append("원리금 균등상환");
        } else if ( sp_repayment.getSelectedItemPosition() == 2 ) {
            builder.append("원금 균등상환");
        } else if ( sp_repayment.getSelectedItemPosition() == 3 ) {
            builder.append("만기일시상환");
        }

        // Field text is appended as shown, with whatever commas and unit suffix the formatting put
        // there.
        builder.append("\n대출금액 : ").append(et_loan.getText());
        builder.append("\n대출기간 : ").append(et_loan_period.getText());
        builder.append("\n거치기간 : ").append(et_loan_term.getText());
        builder.append("\n대출금리 : ").append(et_loan_interest.getText());
        // Result lines are added only once the list has an adapter, which is cast to
        // PrincipalMonthAdapter.
        if ( lv_months_result != null && lv_months_result.getAdapter() != null ) {
            final principal_Info firstInfo = ((PrincipalMonthAdapter)lv_months_result.getAdapter()).getItem(0);
            // Only "개월" and outer spaces are removed; if the text still holds commas or is not an
            // integer, parsing fails, term stays 0 and the no-grace branch runs.
            String loanTerm = et_loan_term.getText().toString().replace("개월", "").trim();
            int term  = 0;
            try {
                term = Integer.valueOf(loanTerm);
            } catch ( Exception e ) {}
            // With a grace period, index 0 gives the first month and index term the first month
            // after grace, e.g. a 12-month grace reads index 12, the thirteenth row, but only if
            // the list has more than 12 rows.
            if ( term > 0 ) {
                if ( firstInfo != null ) {
                    // Amounts come from getResult, are turned into strings and are given comma
                    // grouping through EditComma.setComma.
                    builder.append("\n첫달 월납입액 : ").append(EditComma.setComma(String.valueOf(firstInfo.getResult())));
                    if ( lv_months_result.getAdapter().getCount() > term ) {
                        final principal_Info termFinishInfo = ((PrincipalMonthAdapter)lv_months_result.getAdapter()).getItem(term);
                        builder.append("\n거치가 끝난후 월납입액 : ").append(EditComma.setComma(String.valueOf(termFinishInfo.getResult())));
                    }
                }
            } else {
                if ( firstInfo != null ) {
                    // Without a grace period a single monthly amount from the first row is
                    // reported.
                    builder.append("\n월납입액 : ").append(EditComma.setComma(String.valueOf(firstInfo.getResult())));
                }
            }
        }
        return builder.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void calculate() {
        super.calculate();
        // After the superclass step this follows the same path as a tap on the calculate button,
        // including validation toasts and hiding the keyboard.
        btn_cal_dti.performClick();
    }

}
