/*
 * Computes a real-estate brokerage fee from a region, a housing type, a deal type and up to three
 * comma-formatted amounts. The region comes from a server-supplied spinner list, and the choice is
 * remembered in preferences. Toggle buttons set houseCount and mediConditionCount, and one of
 * three calculate buttons sets mVatRate to 0.1, 0.04 or 0 before everything is passed to
 * Mediation.calculate. The same inputs are recalculated with the last flag true after request 1
 * returns RESULT_OK, or on resume while MainApplication.isResultPer is set. The activity is hosted
 * by a MainActivity parent, which receives field focus changes and handles back.
 */
package activity;

import adapter.NothingSelectedSpinnerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import calculate.Mediation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import dialog.SelectMediationVatDialog;

import java.util.ArrayList;

import model.location_Info;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.LogUtil;

import widget.MyActivity;

/**
 * houseCount, mediConditionCount, selectLocationInfo and mVatRate are the state handed to every
 * Mediation.calculate call, together with the three amount fields.
 */
public class MediationActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Context context;
    private View root;

    private Button liveBtn, liveNotBtn, liveOPBtn;
    private Button rentBtn, sellBtn, rentMonthsBtn;
    private Button calculateBtn, calculateMidBtn, calculateBtn_notVat;


    private Spinner sp_location;
    /**
     * 0 for liveBtn, 1 for liveNotBtn, 2 for liveOPBtn. The default 0 matches liveBtn being
     * selected at startup.
     */
    private int houseCount = 0;
    /**
     * 0 for sell, 1 for rent, 2 for rentMonths. The default 0 matches sellBtn being selected and
     * only sellLinear being visible at startup.
     */
    private int mediConditionCount = 0;
    private AdView mAdView;
    private LinearLayout rentLinear, sellLinear, rentMonthsLinear;
    private EditText sellEdit;
    private EditText rentEdit;
    private EditText rentMonthsEdit;

    private Intent intent;

    private boolean isFirstKeyboard = false;
    private int keyboardHeight = 0;
    /**
     * Starts as an empty object rather than null, and is reset to one when the hint row is picked,
     * so calculate never gets null from this field.
     */
    private location_Info selectLocationInfo = new location_Info();
    /**
     * Set only by the three calculate buttons. The recalculations in onResume and onActivityResult
     * reuse whatever rate was last chosen, which is 0 before any button is pressed.
     */
    private float mVatRate = 0;
    /**
     * Kept so that an earlier dialog can be dismissed before a new one opens, and again on
     * destroy.
     */
    private android.app.AlertDialog selectMediationVatDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_mediation );
        context = this;

        // admob
        mAdView = (AdView) findViewById(R.id.adView);
        initAdmob();

        root = findViewById(R.id.root);

        sp_location = (Spinner) findViewById( R.id.sp_location );
        sp_location.setOnItemSelectedListener( this );
        // The spinner gets an adapter only when the server list has at least one region; otherwise
        // it stays empty.
        if (MainApplication.serverOption.getMediationLocationArray() != null && MainApplication.serverOption.getMediationLocationArray().size() > 0) {
            ArrayAdapter location = new ArrayAdapter<location_Info>( context, R.layout.spinner_item_for_mediation, MainApplication.serverOption.getMediationLocationArray() );
            location.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
            // The list is wrapped with a hint row labelled "시도 선택" ahead of the regions. That
            // extra row is why the restore below selects i+1.
            sp_location.setAdapter( new NothingSelectedSpinnerAdapter( location, R.layout.spinner_hint, context, "시도 선택" ) );

            location_Info preferLocationInfo = MainApplication.preferOptions.getMediationLocationInfo();
            if(preferLocationInfo != null) {
                ArrayList<location_Info> locationList = MainApplication.serverOption.getMediationLocationArray();
                for(int i=0 ; i < locationList.size() ; i++) {
                    // Regions are matched by name. If the saved region is at list index 2, the
                    // spinner is set to position 3. If no name matches, the hint row stays
                    // selected.
                    if(locationList.get( i ).getLocationName().equals( preferLocationInfo.getLocationName() )) {
                        sp_location.setSelection( i+1 );
                        break;
                    }
                }
            }

        }

        rentLinear = (LinearLayout) findViewById( R.id.rentLinear );
        sellLinear = (LinearLayout) findViewById( R.id.sellLinear );
        rentMonthsLinear = (LinearLayout) findViewById( R.id.rentMonthsLinear );

        liveBtn = (Button) findViewById( R.id.liveBtn );
        liveNotBtn = (Button) findViewById( R.id.liveNotBtn );
        liveOPBtn = (Button) findViewById( R.id.liveOPBtn );
        rentBtn = (Button) findViewById( R.id.rentBtn );
        rentMonthsBtn = (Button) findViewById( R.id.rentMonthsBtn );
        sellBtn = (Button) findViewById( R.id.sellBtn );
        calculateBtn = (Button) findViewById( R.id.calculateBtn );
        calculateMidBtn = (Button) findViewById( R.id.calculateMidBtn );
        calculateBtn_notVat = (Button) findViewById( R.id.calculateBtn_notVat );
        Button liveIntroBtn = (Button) findViewById( R.id.IntroducingBtn );

        rentEdit = (EditText) findViewById( R.id.rentEdit );
        // The parent activity is cast to MainActivity and registered as focus listener for all
        // three amount fields.
        MainActivity mainActivity = (MainActivity) getParent();
        rentEdit.setOnFocusChangeListener( mainActivity );
        sellEdit = (EditText) findViewById( R.id.sellEdit );
        sellEdit.setOnFocusChangeListener( mainActivity );
        rentMonthsEdit = (EditText) findViewById( R.id.rentMonthsEdit );
        rentMonthsEdit.setOnFocusChangeListener( mainActivity );

        liveBtn.setOnClickListener( this );
        liveNotBtn.setOnClickListener( this );
        liveOPBtn.setOnClickListener( this );
        rentBtn.setOnClickListener( this );
        rentMonthsBtn.setOnClickListener( this );
        sellBtn.setOnClickListener( this );
        calculateBtn.setOnClickListener( this );
        calculateMidBtn.setOnClickListener( this );
        calculateBtn_notVat.setOnClickListener( this );
        liveIntroBtn.setOnClickListener( this );

        rentEdit.addTextChangedListener( new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Commas are reinserted on every edit of the rent amount.
                EditComma.setComma( s, rentEdit );

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        } );

        sellEdit.addTextChangedListener( new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                EditComma.setComma( s, sellEdit );

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        } );

        rentMonthsEdit.addTextChangedListener( new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Unlike the other two fields, this field reformats in afterTextChanged.
                EditComma.setComma( s, rentMonthsEdit );
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        } );

        // The starting layout matches the default counters: sale mode with only the sale field
        // shown, and the first housing option selected.
        rentLinear.setVisibility( View.GONE );
        rentMonthsLinear.setVisibility( View.GONE );

        sellBtn.setSelected( true );
        liveBtn.setSelected( true );

    }

    private void initAdmob() {

        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Keys of the helper keypad. Each one vibrates, and the digit keys pass "00" or "000"
            // to AssistKeyboardUtil.input. Clear passes an empty string, and btn_calculate only
            // vibrates.
            case R.id.btn_00:
                VibratorUtil.vibrate( context );
                AssistKeyboardUtil.input( context, "00" );
                break;
            case R.id.btn_000:
                VibratorUtil.vibrate( context );
                AssistKeyboardUtil.input( context, "000" );
                break;
            case R.id.btn_calculate:
                VibratorUtil.vibrate( context );
                break;
            case R.id.btn_clear:
                VibratorUtil.vibrate( context );
                AssistKeyboardUtil.input( context, "" );
                break;
            case R.id.IntroducingBtn: {
                // The fee table, the same page as the shell's 보수료율 menu item.
                Intent intent = new Intent( context, WebViewActivity.class );
                intent.putExtra( "url", MainApplication.url( "http://realestate-images.example/image/mediation/mediation_table.png" ) );
                intent.putExtra( "title", "보수료율" );
                startActivity( intent );
                break;
            }
            // The three housing buttons act as one radio group: each sets houseCount and selects
            // only itself.
            case R.id.liveBtn:
                houseCount = 0;
                liveBtn.setSelected( true );
                liveNotBtn.setSelected( false );
                liveOPBtn.setSelected( false );
                break;
            case R.id.liveNotBtn:
                houseCount = 1;
                liveBtn.setSelected( false );
                liveNotBtn.setSelected( true );
                liveOPBtn.setSelected( false );
                break;
            case R.id.liveOPBtn:
                houseCount = 2;
                liveBtn.setSelected( false );
                liveNotBtn.setSelected( false );
                liveOPBtn.setSelected( true );
                break;
            case R.id.rentBtn:
                sellLinear.setVisibility( View.GONE );
                rentLinear.setVisibility( View.VISIBLE );
                rentMonthsLinear.setVisibility( View.GONE );
                mediConditionCount = 1;
                sellBtn.setSelected( false );
                rentBtn.setSelected( true );
                rentMonthsBtn.setSelected( false );
                break;
            case R.id.rentMonthsBtn:
                sellLinear.setVisibility( View.GONE );
                rentLinear.setVisibility( View.VISIBLE );
                // Monthly rent shows both the rent field and the rentMonths field, while plain
                // rent shows only the rent field.
                rentMonthsLinear.setVisibility( View.VISIBLE );
                mediConditionCount = 2;
                sellBtn.setSelected( false );
                rentBtn.setSelected( false );
                rentMonthsBtn.setSelected( true );
                break;
            case R.id.sellBtn:
                sellLinear.setVisibility( View.VISIBLE );
                rentLinear.setVisibility( View.GONE );
                rentMonthsLinear.setVisibility( View.GONE );
                mediConditionCount = 0;
                sellBtn.setSelected( true );
                rentBtn.setSelected( false );
                rentMonthsBtn.setSelected( false );
                break;
            // The three calculate cases fall through into one another. For calculateMidBtn,
            // control enters at its case, sets 0.04, passes the notVat guard without change and
            // then calculates. calculateBtn sets 0.1 and both guards leave it unchanged.
            case R.id.calculateBtn: {
                mVatRate = 0.1f;
            }
            case R.id.calculateMidBtn: {
                if(arg0.getId() == R.id.calculateMidBtn) {
                    mVatRate = 0.04f;
                }
            }
            case R.id.calculateBtn_notVat: {
                if(arg0.getId() == R.id.calculateBtn_notVat) {
                    mVatRate = 0f;
                }

                LogUtil.d("aa", "계산하기");
                InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in this window can supply the token, so the keyboard closes even when
                // another amount field has focus.
                imm.hideSoftInputFromWindow(rentEdit.getWindowToken(), 0);

                TrackerUtil.sendEvent(context, "계산하기", "중개보수료");

                // The last argument is false here. The recalculations from onActivityResult and
                // onResume pass true.
                Mediation.calculate( context, houseCount, mediConditionCount, sellEdit, rentEdit, rentMonthsEdit, selectLocationInfo, false, mVatRate );

                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 1 with RESULT_OK triggers the recalculation; other results are
            // ignored.
            case 1: {
                if(resultCode == RESULT_OK) {
                    //////////////////////////////// 결과보기
                    Mediation.calculate( context, houseCount, mediConditionCount, sellEdit, rentEdit, rentMonthsEdit, selectLocationInfo, true, mVatRate );
                }
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the parent's exit instead of finishing this activity.
        MainActivity mainActivity = (MainActivity) getParent();
        mainActivity.exit();

    }

    @Override
    protected void onResume() {

        //결과 보기를 원하면 결과창을 보여준다.
        if (MainApplication.isResultPer) {
            Mediation.calculate( context, houseCount, mediConditionCount, sellEdit, rentEdit, rentMonthsEdit, selectLocationInfo, true, mVatRate );
            MainApplication.isResultPer = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

// 아래부터 스피너 관련 로직이다.

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The hint row has no item. Choosing it resets the region to an empty one and leaves the
        // saved preference as it was.
        if (parent.getItemAtPosition(position) == null) {
            selectLocationInfo = new location_Info();
            return;
        }

        if (parent.getId() == R.id.sp_location) {
            selectLocationInfo = (location_Info) parent.getItemAtPosition( position );
            // Saving here lets the next onCreate restore the same region. The restore's own
            // setSelection also comes back through this method and saves the same value again.
            MainApplication.preferOptions.setMediationLocationInfo( selectLocationInfo );
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void calculate() {
        // Overrides MyActivity's calculate: instead of calculating directly, it opens a dialog for
        // choosing the VAT option.
        super.calculate();

        // Any dialog still open is dismissed first, so at most one is shown at a time.
        if(selectMediationVatDialog != null) {
            selectMediationVatDialog.dismiss();
            selectMediationVatDialog = null;
        }

        selectMediationVatDialog = new SelectMediationVatDialog(context, new SelectMediationVatDialog.ISelectMediationVat() {
            @Override
            public void onSelectedMediationVat(int viewId) {
                // The dialog reports a view id, and clicking that view runs its listener. For one
                // of the three calculate buttons, that is this activity's onClick, which sets the
                // rate and calculates.
                findViewById(viewId).performClick();

                if(selectMediationVatDialog != null) {
                    selectMediationVatDialog.dismiss();
                }
            }
        }).createDialog();

        selectMediationVatDialog.show();

    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        if(selectMediationVatDialog != null) {
            selectMediationVatDialog.dismiss();
            selectMediationVatDialog = null;
        }
        super.onDestroy();
    }
}
