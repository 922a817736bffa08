/*
 * Collects the inputs for a property transfer tax calculation and passes them to
 * TransferHouse.calculate. The inputs are a property type and its sub-type, the deduction and
 * solo/couple choices, acquisition and transfer dates, three money amounts and a location. onClick
 * turns each button press into an int code held in a field and mirrors that choice with
 * setSelected. The date buttons first record which calendar they target in dayBtn, then
 * showDateDialog opens a picker whose listener writes the chosen date back. Locations arrive
 * through onSelectLocation or onItemSelected and are saved to MainApplication.preferOptions. The
 * calculate case checks location, dates, amounts and date order before it runs the calculation or
 * shows the server's special message.
 */
package activity;

import alert.NoMoneyAlert;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import calculate.TransferHouse;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import dialog.SelectLocationDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.location_Info;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.Correct_Get_Transfer_Day;
import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.YearDifferent;

import widget.FixedHoloDatePickerDialog;
import widget.MyActivity;

/**
 * One onClick serves every view registered in onCreate, so each view ID needs its own case there;
 * onItemSelected reacts only to the sp_location spinner.
 */
public class TransferActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SelectLocationDialog.ISelectLocation {
    /**
     * Kept so that onSelectLocation can dismiss the dialog once it reports a choice.
     */
    private SelectLocationDialog selectLocationDialog;
    /**
     * Shows the chosen location's name and carries the location_Info object as its tag.
     */
    private Button btn_location;

    /**
     * Holds this activity and is used for dialogs and utility calls, including those made from the
     * anonymous date listener.
     */
    private Context context;
    private View root;

    //달력 버튼
    private Button getDayBtn, transferDayBtn;
    //달력,날짜 선언
    private Calendar getDayCalendar = Calendar.getInstance(), transferDayCalendar = Calendar.getInstance();
    //getDayBtn, transferDayBtn 중 어떤 버튼을 눌렀는지 확인
    private int dayBtn = 0;

    //주택,토지,분양권,건축권 버튼
    private Button houseBtn, landBtn, boonyangBtn, buildingBtn;
    //주택 선택시 보이는 1세대1주택,일반주택 선택 버튼
    private LinearLayout oneHouseLinear;
    //토지 선택시 보이는 업무용, 비업무용 토지선택 버튼
    private LinearLayout businessLandLinear;
    //주택,토지,분양권,건축권,1세대1주택,업무용토지 중 어떤걸 선택했는지 변수
    //0이 주택,1이 토지,2가 건축권,3이 분양권,
    //주택 중 0이 1세대1주택,1이 일반주택,2가 다주택, 토지 중 0이 업무용토지, 1이 비업무용토지, 나머지는 0값
    int houseCount = 0;
    /**
     * Meaningful only when houseCount is 0. It still goes to TransferHouse.calculate for every
     * property type, and switching the main type does not reset it, so it keeps the last sub-type
     * chosen.
     */
    private int oneHouseCount = 0;
    /**
     * Land sub-type code, used when houseCount is 1. Like oneHouseCount, it keeps its last value
     * across type changes and is always passed on.
     */
    private int businessLandCount = 0;

    //일반주택, 1세대 1주택 버튼
    private Button Transfer_OneHouse_Btn, Transfer_TwoHouse_Btn, Transfer_ManyHouse_Btn;
    //업무용, 비업무용 토지 버튼
    private Button Transfer_Business_Land_Btn, Transfer_NotBusiness_Land_Btn;
    //기본공제 체크
    private Button btn_basic_deduction_O, btn_basic_deduction_X;
    //기본공제 체크변수
    private int basicDeductionCount = 0;
    //혼자 또는 부부 체크
    private Button btn_solo, btn_couple;
    //혼자 부부 변수
    int soloCoupleCount = 0;

    //양도가, 취득가, 필요경비
    private EditText transferMoneyEdit, getMoneyEdit, needMoneyEdit;
    //계산 버튼
    private Button calculateBtn;

