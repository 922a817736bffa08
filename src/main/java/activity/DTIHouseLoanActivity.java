/*
 * Drives a jeonse loan limit screen built on a DTI calculation. Two linked fields turn a deposit
 * into 80% of it and back. A chain of region spinners loads housing prices from the KB or KAB
 * source saved in preferences. An income helper fills the income field from health insurance,
 * national pension or card spending, and calculate passes rate, income and debt to
 * DTI.calculate_loan. Spinner choices flow downward through async tasks fed the sido to house
 * fields, clearSpinner resets levels below a given one, and percents, region names and source type
 * persist in MainApplication.preferOptions.
 */
package activity;

import adapter.HouseResultAdapter;
import adapter.NothingSelectedSpinnerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.HousePrice_DongTask;
import asyncTask.HousePrice_Gu_DongTask;
import asyncTask.HousePrice_HouseTask;
import asyncTask.HousePrice_KB_Gu_DongTask;
import asyncTask.HousePrice_KB_HouseTask;
import asyncTask.HousePrice_KB_ResultTask;
import asyncTask.HousePrice_KB_SidoTask;
import asyncTask.HousePrice_KB_SigunguTask;
import asyncTask.HousePrice_ResultTask;
import asyncTask.HousePrice_SidoTask;
import asyncTask.HousePrice_SigunguTask;

import calculate.DTI;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import dialog.SelectHouseDialog;

import fragment.SiseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.dong_Info;
import model.housePriceResult_Info;
import model.house_Info;

import myUtil.AppUtil;
import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.Send;

import widget.MyActivity;

/**
 * Listens to its own buttons, checkboxes, spinners, radio group and most input fields through the
 * four implemented interfaces, so a single onClick, onTextChanged, onItemSelected and
 * onCheckedChanged each dispatch on view ids; only the two deposit fields use their own anonymous
 * watchers.
 */
