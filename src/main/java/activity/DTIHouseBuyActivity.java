/*
 * Collects loan terms, yearly income and other debt, then starts background tasks that compute DTI
 * and a monthly payment schedule, or in reverse derive income from a target DTI. Income can be
 * estimated from three recent monthly amounts or a yearly card total, using percentages kept in
 * MainApplication.preferOptions, and onTextChanged recalculates it as fields change. A chain of
 * region spinners runs sido, sigungu, gu or dong, then house. Each selection starts a task that
 * fills the next spinner, with the task family chosen by the stored sise type "KB" or "KAB".
 * Results are shared as text built by getSendText, and the activity depends on a hosting
 * MainActivity reached through getParent().
 */
package activity;

import adapter.HouseResultAdapter;
import adapter.NothingSelectedSpinnerAdapter;
import adapter.PrincipalMonthAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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

import asyncTask.CalculateBuyDtiReverseTask;
import asyncTask.CalculateBuyDtiTask;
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
import model.principal_Info;

import myUtil.AppUtil;
import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.Send;

import widget.MyActivity;

public class DTIHouseBuyActivity extends MyActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Holds this activity once onCreate has run, and is passed to every task, toast and helper
	 * call.
	 */
	private Context context;
	/**
	 * Preset buttons that write month counts into the loan period and grace term fields, and the
	 * buttons that start the two calculations.
	 */
	private Button btn_year_loan_3,btn_year_loan_5,btn_year_loan_10,btn_year_loan_15,btn_year_loan_20,btn_year_loan_25,btn_year_loan_30
	,btn_year_loan_35,btn_year_loan_40
	,btn_year_term_0,btn_year_term_1,btn_year_term_2,btn_year_term_3,btn_year_term_4,btn_year_term_5,btn_year_term_10,btn_cal_dti,btn_cal_income;
	/**
	 * et_dti is the output of the forward calculation and the input of the reverse one, so it
	 * carries a focus listener but no text watcher.
	 */
	private EditText et_loan,et_loan_period,et_loan_term,et_loan_interest,et_debt
	,et_debt_interest,et_dti;
	/**
	 * The three recent monthly amounts used by the insurance and pension income methods (spinner
	 * positions 1 and 2).
	 */
	private EditText et_month1,et_month2,et_month3;
	private TextView tv_explain;
	private Spinner sp_cal_customer_income_way,sp_repayment;
	/**
	 * The three percent fields mirror values in preferOptions: edits are saved there, and onResume
	 * writes the stored values back.
	 */
	private EditText et_insurance_contribution_percent,et_national_pension_percent,et_card_bill_percent,et_income,et_year;
	/**
	 * Container views whose visibility onItemSelected switches to match the chosen income method.
	 */
	private View view_month,view_year,view_insurance_contribution_percent,view_national_pension_percent,view_card_bill_percent;
	private TextView tv_customer_income_result;
	/**
	 * view_column's on-screen position is what setVisibleColumn measures.
	 */
	private View rootView,view_column,frame_sise;
	/**
	 * Set true while onTextChanged rewrites fields itself. The text-change callbacks those writes
	 * trigger then return at once instead of recursing or recalculating twice.
	 */
	private boolean isIncomeSetting = false; 
	private int keyboardHeight = 0; 
	
	private ListView lv_house_result;
	private Button btn_kakao,btn_sms,btn_go_kb;

	private RadioGroup rg_sise_type;
	private Spinner sp_sido,sp_sigungu,sp_gu,sp_dong,sp_house;

	private ListView lv_months_result;
	private View view_months_result;
	/**
	 * Always "KB" or "KAB". onCreate sets it from preferences and onCheckedChanged keeps it and
	 * the stored value equal.
	 */
	private String siseType = "KB";
	/**
	 * Names of the chosen region levels; an empty string means that level is not chosen. gu is
	 * optional in the shared address, and damhapYn comes from the selected house_Info.
	 */
	private String sido = "",sigungu = "",gu = "",dong = "",house = "",damhapYn="";
	private TextView tv_column_area;
	private TextView tv_total_interest,tv_total_principal;
	
	/**
	 * The code keeps exactly two or three of these checked and the onClick cases push the count
	 * back to two. onCreate checks 60 and 70 first.
	 */
	private CheckBox cb_60,cb_70,cb_80;
	private TextView tv_percent1,tv_percent2;
	/**
	 * One flag shared by all three percent fields; see onTextChanged and the income method cases
	 * in onItemSelected.
	 */
	private boolean isFirstSettingPercent = false;
	
	/**
	 * Makes setVisibleColumn ignore its first call.
	 */
	private boolean isFirstShow = false;
	
	private SiseFragment siseFragment;
	
	/**
	 * Finds every view, builds both spinner adapters and attaches the listeners. It loads the sido
	 * list for the stored sise type before attaching the radio group listener, then adds
	 * SiseFragment into frame_sise.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dti_house_buy);
		context = this;
		rootView = findViewById(R.id.root);
		view_column = findViewById(R.id.view_column);
		frame_sise = findViewById(R.id.frame_sise);
		sp_cal_customer_income_way = (Spinner)findViewById(R.id.sp_cal_customer_income_way);
		String[] way = getResources().getStringArray(R.array.sp_cal_customer_income_way);
		List<String> resultList = new ArrayList<String>();
		resultList = Arrays.asList(way);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, resultList);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The code matches spinner positions 1, 2 and 3 to the insurance, pension and card
		// methods, so selecting position 1 starts on the insurance method.
		sp_cal_customer_income_way.setAdapter(new NothingSelectedSpinnerAdapter(spinnerAdapter, R.layout.spinner_hint, context,"추정소득계산방법 선택"));
		sp_cal_customer_income_way.setSelection(1);
		sp_cal_customer_income_way.setOnItemSelectedListener(this);
		
		view_insurance_contribution_percent = findViewById(R.id.view_insurance_contribution_percent);
		et_insurance_contribution_percent = (EditText)findViewById(R.id.et_insurance_contribution_percent);
		// Focus changes for every input field go to the hosting MainActivity returned by
		// getParent().
		et_insurance_contribution_percent.setOnFocusChangeListener((MainActivity)getParent());
		et_insurance_contribution_percent.addTextChangedListener(this);
		
		view_national_pension_percent = findViewById(R.id.view_national_pension_percent);
		et_national_pension_percent = (EditText)findViewById(R.id.et_national_pension_percent);
		et_national_pension_percent.setOnFocusChangeListener((MainActivity)getParent());
		et_national_pension_percent.addTextChangedListener(this);
		
		view_card_bill_percent = findViewById(R.id.view_card_bill_percent);
		et_card_bill_percent = (EditText)findViewById(R.id.et_card_bill_percent);
		et_card_bill_percent.setOnFocusChangeListener((MainActivity)getParent());
		et_card_bill_percent.addTextChangedListener(this);
		
		tv_explain = (TextView)findViewById(R.id.tv_explain);
		tv_customer_income_result = (TextView)findViewById(R.id.tv_customer_income_result);
		
		sp_repayment = (Spinner)findViewById(R.id.sp_repayment);
		String[] items = getResources().getStringArray(R.array.sp_repayment_list);
		List<String> repaymentList = new ArrayList<String>();
		repaymentList = Arrays.asList(items);
		ArrayAdapter<String> repaymentAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, repaymentList);
		repaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_repayment.setAdapter(new NothingSelectedSpinnerAdapter(repaymentAdapter, R.layout.spinner_hint, context,"상환방법 선택"));
		// sp_repayment has no listener. Its position (1, 2 or 3) is read only when a calculation
		// starts or the share text is built.
		sp_repayment.setSelection(1);
		
		et_year = (EditText)findViewById(R.id.et_year);
		et_year.addTextChangedListener(this);
		et_year.setOnFocusChangeListener((MainActivity)getParent());
		
		et_loan = (EditText)findViewById(R.id.et_loan);
		et_loan.addTextChangedListener(this);
		et_loan.setOnFocusChangeListener((MainActivity)getParent());
		
		et_loan_period = (EditText)findViewById(R.id.et_loan_period);
		et_loan_period.addTextChangedListener(this);
		et_loan_period.setOnFocusChangeListener((MainActivity)getParent());
		
		et_loan_term = (EditText)findViewById(R.id.et_loan_term);
		et_loan_term.addTextChangedListener(this);
		et_loan_term.setOnFocusChangeListener((MainActivity)getParent());
		
		et_loan_interest = (EditText)findViewById(R.id.et_loan_interest);
		et_loan_interest.addTextChangedListener(this);
		et_loan_interest.setOnFocusChangeListener((MainActivity)getParent());
		
		et_income = (EditText)findViewById(R.id.et_income);
		et_income.addTextChangedListener(this);
		et_income.setOnFocusChangeListener((MainActivity)getParent());
		
		et_debt = (EditText)findViewById(R.id.et_debt);
		et_debt.addTextChangedListener(this);
		et_debt.setOnFocusChangeListener((MainActivity)getParent());
		et_debt_interest = (EditText)findViewById(R.id.et_debt_interest);
		et_debt_interest.addTextChangedListener(this);
		et_debt_interest.setOnFocusChangeListener((MainActivity)getParent());
		et_dti = (EditText)findViewById(R.id.et_dti);
		// et_dti gets no text watcher, so onTextChanged never reformats it.
		et_dti.setOnFocusChangeListener((MainActivity)getParent());
		
		view_month = findViewById(R.id.view_month);
		view_year = findViewById(R.id.view_year);
		et_month1 = (EditText)findViewById(R.id.et_month1);
		et_month1.addTextChangedListener(this);
		et_month1.setOnFocusChangeListener((MainActivity)getParent());
		
		et_month2 = (EditText)findViewById(R.id.et_month2);
		et_month2.addTextChangedListener(this);
		et_month2.setOnFocusChangeListener((MainActivity)getParent());
		
		et_month3 = (EditText)findViewById(R.id.et_month3);
		et_month3.addTextChangedListener(this);
		et_month3.setOnFocusChangeListener((MainActivity)getParent());
		
		btn_cal_income = (Button)findViewById(R.id.btn_cal_income);
		btn_cal_income.setOnClickListener(this);
		btn_year_loan_3 = (Button)findViewById(R.id.btn_year_loan_3);
		btn_year_loan_3.setOnClickListener(this);
		btn_year_loan_5 = (Button)findViewById(R.id.btn_year_loan_5);
		btn_year_loan_5.setOnClickListener(this);
		btn_year_loan_10 = (Button)findViewById(R.id.btn_year_loan_10);
		btn_year_loan_10.setOnClickListener(this);
		btn_year_loan_15 = (Button)findViewById(R.id.btn_year_loan_15);
		btn_year_loan_15.setOnClickListener(this);
		btn_year_loan_20 = (Button)findViewById(R.id.btn_year_loan_20);
		btn_year_loan_20.setOnClickListener(this);
		btn_year_loan_25 = (Button)findViewById(R.id.btn_year_loan_25);
		btn_year_loan_25.setOnClickListener(this);
		btn_year_loan_30 = (Button)findViewById(R.id.btn_year_loan_30);
		btn_year_loan_30.setOnClickListener(this);
		btn_year_loan_35 = (Button)findViewById(R.id.btn_year_loan_35);
		btn_year_loan_35.setOnClickListener(this);
		btn_year_loan_40 = (Button)findViewById(R.id.btn_year_loan_40);
		btn_year_loan_40.setOnClickListener(this);
		
		btn_year_term_0 = (Button)findViewById(R.id.btn_year_term_0);
		btn_year_term_0.setOnClickListener(this);
		btn_year_term_1 = (Button)findViewById(R.id.btn_year_term_1);
		btn_year_term_1.setOnClickListener(this);
		btn_year_term_2 = (Button)findViewById(R.id.btn_year_term_2);
		btn_year_term_2.setOnClickListener(this);
		btn_year_term_3 = (Button)findViewById(R.id.btn_year_term_3);
		btn_year_term_3.setOnClickListener(this);
		btn_year_term_4 = (Button)findViewById(R.id.btn_year_term_4);
		btn_year_term_4.setOnClickListener(this);
		btn_year_term_5 = (Button)findViewById(R.id.btn_year_term_5);
		btn_year_term_5.setOnClickListener(this);
		btn_year_term_10 = (Button)findViewById(R.id.btn_year_term_10);
		btn_year_term_10.setOnClickListener(this);
		
		btn_cal_dti = (Button)findViewById(R.id.btn_cal_dti);
		btn_cal_dti.setOnClickListener(this);
		
		view_months_result = findViewById(R.id.view_months_result);
		lv_months_result = (ListView)findViewById(R.id.lv_months_result);
		tv_total_interest = (TextView)findViewById(R.id.tv_total_interest);
		tv_total_principal = (TextView)findViewById(R.id.tv_total_principal);
		
		tv_column_area = (TextView)findViewById(R.id.tv_column_area);
		
		rg_sise_type = (RadioGroup)findViewById(R.id.rg_sise_type);
		sp_sido = (Spinner)findViewById(R.id.sp_sido);
		sp_sido.setOnItemSelectedListener(this);
		
		sp_sigungu = (Spinner)findViewById(R.id.sp_sigungu);
		sp_sigungu.setOnItemSelectedListener(this);
		// Lower region spinners stay disabled until clearSpinner enables them.
		sp_sigungu.setEnabled(false);
		
		sp_gu = (Spinner)findViewById(R.id.sp_gu);
		sp_gu.setOnItemSelectedListener(this);
		sp_gu.setEnabled(false);
		
		sp_dong = (Spinner)findViewById(R.id.sp_dong);
		sp_dong.setOnItemSelectedListener(this);
		sp_dong.setEnabled(false);
		
		sp_house = (Spinner)findViewById(R.id.sp_house);
		sp_house.setOnItemSelectedListener(this);
		sp_house.setEnabled(false);
		
		lv_house_result = (ListView)findViewById(R.id.lv_house_result);
		
		cb_60 = (CheckBox)findViewById(R.id.cb_60);
		cb_60.setOnClickListener(this);
		// 60 and 70 start checked, so getCheckCount begins at two.
		cb_60.setChecked(true);
		cb_70 = (CheckBox)findViewById(R.id.cb_70);
		cb_70.setOnClickListener(this);
		cb_70.setChecked(true);
		cb_80 = (CheckBox)findViewById(R.id.cb_80);
		cb_80.setOnClickListener(this);
		tv_percent1 = (TextView)findViewById(R.id.tv_percent1);
		tv_percent2 = (TextView)findViewById(R.id.tv_percent2);
		
		btn_kakao = (Button)findViewById(R.id.btn_kakao);
		btn_kakao.setOnClickListener(this);
		btn_sms = (Button)findViewById(R.id.btn_sms);
		btn_sms.setOnClickListener(this);
		btn_go_kb = (Button)findViewById(R.id.btn_go_kb);
		btn_go_kb.setOnClickListener(this);
		
		// The initial check runs before the listener is attached, so it does not reach
		// onCheckedChanged. Each branch loads its sido list here directly.
		if(MainApplication.preferOptions.getSiseType().equals("KB")){
			new HousePrice_KB_SidoTask(context,sp_sido).execute();
			rg_sise_type.check(R.id.rb_kb);
			siseType = "KB";
		} else {
			new HousePrice_SidoTask(context,sp_sido).execute();
			rg_sise_type.check(R.id.rb_kab);
			siseType = "KAB";
		}
		
		rg_sise_type.setOnCheckedChangeListener(this);
		
		// The fragment is added after the sido task has started, and its view goes into
		// frame_sise.
		siseFragment = new SiseFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.frame_sise, siseFragment).commit();
	}
	
	/**
	 * Dispatches on view id. Preset buttons write month counts, btn_00, btn_000 and btn_clear feed
	 * the assist keyboard, the two calculate cases validate and start tasks, the share buttons
	 * send text, and the checkbox cases enforce the two-of-three rule.
	 */
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_year_loan_3:
			// Values are months: years times twelve, so 3 years gives "36" and 40 years gives
			// "480".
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
			// A zero grace term makes getSendText report one monthly payment instead of
			// first-month and after-grace amounts.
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
		
		case R.id.btn_00:
			VibratorUtil.vibrate(context);
			AssistKeyboardUtil.input(context, "00");
			break;
		case R.id.btn_000:
			VibratorUtil.vibrate(context);
			AssistKeyboardUtil.input(context, "000");
			break;
			
		case R.id.btn_clear:
			VibratorUtil.vibrate(context);
			AssistKeyboardUtil.input(context, "");
			break;
		case R.id.btn_cal_income:
			// When checkValid fails it has already shown a toast and focused the empty field, so
			// nothing more is done.
			if(!checkValid(true)){
				
			} else {
				// berType is the raw spinner position, 1 to 3 for the three repayment methods.
				int berType = sp_repayment.getSelectedItemPosition();
				long principal = EditTo.toLong(et_loan);
				long months = EditTo.toLong(et_loan_period);
				long pause = EditTo.toLong(et_loan_term);
				float interest = EditTo.toFloat(et_loan_interest);
				long debtInput = EditTo.toLong(et_debt);
				float debt_interest = EditTo.toFloat(et_debt_interest);
				float dti = EditTo.toFloat(et_dti);
				TrackerUtil.sendEvent(context, "계산하기","DTI & 월납입금(역계산)");
				// The reverse task gets 0L where the forward task takes income, plus the target
				// dti and the et_income field.
				new CalculateBuyDtiReverseTask(this,berType,principal,months,pause,interest,0L,debtInput,debt_interest,et_dti
				,view_months_result,lv_months_result,dti,et_income).execute();
			} 
			break;
		case R.id.btn_calculate:
			// Vibrates and then runs into the btn_cal_dti case below.
			VibratorUtil.vibrate(context);
			// falls through to the DTI calculation
		case R.id.btn_cal_dti:
			// The forward path requires income but not DTI; checkValid(true) requires the
			// opposite.
			if(!checkValid(false)){
				
			} else {
				int berType = sp_repayment.getSelectedItemPosition();
				long principal = EditTo.toLong(et_loan);
				long months = EditTo.toLong(et_loan_period);
				long pause = EditTo.toLong(et_loan_term);
				float interest = EditTo.toFloat(et_loan_interest);
				long income = EditTo.toLong(et_income);
				long debt = EditTo.toLong(et_debt);
				float debt_interest = EditTo.toFloat(et_debt_interest);
				TrackerUtil.sendEvent(context, "계산하기","DTI & 월납입금");
				new CalculateBuyDtiTask(this,berType,principal,months,pause,interest,income,debt,debt_interest,et_dti
				,view_months_result,lv_months_result,tv_total_interest,tv_total_principal).execute();
			}
			// The keyboard is hidden whether or not validation passed.
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
	        EditText focusEdit = (EditText)getCurrentFocus();  
	        if (focusEdit != null) {     
	            inputManager.hideSoftInputFromWindow(focusEdit.getWindowToken(), 0);
	        }
			break;
		case R.id.btn_go_kb:
			// Starts an external app by package name through AppUtil.
			AppUtil.startKBApp(context, "com.kbstar.mrstar");
			break;
		case R.id.btn_kakao:
		case R.id.btn_sms:
			// Builds the address: each part is followed by a space, and gu is left out when empty.
			// For example, sido A, sigungu B, no gu, dong C and house D give "A B C D ".
			StringBuilder sb = new StringBuilder();
			sb.append(sido).append(" ");
			sb.append(sigungu).append(" ");
			if(!gu.equals("")){
				sb.append(gu).append(" ");
			}
			sb.append(dong).append(" ");
			sb.append(house).append(" ");
			
			String content = getSendText();
			
			// 주택가격 조회
			if(lv_house_result.getAdapter() != null){
				ArrayList<housePriceResult_Info> info_list = ((HouseResultAdapter)lv_house_result.getAdapter()).getItems();
				AlertDialog dialog = new SelectHouseDialog(context,info_list,content,v.getId(),sb.toString()).createDialog();
				if(dialog != null){
					dialog.show();
				}
				return;
			} 
			
			// Reached only with no price result list; the button id picks the send channel.
			if(v.getId() == R.id.btn_kakao){
				TrackerUtil.sendEvent(context, "결과 공유", "DTI & 월납입금 카톡 전송");
				Send.sendKakao(context, "DTI&월납입금 계산\n", content);
			} else {
				TrackerUtil.sendEvent(context, "결과 공유", "DTI & 월납입금 문자 전송");
				Send.sendMessage(context, "DTI&월납입금  계산\n", content);
			}
			
			break;
		
		// The click has already toggled the box. If that left one checked, it is re-checked with a
		// toast. If it made three, another box is cleared: with 60 and 70 checked, checking 80
		// clears 60 and leaves 70 and 80.
		case  R.id.cb_60:	// 60%
			if(getCheckCount() <= 1){
				cb_60.setChecked(true);
				Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
			} else if(getCheckCount() > 2){
				// Clicking 60 when 70 and 80 are checked clears 80, leaving 60 and 70.
				cb_80.setChecked(false);
			}
			// Relabels the two percent headers and redraws the price rows.
			setColumnText();
			break;
		case  R.id.cb_70:	// 70%
			if(getCheckCount() <= 1){
				cb_70.setChecked(true);
				Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
			} else if(getCheckCount() > 2){
				// Clicking 70 when 60 and 80 are checked clears 60, leaving 70 and 80.
				cb_60.setChecked(false);
			}
			setColumnText();
			break;
		case  R.id.cb_80:	// 80%
			if(getCheckCount() <= 1){
				cb_80.setChecked(true);
				Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
			} else if(getCheckCount() > 2){
				// Clicking 80 when 60 and 70 are checked clears 60, leaving 70 and 80.
				cb_60.setChecked(false);
			}
			setColumnText();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Formats and recalculates according to the focused field, not to s. Programmatic changes to
	 * an unfocused field are therefore neither reformatted nor recalculated here.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		if(isIncomeSetting){
			return;
		}
		
		EditText editText;
		try {
			// A focused view that is not an EditText throws ClassCastException, which the catch
			// turns into a return.
			editText = (EditText)getCurrentFocus();
			if(editText == null){
				return;
			}
		} catch(Exception e){
			return;
		}
			
		switch(editText.getId()){
		case R.id.et_year:
			isIncomeSetting = true;
			// The yearly amount is read before setComma reformats the text.
			long year = EditTo.toLong(et_year);
			
			EditComma.setComma(s, editText);
			// A stored percentage of 70 becomes a factor of 0.7 for DTI.calculate_card.
			float years_percent = MainApplication.preferOptions.getCardBillPercent1() / 100f;
			
			DTI.calculate_card(year, tv_customer_income_result, et_income,years_percent);
			// With at least two characters, puts the cursor one place before the end, ahead of the
			// final character.
			if(editText.getText().length() >= 2){
				editText.setSelection(editText.length() - 1);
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
			EditComma.setComma(s, editText);
			// Position 3 has no monthly fields, so the monthly amounts are only reformatted then.
			if(sp_cal_customer_income_way.getSelectedItemPosition() == 1){		// 건강보험료
				float insurance_contribution_percent = MainApplication.preferOptions.getInsuranceContributionPercent1() / 100f;
				DTI.calculate_insurance_contribution(month1, month2, month3, tv_customer_income_result, et_income,insurance_contribution_percent);
			} else if(sp_cal_customer_income_way.getSelectedItemPosition() == 2){
				float national_pension_percent = MainApplication.preferOptions.getNationalPensionPercent1() / 100f;
				DTI.calculate_national_pension(month1, month2, month3, tv_customer_income_result, et_income,national_pension_percent);
			}
			
			if(editText.getText().length() >= 2){
				editText.setSelection(editText.length() - 1);
			}
			isIncomeSetting = false;
			break;
			
		case R.id.et_loan_period:
		case R.id.et_loan_term:
			// setTerm formats both month-count fields; no calculation runs while typing.
			EditComma.setTerm(s, editText);
			break;
		case R.id.et_loan_interest:
			EditComma.setPercent(s, editText);
			break;
		case R.id.et_loan:
		case R.id.et_debt:
		case R.id.et_income:
			EditComma.setComma(s, editText);
			break;
		case R.id.et_debt_interest:
			EditComma.setPercent(s, editText);
			break;
		case R.id.et_national_pension_percent:
			// One flag serves all three percent fields. Choosing an income method sets it, so only
			// a change that reaches a percent case before any method is chosen is skipped: it is
			// neither saved to preferences nor recalculated.
			if(!isFirstSettingPercent){
				isFirstSettingPercent = true;
				return;
			}
			// Set before setPercent so the change it causes, and any change from the recalculation
			// below, returns early from the guard.
			isIncomeSetting = true;
			EditComma.setPercent(s, editText);
			// The "%" is stripped before parsing, so "3.5%" gives 3.5, which is saved and used as
			// 0.035. If parsing fails the value stays 0, and 0 is saved.
			String national_pension_percent_str = et_national_pension_percent.getText().toString().replace("%", "").trim();
			float national_pension_percent = 0;
			try{
				national_pension_percent = Float.valueOf(national_pension_percent_str);
			} catch(Exception e){
				
			}
			MainApplication.preferOptions.setNationalPensionPercent1(national_pension_percent);
			// Shows the formula with the current percentage.
			tv_explain.setText("계산식 : 최근 3개월 국민연금 평균값 ÷ "+national_pension_percent+"% X 12");
			
			DTI.calculate_national_pension(EditTo.toLong(et_month1),
			EditTo.toLong(et_month2),
			EditTo.toLong(et_month3),
			tv_customer_income_result,et_income,
			national_pension_percent / 100f);
			isIncomeSetting = false;
			break;
		case R.id.et_insurance_contribution_percent:
			if(!isFirstSettingPercent){
				isFirstSettingPercent = true;
				return;
			}
			// Same sequence as the pension case, for the insurance percentage and the monthly
			// amounts.
			isIncomeSetting = true;
			EditComma.setPercent(s, editText);
			String insurance_contribution_percent_str = et_insurance_contribution_percent.getText().toString().replace("%", "").trim();
			float insurance_contribution_percent = 0;
			try{
				insurance_contribution_percent = Float.valueOf(insurance_contribution_percent_str);
			} catch(Exception e){
				
			}
			MainApplication.preferOptions.setInsuranceContributionPercent1(insurance_contribution_percent);
			tv_explain.setText("계산식 : 최근 3개월 건강보험료 평균값 ÷ "+insurance_contribution_percent+"% X 12");
			
			DTI.calculate_insurance_contribution(EditTo.toLong(et_month1),
			EditTo.toLong(et_month2),
			EditTo.toLong(et_month3),
			tv_customer_income_result,et_income,insurance_contribution_percent / 100f);
			isIncomeSetting = false;
			break;
		case R.id.et_card_bill_percent:
			if(!isFirstSettingPercent){
				isFirstSettingPercent = true;
				return;
			}
			// Same sequence for the card percentage, but the calculation uses the yearly total in
			// et_year.
			isIncomeSetting = true;
			EditComma.setPercent(s, editText);
			String percent_str = et_card_bill_percent.getText().toString().replace("%", "").trim();
			float card_bill_percent1 = 0;
			try{
				card_bill_percent1 = Float.valueOf(percent_str);
			} catch(Exception e){
				
			}
			
			MainApplication.preferOptions.setCardBillPercent1(card_bill_percent1);
			
			// The card formula is a straight division by the percentage, with no multiplication by
			// 12.
			tv_explain.setText("계산식 : 1년간 카드 사용액 "+" ÷ "+card_bill_percent1+"%");
			
			DTI.calculate_card(EditTo.toLong(et_year), tv_customer_income_result, et_income,card_bill_percent1 / 100f);

			isIncomeSetting = false;
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
	/**
	 * Checks fields in screen order and stops at the first empty one with a toast and focus. A
	 * field counts as empty when nothing is left after removing commas and its unit. Only
	 * emptiness is checked, never numeric range. isReverse decides whether income or DTI is
	 * required.
	 */
	public boolean checkValid(boolean isReverse){
		if(et_loan.getText().toString().replace(",", "").replace("원", "").equals("")){
			Toast.makeText(context, "대출금액을 입력하세요.", Toast.LENGTH_SHORT).show();
			et_loan.requestFocus();
			return false;
		}
		if(et_loan_period.getText().toString().replace(",", "").replace("개월", "").equals("")){
			Toast.makeText(context, "대출기간을 입력하세요.", Toast.LENGTH_SHORT).show();
			et_loan_period.requestFocus();
			return false;
		}
		if(et_loan_term.getText().toString().replace(",", "").replace("개월", "").equals("")){
			Toast.makeText(context, "거치기간을 입력하세요.", Toast.LENGTH_SHORT).show();
			et_loan_term.requestFocus();
			return false;
		}
		if(et_loan_interest.getText().toString().replace(",", "").replace("%", "").equals("")){
			Toast.makeText(context, "대출금리를 입력하세요.", Toast.LENGTH_SHORT).show();
			et_loan_interest.requestFocus();
			return false;
		}
		// Income is required only for the forward calculation.
		if(et_income.getText().toString().replace(",", "").replace("원", "").equals("") && !isReverse){
			Toast.makeText(context, "소득금액을 입력하세요.", Toast.LENGTH_SHORT).show();
			et_income.requestFocus();
			return false;
		}
		if(et_debt.getText().toString().replace(",", "").replace("원", "").equals("")){
			Toast.makeText(context, "부채금액을 입력하세요.", Toast.LENGTH_SHORT).show();
			et_debt.requestFocus();
			return false;
		}
		if(et_debt_interest.getText().toString().replace(",", "").replace("%", "").equals("")){
			Toast.makeText(context, "부채추정금리를 입력하세요.", Toast.LENGTH_SHORT).show();
			et_debt_interest.requestFocus();
			return false;
		}
		
		// DTI is required only for the reverse calculation, which derives income from it.
		if(et_dti.getText().toString().replace(",", "").replace("%", "").equals("") && isReverse){
			Toast.makeText(context, "DTI를 입력하세요.", Toast.LENGTH_SHORT).show();
			et_dti.requestFocus();
			return false;
		}
		
		return true;
		
	}
	
	@Override
	public void onBackPressed(){
		((MainActivity)getParent()).exit();
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
		if (adapter.getItemAtPosition(position) == null) {
			return;
		}
		String result = "";
		if(adapter.getId() == R.id.sp_dong){
			// Dong items are plain strings for "KB" and dong_Info objects otherwise, so the stored
			// sise type decides how the item is read.
			if(MainApplication.preferOptions.getSiseType().equals("KB")){
				result = adapter.getItemAtPosition(position).toString();
			} else {
				dong_Info info = (dong_Info) adapter.getItemAtPosition(position);
				result = info.getDong_code();
			}
		} else if(adapter.getId() == R.id.sp_house){
			// A house item supplies both its name and damhapYn, and both are passed to the result
			// task.
			result = ((house_Info)adapter.getItemAtPosition(position)).getHouseName();
			damhapYn = ((house_Info)adapter.getItemAtPosition(position)).getDamhapYn();
		} else if(adapter.getId() == R.id.sp_cal_customer_income_way){
			
		} else {
			// Sido, sigungu and gu items are read through toString.
			result = adapter.getItemAtPosition(position).toString();
		}
		
		switch(adapter.getId()){
		case R.id.sp_sido:
			// 시도 선택할때.
			sido = result;
			// An empty value is not saved to preferences, but it still replaces sido and the next
			// task still starts.
			if(!result.equals("")){
				MainApplication.preferOptions.setSido(sido);
				
			}
			if(MainApplication.preferOptions.getSiseType().equals("KB")){
				new HousePrice_KB_SigunguTask(context,sp_sigungu,siseType,sido).execute();
			} else {
				new HousePrice_SigunguTask(context,sp_sigungu,siseType,sido).execute();
			}
			break;
		case R.id.sp_sigungu:
			// 시군구 선택
			sigungu = result;
			if(!result.equals("")){
				MainApplication.preferOptions.setSigungu(sigungu);
				
			}
			if(MainApplication.preferOptions.getSiseType().equals("KB")){
				// The sigungu choice fills both the gu and dong spinners in one task.
				new HousePrice_KB_Gu_DongTask(context,sp_gu,sp_dong,siseType,sido,sigungu).execute();
			} else {
				new HousePrice_Gu_DongTask(context,sp_gu,sp_dong,siseType,sido,sigungu).execute();
			}
			break;
		case R.id.sp_gu:
			// 구 선택
			gu = result;
			if(!result.equals("")){
				MainApplication.preferOptions.setGu(gu);
				
			}
			
			// Unlike the other levels, gu uses the same dong task for both sise types.
			new HousePrice_DongTask(context,sp_dong,siseType,sido,sigungu,gu).execute();
			break;
		case R.id.sp_dong:
			// 읍면동 선택
			dong = result;
			if(!result.equals("")){
				MainApplication.preferOptions.setDong(dong);
			}
			
			if(MainApplication.preferOptions.getSiseType().equals("KB")){
				new HousePrice_KB_HouseTask(context,sp_house,siseType,sido,sigungu,gu,dong).execute();
			} else {
				new HousePrice_HouseTask(context,sp_house,siseType,sido,sigungu,gu,dong).execute();
			}
			break;
		case R.id.sp_house:
			// 주택이름 선택함.
			
			house = result;
			if(!result.equals("")){
				MainApplication.preferOptions.setHouse(house);
			}
			
			
			// The result task fills lv_house_result, which the share buttons and setColumnText
			// look at.
			if(MainApplication.preferOptions.getSiseType().equals("KB")){
				new HousePrice_KB_ResultTask(context,sp_house,lv_house_result,siseType,sido,sigungu,gu,dong,house,damhapYn).execute();
			} else {
				new HousePrice_ResultTask(context,sp_house,lv_house_result,siseType,sido,sigungu,gu,dong,house,damhapYn).execute();
				
			}
			break;
		case R.id.sp_cal_customer_income_way:	// 소득산정방법
			// Each method shows its inputs, loads its stored percentage into the field and
			// recalculates at once with the existing monthly or yearly amounts.
			if(position == 1){
				view_month.setVisibility(View.VISIBLE);
				view_year.setVisibility(View.GONE);
				
				view_insurance_contribution_percent.setVisibility(View.VISIBLE);
				view_national_pension_percent.setVisibility(View.GONE);
				view_card_bill_percent.setVisibility(View.GONE);
				// A stored value such as 3.5 is shown as a percentage and divided by 100 for the
				// calculation.
				float insurance_contribution_percent = MainApplication.preferOptions.getInsuranceContributionPercent1();
				EditComma.setPercent(String.valueOf(insurance_contribution_percent),et_insurance_contribution_percent);
				// The flag is set after setPercent has run, so the next edit that reaches a
				// percent case in onTextChanged is saved and recalculated.
				isFirstSettingPercent = true;
				DTI.calculate_insurance_contribution(EditTo.toLong(et_month1),
				EditTo.toLong(et_month2),
				EditTo.toLong(et_month3),
				tv_customer_income_result,et_income,
				insurance_contribution_percent / 100f);
				tv_explain.setText("계산식 : 최근 3개월 건강보험료 평균값 ÷ "+insurance_contribution_percent+"% X 12");
				
			} else if(position == 2){	// 국민연금
				view_month.setVisibility(View.VISIBLE);
				view_year.setVisibility(View.GONE);
				
				view_insurance_contribution_percent.setVisibility(View.GONE);
				view_national_pension_percent.setVisibility(View.VISIBLE);
				view_card_bill_percent.setVisibility(View.GONE);
				float national_pension_percent = MainApplication.preferOptions.getNationalPensionPercent1();
				
				EditComma.setPercent(String.valueOf(national_pension_percent),et_national_pension_percent);
				isFirstSettingPercent = true;
				DTI.calculate_national_pension(EditTo.toLong(et_month1),
				EditTo.toLong(et_month2),
				EditTo.toLong(et_month3),
				tv_customer_income_result,et_income,
				national_pension_percent / 100f);
				tv_explain.setText("계산식 : 최근 3개월 국민연금 평균값 ÷ "+national_pension_percent+"% X 12");

			} else if(position == 3){	// 년소득계산(카드사용액 기반)
				// The card method hides the monthly inputs and shows the yearly total field.
				view_month.setVisibility(View.GONE);
				view_year.setVisibility(View.VISIBLE);
				
				view_insurance_contribution_percent.setVisibility(View.GONE);
				view_national_pension_percent.setVisibility(View.GONE);
				view_card_bill_percent.setVisibility(View.VISIBLE);
				float percent = MainApplication.preferOptions.getCardBillPercent1();
				EditComma.setPercent(String.valueOf(percent),et_card_bill_percent);
				isFirstSettingPercent = true;
				DTI.calculate_card(EditTo.toLong(et_year), tv_customer_income_result, et_income,percent / 100f);
				tv_explain.setText("계산식 : 1년간 카드 사용액 "+" ÷ "+percent+"%");
			}
			break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapter) {
	}
	
	/**
	 * Called with scroll offsets, which are only logged; the header check itself uses on-screen
	 * positions.
	 */
	public void scroll(int scroll_x,int scroll_y){
		LogUtil.e("aa","scrollX1="+scroll_x+"&scrollY1="+scroll_y);
		setVisibleColumn();
		
	}
	
	/**
	 * After skipping the first call, compares view_column's top in the window with the status bar
	 * plus action bar height. With 63 and 147, a top of 180 is under 210, so the parent shows its
	 * top column header; a top of 250 hides it.
	 */
	public void setVisibleColumn(){
			
		if(!isFirstShow){
			isFirstShow = true;
			return;
		}
			int[] rootLocation2 = new int[2];
			view_column.getLocationInWindow(rootLocation2);
			LogUtil.e("aa", "&rootLocation2="+rootLocation2[1]);
			
			MainActivity activity = (MainActivity)getParent();
			// With no hosting MainActivity there is nowhere to show the header.
			if(activity == null){
				return;
			}
			
			Rect r = new Rect();
			Window window = getWindow();
			
			window.getDecorView().getWindowVisibleDisplayFrame(r);

			int statusBarHeight = r.top;

			int actionbarHeight = activity.getSupportActionBar().getHeight();
			 
			if(rootLocation2[1] < statusBarHeight + actionbarHeight){
				activity.setVisibleColumnTop(true);
			} else {
				activity.setVisibleColumnTop(false);
			}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch(checkId){
		case R.id.rb_kb:
				LogUtil.e("aa", "국민은행 선택");
				siseType = "KB";
				tv_column_area.setText("전용면적(Type)");
				
				new HousePrice_KB_SidoTask(context,sp_sido).execute();
				MainApplication.preferOptions.setSiseType(siseType);
			
			break;
		case R.id.rb_kab:
				LogUtil.e("aa", "한국감정원 선택");
				siseType = "KAB";
				tv_column_area.setText("전용면적(Type)");
				new HousePrice_SidoTask(context,sp_sido).execute();
				MainApplication.preferOptions.setSiseType(siseType);
			
			break;
		}
		// Without a chosen dong there is no house list to reload.
		if(!dong.equals("")){
			house = "";
			
			lv_house_result.setAdapter(null);
			
			if(siseType.equals("KB"))
				new HousePrice_KB_HouseTask(context,sp_house,siseType,sido,sigungu,gu,dong).execute();
			else
				new HousePrice_HouseTask(context,sp_house,siseType,sido,sigungu,gu,dong).execute();
		}
	}
	
	/**
	 * Resets the level fields below type and moves each non-empty lower spinner to position 0. It
	 * then disables those spinners and enables the spinner for type itself; "house" only enables
	 * sp_house.
	 */
	public void clearSpinner(String type){
		if(type.equals("sido")){
			sigungu = "";
			gu = "";
			dong = "";
			house = "";
			damhapYn = "";
			// Position 0 is selected only when the spinner has a non-empty adapter.
			if(sp_sigungu.getAdapter() != null && !sp_sigungu.getAdapter().isEmpty()){
				sp_sigungu.setSelection(0);
			}
			if(sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()){
				sp_gu.setSelection(0);
			}
			if(sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()){
				sp_dong.setSelection(0);
			}
			if(sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()){
				sp_house.setSelection(0);
			}
			sp_sigungu.setEnabled(false);
			sp_gu.setEnabled(false);
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
			
		} else if(type.equals("sigungu")){
			gu = "";
			dong = "";
			house = "";
			damhapYn = "";
			
			if(sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()){
				sp_gu.setSelection(0);
			}
			if(sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()){
				sp_dong.setSelection(0);
			}
			if(sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()){
				sp_house.setSelection(0);
			}
			
			sp_gu.setEnabled(false);
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
			
			sp_sigungu.setEnabled(true);
		} else if(type.equals("gu")){	// Gu를 선택하면 dong 값을 초기화해야함.
			dong = "";
			house = "";
			damhapYn = "";
			sp_dong.setAdapter(null);
			sp_house.setAdapter(null);
			
			if(sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()){
				sp_dong.setSelection(0);
			}
			if(sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()){
				sp_house.setSelection(0);
			}
			
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
			
			sp_gu.setEnabled(true);
		} else if(type.equals("gu_dong")){
			gu = "";
			house = "";
			damhapYn = "";
			if(sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()){
				sp_gu.setSelection(0);
			}
			if(sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()){
				sp_house.setSelection(0);
			}
			sp_gu.setEnabled(false);
			sp_house.setEnabled(false);
			sp_dong.setEnabled(true);
		} else if(type.equals("dong")){	// 일반적인 읍면동
			house = "";
			damhapYn = "";
			sp_house.setAdapter(null);
			if(sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()){
				sp_house.setSelection(0);
			}
			sp_house.setEnabled(false);
			sp_dong.setEnabled(true);
		} else if(type.equals("house")){
			sp_house.setEnabled(true);
		}
	}
	

	/**
	 * Counts the checked percent boxes, 0 to 3.
	 */
	private int getCheckCount(){
		int checkCount = 0;
		if(cb_60.isChecked()){
			checkCount += 1;
		}
		if(cb_70.isChecked()){
			checkCount += 1;
		}
		if(cb_80.isChecked()){
			checkCount += 1;
		}
		return checkCount;
	}
	
	
	
	/**
	 * Labels the two header columns with the lowest and highest checked percentages: 60 and 70
	 * give 60%, 70%; 60 and 80 give 60%, 80%; 70 and 80 give 70%, 80%. Returns 1 when 60 is
	 * unchecked, otherwise 0.
	 */
	public int setColumnText(){
		int checkCount = 0;
		if(cb_60.isChecked()){
			tv_percent1.setText("60%");
		} else {
			checkCount = 1;
		}
		
		if(cb_70.isChecked()){
			if(!cb_60.isChecked()){
				tv_percent1.setText("70%");
			} else {
				tv_percent2.setText("70%");
			}
		}
		
		if(cb_80.isChecked()){
			tv_percent2.setText("80%");
		}
		
		// Redraws the price rows so they follow the new column choice.
		if(lv_house_result.getAdapter() != null){
			HouseResultAdapter houseResultAdapter = (HouseResultAdapter)lv_house_result.getAdapter();
			houseResultAdapter.notifyDataSetChanged();
		}
		return checkCount;
	}
	
	/**
	 * Builds the share text. The income section appears only when the result is not "0원".
	 * Repayment method, loan fields and DTI follow, then the monthly payment from the schedule
	 * list when one is shown.
	 */
	public String getSendText(){
		StringBuilder sb = new StringBuilder();
		
		if(!tv_customer_income_result.getText().toString().trim().equals("0원")){
			sb.append("추정소득방법 : ");
			if(sp_cal_customer_income_way.getSelectedItemPosition() == 1){		// 건강보험료  
				sb.append("건강보험료"); 
			} else if(sp_cal_customer_income_way.getSelectedItemPosition() == 2){	// 국민연금
				sb.append("국민연금");
			} else if(sp_cal_customer_income_way.getSelectedItemPosition() == 3){	// 카드사용액
				sb.append("카드사용액");
			}
			// 1,2일때만 월별 입금
			if(sp_cal_customer_income_way.getSelectedItemPosition() == 1 || sp_cal_customer_income_way.getSelectedItemPosition() == 2){
				sb.append("\n최근 1개월 : ").append(et_month1.getText());
				sb.append("\n최근 2개월 : ").append(et_month2.getText());
				sb.append("\n최근 3개월 : ").append(et_month3.getText());
			} else {
				sb.append("\n연간 총액 : ").append(et_year.getText());
			}
			sb.append("\n추정 년소득결과 : ").append(tv_customer_income_result.getText()+"\n");
		}
		
		
		sb.append("상환방법 : ");
		if(sp_repayment.getSelectedItemPosition() == 1){
			sb.append("원리금 균등상환"); 
		} else if(sp_repayment.getSelectedItemPosition() == 2){
			sb.append("원금 균등상환");
		} else if(sp_repayment.getSelectedItemPosition() == 3){
			sb.append("만기일시상환");
		}
		sb.append("\n대출금액 : ").append(et_loan.getText());
		sb.append("\n대출기간 : ").append(et_loan_period.getText());
		sb.append("\n거치기간 : ").append(et_loan_term.getText());
		sb.append("\n대출금리 : ").append(et_loan_interest.getText());
		sb.append("\n년 소득금액 : ").append(et_income.getText());
		sb.append("\n타 부채금액 : ").append(et_debt.getText());
		
		// "%" is appended to whatever et_dti holds.
		sb.append("\nDTI : ").append(et_dti.getText()).append("%");
		
				
		if(lv_months_result != null){
			if(lv_months_result.getAdapter() != null){
				PrincipalMonthAdapter adapter = (PrincipalMonthAdapter)lv_months_result.getAdapter();
				principal_Info info2 = adapter.getItem(0);
				
				int term_num = 0;
				
				// The unit is stripped before parsing; a failed parse leaves 0, which is treated
				// as no grace period.
				String term_str = et_loan_term.getText().toString().replace("개월", "").trim();
				try{
					term_num = Integer.valueOf(term_str);
				} catch(Exception e){
					
				}
				if(term_num > 0){
					if(info2 != null){
						sb.append("\n첫달 월납입액 : ").append(EditComma.setComma(String.valueOf(info2.getResult())));
						// The row at index term_num is the first month after the grace period:
						// with a 12-month term, index 12 is the 13th month. It is read only when
						// the list has more than 12 rows.
						if(lv_months_result.getAdapter().getCount() > term_num){
							info2 = ((PrincipalMonthAdapter)lv_months_result.getAdapter()).getItem(term_num);
							sb.append("\n거치가 끝난후 월납입액 : ").append(EditComma.setComma(String.valueOf(info2.getResult())));
						}
					}
					
				} else {
					if(info2 != null){
						sb.append("\n월납입액 : ").append(EditComma.setComma(String.valueOf(info2.getResult())));
					}
				}
			}
		}
		
		
		return sb.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EditComma.setPercent(String.valueOf(MainApplication.preferOptions.getInsuranceContributionPercent1()),et_insurance_contribution_percent);
		EditComma.setPercent(String.valueOf(MainApplication.preferOptions.getNationalPensionPercent1()),et_national_pension_percent);
		EditComma.setPercent(String.valueOf(MainApplication.preferOptions.getCardBillPercent1()),et_card_bill_percent);
	}
	
	@Override
	public void calculate(){
		super.calculate();
		btn_cal_dti.performClick();
	}
}