    /**
     * Binds the views and registers listeners, then restores a saved location and puts the UI into
     * its defaults.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);

        context = this;
        root = findViewById(R.id.root);

        //지역선택 창
        btn_location = findViewById(R.id.btn_location);
        btn_location.setOnClickListener(this);
        // Restores the saved location only when the server supplies a non-empty transfer location
        // list. The selectLocationInfo initializer runs before onCreate, so the value restored
        // here is not overwritten afterwards.
        if( MainApplication.serverOption.getTransferLocationArray() != null && MainApplication.serverOption.getTransferLocationArray().size() > 0){
            location_Info locationInfo = MainApplication.preferOptions.getTransferLocationInfo();

            if( locationInfo != null ){
                onSelectLocation(locationInfo);
            }
        }

        //주택, 토지, 분양권, 건축권 버튼
        houseBtn = (Button) findViewById(R.id.houseBtn);
        landBtn = (Button) findViewById(R.id.landBtn);
        boonyangBtn = (Button) findViewById(R.id.boonyangBtn);
        buildingBtn = (Button) findViewById(R.id.buildingBtn);
        //1세대1주택, 일반주택 선택버튼, 업무용, 비업무용 토지 선택버튼 레이아웃
        oneHouseLinear = (LinearLayout) findViewById(R.id.oneHouseLinear);
        businessLandLinear = (LinearLayout) findViewById(R.id.businessLandLinear);
        //1세대1주택, 일반주택 선택버튼
        Transfer_OneHouse_Btn = (Button) findViewById(R.id.Transfer_OneHouse_Btn);
        Transfer_TwoHouse_Btn = (Button) findViewById(R.id.Transfer_TwoHouse_Btn);
        Transfer_ManyHouse_Btn = (Button) findViewById(R.id.Transfer_ManyHouse_Btn);
        //업무용, 비업무용 토지 선택 버튼
        Transfer_Business_Land_Btn = (Button) findViewById(R.id.Transfer_Business_Land_Btn);
        Transfer_NotBusiness_Land_Btn = (Button) findViewById(R.id.Transfer_NotBusiness_Land_Btn);
        //기본공제 체크
        btn_basic_deduction_O = (Button) findViewById(R.id.btn_basic_deduction_O);
        btn_basic_deduction_O.setOnClickListener(this);
        btn_basic_deduction_X = (Button) findViewById(R.id.btn_basic_deduction_X);
        btn_basic_deduction_X.setOnClickListener(this);
        //혼자 또는 부부 체크
        btn_solo = (Button) findViewById(R.id.btn_solo);
        btn_solo.setOnClickListener(this);
        btn_couple = (Button) findViewById(R.id.btn_couple);
        btn_couple.setOnClickListener(this);

        //날짜 관련 버튼
        getDayBtn = (Button) findViewById(R.id.getDayBtn);
        transferDayBtn = (Button) findViewById(R.id.transferDayBtn);

        //양도가, 취득가, 필요경비 입력
        transferMoneyEdit = (EditText) findViewById(R.id.transferMoneyEdit);
        // The focus listener is the hosting activity. The cast requires getParent() to return a
        // MainActivity or null; any other parent type throws ClassCastException.
        transferMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());
        getMoneyEdit = (EditText) findViewById(R.id.getMoneyEdit);
        getMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());
        needMoneyEdit = (EditText) findViewById(R.id.needMoneyEdit);
        needMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());

        //계산 버튼
        calculateBtn = (Button) findViewById(R.id.calculateBtn);

        // A local variable, because only its click registration is needed; its onClick case does
        // nothing.
        Button view_per_transBtn = (Button) findViewById(R.id.view_per_transBtn);

        //클릭 리스너 설정
        houseBtn.setOnClickListener(this);
        landBtn.setOnClickListener(this);
        boonyangBtn.setOnClickListener(this);
        buildingBtn.setOnClickListener(this);

        Transfer_OneHouse_Btn.setOnClickListener(this);
        Transfer_TwoHouse_Btn.setOnClickListener(this);
        Transfer_ManyHouse_Btn.setOnClickListener(this);
        Transfer_Business_Land_Btn.setOnClickListener(this);
        Transfer_NotBusiness_Land_Btn.setOnClickListener(this);

        getDayBtn.setOnClickListener(this);
        transferDayBtn.setOnClickListener(this);
        calculateBtn.setOnClickListener(this);

        view_per_transBtn.setOnClickListener(this);

        //자동 얼마단위로 끊어주기
        transferMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditComma.setComma(charSequence, transferMoneyEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditComma.setComma(charSequence, getMoneyEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        needMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditComma.setComma(charSequence, needMoneyEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //주택,1세대1주택,업무용토지,기본공제 적용, 혼자 일때 누른버튼처럼 보이게 한다.
        houseBtn.setSelected(true);
        // performClick runs the houseBtn case: houseCount becomes 0, the house sub-options become
        // visible and the land options are hidden. The setSelected calls after it only mark the
        // defaults visually, matching the fields' initial 0 values.
        houseBtn.performClick();
        Transfer_OneHouse_Btn.setSelected(true);
        Transfer_Business_Land_Btn.setSelected(true);
        btn_basic_deduction_O.setSelected(true);
        btn_solo.setSelected(true);
    }

    /**
     * Each choice group sets its own int code and selects exactly one button in the group, so the
     * visual state always matches the field that TransferHouse.calculate reads.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //주택 선택시
            case R.id.houseBtn:
                houseCount = 0;
                houseBtn.setSelected(true);
                landBtn.setSelected(false);
                boonyangBtn.setSelected(false);
                buildingBtn.setSelected(false);
                oneHouseLinear.setVisibility(View.VISIBLE);
                businessLandLinear.setVisibility(View.GONE);
                break;

            //토지 선택시
            case R.id.landBtn:
                // Land is code 1, and choosing it swaps the visible sub-option row from the house
                // choices to the business/non-business land choices.
                houseCount = 1;
                houseBtn.setSelected(false);
                landBtn.setSelected(true);
                boonyangBtn.setSelected(false);
                buildingBtn.setSelected(false);
                oneHouseLinear.setVisibility(View.GONE);
                businessLandLinear.setVisibility(View.VISIBLE);
                break;

            //분양권 선택시
            case R.id.boonyangBtn:
                // The codes do not follow button order: 분양권 is 3 here, and 건축권 below is 2.
                houseCount = 3;
                houseBtn.setSelected(false);
                landBtn.setSelected(false);
                boonyangBtn.setSelected(true);
                buildingBtn.setSelected(false);
                oneHouseLinear.setVisibility(View.GONE);
                businessLandLinear.setVisibility(View.GONE);
                break;

            //건축권 선택시
            case R.id.buildingBtn:
                houseCount = 2;
                houseBtn.setSelected(false);
                landBtn.setSelected(false);
                boonyangBtn.setSelected(false);
                buildingBtn.setSelected(true);
                oneHouseLinear.setVisibility(View.GONE);
                businessLandLinear.setVisibility(View.GONE);
                break;

            //1세대1주택 선택시
            case R.id.Transfer_OneHouse_Btn:
                oneHouseCount = 0;
                Transfer_OneHouse_Btn.setSelected(true);
                Transfer_TwoHouse_Btn.setSelected(false);
                Transfer_ManyHouse_Btn.setSelected(false);
                break;

            //일반주택 선택시
            case R.id.Transfer_TwoHouse_Btn:
                oneHouseCount = 1;
                Transfer_OneHouse_Btn.setSelected(false);
                Transfer_TwoHouse_Btn.setSelected(true);
                Transfer_ManyHouse_Btn.setSelected(false);
                break;

            //다주택 선택시
            case R.id.Transfer_ManyHouse_Btn:
                oneHouseCount = 2;
                Transfer_OneHouse_Btn.setSelected(false);
                Transfer_TwoHouse_Btn.setSelected(false);
                Transfer_ManyHouse_Btn.setSelected(true);
                break;

            //업무용토지 선택시
            case R.id.Transfer_Business_Land_Btn:
                businessLandCount = 0;
                Transfer_Business_Land_Btn.setSelected(true);
                Transfer_NotBusiness_Land_Btn.setSelected(false);
                break;

            //비업무용토지 선택시
            case R.id.Transfer_NotBusiness_Land_Btn:
                businessLandCount = 1;
                Transfer_Business_Land_Btn.setSelected(false);
                Transfer_NotBusiness_Land_Btn.setSelected(true);
                break;

            //보조 키패드 입력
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

            //기본공제 적용시
            case R.id.btn_basic_deduction_O:
                basicDeductionCount = 0;
                btn_basic_deduction_O.setSelected(true);
                btn_basic_deduction_X.setSelected(false);
                break;

            //기본공제 미적용시
            case R.id.btn_basic_deduction_X:
                basicDeductionCount = 1;
                btn_basic_deduction_O.setSelected(false);
                btn_basic_deduction_X.setSelected(true);
                break;

            //혼자일 경우
            case R.id.btn_solo:
                soloCoupleCount = 0;
                btn_solo.setSelected(true);
                btn_couple.setSelected(false);
                break;

            //부부일 경우
            case R.id.btn_couple:
                soloCoupleCount = 1;
                btn_solo.setSelected(false);
                btn_couple.setSelected(true);
                break;

            //지역선택 창 열기
            case R.id.btn_location:
                // A new dialog is created on each press. Its reference is stored so that
                // onSelectLocation can dismiss whichever one is showing.
                selectLocationDialog = new SelectLocationDialog(context, this);
                selectLocationDialog.show(getSupportFragmentManager(), "select_location");
                break;

            //취득일 누르면 달력
            case R.id.getDayBtn:
                LogUtil.i("확인", "3");
                // dayBtn must be set before showDateDialog, because both the dialog's starting
                // date and the listener's target calendar are chosen from it.
                dayBtn = 0;
                showDateDialog();

                break;

            //양도일 누르면 달력
            case R.id.transferDayBtn:
                LogUtil.i("확인", "4");
                dayBtn = 1;
                showDateDialog();
                break;

            //계산 버튼 누르면 연산
            case R.id.calculateBtn:
                // Hides the soft keyboard before any alert or result dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(transferMoneyEdit.getWindowToken(), 0);

                // Checks run in a fixed order, and each failure shows its own alert. First the
                // location must have a non-empty status. Next, neither date button may still show
                // the placeholder "날짜선택". Then all three amount fields must be non-empty. Last,
                // the date pair must pass Correct_Get_Transfer_Day.
                if( selectLocationInfo != null && selectLocationInfo.getStatus() != null && !selectLocationInfo.getStatus().equals("") ){
                    if (!getDayBtn.getText().toString().equals("날짜선택") && !transferDayBtn.getText().toString().equals("날짜선택")) {
                        if (!transferMoneyEdit.getText().toString().equals("") && !getMoneyEdit.getText().toString().equals("") && !needMoneyEdit.getText().toString().equals("")) {
                            //날짜 비교 메소드 실행
                            if (Correct_Get_Transfer_Day.calculate(getDayCalendar, transferDayCalendar)) {
                                //양도가, 취득가, 필요경비 long값으로 반환
                                long transferMoney = EditTo.toLong(transferMoneyEdit);
                                long getMoney = EditTo.toLong(getMoneyEdit);
                                long needMoney = EditTo.toLong(needMoneyEdit);
                                //보유기간 구하는 함수
                                int year = YearDifferent.calculate(getDayCalendar, transferDayCalendar);

                                // Comparing fixed-width yyyyMMdd strings orders them like dates: a
                                // transfer on 2018-03-31 gives "20180331", which sorts before
                                // "20180401", so the condition is false. When the transfer date is
                                // on or after that day, the server message is non-empty and the
                                // location status is "1" or "3", only the message is shown and no
                                // calculation runs.
                                if ("20180401".compareTo(new SimpleDateFormat("yyyyMMdd").format(transferDayCalendar.getTime())) <= 0 &&
                                        MainApplication.serverOption != null && MainApplication.serverOption.getTransfer_special_message() != null && !MainApplication.serverOption.getTransfer_special_message().equals("") && ("1".equals(selectLocationInfo.getStatus()) || "3".equals(selectLocationInfo.getStatus())) ) {
                                    androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(context);
                                    b.setMessage(MainApplication.serverOption.getTransfer_special_message());
                                    b.setPositiveButton("닫기", null);
                                    b.show();
                                } else {
                                    TrackerUtil.sendEvent(context, "계산하기", "양도소득세");
                                    // Both sub-type codes are passed whatever the main type is, so
                                    // the calculation receives all five selection codes together.
                                    TransferHouse.calculate(context, selectLocationInfo, houseCount, oneHouseCount, businessLandCount, basicDeductionCount,
                                            soloCoupleCount, year, transferMoney, getMoney, needMoney);
                                }

                            } else {
                                NoMoneyAlert.showDateIncorrectAlert(context);
                            }
                        } else {
                            NoMoneyAlert.show(context);
                        }
                    } else {
                        NoMoneyAlert.showDateAlert(context);
                    }
                }
                else{
                    NoMoneyAlert.showLocationAlert(context);
                }
                break;
            // No action is taken for this button.
            case R.id.view_per_transBtn:

                break;
        }
    }

    /**
     * The picker opens on the stored date of the targeted calendar, so reopening it shows the last
     * choice. A calendar that was never set starts at the time the activity was created. The fresh
     * Calendar.getInstance() is used only if dayBtn is neither 0 nor 1.
     */
    public void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        if (dayBtn == 0) {
            calendar = getDayCalendar;
        } else if (dayBtn == 1) {
            calendar = transferDayCalendar;
        }
        DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Shows only the spinner wheels and hides the month calendar view.
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    /**
     * A confirmed date updates the calendar chosen by dayBtn. The button then shows the date in
     * the locale's default format, which also removes the placeholder text that the calculate step
     * checks for.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Years of 2021 or later are rejected with a message, and the calendar and button stay
            // unchanged. For example, 2021-01-01 is refused while 2020-12-31 is stored.
            if( year >= 2021){
                androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(context);
                b.setMessage("2021년부터 양도소득세율의 변동사항이 있으므로, 현 계산을 지원하지 않습니다");
                b.setPositiveButton("확인", null);
                b.show();
            } else {

                if (dayBtn == 0) {
                    getDayCalendar.set(year, monthOfYear, dayOfMonth);
                    getDayBtn.setText(DateFormat.getDateInstance().format(getDayCalendar.getTime()));
                } else if (dayBtn == 1) {
                    transferDayCalendar.set(year, monthOfYear, dayOfMonth);
                    transferDayBtn.setText(DateFormat.getDateInstance().format(transferDayCalendar.getTime()));
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delegates to the parent MainActivity's exit() and does not call super, so this activity does
     * not finish itself here.
     */
    public void onBackPressed() {
        ((MainActivity) getParent()).exit();
    }