public class DTIHouseLoanActivity extends MyActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Holds this same activity, passed to the tasks, toasts and utilities that need a Context.
     */
    private Context context;

    /**
     * Deposit amount; its watcher keeps resultEdit at 80% of it.
     */
    private EditText wonEdit;
    /**
     * Loan amount at 80% of the deposit; editing it computes the deposit back.
     */
    private EditText resultEdit;
    private TextView tv_column_area;
    private RadioGroup rg_sise_type;
    private Spinner sp_sido;
    private Spinner sp_sigungu;
    private Spinner sp_gu;
    private Spinner sp_dong;
    private Spinner sp_house;
    /**
     * Shows the price rows loaded by the result tasks; when it has an adapter, that adapter is a
     * HouseResultAdapter whose items feed the share dialog.
     */
    private ListView lv_house_result;
    /**
     * Loan-ratio column boxes; onClick keeps exactly two of the three checked, starting with 70%
     * and 75%.
     */
    private CheckBox cb_70;
    private CheckBox cb_75;
    private CheckBox cb_80;
    /**
     * Column headers that setColumnText fills with the two checked ratios, lower one first.
     */
    private TextView tv_percent1;
    private TextView tv_percent2;
    /**
     * Income estimation method; positions 1, 2 and 3 are read as health insurance, national
     * pension and card spending.
     */
    private Spinner sp_cal_customer_income_way;
    /**
     * Divisor percentages for the three estimation methods, each saved to preferences when the
     * user edits it.
     */
    private EditText et_insurance_contribution_percent;
    private EditText et_national_pension_percent;
    private EditText et_card_bill_percent;
    private TextView tv_explain;
    /**
     * Estimated annual income; getSendText treats the text "0원" as meaning there is no estimate to
     * share.
     */
    private TextView tv_customer_income_result;
    /**
     * Three recent monthly payments, used by the health insurance and national pension methods.
     */
    private EditText et_month1;
    private EditText et_month2;
    private EditText et_month3;
    private View view_month;
    /**
     * Yearly card spending, used only by the card method.
     */
    private EditText et_year;
    private View view_year;
    private EditText et_loan_interest;
    /**
     * Annual income; typed by the user or passed as a target to the DTI estimate methods.
     */
    private EditText et_income;
    private EditText et_debt;
    private Button btn_cal;
    /**
     * Loan limit written by DTI.calculate_loan and quoted at the end of the shared text.
     */
    private TextView tv_result;
    private Button btn_kakao;
    private Button btn_sms;
    private Button btn_go_kb;

    /**
     * Set to 0 or 1 by whichever deposit watcher ran last.
     */
    private int editCount = 0;
    /**
     * Last text each deposit watcher wrote: comma formatted after a successful parse, empty after
     * a failure. A watcher acts only when a field differs from these, which ends the chain of the
     * two fields re-triggering each other.
     */
    private String wonText = "";
    private String resultText = "";
    /**
     * Parsed amounts behind the two deposit fields, in won.
     */
    private long won = 0;
    private long result = 0;

    /**
     * Current price source, "KB" or "KAB"; replaced from preferences in onCreate and by
     * onCheckedChanged.
     */
    private String siseType = "KB";
    /**
     * Names picked in the region spinners (for dong under KAB, the dong code). They are the
     * arguments of the next lookup task and make up the share title, and clearSpinner blanks the
     * levels below a changed one.
     */
    private String sido = "";
    private String sigungu = "";
    private String gu = "";
    private String dong = "";
    private String house = "";
    /**
     * Flag taken from the chosen house_Info and passed with the house name to the result task.
     */
    private String damhapYn = "";

    private View frame_sise;
    /**
     * Rows holding each percent field; onItemSelected shows only the row of the chosen method.
     */
    private View view_insurance_contribution_percent;
    private View view_national_pension_percent;
    private View view_card_bill_percent;
    private View root;

    /**
     * Fragment hosted in frame_sise, kept across recreation through the fragment manager.
     */
    private SiseFragment siseFragment;
    private int keyboardHeight = 0;

    /**
     * Binds every view, wires listeners, loads the first region list for the saved source and
     * attaches SiseFragment. Focus changes of each input field go to the parent activity, which
     * must be a MainActivity for these casts to succeed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dti_house_loan);

        context = this;
        root = findViewById(R.id.root);

        frame_sise = findViewById(R.id.frame_sise);

        wonEdit = (EditText) findViewById(R.id.wonEdit);
        wonEdit.setOnFocusChangeListener((MainActivity) getParent());
        // On each change, converts the deposit into the 80% loan amount. The setText calls inside
        // re-enter both watchers, and the comparisons with wonText and resultText stop that chain
        // once both fields hold the text just written.
        wonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editCount = 0;
                if (editCount == 0) {
                    if (!wonEdit.getText().toString().equals(wonText) || !resultEdit.getText().toString().equals(resultText)) {
                        try {
                            // The won suffix and commas are stripped before parsing; an empty or
                            // non-numeric field throws here and lands in the catch block.
                            won = Long.valueOf(wonEdit.getText().toString().replaceAll("원", "").replaceAll(",", ""));
                            wonText = wonEdit.getText().toString().replaceAll("원", "").replaceAll(",", "");
                            //보증금
                            result = (won * 8) / 10;
                            //결과에 콤마 설정
                            if (wonText.equals("") && wonText.equals(0) && wonText.equals(0.0)) {
                                wonText = "";
                            } else {
                                wonText = EditComma.setComma(wonText);
                            }
                            // wonText is assigned before setText, so the nested watcher call finds
                            // matching text and stops.
                            wonEdit.setText(wonText);
                            // Puts the cursor before the last character, e.g. at index 4 in
                            // "1,000".
                            wonEdit.setSelection(wonText.length() - 1);

                            // Writing resultEdit runs its watcher, which finds both fields equal
                            // to the stored texts and does nothing.
                            resultText = EditComma.setComma(String.valueOf(result));
                            resultEdit.setText(resultText);
                        } catch (Exception e) {
                            LogUtil.i("확인", "오류남!!!!!!!!!!!!!!!!!");
                            // Clearing the loan field re-enters its watcher, whose parse of the
                            // empty text also fails and blanks this field too; after that both
                            // stored texts are empty and the chain ends.
                            wonText = "";
                            if (wonText.equals("")) {
                                resultEdit.setText("");
                            }
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultEdit = (EditText) findViewById(R.id.resultEdit);
        resultEdit.setOnFocusChangeListener((MainActivity) getParent());
        // Mirror of the deposit watcher: the loan amount is typed and the deposit is derived from
        // it.
        resultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editCount = 1;
                if (editCount == 1) {
                    if (!resultEdit.getText().toString().equals(resultText) || !wonEdit.getText().toString().equals(wonText)) {
                        try {
                            result = Long.valueOf(resultEdit.getText().toString().replaceAll("원", "").replaceAll(",", ""));
                            resultText = resultEdit.getText().toString().replaceAll("원", "").replaceAll(",", "");
                            // Truncating division: a loan of 100,000,001 gives 1,000,000,010 / 8 =
                            // 125,000,001.
                            won = (result * 10) / 8;

                            //결과에 콤마 설정
                            if (resultText.equals("") && resultText.equals(0) && resultText.equals(0.0)) {
                                resultText = "";
                            } else {
                                resultText = EditComma.setComma(resultText);
                            }
                            resultEdit.setText(resultText);
                            // Same cursor placement as in the deposit watcher, before the last
                            // character.
                            resultEdit.setSelection(resultEdit.length() - 1);

                            wonText = EditComma.setComma(String.valueOf(won));
                            wonEdit.setText(wonText);
                        } catch (Exception e) {
                            LogUtil.i("확인", "오류남!!!!!!!!!!!!!!!!!");
                            resultText = "";
                            if (resultText.equals("")) {
                                wonEdit.setText("");
                            }
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_column_area = (TextView) findViewById(R.id.tv_column_area);

        rg_sise_type = (RadioGroup) findViewById(R.id.rg_sise_type);
        sp_sido = (Spinner) findViewById(R.id.sp_sido);
        sp_sido.setOnItemSelectedListener(this);

        // The four lower spinners start disabled; clearSpinner enables each level as the cascade
        // reaches it.
        sp_sigungu = (Spinner) findViewById(R.id.sp_sigungu);
        sp_sigungu.setOnItemSelectedListener(this);
        sp_sigungu.setEnabled(false);

        sp_gu = (Spinner) findViewById(R.id.sp_gu);
        sp_gu.setOnItemSelectedListener(this);
        sp_gu.setEnabled(false);

        sp_dong = (Spinner) findViewById(R.id.sp_dong);
        sp_dong.setOnItemSelectedListener(this);
        sp_dong.setEnabled(false);

        sp_house = (Spinner) findViewById(R.id.sp_house);
        sp_house.setOnItemSelectedListener(this);
        sp_house.setEnabled(false);

        lv_house_result = (ListView) findViewById(R.id.lv_house_result);

        // 70% and 75% start checked, so the two-box rule in onClick holds from the first click.
        cb_70 = (CheckBox) findViewById(R.id.cb_70);
        cb_70.setOnClickListener(this);
        cb_70.setChecked(true);
        cb_75 = (CheckBox) findViewById(R.id.cb_75);
        cb_75.setOnClickListener(this);
        cb_75.setChecked(true);
        cb_80 = (CheckBox) findViewById(R.id.cb_80);
        cb_80.setOnClickListener(this);
        tv_percent1 = (TextView) findViewById(R.id.tv_percent1);
        tv_percent2 = (TextView) findViewById(R.id.tv_percent2);

        // The listener is attached only after this initial check, so the startup selection does
        // not call onCheckedChanged, and the sido list of the saved source is loaded directly here.
        if (MainApplication.preferOptions.getSiseType().equals("KB")) {
            new HousePrice_KB_SidoTask(context, sp_sido).execute();
            rg_sise_type.check(R.id.rb_kb);
        } else {
            new HousePrice_SidoTask(context, sp_sido).execute();
            rg_sise_type.check(R.id.rb_kab);
        }
        rg_sise_type.setOnCheckedChangeListener(this);
        siseType = MainApplication.preferOptions.getSiseType();


        sp_cal_customer_income_way = (Spinner) findViewById(R.id.sp_cal_customer_income_way);
        // The method names are wrapped in a hint adapter; the rest of the class reads positions 1,
        // 2 and 3 as the three methods.
        String[] customerType = getResources().getStringArray(R.array.sp_cal_customer_income_way);
        List<String> list = new ArrayList<>();
        list = Arrays.asList(customerType);
        ArrayAdapter<String> confirmAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, list);
        confirmAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cal_customer_income_way.setAdapter(new NothingSelectedSpinnerAdapter(confirmAdapter,
                R.layout.spinner_hint, context, "추정소득계산방법 선택"));
        // Starts on position 1, the health insurance method.
        sp_cal_customer_income_way.setSelection(1);
        sp_cal_customer_income_way.setOnItemSelectedListener(this);

        view_insurance_contribution_percent = findViewById(R.id.view_insurance_contribution_percent);
        et_insurance_contribution_percent = (EditText) findViewById(R.id.et_insurance_contribution_percent);
        et_insurance_contribution_percent.setOnFocusChangeListener((MainActivity) getParent());
        // These fields share the activity's onTextChanged, which tells them apart by the id of the
        // focused field.
        et_insurance_contribution_percent.addTextChangedListener(this);

        view_national_pension_percent = findViewById(R.id.view_national_pension_percent);
        et_national_pension_percent = (EditText) findViewById(R.id.et_national_pension_percent);
        et_national_pension_percent.setOnFocusChangeListener((MainActivity) getParent());
        et_national_pension_percent.addTextChangedListener(this);

        view_card_bill_percent = findViewById(R.id.view_card_bill_percent);
        et_card_bill_percent = (EditText) findViewById(R.id.et_card_bill_percent);
        et_card_bill_percent.setOnFocusChangeListener((MainActivity) getParent());
        et_card_bill_percent.addTextChangedListener(this);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_customer_income_result = (TextView) findViewById(R.id.tv_customer_income_result);

        view_month = findViewById(R.id.view_month);
        view_year = findViewById(R.id.view_year);
        et_year = (EditText) findViewById(R.id.et_year);
        et_year.setOnFocusChangeListener((MainActivity) getParent());
        et_year.addTextChangedListener(this);

        et_month1 = (EditText) findViewById(R.id.et_month1);
        et_month1.setOnFocusChangeListener((MainActivity) getParent());
        et_month1.addTextChangedListener(this);
        et_month2 = (EditText) findViewById(R.id.et_month2);
        et_month2.setOnFocusChangeListener((MainActivity) getParent());
        et_month2.addTextChangedListener(this);
        et_month3 = (EditText) findViewById(R.id.et_month3);
        et_month3.setOnFocusChangeListener((MainActivity) getParent());
        et_month3.addTextChangedListener(this);


        et_loan_interest = (EditText) findViewById(R.id.et_loan_interest);
        et_loan_interest.setOnFocusChangeListener((MainActivity) getParent());
        et_loan_interest.addTextChangedListener(this);
        et_income = (EditText) findViewById(R.id.et_income);
        et_income.setOnFocusChangeListener((MainActivity) getParent());
        et_income.addTextChangedListener(this);
        et_debt = (EditText) findViewById(R.id.et_debt);
        et_debt.setOnFocusChangeListener((MainActivity) getParent());
        et_debt.addTextChangedListener(this);
        btn_cal = (Button) findViewById(R.id.btn_cal);
        btn_cal.setOnClickListener(this);
        tv_result = (TextView) findViewById(R.id.tv_result);
        btn_kakao = (Button) findViewById(R.id.btn_kakao);
        btn_kakao.setOnClickListener(this);
        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);

        btn_go_kb = (Button) findViewById(R.id.btn_go_kb);
        btn_go_kb.setOnClickListener(this);

        // On recreation the existing fragment is looked up in frame_sise instead of adding another
        // one.
        if (savedInstanceState == null) {
            siseFragment = new SiseFragment();
            // The fragment is added into frame_sise once, when the activity is first created.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_sise, siseFragment).commit();
        } else {
            siseFragment = (SiseFragment) getSupportFragmentManager().findFragmentById(R.id.frame_sise);
        }
    }

    /**
     * Dispatches clicks by view id. btn_calculate has no break, so after vibrating it runs the
     * same calculation as btn_cal.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Helper keypad keys vibrate and then insert "00" or "000", or clear, through
            // AssistKeyboardUtil.
            case R.id.btn_00:
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "00");
                break;
            case R.id.btn_000:
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "000");
                break;
            case R.id.btn_calculate:
                VibratorUtil.vibrate(context);
            case R.id.btn_cal:
                // The parsed rate, income and debt go to DTI.calculate_loan with tv_result as the
                // output view, but only after checkValid finds all three filled.
                if (checkValid(false)) {
                    float loan_interest = EditTo.toFloat(et_loan_interest);
                    long income = EditTo.toLong(et_income);
                    long debt = EditTo.toLong(et_debt);

                    TrackerUtil.sendEvent(context, "계산하기", "전세자금대출");
                    DTI.calculate_loan(loan_interest, income, debt, tv_result);
                }
                // The soft keyboard is hidden whether or not validation passed.
                EditText editText = (EditText) getCurrentFocus();
                if (editText != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                break;
            case R.id.btn_clear:
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "");
                break;
            case R.id.btn_go_kb:
                // Opens the external app with this package name through AppUtil.
                AppUtil.startKBApp(context, "com.kbstar.mrstar");
                break;
            case R.id.btn_kakao:
            case R.id.btn_sms:
                //전송
                String sendText = getSendText();
                StringBuilder sendTitle = new StringBuilder();
                sendTitle.append(sido + " ");
                sendTitle.append(sigungu + " ");
                if (!gu.equals("")) {
                    sendTitle.append(gu + " ");
                }
                sendTitle.append(dong + " ");
                sendTitle.append(house + " ");
                // With a price list shown, SelectHouseDialog gets its rows, the text, the clicked
                // button id and the title, and the dialog is shown only if createDialog returns
                // one.
                if (lv_house_result.getAdapter() != null) {
                    //선택다이얼로그 보여주기
                    ArrayList<housePriceResult_Info> houseInfos = ((HouseResultAdapter) lv_house_result.getAdapter()).getItems();
                    SelectHouseDialog selectHouseDialog = new SelectHouseDialog(context, houseInfos, sendText, v.getId(), sendTitle.toString());
                    AlertDialog dialog = selectHouseDialog.createDialog();
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    //house공백,result공백
                    if (v.getId() == R.id.btn_kakao) {
                        TrackerUtil.sendEvent(context, "결과 공유", "전세자금대출 카톡 전송");
                        Send.sendKakao(context, "", sendText);
                    } else {
                        TrackerUtil.sendEvent(context, "결과 공유", "전세자금대출 문자 전송");
                        Send.sendMessage(context, "", sendText);
                    }
                }

                break;
            // The box has already toggled when onClick runs. Dropping to one checked box re-checks
            // the clicked one with a toast, and a third box unchecks another: with 70 and 75
            // checked, clicking 80 unchecks 70.
            case R.id.cb_70:
                if (getCheckCount() <= 1) {
                    cb_70.setChecked(true);
                    Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
                } else if (getCheckCount() > 2) {
                    cb_80.setChecked(false);
                }
                // The two column headers are relabelled after every box click.
                setColumnText();
                break;
            case R.id.cb_75:
                if (getCheckCount() <= 1) {
                    cb_75.setChecked(true);
                    Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
                } else if (getCheckCount() > 2) {
                    // A third box checked here drops 70, which leaves 75 and 80.
                    cb_70.setChecked(false);
                }
                setColumnText();
                break;
            case R.id.cb_80:
                if (getCheckCount() <= 1) {
                    cb_80.setChecked(true);
                    Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
                } else if (getCheckCount() > 2) {
                    cb_70.setChecked(false);
                }
                setColumnText();
                break;
        }
    }

    /**
     * 세부계산방법 계산값
     */
    private boolean isIncomeSetting = false;
    /**
     * Starts false, and no code in this class sets it false again, so only the earliest percent
     * change can be dropped.
     */
    private boolean isFirstSettingPercent = false;

    /**
     * Shared watcher for the percent, month, year, income, debt and rate fields. It acts only on
     * the field that has focus, so text that code writes into other fields is ignored here.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isIncomeSetting is true while an estimate is written. setPercent, setComma and the DTI
        // methods rewrite the focused field and et_income, and the nested calls this causes return
        // here instead of recalculating again.
        if (isIncomeSetting) return;
        View focusView = getCurrentFocus();
        if (focusView instanceof EditText) {
            EditText focusEditText = (EditText) focusView;
            switch (focusEditText.getId()) {
                case R.id.et_insurance_contribution_percent:
                    // While this flag is false, the first change seen on a percent field is
                    // dropped without saving or recalculating. onItemSelected sets it, so the
                    // user's changes are processed.
                    if (!isFirstSettingPercent) {
                        isFirstSettingPercent = true;
                        return;
                    }
                    isIncomeSetting = true;

                    // The field is reformatted first and its text then read back without the %
                    // sign; text that does not parse falls back to 0, which is still saved and
                    // used.
                    EditComma.setPercent(s, focusEditText);
                    String percent1 = et_insurance_contribution_percent.getText().toString().replace("%", "").trim();
                    float qbl = 0;
                    try {
                        qbl = Float.valueOf(percent1);
                    } catch (Exception e) {
                    }
                    // Saving the percent lets onResume, onItemSelected and later month edits reuse
                    // it.
                    MainApplication.preferOptions.setInsuranceContributionPercent2(qbl);
                    tv_explain.setText("계산식 : 최근 3개월 건강보험료 평균값 ÷ " + qbl + "% X 12");
                    // The percent is passed as a fraction, e.g. 3.5 becomes 0.035, along with the
                    // three month amounts and the two views that receive the estimate.
                    DTI.calculate_insurance_contribution(EditTo.toLong(et_month1), EditTo.toLong(et_month2), EditTo.toLong(et_month3), tv_customer_income_result, et_income, qbl / 100);

                    isIncomeSetting = false;
                    break;
                case R.id.et_national_pension_percent:
                    if (!isFirstSettingPercent) {
                        isFirstSettingPercent = true;
                        return;
                    }
                    isIncomeSetting = true;

                    EditComma.setPercent(s, focusEditText);
                    String percent2 = et_national_pension_percent.getText().toString().replace("%", "").trim();
                    float qbl2 = 0;
                    try {
                        qbl2 = Float.valueOf(percent2);
                    } catch (Exception e) {
                    }
                    MainApplication.preferOptions.setNationalPensionPercent2(qbl2);
                    tv_explain.setText("계산식 : 최근 3개월 국민연금 평균값 ÷ " + qbl2 + "% X 12");
                    // Same flow as the insurance case, with the national pension percent and its
                    // own saved value.
                    DTI.calculate_national_pension(EditTo.toLong(et_month1), EditTo.toLong(et_month2), EditTo.toLong(et_month3), tv_customer_income_result, et_income, qbl2 / 100);

                    isIncomeSetting = false;
                    break;
                case R.id.et_card_bill_percent:
                    if (!isFirstSettingPercent) {
                        isFirstSettingPercent = true;
                        return;
                    }
                    isIncomeSetting = true;

                    EditComma.setPercent(s, focusEditText);
                    String percent3 = et_card_bill_percent.getText().toString().replace("%", "").trim();
                    float qbl3 = 0;
                    try {
                        qbl3 = Float.valueOf(percent3);
                    } catch (Exception e) {
                    }
                    MainApplication.preferOptions.setCardBillPercent2(qbl3);
                    tv_explain.setText("계산식 : 1년간 카드 사용액  ÷ " + qbl3 + "%");
                    // The card method works from the yearly total alone, so its label has no × 12
                    // step.
                    DTI.calculate_card(EditTo.toLong(et_year), tv_customer_income_result, et_income, qbl3 / 100);

                    isIncomeSetting = false;
                    break;
                case R.id.et_income:
                case R.id.et_debt:
                    // Income and debt get comma formatting only; their values are read when
                    // calculating and checked in checkValid.
                    EditComma.setComma(s, focusEditText);
                    break;
                case R.id.et_year:
                    isIncomeSetting = true;
                    // The amount is read before comma formatting rewrites the field.
                    long year = EditTo.toLong(et_year);
                    EditComma.setComma(s, focusEditText);
                    // Uses this screen's card percent (setCardBillPercent2()), converted to a
                    // fraction, e.g. 38.5 becomes 0.385.
                    float card_bill_percent2 = MainApplication.preferOptions.getCardBillPercent2() / 100;
                    DTI.calculate_card(year, tv_customer_income_result, et_income, card_bill_percent2);
                    // The cursor goes before the last character once the text has at least two
                    // characters, e.g. at index 5 in "12,000".
                    if (focusEditText.getText().length() >= 2) {
                        focusEditText.setSelection(focusEditText.length() - 1);
                    }
                    isIncomeSetting = false;
                    break;
                case R.id.et_month1:
                case R.id.et_month2:
                case R.id.et_month3:
                    isIncomeSetting = true;
                    long month1 = EditTo.toLong(et_month1);
                    long month2 = EditTo.toLong(et_month2);
                    long month3 = EditTo.toLong(et_month3);
                    EditComma.setComma(s, focusEditText);
                    // Month edits recompute the estimate only for positions 1 and 2; with the card
                    // method selected they are formatted but change nothing else.
                    if (sp_cal_customer_income_way.getSelectedItemPosition() == 1) {
                        float percent4 = MainApplication.preferOptions.getInsuranceContributionPercent2() / 100;
                        DTI.calculate_insurance_contribution(month1, month2, month3, tv_customer_income_result, et_income, percent4);
                    } else if (sp_cal_customer_income_way.getSelectedItemPosition() == 2) {
                        float qbl4 = MainApplication.preferOptions.getNationalPensionPercent2() / 100;
                        DTI.calculate_national_pension(month1, month2, month3, tv_customer_income_result, et_income, qbl4);
                    }
                    if (focusEditText.getText().length() >= 2) {
                        focusEditText.setSelection(focusEditText.length() - 1);
                    }
                    isIncomeSetting = false;
                    break;
                // The rate is formatted as a percentage only; its value is read when calculating.
                case R.id.et_loan_interest:
                    EditComma.setPercent(s, focusEditText);
                    break;
                case R.id.et_loan_term:
                    EditComma.setTerm(s, focusEditText);
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Checks rate, income and debt in that order after stripping commas, % and won signs. The
     * first empty field gets a toast and focus and the method returns false. Passing true skips
     * the income check; this class passes false.
     */
    public boolean checkValid(boolean consequently) {
        if (et_loan_interest.getText().toString().replace(",", "").replace("%", "").equals("")) {
            Toast.makeText(context, "대출금리를 입력하세요.", Toast.LENGTH_SHORT).show();
            et_loan_interest.requestFocus();
            return false;
        }
        if (et_income.getText().toString().replace(",", "").replace("원", "").equals("") && !consequently) {
            Toast.makeText(context, "소득금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            et_income.requestFocus();
            return false;
        }
        if (et_debt.getText().toString().replace(",", "").replace("원", "").equals("")) {
            Toast.makeText(context, "부채금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            et_debt.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Back delegates to the parent MainActivity's exit instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity) getParent()).exit();
    }

    /**
     * Handles every spinner. It first turns the chosen item into a string (or updates the income
     * method inputs), then the switch stores that string and starts the lookup task for the next
     * level. A null item returns at once.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) return;
        String selected = "";
        // Under KB the dong item's text is used, under KAB the dong code from dong_Info; the
        // source is read from preferences, which onCheckedChanged keeps equal to siseType.
        if (parent.getId() == R.id.sp_dong) {
            if (MainApplication.preferOptions.getSiseType().equals("KB")) {
                selected = parent.getItemAtPosition(position).toString();
            } else {
                dong_Info dong_info = (dong_Info) parent.getItemAtPosition(position);
                selected = dong_info.getDong_code();
            }
        } else if (parent.getId() == R.id.sp_house) {
            // House items carry both the name and the damhapYn flag needed by the result task.
            house_Info house_info = (house_Info) parent.getItemAtPosition(position);
            selected = house_info.getHouseName();
            damhapYn = house_info.getDamhapYn();
        } else if (parent.getId() == R.id.sp_cal_customer_income_way) {
            // For the method spinner, selected stays empty and the final switch matches none of
            // its cases. Each position shows its inputs, writes its saved percent into the field
            // and recomputes the estimate right away.
            if (position == 1) {
                view_month.setVisibility(View.VISIBLE);
                view_year.setVisibility(View.GONE);

                view_insurance_contribution_percent.setVisibility(View.VISIBLE);
                view_national_pension_percent.setVisibility(View.GONE);
                view_card_bill_percent.setVisibility(View.GONE);

                float qbl5 = MainApplication.preferOptions.getInsuranceContributionPercent2();
                EditComma.setPercent(String.valueOf(qbl5), et_insurance_contribution_percent);
                // This is set after setPercent has written the field, so onTextChanged handles
                // the next change on a percent field.
                isFirstSettingPercent = true;
                DTI.calculate_insurance_contribution(EditTo.toLong(et_month1), EditTo.toLong(et_month2), EditTo.toLong(et_month3), tv_customer_income_result, et_income, qbl5 / 100);
                tv_explain.setText("계산식 : 최근 3개월 건강보험료 평균값 ÷ " + qbl5 + "% X 12");

            } else if (position == 2) {
                view_month.setVisibility(View.VISIBLE);
                view_year.setVisibility(View.GONE);

                view_insurance_contribution_percent.setVisibility(View.GONE);
                view_national_pension_percent.setVisibility(View.VISIBLE);
                view_card_bill_percent.setVisibility(View.GONE);

                float qbl6 = MainApplication.preferOptions.getNationalPensionPercent2();
                EditComma.setPercent(String.valueOf(qbl6), et_national_pension_percent);
                isFirstSettingPercent = true;
                DTI.calculate_national_pension(EditTo.toLong(et_month1), EditTo.toLong(et_month2), EditTo.toLong(et_month3), tv_customer_income_result, et_income, qbl6 / 100);
                tv_explain.setText("계산식 : 최근 3개월 국민연금 평균값 ÷ " + qbl6 + "% X 12");

            } else if (position == 3) {
                // Card spending swaps the three month inputs for the yearly field.
                view_month.setVisibility(View.GONE);
                view_year.setVisibility(View.VISIBLE);

                view_insurance_contribution_percent.setVisibility(View.GONE);
                view_national_pension_percent.setVisibility(View.GONE);
                view_card_bill_percent.setVisibility(View.VISIBLE);
                float qbl7 = MainApplication.preferOptions.getCardBillPercent2();
                EditComma.setPercent(String.valueOf(qbl7), et_card_bill_percent);
                isFirstSettingPercent = true;
                DTI.calculate_card(EditTo.toLong(et_year), tv_customer_income_result, et_income, qbl7 / 100);
                tv_explain.setText("계산식 : 1년간 카드 사용액  ÷ " + qbl7 + "%");
            }
        } else {
            selected = parent.getItemAtPosition(position).toString();
        }
        switch (parent.getId()) {
            // Each level stores its name, saves it when it is not empty and loads the next level;
            // sido loads the sigungu list.
            case R.id.sp_sido:
                //시/도
                sido = selected;
                if (!selected.equals("")) {
                    MainApplication.preferOptions.setSido(sido);
                }
                if (MainApplication.preferOptions.getSiseType().equals("KB")) {
                    new HousePrice_KB_SigunguTask(context, sp_sigungu, siseType, sido).execute();
                } else {
                    new HousePrice_SigunguTask(context, sp_sigungu, siseType, sido).execute();
                }
                break;
            // Sigungu fills both the gu and the dong spinners in one task.
            case R.id.sp_sigungu:
                sigungu = selected;
                if (!selected.equals("")) {
                    MainApplication.preferOptions.setSigungu(sigungu);
                }
                if (MainApplication.preferOptions.getSiseType().equals("KB")) {
                    new HousePrice_KB_Gu_DongTask(context, sp_gu, sp_dong, siseType, sido, sigungu).execute();
                } else {
                    new HousePrice_Gu_DongTask(context, sp_gu, sp_dong, siseType, sido, sigungu).execute();
                }
                break;
            case R.id.sp_gu:
                //구
                gu = selected;
                if (!selected.equals("")) {
                    MainApplication.preferOptions.setGu(gu);
                }
                // The gu step uses one task for both sources.
                new HousePrice_DongTask(context, sp_dong, siseType, sido, sigungu, gu).execute();
                break;
            case R.id.sp_dong:
                //동
                dong = selected;
                if (!selected.equals("")) {
                    MainApplication.preferOptions.setDong(dong);
                }
                if (MainApplication.preferOptions.getSiseType().equals("KB")) {
                    new HousePrice_KB_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
                } else {
                    new HousePrice_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
                }
                break;
            // House starts the price lookup, which fills lv_house_result and is also given
            // sp_house.
            case R.id.sp_house:
                //아파트
                house = selected;
                if (!selected.equals("")) {
                    MainApplication.preferOptions.setHouse(house);
                }
                if (MainApplication.preferOptions.getSiseType().equals("KB")) {
                    new HousePrice_KB_ResultTask(context, sp_house, lv_house_result, siseType, sido, sigungu, gu, dong, house, damhapYn).execute();
                } else {
                    new HousePrice_ResultTask(context, sp_house, lv_house_result, siseType, sido, sigungu, gu, dong, house, damhapYn).execute();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 시세 spinner clear
     */
    public void clearSpinner(String type) {
        // type names the level whose choice changed, and names and selections below it are reset.
        // "sido" blanks every lower name and disables all four lower spinners; an unknown type
        // does nothing.
        if (type.equals("sido")) {

            sigungu = "";
            gu = "";
            dong = "";
            house = "";
            damhapYn = "";

            // setSelection(0) is tried only when a spinner has an adapter that is not empty.
            if (sp_sigungu.getAdapter() != null) {
                if (!sp_sigungu.getAdapter().isEmpty()) {
                    sp_sigungu.setSelection(0);
                }
            }
            if (sp_gu.getAdapter() != null) {
                if (!sp_gu.getAdapter().isEmpty()) {
                    sp_gu.setSelection(0);
                }
            }
            if (sp_dong.getAdapter() != null) {
                if (!sp_dong.getAdapter().isEmpty()) {
                    sp_dong.setSelection(0);
                }
            }
            if (sp_house.getAdapter() != null) {
                if (!sp_house.getAdapter().isEmpty()) {
                    sp_house.setSelection(0);
                }
            }
            sp_sigungu.setEnabled(false);
            sp_gu.setEnabled(false);
            sp_dong.setEnabled(false);
            sp_house.setEnabled(false);
        } else if (type.equals("sigungu")) {

            // "sigungu" clears gu, dong and house, disables their spinners and enables sp_sigungu.
            gu = "";
            dong = "";
            house = "";
            damhapYn = "";

            if (sp_gu.getAdapter() != null) {
                if (!sp_gu.getAdapter().isEmpty()) {
                    sp_gu.setSelection(0);
                }
            }
            if (sp_dong.getAdapter() != null) {
                if (!sp_dong.getAdapter().isEmpty()) {
                    sp_dong.setSelection(0);
                }
            }
            if (sp_house.getAdapter() != null) {
                if (!sp_house.getAdapter().isEmpty()) {
                    sp_house.setSelection(0);
                }
            }

            sp_gu.setEnabled(false);
            sp_dong.setEnabled(false);
            sp_house.setEnabled(false);

            sp_sigungu.setEnabled(true);
        } else if (type.equals("gu")) {

            // "gu" removes the dong and house adapters outright rather than resetting their
            // selections, then enables sp_gu.
            dong = "";
            house = "";
            damhapYn = "";

            sp_dong.setAdapter(null);
            sp_house.setAdapter(null);

            if (sp_dong.getAdapter() != null) {
                if (!sp_dong.getAdapter().isEmpty()) {
                    sp_dong.setSelection(0);
                }
            }
            if (sp_house.getAdapter() != null) {
                if (!sp_house.getAdapter().isEmpty()) {
                    sp_house.setSelection(0);
                }
            }

            sp_dong.setEnabled(false);
            sp_house.setEnabled(false);

            sp_gu.setEnabled(true);
        } else if (type.equals("gu_dong")) {

            // "gu_dong" keeps the dong name and enables sp_dong, while gu and house are reset and
            // disabled.
            gu = "";
            house = "";
            damhapYn = "";

            if (sp_gu.getAdapter() != null) {
                if (!sp_gu.getAdapter().isEmpty()) {
                    sp_gu.setSelection(0);
                }
            }

            if (sp_house.getAdapter() != null) {
                if (!sp_house.getAdapter().isEmpty()) {
                    sp_house.setSelection(0);
                }
            }
            sp_gu.setEnabled(false);
            sp_house.setEnabled(false);

            sp_dong.setEnabled(true);
        } else if (type.equals("dong")) {
            // "dong" removes only the house adapter and enables sp_dong.
            house = "";
            damhapYn = "";

            sp_house.setAdapter(null);

            if (sp_house.getAdapter() != null) {
                if (!sp_house.getAdapter().isEmpty()) {
                    sp_house.setSelection(0);
                }
            }
            sp_house.setEnabled(false);

            sp_dong.setEnabled(true);
        } else if (type.equals("house")) {
            // "house" only enables sp_house, leaving every name as it is.
            sp_house.setEnabled(true);
        }
    }

    /**
     * 선택된 체크박스
     */
    private int getCheckCount() {
        // Counts checked ratio boxes, from 0 to 3; onClick reads it after the click has toggled a
        // box.
        int result = 0;
        if (cb_70.isChecked()) {
            result++;
        }
        if (cb_75.isChecked()) {
            result++;
        }
        if (cb_80.isChecked()) {
            result++;
        }
        return result;
    }

    /**
     * listView columns
     */
    public int setColumnText() {
        // tv_percent1 gets the lower and tv_percent2 the higher of the two checked ratios: 70/75,
        // 70/80 or 75/80. Returns 1 when 70% is unchecked, otherwise 0.
        int visibilityCount = 0;
        if (cb_70.isChecked()) {
            tv_percent1.setText("70%");
            visibilityCount = 0;
        } else {
            visibilityCount++;
        }
        if (cb_75.isChecked()) {
            if (!cb_70.isChecked()) {
                tv_percent1.setText("75%");
            } else {
                tv_percent2.setText("75%");
            }
        }
        if (cb_80.isChecked()) {
            tv_percent2.setText("80%");
        }
        // The adapter is notified so its rows are redrawn after the headers change.
        if (lv_house_result.getAdapter() != null) {
            ((HouseResultAdapter) lv_house_result.getAdapter()).notifyDataSetChanged();
        }
        return visibilityCount;
    }

    /**
     * Switching the source stores it, resets the column header and reloads the sido list for that
     * source.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_kb:
                LogUtil.e("aa","국민은행 선택");
                siseType = "KB";
                tv_column_area.setText("전용면적(Type)");
                new HousePrice_KB_SidoTask(context, sp_sido).execute();
                MainApplication.preferOptions.setSiseType(siseType);
                break;
            case R.id.rb_kab:
                LogUtil.e("aa","한국감정원 선택");
                siseType = "KAB";
                tv_column_area.setText("전용면적(Type)");
                new HousePrice_SidoTask(context, sp_sido).execute();
                MainApplication.preferOptions.setSiseType(siseType);
                break;
        }
        // When a dong is already chosen, the house name and price list are dropped and the house
        // list is reloaded for the new source from the current names.
        if (!dong.equals("")) {

            house = "";
            lv_house_result.setAdapter(null);

            if (siseType.equals("KB"))
                new HousePrice_KB_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
            else
                new HousePrice_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
        }
    }

    /**
     * Builds the share message: deposit lines only when the deposit field is not blank, an
     * estimate block only when the estimate is not "0원", and then income, rate, debt and the limit
     * in every case.
     */
    public String getSendText() {
        StringBuilder builder = new StringBuilder();

        if (!wonEdit.getText().toString().trim().equals("")) {
            builder.append("전세 보증금 : " + wonEdit.getText());
            builder.append("\n보증금의 80% : " + resultEdit.getText() + "\n");
        }
        if (!tv_customer_income_result.getText().toString().trim().equals("0원")) {
            builder.append("추정소득방법 : ");

            if (sp_cal_customer_income_way.getSelectedItemPosition() == 1) {
                builder.append("건강보험료");
            } else if (sp_cal_customer_income_way.getSelectedItemPosition() == 2) {
                builder.append("국민연금");
            } else if (sp_cal_customer_income_way.getSelectedItemPosition() == 3) {
                builder.append("카드사용액");
            }
            // Positions 1 and 2 list the three months; any other position lists the yearly total.
            if (sp_cal_customer_income_way.getSelectedItemPosition() == 1 || sp_cal_customer_income_way.getSelectedItemPosition() == 2) {
                builder.append("\n최근 1개월 : ").append(et_month1.getText());
                builder.append("\n최근 2개월 : ").append(et_month2.getText());
                builder.append("\n최근 3개월 : ").append(et_month3.getText());
            } else {
                builder.append("\n연간 총액 : ").append(et_year.getText());
            }
            builder.append("\n추정 년소득결과 : ").append(tv_customer_income_result.getText() + "\n");
        }
        builder.append("\n년 소득금액 : ").append(et_income.getText());
        builder.append("\n대출금리 : ").append(et_loan_interest.getText());
        builder.append("\n타 부채금액 : ").append(et_debt.getText());
        builder.append("\n\n(=)전세대출 한도 : ").append(tv_result.getText());

        return builder.toString();
    }

    /**
     * Writes all three saved percents back into their fields each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        float qbl7 = MainApplication.preferOptions.getInsuranceContributionPercent2();
        EditComma.setPercent(String.valueOf(qbl7), et_insurance_contribution_percent);
        float qbl8 = MainApplication.preferOptions.getNationalPensionPercent2();
        EditComma.setPercent(String.valueOf(qbl8), et_national_pension_percent);
        float qbl9 = MainApplication.preferOptions.getCardBillPercent2();
        EditComma.setPercent(String.valueOf(qbl9), et_card_bill_percent);
    }

    /**
     * Override from MyActivity; performing a click on btn_cal runs its branch of onClick, without
     * the vibration used by btn_calculate.
     */
    @Override
    public void calculate() {
        super.calculate();
        btn_cal.performClick();
    }
}
