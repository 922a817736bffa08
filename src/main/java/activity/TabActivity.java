/*
 * Hosts a set of calculator screens as tabs inside a TabHost whose own tab strip is hidden, with a
 * horizontally scrolling row of buttons driving the switches instead. onCreate builds the tabs
 * from the server result string and the shared server_Option held by MainApplication. With no
 * result, every screen is added. With a matching app version, each screen is added either as
 * itself or as an update screen, according to its block code. Otherwise a single update tab is
 * added. After every switch, setAd shows a full or split banner for the current tab tag, and
 * goAdDetail turns a banner tap into a market page or a phone call by the first character of a
 * type string. The last chosen tag is saved in preferences and replayed through setRecentTab 200
 * ms after creation.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.fedorvlasov.lazylist.ImageHDLoader;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;
import cwsf.dapal.realestate.RealEstateActivity;

import model.server_Option;

import util.LogUtil;
import util.ScreenUtil;

import widget.SoftKeyboardDectectorView;

// 메인탭 액티비티 , 해당 액티비티의 ui 제어를 한다.
public class TabActivity extends android.app.TabActivity implements
        TabHost.OnTabChangeListener, View.OnClickListener {
    // 액티비티 정보
    private Context context; // 앱의 컨텍스트

    // 탭 버튼
    public static TabHost tab_host;
    /**
     * One button per calculator screen. Each one's onClick case switches the host to the tab whose
     * tag matches, and onCreate gives all eleven the same width of one fifth of the screen.
     */
    private Button btn_mediation;
    private Button btn_acquisition;
    private Button btn_transfer;
    private Button btn_interest;
    private Button btn_investment;
    private Button btn_dti_house_buy;
    private Button btn_dti_house_loan;
    private Button btn_real_price;
    private Button btn_move_day;
    private Button btn_way_name;
    private Button btn_house_price;
    // 광고 컨트롤
    private LinearLayout ll_ad;// 광고 전체
    /**
     * setAdVisible shows only one of ll_ad_full and ll_ad_divide at a time. ll_ad wraps both and
     * is hidden as a whole while the soft keyboard is up.
     */
    private LinearLayout ll_ad_full;// 전체광고 화면
    private LinearLayout ll_ad_divide;// 분할광고 화면
    /**
     * The full banner reports slot 1 to goAdDetail, the left half slot 2 and the right half slot
     * 3. The slot picks which of the three ad entries of the current tab is used.
     */
    private ImageButton btn_ad_full;// 전체 광고 버튼
    private ImageButton btn_ad_left;// 분할광고 왼쪽
    private ImageButton btn_ad_right;// 분할광고 오른쪽

    /**
     * Scroll container of the tab buttons. setCenterPositionTab scrolls it so a tapped button
     * moves toward the horizontal middle of the screen.
     */
    HorizontalScrollView sv_tab;

    /**
     * Built with the context and the value 1 in onCreate, and its cache is cleared immediately
     * after construction. setAd then uses it to load every banner image into the ad buttons.
     */
    ImageHDLoader imageHDLoader;

    /**
     * Set true when MainApplication.server_result is null or empty. It selects the branch that
     * adds every screen directly, without version or block checks.
     */
    boolean Pass;//패스 변수(DB접속 안될시 패스값이 true 준다.

    /**
     * Set by exit() on the first press and cleared by closeHandler two seconds later. A second
     * exit() call while it is still true finishes the activity.
     */
    boolean isClose = false; // 뒤로가기를 번거롭지않게 하기위한 변수

    /**
     * This fresh instance is replaced in onCreate by MainApplication.serverOption, so every block
     * and ad lookup below reads the application-wide object.
     */
    server_Option serverOption = new server_Option(); // 서버의 DB로 받아온 옵션값 객체

    // 핸들러
    Handler closeHandler = new Handler() { // 핸들러 통해 flag값 변경하도록

        // Any message clears the flag. exit() sends an empty message delayed by 2000 ms, which
        // limits the window for the confirming second press to two seconds.
        public void handleMessage(Message msg) {
            isClose = false;
        };
    };

    /**
     * 액티비티 생성 시 호출되는 함수, 초기화를 진행한다.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, because every button, layout
        // and the scroll view come from it.
        setContentView(R.layout.activity_tab);
        // Reset on each creation so only the server result check below can turn it on.
        Pass = false;
        // 변수, 객체 초기화
        this.context = this;
        // Must run before the tab building below, since the version and block checks read this
        // object.
        serverOption = MainApplication.serverOption;

        // 이미지 로더
        imageHDLoader = new ImageHDLoader(context, 1);

        // 이미지 로더 캐시 비우기
        imageHDLoader.clearCache();

        // Kept as a field because setCenterPositionTab posts its scroll to this view later.
        sv_tab = (HorizontalScrollView) findViewById(R.id.sv_tab);

        // 버튼 객체 생성
        btn_mediation = (Button) findViewById(R.id.btn_mediation);
        // Every tab button and ad button shares this activity as its listener. onClick tells them
        // apart by view id.
        btn_mediation.setOnClickListener(this);
        btn_way_name = (Button) findViewById(R.id.btn_way_name);
        btn_way_name.setOnClickListener(this);
        btn_acquisition = (Button) findViewById(R.id.btn_acquisition);
        btn_acquisition.setOnClickListener(this);
        btn_transfer = (Button) findViewById(R.id.btn_transfer);
        btn_transfer.setOnClickListener(this);
        btn_interest = (Button) findViewById(R.id.btn_interest);
        btn_interest.setOnClickListener(this);
        btn_investment = (Button) findViewById(R.id.btn_investment);
        btn_investment.setOnClickListener(this);
        btn_house_price = (Button) findViewById(R.id.btn_house_price);
        btn_house_price.setOnClickListener(this);
        btn_dti_house_buy = (Button) findViewById(R.id.btn_dti_house_buy);
        btn_dti_house_buy.setOnClickListener(this);
        btn_dti_house_loan = (Button) findViewById(R.id.btn_dti_house_loan);
        btn_dti_house_loan.setOnClickListener(this);
        btn_real_price = (Button) findViewById(R.id.btn_real_price);
        btn_real_price.setOnClickListener(this);
        btn_move_day = (Button) findViewById(R.id.btn_move_day);
        btn_move_day.setOnClickListener(this);
        // 광고 버튼 이벤트
        btn_ad_full = (ImageButton) findViewById(R.id.btn_ad_full);
        // The three ad buttons also go through onClick, which maps them to slots 1, 2 and 3.
        btn_ad_full.setOnClickListener(this);
        btn_ad_left = (ImageButton) findViewById(R.id.btn_ad_left);
        btn_ad_left.setOnClickListener(this);
        btn_ad_right = (ImageButton) findViewById(R.id.btn_ad_right);
        btn_ad_right.setOnClickListener(this);
        // 광고 리니어 레이아웃
        ll_ad_full = (LinearLayout) findViewById(R.id.ll_ad_full);
        ll_ad_divide = (LinearLayout) findViewById(R.id.ll_ad_divide);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        // 화면 설정
        tab_host = getTabHost(); // tabhost 객체 생성

        // onTabChanged is empty. All side effects of a switch (selection state, saved tag, banner)
        // happen in onClick instead.
        tab_host.setOnTabChangedListener(this);

        // 서버에서 받은 결과값에 따라
        if (MainApplication.server_result == null
                || MainApplication.server_result.equals("")) { // 값이 없으면 Pass를 true 준다.
            // Covers both a missing result and an empty one. For example, a null server_result
            // turns Pass on, so no update tab can appear on that start.
            Pass = true;
        }
        // Each tag string added here must match exactly the strings used by onClick, setAd,
        // goAdDetail and setRecentTab, because those methods find tabs and ads only by tag. The
        // order of addTab calls sets the tab index, and the first one added is the tab shown until
        // setRecentTab runs.
        if (Pass) { // Pass가 true면 서버 값 다 읽어오는 패스 ( 즉 업데이트 메시지가 안나감)
            // 전체 액티비티 탭
            tab_host.addTab(tab_host.newTabSpec("MediationActivity")
                    .setIndicator("중개보수료")
                    .setContent(new Intent().setClass(this, MediationActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("AcquisitionActivity")
                    .setIndicator("취득세")
                    .setContent(new Intent().setClass(this, AcquisitionActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("TransferActivity")
                    .setIndicator("양도소득세")
                    .setContent(new Intent().setClass(this, TransferActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("InterestActivity")
                    .setIndicator("평수&이자")
                    .setContent(new Intent().setClass(this, InterestActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("InvestmentActivity")
                    .setIndicator("투자수익률")
                    .setContent(new Intent().setClass(this, InvestmentActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("WayNameActivity")
                    .setIndicator("도로명주소")
                    .setContent(new Intent().setClass(this, WayNameActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("HousePriceActivity")
                    .setIndicator("주택시세")
                    .setContent(new Intent().setClass(this, HousePriceActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity")
                    .setIndicator("주택담보대출")
                    .setContent(new Intent().setClass(this, DTIHouseBuyActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity")
                    .setIndicator("전세자금대출")
                    .setContent(new Intent().setClass(this, DTIHouseLoanActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("RealPriceActivity")
                    .setIndicator("실거래가")
                    .setContent(new Intent().setClass(this, RealPriceActivity.class)));
            tab_host.addTab(tab_host.newTabSpec("MoveDayActivity")
                    .setIndicator("이사날")
                    .setContent(new Intent().setClass(this, MoveDayActivity.class)));

        } else { // 서버 결과값이 있으면 서버 옵션값에 따라 탭을 만든다.
            // Logs the server-side version name next to the installed one. The comparison right
            // below uses the same two values.
            LogUtil.e("aa", "서버 버전 : " + serverOption.getAPPVersion() + " 앱버젼 : " + MainApplication.getVersionName());
            LogUtil.e("KCR", serverOption.getAPPVersion() + " : "
                    + MainApplication.getVersionName());

            // Plain string equality, so any textual difference between the two version names, such
            // as "1.2" against "1.2.0", skips every screen and falls through to the single update
            // tab.
            if (serverOption.getAPPVersion().equals(
                    MainApplication.getVersionName())) {

                // Each screen follows one rule. Block code 0 adds the real screen. Code 1 or 2
                // adds UpdateActivity under the screen's own tag, so onClick, setAd and
                // setRecentTab still reach it by that tag. Any other value adds no tab for that
                // screen at all.
                if (serverOption.getBlockMediation() == 0) {//블럭중개보수료가 0이면
                    tab_host.addTab(tab_host.newTabSpec("MediationActivity")
                            .setIndicator("중개보수료")
                            .setContent(new Intent().setClass(this, MediationActivity.class)));//메인탭 생성
                } else if (serverOption.getBlockMediation() == 1 || serverOption.getBlockMediation() == 2) {//block중개보수료가 1또는2면
                    // The label becomes the update text, but the tag stays "MediationActivity".
                    // The button for this screen therefore opens the update screen and still shows
                    // this screen's banner.
                    tab_host.addTab(tab_host.newTabSpec("MediationActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));//업데이트요청 탭 생성
                }

                if (serverOption.getBlockAcquisition() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("AcquisitionActivity")
                            .setIndicator("취득세")
                            .setContent(new Intent().setClass(this, AcquisitionActivity.class)));
                } else if (serverOption.getBlockAcquisition() == 1 || serverOption.getBlockAcquisition() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("AcquisitionActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockTransfer() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("TransferActivity")
                            .setIndicator("양도소득세")
                            .setContent(new Intent().setClass(this, TransferActivity.class)));
                } else if (serverOption.getBlockTransfer() == 1 || serverOption.getBlockTransfer() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("TransferActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockInterest() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("InterestActivity")
                            .setIndicator("평수&이자")
                            .setContent(new Intent().setClass(this, InterestActivity.class)));
                } else if (serverOption.getBlockInterest() == 1 || serverOption.getBlockInterest() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("InterestActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockInvestment() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("InvestmentActivity")
                            .setIndicator("투자수익률")
                            .setContent(new Intent().setClass(this, InvestmentActivity.class)));
                } else if (serverOption.getBlockInvestment() == 1 || serverOption.getBlockInvestment() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("InvestmentActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockWay_Name() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("WayNameActivity")
                            .setIndicator("도로명주소")
                            .setContent(new Intent().setClass(this, WayNameActivity.class)));
                } else if (serverOption.getBlockWay_Name() == 1 || serverOption.getBlockWay_Name() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("WayNameActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockHousePrice() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("HousePriceActivity")
                            .setIndicator("주택시세")
                            .setContent(new Intent().setClass(this, HousePriceActivity.class)));
                } else if (serverOption.getBlockHousePrice() == 1 || serverOption.getBlockHousePrice() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("HousePriceActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockDTI_house_buy() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity")
                            .setIndicator("주택담보대출")
                            .setContent(new Intent().setClass(this, DTIHouseBuyActivity.class)));
                } else if (serverOption.getBlockDTI_house_buy() == 1 || serverOption.getBlockDTI_house_buy() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockDTI_house_loan() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity")
                            .setIndicator("전세자금대출")
                            .setContent(new Intent().setClass(this, DTIHouseLoanActivity.class)));
                } else if (serverOption.getBlockDTI_house_loan() == 1 || serverOption.getBlockDTI_house_loan() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockReal_Price() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("RealPriceActivity")
                            .setIndicator("실거래가")
                            .setContent(new Intent().setClass(this, RealPriceActivity.class)));
                } else if (serverOption.getBlockReal_Price() == 1 || serverOption.getBlockReal_Price() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("RealPriceActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));
                }

                if (serverOption.getBlockMoveDay() == 0) {//블럭값이 0이면
                    tab_host.addTab(tab_host.newTabSpec("MoveDayActivity")
                            .setIndicator("이사날")
                            .setContent(new Intent().setClass(this, MoveDayActivity.class)));
                } else if (serverOption.getBlockMoveDay() == 1 || serverOption.getBlockMoveDay() == 2) {
                    tab_host.addTab(tab_host.newTabSpec("MoveDayActivity")
                            .setIndicator("업데이트")
                            .setContent(new Intent().setClass(this, UpdateActivity.class)));//업데이트요청 탭 생성
                }
            } else {// 버전이 맞지 않을 경우 업데이트 탭 요청
                // In this branch the only tag is "UpdateActivity". It matches none of the tags
                // that onClick switches to and none of setAd's branches, so setAd leaves the
                // banner layouts as they are.
                tab_host.addTab(tab_host.newTabSpec("UpdateActivity")
                        .setIndicator("업데이트")
                        .setContent(new Intent().setClass(this, UpdateActivity.class)));
            }
        }

        // Hides the host's own tab strip. The scrollable button row in the layout is the only way
        // to change tabs, through onClick or setRecentTab.
        tab_host.getTabWidget().setVisibility(View.GONE);

        // Shows the banner for whatever tab is current now, which after the addTab calls above is
        // the first one added. setRecentTab later replaces it if a saved tag exists.
        setAd();

        // 이벤트 설정

        SoftKeyboardDectectorView softKeyboardDectectorView = new SoftKeyboardDectectorView(
                this);
        // Adds a full-size overlay on top of the content. The two listeners registered on it below
        // fire when the soft keyboard is shown or hidden.
        addContentView(softKeyboardDectectorView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LogUtil.e("tt", "시작함");
        softKeyboardDectectorView
                .setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {

                    @Override
                    public void onShowSoftKeyboard() { // 키보드 보이면

                        // Records the keyboard state in the application-wide flag before the
                        // banner change is posted.
                        MainApplication.isKeyboard = true;

                        LogUtil.e("tt", "키보드 나옴");
                        Handler mHandler = new Handler();

                        // The visibility change is posted to a new Handler instead of being
                        // applied inside the callback, so it runs on a later pass of the current
                        // looper.
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Hides the whole banner area, full and split layouts alike, for
                                // as long as the keyboard is up.
                                ll_ad.setVisibility(View.GONE); // 광고를 안보이게 설정
                                Rect rect = new Rect();
                                Window window = getWindow();
                                window.getDecorView()
                                        .getWindowVisibleDisplayFrame(rect);
                                int statusBarHeight = rect.top;
                                int contentViewTop = window.findViewById(
                                        Window.ID_ANDROID_CONTENT).getTop();
                            } // run
                        });
                    } // onShowSoftKeyboard
                });
        softKeyboardDectectorView
                .setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {

                    @Override
                    public void onHiddenSoftKeyboard() { // 키보드 사라지면

                        // Cleared before the banner is restored, mirroring the order used when the
                        // keyboard appears.
                        MainApplication.isKeyboard = false;

                        Handler mHandler = new Handler();

                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Restores only the outer container. Which inner layout, full or
                                // split, appears again is still the one chosen by the last
                                // setAdVisible call.
                                ll_ad.setVisibility(View.VISIBLE); // 광고를 다시 보이게 설정
                            }
                        }); // mHandler handler
                    }
                });

        // 디바이스의 넓이를 받아와 5등분을 해서 아이콘 버튼의 넓이를 동적으로 부여해준다.
        int DEVICE_WIDTH = ScreenUtil.getScreenWidth(context) / 5;

        // 5등분으로 탭네비게이션의 아이콘 버튼의 가로 길이를 지정하여 각 아이콘 버튼에 적용
        btn_mediation.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        // All eleven buttons get the same fixed width of one fifth of the screen, with integer
        // division. For example, 1080 px gives 216 px and 1082 px also gives 216 px, so about five
        // buttons fit on screen and the rest are reached by scrolling sv_tab.
        btn_way_name.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_acquisition.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_transfer.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_interest.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_investment.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_house_price.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_dti_house_buy.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_dti_house_loan.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_real_price.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_move_day.setLayoutParams(new LinearLayout.LayoutParams(DEVICE_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 마지막에 선택된 탭을 바로 보여줌.
        Handler mFirst = new Handler();
        // The restore is posted with a 200 ms delay instead of run inline. The performClick it
        // triggers reaches setCenterPositionTab, whose getLocationOnScreen and getWidth return
        // zero before the views have been laid out.
        mFirst.postDelayed(new Runnable() {

            @Override
            public void run() {
                setRecentTab();
            }
        }, 200);
    }

    // 이벤트 설정 클래스
    public void onClick(View v) {

        switch (v.getId()) { // 클릭한 뷰의 아이디를 가져옴

            // Every tab case runs the same steps in this order: scroll the button toward the
            // center, clear all selections, select this button, switch the host by tag, save the
            // tag, then refresh the banner. setAd must come after setCurrentTabByTag because it
            // reads the current tab tag.
            case R.id.btn_mediation:
                setCenterPositionTab(v);
                setInitialTap();
                btn_mediation.setSelected(true);
                tab_host.setCurrentTabByTag("MediationActivity");
                // This saved tag is what setRecentTab reads back on the next creation to reopen
                // the same screen.
                MainApplication.preferOptions.setSeletedTab("MediationActivity");
                setAd();
                break;

            case R.id.btn_way_name:
                setCenterPositionTab(v);
                setInitialTap();
                btn_way_name.setSelected(true);
                tab_host.setCurrentTabByTag("WayNameActivity");
                MainApplication.preferOptions.setSeletedTab("WayNameActivity");
                setAd();
                break;

            case R.id.btn_acquisition:
                setCenterPositionTab(v);
                setInitialTap();
                btn_acquisition.setSelected(true);
                tab_host.setCurrentTabByTag("AcquisitionActivity");
                MainApplication.preferOptions.setSeletedTab("AcquisitionActivity");
                setAd();
                break;

            case R.id.btn_transfer:
                setCenterPositionTab(v);
                setInitialTap();
                btn_transfer.setSelected(true);
                tab_host.setCurrentTabByTag("TransferActivity");
                MainApplication.preferOptions.setSeletedTab("TransferActivity");
                setAd();
                break;

            case R.id.btn_interest:
                setCenterPositionTab(v);
                setInitialTap();
                btn_interest.setSelected(true);
                tab_host.setCurrentTabByTag("InterestActivity");
                MainApplication.preferOptions.setSeletedTab("InterestActivity");
                setAd();
                break;

            case R.id.btn_investment:
                setCenterPositionTab(v);
                setInitialTap();
                btn_investment.setSelected(true);
                tab_host.setCurrentTabByTag("InvestmentActivity");
                MainApplication.preferOptions.setSeletedTab("InvestmentActivity");
                setAd();
                break;

            case R.id.btn_house_price:
                setCenterPositionTab(v);
                setInitialTap();
                btn_house_price.setSelected(true);
                tab_host.setCurrentTabByTag("HousePriceActivity");
                MainApplication.preferOptions.setSeletedTab("HousePriceActivity");
                setAd();
                break;

            case R.id.btn_dti_house_buy:
                setCenterPositionTab(v);
                setInitialTap();
                btn_dti_house_buy.setSelected(true);
                tab_host.setCurrentTabByTag("DTIHouseBuyActivity");
                MainApplication.preferOptions.setSeletedTab("DTIHouseBuyActivity");
                setAd();
                break;

            case R.id.btn_dti_house_loan:
                setCenterPositionTab(v);
                setInitialTap();
                btn_dti_house_loan.setSelected(true);
                tab_host.setCurrentTabByTag("DTIHouseLoanActivity");
                MainApplication.preferOptions.setSeletedTab("DTIHouseLoanActivity");
                setAd();
                break;

            case R.id.btn_real_price:
                setCenterPositionTab(v);
                setInitialTap();
                btn_real_price.setSelected(true);
                tab_host.setCurrentTabByTag("RealPriceActivity");
                MainApplication.preferOptions.setSeletedTab("RealPriceActivity");
                setAd();
                break;

            case R.id.btn_move_day:
                setCenterPositionTab(v);
                setInitialTap();
                btn_move_day.setSelected(true);
                tab_host.setCurrentTabByTag("MoveDayActivity");
                MainApplication.preferOptions.setSeletedTab("MoveDayActivity");
                setAd();
                break;

            // Ad buttons do not change tabs. They pass their slot number, 1 for the full banner, 2
            // for the left half and 3 for the right half, to goAdDetail.
            case R.id.btn_ad_full:
                goAdDetail(1);
                break;

            case R.id.btn_ad_left:
                goAdDetail(2);
                break;

            case R.id.btn_ad_right:
                goAdDetail(3);
                break;

            // Views with any other id do nothing here.
            default:
                break;
        }
    }

    // 선택된 탭버튼을 중심으로 옮기는 역할
    private void setCenterPositionTab(View v) {
        // Computes how far to scroll so the tapped button's center lands on the screen's
        // horizontal middle. The array first holds x and y from getLocationOnScreen, and x is then
        // turned into the scroll offset. An array element can still be updated after the runnable
        // captures the array, which a captured local int could not.
        int[] viewWidth = new int[2];

        // 뷰객체의 x,y의 절대좌표를 각각 얻는다.
        v.getLocationOnScreen(viewWidth);
        // 절대 x좌표에 컨트롤 너비의 50%를 더한다.
        viewWidth[0] += (int) ((v.getWidth()) * 0.5f);
        // 윈도우 객체 불러옴
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 윈도우 객체에서 사용자의 단말기의 너비를 50%를 얻는다.
        final int screenWidth = (int) (((mWindowManager.getDefaultDisplay()
                .getWidth()) * 0.5f));
        // 선택한 탭버튼의 중심 X좌표에서 화면 너비의 절반을 뺀다.
        viewWidth[0] -= screenWidth;
        // 스크롤뷰에 작업을 넘겨서
        sv_tab.post(new Runnable() {
            // Worked example on a 1080 px wide screen: a button at x=900 with width 200 has its
            // center at 1000, and 1000 minus 540 gives 460, a scroll 460 px to the right. A button
            // at x=40 gives 140 minus 540, which is -400, a scroll to the left. The scroll view
            // keeps the result inside its own range.
            @Override
            public void run() {
                // 앞에서 구한 너비만큼 이동한다.
                sv_tab.smoothScrollBy(viewWidth[0], 0);
            }
        });
    }

    // 모든 탭들을 풀어줌.
    private void setInitialTap() {
        // Clears the selected state on all eleven buttons, so only the button that onClick selects
        // next stays highlighted.
        btn_mediation.setSelected(false);
        btn_way_name.setSelected(false);
        btn_acquisition.setSelected(false);
        btn_transfer.setSelected(false);
        btn_interest.setSelected(false);
        btn_investment.setSelected(false);
        btn_house_price.setSelected(false);
        btn_dti_house_buy.setSelected(false);
        btn_dti_house_loan.setSelected(false);
        btn_real_price.setSelected(false);
        btn_move_day.setSelected(false);
    }

    // 백버튼 처리 하기
    @Override
    public void onBackPressed() {
        // The default back handling runs first and this only logs afterwards. The double-press
        // guard in exit() is not involved in this path.
        super.onBackPressed();
        LogUtil.e("tt", "메인탭 뒤로가기 ");
    }

    // 종료처리 // 뒤로가기 버튼을 빨리 눌렀을때 종료되는 것을 막기 위해. 번거롭게 하는 이벤트
    public void exit() {
        // On the first call, a toast asks for another press, the flag is set and its reset is
        // scheduled. A call while the flag is still set finishes the activity.
        if (!isClose) { // 처음 누를때 이게 실행되고 토스트를 띄움
            Toast.makeText(this, "한번 더 누르시면 어플을 종료합니다.", Toast.LENGTH_SHORT)
                    .show();
            isClose = true;
            // The delayed empty message reaches closeHandler after 2000 ms and clears isClose, so
            // a second call later than that starts over with the toast.
            closeHandler.sendEmptyMessageDelayed(0, 2000); // 2초 뒤에 핸들러 실행
        } else { // 한번더 누를때 변수가 바뀌었으면 앱 종료
            // Finishing this host activity also takes down the embedded tab screens with it.
            finish();
        }
    }

    // 광고 셋팅
    public void setAd() {
        // Reads the tag currently shown by the host. A tag that matches none of the branches
        // below, such as "UpdateActivity", leaves the banner layouts untouched.
        String seletedTab = tab_host.getCurrentTabTag();    // 현재 보여지고 있는 탭네비게이션의 아이디.

        // 각각의 멀티탭액티비티마다 광고셋팅을 서버의 값에 따라 달라지게 한다.
        if (seletedTab.equals("MediationActivity")) {   // 중개보수료 일때

            // Ad mode 1 switches to the full banner and loads the tab's first image resource into
            // it. Any other value, 0 included, switches to the split layout and loads the second
            // and third images into the left and right halves. Every tab below repeats this rule
            // with its own getter and resources.
            if (serverOption.getAdMediation() == 1) {       // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_1), btn_ad_full);
                // Logs the full-banner image string of this tab only. The other tabs load theirs
                // without logging.
                LogUtil.e("aa", "중개 수수료 1 : " + getResources().getString(R.string.mediation_1));
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_2), btn_ad_left);
                // Both halves are loaded even though only one pair of image resources is ever
                // shown per tab at a time.
                imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_3), btn_ad_right);
            }
        } else if (seletedTab.equals("WayNameActivity")) {      // 도로명주소 일때

            if (serverOption.getAdWay_Name() == 1) {        // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_3), btn_ad_right);
            }
        } else if (seletedTab.equals("AcquisitionActivity")) {      // 취득세 일때

            if (serverOption.getAdAcquisition() == 1) {     // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_3), btn_ad_right);
            }
        } else if (seletedTab.equals("TransferActivity")) {     // 양도소득세 일때

            if (serverOption.getAdTransfer() == 1) {    // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_3), btn_ad_right);
            }
        } else if (seletedTab.equals("InterestActivity")) {     // 평수와 이자 일때

            if (serverOption.getAdInterest() == 1) {     // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.interest_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.interest_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.interest_3), btn_ad_right);
            }
        } else if (seletedTab.equals("InvestmentActivity")) {       // 투자수익률 일때

            if (serverOption.getAdInvestment() == 1) {        // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.investment_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.investment_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.investment_3), btn_ad_right);
            }
        } else if (seletedTab.equals("HousePriceActivity")) {       // 주택시세 일때

            if (serverOption.getAdHousePrice() == 1) {        // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_3), btn_ad_right);
            }
        } else if (seletedTab.equals("DTIHouseBuyActivity")) {      // 주택담보대출 일때

            if (serverOption.getAdDTI_house_buy() == 1) {       // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_3), btn_ad_right);
            }
        } else if (seletedTab.equals("DTIHouseLoanActivity")) {       // 전세자금대출 일때

            if (serverOption.getAdDTI_house_loan() == 1) {        // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_3), btn_ad_right);
            }
        } else if (seletedTab.equals("RealPriceActivity")) {        // 실거래가 일때

            if (serverOption.getAdReal_Price() == 1) {        // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_3), btn_ad_right);
            }
        } else if (seletedTab.equals("MoveDayActivity")) {      // 이사날 일때

            if (serverOption.getAdMoveDay() == 1) {     // 서버에서 받아온 값이 1일때 -> 전체광고

                setAdVisible(1);
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_1), btn_ad_full);
            } else {
                setAdVisible(2);            // 분할광고
                // 이미지로더가 다 제어해서 가져옴.
                imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_2), btn_ad_left);
                imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_3), btn_ad_right);
            }
        }


    }

    /**
     * Mode 1 shows the full layout and hides the split one, mode 2 does the reverse, and any other
     * value leaves both as they were. The freeVersion check afterwards can override either choice.
     */
    private void setAdVisible(int num) { //광고 보여주는 방식 설정

        // 각각의 num을 입력받아 num에 따른 광고 종류지정
        if (num == 1) {                         // 전체광고
            ll_ad_full.setVisibility(View.VISIBLE);
            ll_ad_divide.setVisibility(View.GONE);
        } else if (num == 2) {                      // 분할광고 -> 왼쪽, 오른쪽 광고 동시에
            ll_ad_full.setVisibility(View.GONE);
            ll_ad_divide.setVisibility(View.VISIBLE);
        }


        // 무료버전이 아니면 광고를 지워버린다.
        if (!RealEstateActivity.freeVersion) {
            // When freeVersion is false, both banner layouts are hidden whatever the mode. setAd
            // still hands the images to the loader before this call takes effect on screen.
            ll_ad_full.setVisibility(View.GONE);
            ll_ad_divide.setVisibility(View.GONE);
        }
    }

    // 광고 상세보기
    private void goAdDetail(int num) {
        // The action depends on both the current tab and the slot, so the same ad button can lead
        // to different targets on different tabs.
        String seletedTab = tab_host.getCurrentTabTag();

        // adType starts as "0", so a tab or slot with no matching branch ends in the immediate
        // return below. phoneNo starts empty, which the call path treats as having no number.
        String adType = "0";    //각각의 값을 문자변환해서 저장하는 변수
        String phoneNo = "";

        // 서버에서 받아온 각각의 값들 가져오기
        if (seletedTab.equals("MediationActivity")) {       // 중개보수료 일때

            // Each tab branch reads the type string and the info object's phone number for the
            // tapped slot, numbered 1 to 3, from the shared options object.
            if (num == 1) {             // 첫번째 광고
                getResources().getString(R.string.mediation_1_ad);
                adType = serverOption.getAdMediation_1();
                phoneNo = serverOption.getAdMediation_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {          // 두번째 광고
                getResources().getString(R.string.mediation_2_ad);
                adType = serverOption.getAdMediation_2();
                phoneNo = serverOption.getAdMediation_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {          // 세번째 광고
                getResources().getString(R.string.mediation_3_ad);
                adType = serverOption.getAdMediation_3();
                phoneNo = serverOption.getAdMediation_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("WayNameActivity")) {      // 도로명주소 일때

            if (num == 1) {
                getResources().getString(R.string.way_name_1_ad);
                adType = serverOption.getAdWay_Name_1();
                phoneNo = serverOption.getAdWay_Name_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.way_name_2_ad);
                adType = serverOption.getAdWay_Name_2();
                phoneNo = serverOption.getAdWay_Name_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.way_name_3_ad);
                adType = serverOption.getAdWay_Name_3();
                phoneNo = serverOption.getAdWay_Name_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("AcquisitionActivity")) {      // 취득세 일때

            if (num == 1) {
                getResources().getString(R.string.acquisition_1_ad);
                adType = serverOption.getAdAcquisition_1();
                phoneNo = serverOption.getAdAcquisition_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.acquisition_2_ad);
                adType = serverOption.getAdAcquisition_2();
                phoneNo = serverOption.getAdAcquisition_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.acquisition_3_ad);
                adType = serverOption.getAdAcquisition_3();
                phoneNo = serverOption.getAdAcquisition_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("TransferActivity")) {     // 양도소득세 일때

            if (num == 1) {
                getResources().getString(R.string.transfer_1_ad);
                adType = serverOption.getAdTransfer_1();
                phoneNo = serverOption.getAdTransfer_1_info().getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.transfer_2_ad);
                adType = serverOption.getAdTransfer_2();
                phoneNo = serverOption.getAdTransfer_2_info().getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.transfer_3_ad);
                adType = serverOption.getAdTransfer_3();
                phoneNo = serverOption.getAdTransfer_3_info().getPhoneNumber();
            }
        } else if (seletedTab.equals("InterestActivity")) {     // 평수와 이자 일때

            if (num == 1) {
                getResources().getString(R.string.interest_1_ad);
                adType = serverOption.getAdInterest_1();
                phoneNo = serverOption.getAdInterest_1_info().getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.interest_2_ad);
                adType = serverOption.getAdInterest_2();
                phoneNo = serverOption.getAdInterest_2_info().getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.interest_3_ad);
                adType = serverOption.getAdInterest_3();
                phoneNo = serverOption.getAdInterest_3_info().getPhoneNumber();
            }
        } else if (seletedTab.equals("InvestmentActivity")) {       // 투자수익률 일때

            if (num == 1) {
                getResources().getString(R.string.investment_1_ad);
                adType = serverOption.getAdInvestment_1();
                phoneNo = serverOption.getAdInvestment_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.investment_2_ad);
                adType = serverOption.getAdInvestment_2();
                phoneNo = serverOption.getAdInvestment_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.investment_3_ad);
                adType = serverOption.getAdInvestment_3();
                phoneNo = serverOption.getAdInvestment_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("HousePriceActivity")) {       // 주택시세 일때

            if (num == 1) {
                getResources().getString(R.string.houseprice_1_ad);
                adType = serverOption.getAdHousePrice_1();
                phoneNo = serverOption.getAdHousePrice_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.houseprice_2_ad);
                adType = serverOption.getAdHousePrice_2();
                phoneNo = serverOption.getAdHousePrice_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.houseprice_3_ad);
                adType = serverOption.getAdHousePrice_3();
                phoneNo = serverOption.getAdHousePrice_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("DTIHouseBuyActivity")) {      // 주택담보대출 일때

            if (num == 1) {
                getResources().getString(R.string.dti_house_buy_1_ad);
                adType = serverOption.getAdDTI_house_buy_1();
                phoneNo = serverOption.getAdDTI_house_buy_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.dti_house_buy_2_ad);
                adType = serverOption.getAdDTI_house_buy_2();
                phoneNo = serverOption.getAdDTI_house_buy_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.dti_house_buy_3_ad);
                adType = serverOption.getAdDTI_house_buy_3();
                phoneNo = serverOption.getAdDTI_house_buy_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("DTIHouseLoanActivity")) {     // 전세자금대출 일때

            if (num == 1) {
                getResources().getString(R.string.dti_house_loan_1_ad);
                adType = serverOption.getAdDTI_house_loan_1();
                phoneNo = serverOption.getAdDTI_house_loan_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.dti_house_loan_2_ad);
                adType = serverOption.getAdDTI_house_loan_2();
                phoneNo = serverOption.getAdDTI_house_loan_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.dti_house_loan_3_ad);
                adType = serverOption.getAdDTI_house_loan_3();
                phoneNo = serverOption.getAdDTI_house_loan_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("RealPriceActivity")) {        // 실거래가 일때

            if (num == 1) {
                getResources().getString(R.string.real_price_1_ad);
                adType = serverOption.getAdReal_Price_1();
                phoneNo = serverOption.getAdReal_Price_1_info()
                        .getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.real_price_2_ad);
                adType = serverOption.getAdReal_Price_2();
                phoneNo = serverOption.getAdReal_Price_2_info()
                        .getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.real_price_3_ad);
                adType = serverOption.getAdReal_Price_3();
                phoneNo = serverOption.getAdReal_Price_3_info()
                        .getPhoneNumber();
            }
        } else if (seletedTab.equals("MoveDayActivity")) {          // 이사날 일때

            if (num == 1) {
                getResources().getString(R.string.move_day_1_ad);
                adType = serverOption.getAdMoveDay_1();
                phoneNo = serverOption.getAdMoveDay_1_info().getPhoneNumber();
            } else if (num == 2) {
                getResources().getString(R.string.move_day_2_ad);
                adType = serverOption.getAdMoveDay_2();
                phoneNo = serverOption.getAdMoveDay_2_info().getPhoneNumber();
            } else if (num == 3) {
                getResources().getString(R.string.move_day_3_ad);
                adType = serverOption.getAdMoveDay_3();
                phoneNo = serverOption.getAdMoveDay_3_info().getPhoneNumber();
            }
        }

        // Logs the type string chosen for this tab and slot before it is interpreted.
        LogUtil.e("aa", "마켓 타입 : " + adType);

        // Only the first character after trimming chooses the action. '0' returns at once, '1'
        // opens a market page built from the rest of the string, and '3' calls the ad's phone
        // number.
        if (adType.trim().substring(0, 1).contains("0")) {  // 광고타입값이 0일때
            return;
        } else if (adType.trim().substring(0, 1).contains("1")) {       // 광고타입값이 1일때 -> 마켓의 앱 페이지로 이동

            // Default package name, kept when nothing can be taken from the type string.
            String marketPkg = "cwsf.dapal.money.realestate";        // 패키지명 초기화

            try {   // 혹시모를 경우를 대비해 try
                // The package is everything after the first two characters of the untrimmed
                // string. For example, "1:some.pkg" yields "some.pkg". A string shorter than two
                // characters throws here, the exception is swallowed, and the default stays in
                // place.
                marketPkg = adType.substring(2);       // 광고타입 값의 2번째 문자부터 패키지명으로 추출
            } catch (Exception e) {

            }


            LogUtil.e("aa", "패키지명 : " + marketPkg);

            // Builds a market details address whose id query parameter is the extracted package
            // name.
            String marketLaunch = "http://market.android.com/details?id="
                    + marketPkg;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(marketLaunch));
            // Sets the flags to exactly FLAG_ACTIVITY_CLEAR_TOP on the view intent before it is
            // started.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Passing 0 for both animations suppresses the transition animation when leaving for
            // the market page.
            overridePendingTransition(0, 0);
        } else if (adType.trim().substring(0, 1).contains("2")) {        // 광고타입이 2일때

        } else if (adType.trim().substring(0, 1).contains("3")) {       // 광고타입이 3일때 -> 각각의 광고에 대한 전화번호 추출하여 전화연결

            // The call is placed only when a non-empty number came from the info object of the
            // tapped slot. A null or empty number shows a toast instead.
            if (phoneNo != null && !phoneNo.equals("")) {
                // The CALL action dials immediately instead of opening the dialer, and Android
                // allows it only when the app holds the call-phone permission.
                Intent intentCall = new Intent(
                        "android.intent.action.CALL");
                intentCall.setData(Uri.parse("tel:" + phoneNo));
                startActivity(intentCall);
            } else {
                Toast.makeText(context, "전화번호가 없어서 전화를 걸 수 없습니다.",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (adType.trim().substring(0, 1).contains("4")) {       // 광고타입이 4일때

        }
    }

    /**
     * Left empty. Tab changes are handled where they start, in onClick and setRecentTab.
     */
    @Override
    public void onTabChanged(String tabId) {
    }

    // 시작될때 최근에 선택한 탭 부각.
    private void setRecentTab() {
        // 저장된 설정에서 선택된 탭을 가져옴..
        String seletedTab = MainApplication.preferOptions.getSeletedTab();
        // Logs the saved tag read from preferences before deciding whether to restore it.
        LogUtil.e("aa", "선택된 탭 : " + seletedTab);
        // An empty saved tag means no tab was chosen before, so nothing is restored and the first
        // added tab stays current.
        if (!seletedTab.equals("")) {
            LogUtil.e("aa", "선택된 탭1 : " + seletedTab);
            try {// 저장된 탭으로 이동한다.
                // Switches the host directly, and the matching performClick below runs the same
                // switch again through onClick.
                tab_host.setCurrentTabByTag(seletedTab);
                // performClick replays the full onClick path for that button, including centering,
                // selection, saving the tag again and refreshing the banner. A saved tag with no
                // matching button only gets the direct switch above.
                if (seletedTab.equals("MediationActivity")) {
                    btn_mediation.performClick();
                } else if (seletedTab.equals("AcquisitionActivity")) {
                    btn_acquisition.performClick();
                } else if (seletedTab.equals("TransferActivity")) {
                    btn_transfer.performClick();
                } else if (seletedTab.equals("InterestActivity")) {
                    btn_interest.performClick();
                } else if (seletedTab.equals("InvestmentActivity")) {
                    btn_investment.performClick();
                } else if (seletedTab.equals("WayNameActivity")) {
                    btn_way_name.performClick();
                } else if (seletedTab.equals("HousePriceActivity")) {
                    btn_house_price.performClick();
                } else if (seletedTab.equals("DTIHouseBuyActivity")) {
                    btn_dti_house_buy.performClick();
                } else if (seletedTab.equals("DTIHouseLoanActivity")) {
                    btn_dti_house_loan.performClick();
                } else if (seletedTab.equals("RealPriceActivity")) {
                    btn_real_price.performClick();
                } else if (seletedTab.equals("MoveDayActivity")) {
                    btn_move_day.performClick();
                }
            } catch (Exception e) {
                // If restoring throws, the saved tag is reset to empty, so the next creation skips
                // the restore entirely.
                MainApplication.preferOptions.setSeletedTab("");
            }
            // Refreshes the banner for whichever tab ended up current, even after a failed restore
            // or a tag that matched no button.
            setAd();
        }
    }

}