    /**
     * The MyActivity hook runs its base behaviour, then clicks the calculate button
     * programmatically, so the same validation chain and alerts apply.
     */
    @Override
    public void calculate(){
        super.calculate();

        calculateBtn.performClick();
    }

    /**
     * Starts as an empty location_Info rather than null. The calculate step still rejects it
     * unless its status is non-null and non-empty.
     */
    private location_Info selectLocationInfo = new location_Info();

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // A null item resets the selection to a fresh empty location_Info, which the calculate
        // step then rejects through the status check.
        if (parent.getItemAtPosition(position) == null) {
            selectLocationInfo = new location_Info();
        } else {

            // Only the sp_location spinner changes the selection, and each such change is
            // persisted straight to preferOptions.
            if (parent.getId() == R.id.sp_location) {
                selectLocationInfo=(location_Info) parent.getItemAtPosition(position);

                MainApplication.preferOptions.setTransferLocationInfo(selectLocationInfo);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Called from the dialog and from the restore step in onCreate. It updates the button, the
     * field and the saved preference. On the onCreate path selectLocationDialog is still null, so
     * the dismiss is skipped.
     */
    @Override
    public void onSelectLocation(location_Info info) {
        btn_location.setText( info.getLocationName() );
        btn_location.setTag(info);

        selectLocationInfo = info;
        MainApplication.preferOptions.setTransferLocationInfo(selectLocationInfo);
        
        if( selectLocationDialog != null && selectLocationDialog.isVisible() ) selectLocationDialog.dismiss();
    }
}
