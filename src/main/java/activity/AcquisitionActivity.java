/*
 * Acquisition-tax calculator screen. onCreate binds the views, adds won-formatting watchers,
 * refills fee fields saved in MainApplication.preferOptions, and then picks default options with
 * performClick so each flag field matches its highlighted button. onClick pairs the buttons as
 * toggles: each stores an int flag and shows or hides the sections that depend on it. A press of
 * calculateBtn, whether tapped or fired by calculate(), reads every amount as a Long. It stops at
 * NoMoneyAlert when there is no acquisition price, saves the fee amounts only in direct-entry
 * mode, and then hands all flags and amounts to Acquisition.calculate.
 */
package activity;

import alert.NoMoneyAlert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import calculate.Acquisition;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import myUtil.TextWatcherUtil;
import myUtil.TrackerUtil;

import util.EditComma;
import util.EditTo;

import widget.MyActivity;

// 취득세 계산기 액티비티
public class AcquisitionActivity extends MyActivity implements View.OnClickListener{
	private Context context;
    private View root;
	private LinearLayout farmLandLinear, houseLinear, datumHouseLinear, datum85mLinear,
            regulatedAreaLinear;
	private Button	farmLandBtn, farmLandNotBtn, houseBtn, houseNotBtn, datumHouseBtn,
		datumHouseNotBtn, datum85mBtn, datum85mNotBtn, regulatedAreaBtn, regulatedAreaNoBtn,
		oneHouseBtn, twoHouseBtn, threeHouseBtn, fourHouseBtn,
		datumPayNotDirectBtn, datumPayDirectBtn,
		calculateBtn;
	private EditText	payEdit, chaegwonEdit, gongbuEdit, jeungjiEdit, injiEdit, add_special_Edit;
	EditText acquireEdit;
	private View viewFourHouse, view_pay_direct;
	/**
	 * Selection flags read by the calculateBtn case. Farm land, house, datum house and 85m use 0
	 * for the "yes" button and 1 for "not". Regulated area and direct pay use 1 for "yes".
	 * getFourHouseFlag holds the chosen house count, 1 to 4.
	 */
	private int getFarmLandFlag = 0, getHouseFlag = 0, getDatumHouseFlag = 0, getDatum85mFlag = 0,
			getRegulatedAreaFlag = 0, getdatumPayDirectFlag = 0, getFourHouseFlag = 0, keyboardHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acquisition);
		context = this;
        root = findViewById(R.id.root);

		farmLandLinear		= (LinearLayout)findViewById(R.id.farmLandLinear);
		houseLinear			= (LinearLayout)findViewById(R.id.houseLinear);
		datumHouseLinear	= (LinearLayout)findViewById(R.id.datumHouseLinear);
		datum85mLinear		= (LinearLayout)findViewById(R.id.datum85mLinear);
		regulatedAreaLinear	= (LinearLayout)findViewById(R.id.regulatedAreaLinear);
		farmLandBtn			= (Button)findViewById(R.id.farmLandBtn);
		farmLandNotBtn		= (Button)findViewById(R.id.farmLandNotBtn);
		houseBtn			= (Button)findViewById(R.id.houseBtn);
		houseNotBtn			= (Button)findViewById(R.id.houseNotBtn);
		datumHouseBtn		= (Button)findViewById(R.id.datumHouseBtn);
		datumHouseNotBtn	= (Button)findViewById(R.id.datumHouseNotBtn);
		datum85mBtn			= (Button)findViewById(R.id.datum85mBtn);
		datum85mNotBtn		= (Button)findViewById(R.id.datum85mNotBtn);
		regulatedAreaBtn	= (Button)findViewById(R.id.regulatedAreaBtn);
		regulatedAreaNoBtn	= (Button)findViewById(R.id.regulatedAreaNoBtn);
		oneHouseBtn			= (Button)findViewById(R.id.oneHouseBtn);
		twoHouseBtn			= (Button)findViewById(R.id.twoHouseBtn);
		threeHouseBtn		= (Button)findViewById(R.id.threeHouseBtn);
		fourHouseBtn		= (Button)findViewById(R.id.fourHouseBtn);
		viewFourHouse		= findViewById(R.id.viewFourHouse);
		datumPayNotDirectBtn= (Button)findViewById(R.id.datumPayNotDirectBtn);
		datumPayDirectBtn	= (Button)findViewById(R.id.datumPayDirectBtn);
		payEdit				= (EditText)findViewById(R.id.payEdit);
		// The parent activity must be a MainActivity. Otherwise this cast throws, and it recurs
		// for every edit field below and in onBackPressed.
		payEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		chaegwonEdit		= (EditText)findViewById(R.id.chaegwonEdit);
		chaegwonEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		gongbuEdit			= (EditText)findViewById(R.id.gongbuEdit);
		gongbuEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		jeungjiEdit			= (EditText)findViewById(R.id.jeungjiEdit);
		jeungjiEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		injiEdit			= (EditText)findViewById(R.id.injiEdit);
		injiEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		add_special_Edit	= (EditText)findViewById(R.id.add_special_Edit);
		add_special_Edit.setOnFocusChangeListener(((MainActivity)getParent()));
		view_pay_direct     = findViewById(R.id.view_pay_direct);
		acquireEdit			= (EditText)findViewById(R.id.acquireEdit);
		acquireEdit.setOnFocusChangeListener(((MainActivity)getParent()));
		calculateBtn 		= (Button)findViewById(R.id.calculateBtn);
		
		farmLandBtn.setOnClickListener(this);
		farmLandNotBtn.setOnClickListener(this);
		houseBtn.setOnClickListener(this);
		houseNotBtn.setOnClickListener(this);
		datumHouseBtn.setOnClickListener(this);
		datumHouseNotBtn.setOnClickListener(this);
		datum85mBtn.setOnClickListener(this);
		datum85mNotBtn.setOnClickListener(this);
		datumPayNotDirectBtn.setOnClickListener(this);
		datumPayDirectBtn.setOnClickListener(this);
		regulatedAreaBtn.setOnClickListener(this);
		regulatedAreaNoBtn.setOnClickListener(this);
		oneHouseBtn.setOnClickListener(this);
		twoHouseBtn.setOnClickListener(this);
		threeHouseBtn.setOnClickListener(this);
		fourHouseBtn.setOnClickListener(this);
		calculateBtn.setOnClickListener(this);

        // Each amount field gets the same won-formatting watcher, so typed digits are reformatted
        // as the user edits.
        TextWatcherUtil.addTextWatcherWon(payEdit);
        TextWatcherUtil.addTextWatcherWon(chaegwonEdit);
        TextWatcherUtil.addTextWatcherWon(gongbuEdit);
        TextWatcherUtil.addTextWatcherWon(jeungjiEdit);
        TextWatcherUtil.addTextWatcherWon(injiEdit);
        TextWatcherUtil.addTextWatcherWon(acquireEdit);
        TextWatcherUtil.addTextWatcherWon(add_special_Edit);

        // Only non-zero saved amounts are written back, so a field with nothing stored stays
        // empty. The (int) cast drops any fractional part before the digits are comma-formatted
        // into the field.
        if(MainApplication.preferOptions.getPay() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getPay()), payEdit);
        if(MainApplication.preferOptions.getChaegwon() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getChaegwon()), chaegwonEdit);
        if(MainApplication.preferOptions.getGongbu() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getGongbu()), gongbuEdit);
        if(MainApplication.preferOptions.getJeungji() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getJeungji()), jeungjiEdit);
        if(MainApplication.preferOptions.getInji() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getInji()), injiEdit);
        if(MainApplication.preferOptions.getAddSpecial() != 0)
            EditComma.setComma(String.valueOf((int)MainApplication.preferOptions.getAddSpecial()), add_special_Edit);

		// 농지 아님 기본 선택
		farmLandNotBtn.performClick();

		// These calls only set the highlight; they do not touch the flags. For house, datum house
		// and 85m this agrees, because those flags start at 0, which means "yes". Regulated area
		// and house count start at 0 and are corrected by the performClick calls at the end of
		// onCreate.
		houseBtn.setSelected(true);
		datumHouseBtn.setSelected(true);
		datum85mBtn.setSelected(true);
		regulatedAreaBtn.setSelected(true);
        oneHouseBtn.setSelected(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewZeros = layoutInflater.inflate(R.layout.popup_assist_keyboard_zero, null);
        Button btn00 = (Button) viewZeros.findViewById(R.id.btn_00);
        Button btn000 = (Button) viewZeros.findViewById(R.id.btn_000);
        Button btnClear = (Button) viewZeros.findViewById(R.id.btn_clear);
        Button btnCalculate = (Button) viewZeros.findViewById(R.id.btn_calculate);

        btn00.setOnClickListener(this);
        btn000.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

//		기본 선택 버튼 지정
		datumPayNotDirectBtn.performClick();
		regulatedAreaBtn.performClick(); // 조정대상지역
		oneHouseBtn.performClick(); // 1주택
	}


	@Override
	public void onClick(View onClickView) {
		switch(onClickView.getId()) {
			case R.id.farmLandBtn:
				// Choosing farm land hides every house-related section and the regulated-area row,
				// because none of them apply to this case.
				getFarmLandFlag = 0;
				farmLandBtn.setSelected(true);
				farmLandNotBtn.setSelected(false);
				houseLinear.setVisibility(View.GONE);
				datumHouseLinear.setVisibility(View.GONE);
				datum85mLinear.setVisibility(View.GONE);
				viewFourHouse.setVisibility(View.GONE);
				regulatedAreaLinear.setVisibility(View.GONE);
				break;

			case R.id.farmLandNotBtn:
				// Choosing "not farm land" shows the house and regulated-area rows again.
				// Re-clicking whichever house button is already selected re-applies that button's
				// show/hide rules to the sections farmLandBtn hid.
				getFarmLandFlag = 1;
				farmLandBtn.setSelected(false);
				farmLandNotBtn.setSelected(true);
				houseLinear.setVisibility(View.VISIBLE);
				regulatedAreaLinear.setVisibility(View.VISIBLE);
				if(houseBtn.isSelected()) houseBtn.performClick();
				if(houseNotBtn.isSelected()) houseNotBtn.performClick();
				break;

			case R.id.houseBtn:
				// A house restores datum85mLinear, regulatedAreaLinear and viewFourHouse.
				// datumHouseLinear is not changed here.
				getHouseFlag = 0;
				houseBtn.setSelected(true);
				houseNotBtn.setSelected(false);
				datum85mLinear.setVisibility(View.VISIBLE);
				regulatedAreaLinear.setVisibility(View.VISIBLE);
				viewFourHouse.setVisibility(View.VISIBLE);
				break;
			case R.id.houseNotBtn:
				// A non-house hides every house-specific section, including datumHouseLinear.
				getHouseFlag = 1;
				houseBtn.setSelected(false);
				houseNotBtn.setSelected(true);
				datumHouseLinear.setVisibility(View.GONE);
				datum85mLinear.setVisibility(View.GONE);
				regulatedAreaLinear.setVisibility(View.GONE);
				viewFourHouse.setVisibility(View.GONE);
				break;

			case R.id.datumHouseBtn:
				getDatumHouseFlag = 0;
				datumHouseBtn.setSelected(true);
				datumHouseNotBtn.setSelected(false);
				break;

			case R.id.datumHouseNotBtn:
				getDatumHouseFlag = 1;
				datumHouseBtn.setSelected(false);
				datumHouseNotBtn.setSelected(true);
				break;

			case R.id.datum85mBtn:
				getDatum85mFlag = 0;
				datum85mBtn.setSelected(true);
				datum85mNotBtn.setSelected(false);
				break;

			case R.id.datum85mNotBtn:
				getDatum85mFlag = 1;
				datum85mBtn.setSelected(false);
				datum85mNotBtn.setSelected(true);
				break;
			
			case R.id.datumPayDirectBtn:
				// Direct fee entry reveals view_pay_direct, so the user can type fees. It also
				// makes the calculateBtn case persist those fees.
				getdatumPayDirectFlag = 1;
				view_pay_direct.setVisibility(View.VISIBLE);
				datumPayDirectBtn.setSelected(true);
				datumPayNotDirectBtn.setSelected(false);
				break;
				
			case R.id.datumPayNotDirectBtn:
				getdatumPayDirectFlag = 0;
				view_pay_direct.setVisibility(View.GONE);
				datumPayDirectBtn.setSelected(false);
				datumPayNotDirectBtn.setSelected(true);
				break;
				
			case R.id.regulatedAreaBtn:
				// Unlike the yes/no pairs above, "yes" here stores 1 and "no" stores 0.
				getRegulatedAreaFlag = 1;
				regulatedAreaBtn.setSelected(true);
				regulatedAreaNoBtn.setSelected(false);
				break;
				
			case R.id.regulatedAreaNoBtn:
				getRegulatedAreaFlag = 0;
				regulatedAreaBtn.setSelected(false);
				regulatedAreaNoBtn.setSelected(true);
				break;
			
			case R.id.oneHouseBtn:
				// The flag stores the house count itself. The four buttons act as a radio group,
				// so exactly one stays selected.
				getFourHouseFlag = 1;
				oneHouseBtn.setSelected(true);
				twoHouseBtn.setSelected(false);
				threeHouseBtn.setSelected(false);
				fourHouseBtn.setSelected(false);
				break;

			case R.id.twoHouseBtn:
				getFourHouseFlag = 2;
				oneHouseBtn.setSelected(false);
				twoHouseBtn.setSelected(true);
				threeHouseBtn.setSelected(false);
				fourHouseBtn.setSelected(false);
				break;

			case R.id.threeHouseBtn:
				getFourHouseFlag = 3;
				oneHouseBtn.setSelected(false);
				twoHouseBtn.setSelected(false);
				threeHouseBtn.setSelected(true);
				fourHouseBtn.setSelected(false);
				break;

			case R.id.fourHouseBtn:
				getFourHouseFlag = 4;
				oneHouseBtn.setSelected(false);
				twoHouseBtn.setSelected(false);
				threeHouseBtn.setSelected(false);
				fourHouseBtn.setSelected(true);
				break;
				
			case R.id.calculateBtn:
				// The soft keyboard is dismissed first, so the alert or result is not covered by
				// it. acquireEdit's window token identifies this window.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(acquireEdit.getWindowToken(), 0);
				
				Long acquireMoney, pay, chaegwon, gongbu, jeungji, inji, addSpecial;
				pay = EditTo.toLong(payEdit);
				chaegwon = EditTo.toLong(chaegwonEdit);
				gongbu = EditTo.toLong(gongbuEdit);
				jeungji = EditTo.toLong(jeungjiEdit);
				inji = EditTo.toLong(injiEdit);
				addSpecial = EditTo.toLong(add_special_Edit);
				acquireMoney = EditTo.toLong(acquireEdit);
				
				// An acquisition price of 0 or an empty field shows the no-money alert. The break
				// leaves the switch before anything is saved, calculated or tracked.
				if(acquireMoney == 0 || acquireEdit.getText().toString().equals("")){
					NoMoneyAlert.show(context);
					break;
				}

                // Fees are saved only in direct-entry mode. The next onCreate then prefills these
                // fields from the non-zero values.
                if(getdatumPayDirectFlag == 1) {
                    MainApplication.preferOptions.setPay(pay);
                    MainApplication.preferOptions.setChaegwon(chaegwon);
                    MainApplication.preferOptions.setGongbu(gongbu);
                    MainApplication.preferOptions.setJeungji(jeungji);
                    MainApplication.preferOptions.setInji(inji);
                    MainApplication.preferOptions.setAddSpecial(addSpecial);
                }
		
				// 취득세 계산
				Acquisition.calculate(context, getFarmLandFlag, getHouseFlag,
						getDatumHouseFlag, getDatum85mFlag, acquireMoney, getdatumPayDirectFlag, getFourHouseFlag,
						pay, chaegwon, gongbu, jeungji, inji, addSpecial, getRegulatedAreaFlag);
				
				// The analytics event is sent only after a calculation has been handed off, never
				// after the alert path.
				TrackerUtil.sendEvent(context,
						"계산하기", "취득세");
				break;

			default:
                break;
		}
	}

    /**
     * A calculate request from outside this screen takes the same path as tapping calculateBtn,
     * including the empty-price check.
     */
    @Override
    public void calculate() {
        super.calculate();
        calculateBtn.performClick();
    }

	/**
	 * After the default back handling, the parent MainActivity is told to exit.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((MainActivity)getParent()).exit();
	}
	
	/**
	 * Both lifecycle overrides only delegate to the superclass.
	 */
	@Override
	protected void onResume() {
        super.onResume();
	}
	
	@Override
	protected void onPause() {
        super.onPause();
	}
}
