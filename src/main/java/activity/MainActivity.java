/*
 * Runs the app's main screen, which hosts the calculator screens as tabs inside one scrolling
 * shell. onCreate builds the popup number pad, toolbar, drawer and a TabHost whose child
 * activities are run by a LocalActivityManager. The tab set depends on the server result: every
 * tab, per-tab real or update screens, or only an update screen. Scroll, keyboard and focus events
 * flow from the shell into the current child and back, while tab switches go through 300 ms
 * delayed posts. The class also drives an exit interstitial, in-layout ad banners, visit counters,
 * a review prompt and permission checks.
 */
package activity;

import android.Manifest;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import asyncTask.GetUpdateInfoTask;
import asyncTask.GetUserEnterHistoryCountTask;
import asyncTask.GetUserEnterHistoryCountTodayTask;

import com.welrilio.sap.launcher.Sap_act_main_launcher;
import com.welrilio.sap.utils.Sap_Func;
import com.fedorvlasov.lazylist.ImageHDLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import fragment.RightSlidingMenuFragment;
import fragment.SlidingMenuFragment;

import model.MyEnum;
import model.server_Option;

import myUtil.AssistKeyboardUtil;
import myUtil.TabUtil;
import myUtil.TrackerUtil;

import util.KeyboardUtil;
import util.LogUtil;
import util.ScreenUtil;
import util.ToastUtil;

import widget.AlphaForeGroundColorSpan;
import widget.MyActivity;
import widget.ScrollViewHelper;
import widget.SoftKeyboardDectectorView;

/**
 * The one activity that owns the tab host, drawers and action bar, and receives the child screens'
 * clicks, focus changes, tab changes and both visit-count task results through the interfaces it
 * implements.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TabHost.OnTabChangeListener, View.OnFocusChangeListener, GetUserEnterHistoryCountTask.IGetUserEnterHistoryCountListener, GetUserEnterHistoryCountTodayTask.IGetUserEnterHistoryCountTodayListener {
	/**
	 * Holds the latest created instance, assigned in onCreate, so other classes can reach the
	 * shell; it is never cleared in this class.
	 */
	public static MainActivity mainActivity;
	
	private Context context;

	/**
	 * True when the application has no server result, null or empty; then onCreate adds every tab
	 * with no server gating or version check.
	 */
	private boolean Pass = false;
	/**
	 * Tab to open after the exit interstitial is dismissed; exit() sets it to the dashboard just
	 * before showing the ad.
	 */
	public String currentTag;

	/**
	 * Non-null only between a successful load and the ad being dismissed or failing to show;
	 * exit() shows an ad only while this is set.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * The five TAB_NAME_* tags are both TabHost tags and the only values checkTabNameIntent
	 * accepts from the TAB_NAME_KEY extra.
	 */
	public static final String TAB_NAME_ACQUISITION = "AcquisitionActivity";
	public static final String TAB_NAME_MOVEDAY = "MoveDayActivity";
	public static final String TAB_NAME_INTEREST = "InterestActivity";
	public static final String TAB_NAME_INVESTMENT = "InvestmentActivity";
	public static final String TAB_NAME_MEDIATION = "MediationActivity";
	/**
	 * Intent extra key that carries one of the tab names above; read on first launch and in
	 * onNewIntent.
	 */
	public static final String TAB_NAME_KEY = "TAB_NAME_KEY";
    
    /**
     * Scroll view that wraps the tab content; its scroll offset drives the action bar fade and is
     * forwarded to some child screens.
     */
    private ScrollViewHelper sv_main;
    private TabHost tab_host;
    private View tabcontent;
	/**
	 * Full-screen overlay added over the content; it reports soft keyboard show/hide, and its
	 * measured height is the visible area used in getKeyboardHeight.
	 */
	private SoftKeyboardDectectorView softKeyboardDecector;
	private View root;
    
	/**
	 * Action bar background whose alpha, from 0 to 255, follows the dashboard's scroll; other tabs
	 * set it fully opaque.
	 */
	private ColorDrawable cd;
	private SpannableString titleString;
	/**
	 * Span over the whole title so the title text can fade opposite to the bar background.
	 */
	private AlphaForeGroundColorSpan mAlphaForegroundColorSpan;
	
	private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    
    private FragmentTransaction ft;
    protected SlidingMenuFragment slidingMenuFragment;
    protected RightSlidingMenuFragment rightSlidingMenuFragment;
    /**
     * Runs the tab child activities; the shell forwards create, resume, pause and destroy to it by
     * hand and looks up children by tag for scroll, column header, calculate and visit-count
     * calls.
     */
    private LocalActivityManager activityManager;
    
    private ImageButton btn_ad_full;
    private ImageButton btn_ad_left;
    private ImageButton btn_ad_right;
    
    /**
     * Holds the single full-width ad button; ll_ad_divide holds the left and right pair, and ll_ad
     * is the whole strip hidden while the keyboard is up.
     */
    private LinearLayout ll_ad_full;
    private LinearLayout ll_ad_divide;
    private LinearLayout ll_ad;
    
    /**
     * Starts as an empty instance but is replaced in onCreate by the application's shared server
     * options before any tab is built.
     */
    private server_Option serverOption = new server_Option();
    
    private ImageHDLoader imageHDLoader;
    private TabUtil tabUtil;
    
    private View view_column_top;
    private View view_interest_column_top;
    
    /**
     * Custom number pad laid over the soft keyboard area; its height is reset to the keyboard
     * height each time it is shown.
     */
    private PopupWindow popup_keyboard;
    private Button btn_calcul;
    private Button btn_dot;
    
    /**
     * Set only in onCreateOptionsMenu, so it can still be null when setTitleString runs; that
     * method checks for null.
     */
    private MenuItem menu_mediation_table;
    
    /**
     * setVisibleTopView uses this flag to skip its first call only, then sets it true for good.
     */
    private boolean isFirstSettingColumnView = false; // 처음 어플실행시 viewtab이 수행되면서 view_column_top가 안 없어짐.
    
    /**
     * Set by the first back action on the dashboard and cleared 2000 ms later; a second back
     * action inside that window finishes the activity.
     */
    private boolean isFirstExit = false;
    /**
     * Set true when the interstitial is dismissed; after that exit() goes straight to the
     * dashboard without trying another ad.
     */
    private boolean isFirstAdmob = false; // 광고를 한 번 닫은 뒤에는 다시 띄우지 않음
    
    /**
     * Setup order matters here: the keypad popup is built before setContentView, views are looked
     * up after it, and the tab host is set up before tabs are added and before the delayed first
     * tab switch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// context is kept as a field because the anonymous listeners and runnables below all use
		// it.
		context = this;
		mainActivity = this;

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The keypad is inflated with no parent because the PopupWindow becomes its container;
        // every key sends its click to this activity's onClick.
        View layout = inflater.inflate(R.layout.popup_keyboard, null);
        ((Button)layout.findViewById(R.id.btn_0)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_1)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_2)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_3)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_4)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_5)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_6)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_7)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_8)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_9)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_00)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_000)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_back)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_clear)).setOnClickListener(this);
        ((Button)layout.findViewById(R.id.btn_close)).setOnClickListener(this);
        // The calculate and dot keys are kept in fields because onFocusChange swaps which of the
        // two is visible.
        btn_calcul = ((Button)layout.findViewById(R.id.btn_calcul));
        btn_calcul.setOnClickListener(this);
        btn_dot = ((Button)layout.findViewById(R.id.btn_dot));
        btn_dot.setOnClickListener(this);
        
        // Full width; the WRAP_CONTENT height is only a start value, since the keyboard listener
        // calls setHeight before each show.
        popup_keyboard = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        TrackerUtil.sendScreenView(context, "어플 실행");
        
        // Must come before every findViewById below, or those lookups find nothing in the activity
        // layout.
        setContentView(R.layout.activity_main);

		// Starts the Mobile Ads SDK without waiting; the exit interstitial is loaded only once
		// initialization completes.
		initAdmob();
    	
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Pass = false;
        
        // The loader's cache is cleared on every creation of this screen, so the banner images are
        // fetched again each launch.
        imageHDLoader = new ImageHDLoader(context, 1);
        imageHDLoader.clearCache();
        
        serverOption = MainApplication.serverOption;
        
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A transparent icon keeps the home slot free for the drawer toggle's indicator.
        getSupportActionBar().setIcon(android.R.color.transparent);
        
        root = findViewById(R.id.root);

        /* 슬라이드 메뉴 설정 */
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        
        // Only onDrawerSlide adds behaviour; onDrawerOpened just calls the parent.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close){
        	public void onDrawerOpened(View drawerView) {
        		super.onDrawerOpened(drawerView);
        	}
        	
        	public void onDrawerSlide(View drawerView, float slideOffset) {
        		super.onDrawerSlide(drawerView, slideOffset);
        		
        		// Hides the soft keyboard once the drawer is more than half open, so the keyboard
        		// and the custom popup do not stay over the drawer.
        		if (slideOffset > 0.5)
        			KeyboardUtil.hide(context);
        		
        	}
        };
        
        // Routes drawer events to the toggle so its indicator follows the drawer.
        drawer.setDrawerListener(drawerToggle);
        
        // The left menu fragment goes into frame_menu under the enum's tag; only this one
        // transaction is committed here.
        ft = this.getSupportFragmentManager().beginTransaction();
        slidingMenuFragment = new SlidingMenuFragment();
        ft.add(R.id.frame_menu, slidingMenuFragment, MyEnum.MyFragment.SlidingMenu.toString());
        ft.commit();
        
        /* ScrollView 설정
         * */
        sv_main = (ScrollViewHelper) findViewById(R.id.sv_main);
        
        // actionbar 색변경
         cd = new ColorDrawable(getResources().getColor(R.color.pure_orange));
        // Alpha 0 makes the bar fully transparent at start, while the title stays fully opaque,
        // matching the dashboard's scroll position of 0.
        cd.setAlpha(0);
        getSupportActionBar().setTitle("첫화면");
        getSupportActionBar().setBackgroundDrawable(cd);
        
        titleString = new SpannableString("첫화면");
        // Colour 0xffffff is white with no alpha byte; the span's own alpha value is what makes
        // the title visible or faded.
        mAlphaForegroundColorSpan = new AlphaForeGroundColorSpan(0xffffff);
        setTitleAlpha(255);
        
        // 스크롤 변화 처리
        sv_main.setOnScrollViewListener(new ScrollViewHelper.OnScrollViewListener(){

			@Override
			public void onScrollChanged(ScrollViewHelper v, int l, int t, int oldl, int oldt) {
				// On the dashboard the bar and title fade in opposite directions, so at scrollY
				// 275 the bar alpha is 127 and the title alpha is 128.
				if(tab_host != null) {
					if (tab_host.getCurrentTabTag().equals("DashboardActivity")){
						setTitleAlpha(255-getAlphaforActionBar(v.getScrollY()));
						cd.setAlpha(getAlphaforActionBar(v.getScrollY()));
						getSupportActionBar().setBackgroundDrawable(cd);
					}

					// Four tabs get the raw scroll position from the shell, since their content
					// scrolls inside the shell's scroll view and not on its own.
					int scrollX = sv_main.getScrollX();
					int scrollY = sv_main.getScrollY();

					// Each branch checks the child's type before the cast, because a blocked tab
					// with the same tag runs UpdateActivity instead of the calculator.
					if (getCurrentTabTag().equals("DTIHouseBuyActivity")) {
						if (activityManager.getActivity("DTIHouseBuyActivity") instanceof DTIHouseBuyActivity) {
							DTIHouseBuyActivity activity = (DTIHouseBuyActivity) activityManager.getActivity("DTIHouseBuyActivity");
							if(activity !=null)
								activity.scroll(scrollX, scrollY);
						}
					} else if (getCurrentTabTag().equals("MonthPaymentActivity")) {
						if (activityManager.getActivity("MonthPaymentActivity") instanceof MonthPaymentActivity) {
							MonthPaymentActivity activity = (MonthPaymentActivity) activityManager.getActivity("MonthPaymentActivity");
							if(activity !=null)
								activity.scroll(scrollX, scrollY);
						}
					} else if (getCurrentTabTag().equals("HousePriceActivity")) {
						if (activityManager.getActivity("HousePriceActivity") instanceof HousePriceActivity) {
							HousePriceActivity activity = (HousePriceActivity) activityManager.getActivity("HousePriceActivity");
							if(activity !=null)
								activity.scroll(scrollX, scrollY);
						}
					} else if (getCurrentTabTag().equals("InterestActivity")) {
						if (activityManager.getActivity("InterestActivity") instanceof InterestActivity) {
							InterestActivity activity = (InterestActivity) activityManager.getActivity("InterestActivity");
							if(activity !=null)
								activity.scroll(scrollX, scrollY);
						}
					}
				}
				
			}
			
			// Maps scrollY linearly from 0..550 to 0..255 and clamps outside that range; 275 gives
			// 255/550*275 = 127.5, cut to 127, and 600 gives 255. It logs each call.
			private int getAlphaforActionBar(int scrollY) {
				LogUtil.e("aa", "scrollY=" + scrollY);
				int min = 0;
				int max = 255;
				if (scrollY > 550) {
					return max;
				}
				if (scrollY < 0) {
					return min;
				}
				
				return (int) ((double) max / 550 * scrollY);
			}
        }
        );
        
        // 상단 뷰
        view_column_top = findViewById(R.id.view_column_top);
        // Sticky column headers drawn by the shell over the content; setVisibleColumnTop places
        // them under the action bar.
        view_interest_column_top = findViewById(R.id.view_interest_column_top);
        
        // 버튼 클릭 설정
        btn_ad_full = (ImageButton) findViewById(R.id.btn_ad_full);
        btn_ad_full.setOnClickListener(this);
        
        btn_ad_left = (ImageButton) findViewById(R.id.btn_ad_left);
        btn_ad_left.setOnClickListener(this);
        
        btn_ad_right = (ImageButton) findViewById(R.id.btn_ad_right);
        btn_ad_right.setOnClickListener(this);
        
        // 광고영역 컨테이너 설정
        ll_ad_full = (LinearLayout) findViewById(R.id.ll_ad_full);
        ll_ad_divide = (LinearLayout) findViewById(R.id.ll_ad_divide);
        
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);

		// The LocalActivityManager must receive dispatchCreate before the TabHost is set up with
		// it, or the tab intents cannot start their child activities; false means several children
		// can stay alive at once.
		this.tab_host = (TabHost) findViewById(android.R.id.tabhost);
		this.activityManager = new LocalActivityManager(this, false);
		this.activityManager.dispatchCreate(savedInstanceState);
		this.tab_host.setup(this.activityManager);
		
		// Kept as a field but not read anywhere in this class.
		this.tabcontent = findViewById(android.R.id.tabcontent);

		// The listener method is empty; tab-change work is done in setTabByTag and viewTab.
		this.tab_host.setOnTabChangedListener(this);
		
        // TabUtil gets the host and the scroll view; setTitle and initActionbar are called on it
        // after each tab switch.
        tabUtil = new TabUtil(this, tab_host, sv_main);
		
        // With no server answer the app falls back to the full tab set; with a non-empty answer
        // the server options decide below.
        if (MainApplication.server_result == null
        		|| MainApplication.server_result.equals("")) {
        	
         	Pass = true;
        } 
        
        // EmptyActivity is added first, so it is the tab the host shows until the delayed switch
        // to the dashboard or an intent tab runs 300 ms later.
        if(Pass){	
			tab_host.addTab(tab_host.newTabSpec("EmptyActivity").setIndicator("Empty")
					.setContent(new Intent().setClass(this, EmptyActivity.class)));

			tab_host.addTab(tab_host.newTabSpec("DashboardActivity").setIndicator("대시보드")
					.setContent(new Intent().setClass(this, DashboardActivity.class)));

			tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MEDIATION).setIndicator("중개보수료")
					.setContent(new Intent().setClass(this, MediationActivity.class)));

			tab_host.addTab(tab_host.newTabSpec(TAB_NAME_ACQUISITION).setIndicator("취득세")
					.setContent(new Intent().setClass(this, AcquisitionActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec("TransferActivity").setIndicator("양도소득세")
					.setContent(new Intent().setClass(this, TransferActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INTEREST).setIndicator("평수&이자")
					.setContent(new Intent().setClass(this, InterestActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INVESTMENT).setIndicator("투자수익률")
					.setContent(new Intent().setClass(this, InvestmentActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec("WayNameActivity").setIndicator("도로명주소")
					.setContent(new Intent().setClass(this, WayNameActivity.class)));

			tab_host.addTab(tab_host.newTabSpec("HousePriceActivity").setIndicator("주택시세")
					.setContent(new Intent().setClass(this, HousePriceActivity.class)));
		
			tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity").setIndicator("주택담보대출")
					.setContent(new Intent().setClass(this, DTIHouseBuyActivity.class)));
		
			tab_host.addTab(tab_host.newTabSpec("MonthPaymentActivity").setIndicator("월납입금계산")
					.setContent(new Intent().setClass(this, MonthPaymentActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity").setIndicator("전세자금대출")
					.setContent(new Intent().setClass(this, DTIHouseLoanActivity.class)));
        	
			tab_host.addTab(tab_host.newTabSpec("RealPriceActivity").setIndicator("실거래가")
					.setContent(new Intent().setClass(this, RealPriceActivity.class)));

			tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MOVEDAY).setIndicator("이삿날")
					.setContent(new Intent().setClass(this, MoveDayActivity.class)));
			tab_host.addTab(tab_host.newTabSpec("GiftTaxActivity").setIndicator("증여세")
					.setContent(new Intent().setClass(this, GiftTaxActivity.class)));
        	 
        } else {
			LogUtil.e("aa", "서버 버전 : " + serverOption.getAPPVersion() + " 앱버젼 : " + MainApplication.getVersionName());
			LogUtil.e("KCR", serverOption.getAPPVersion() + " : " + MainApplication.getVersionName());
            // Any mismatch between the server's version string and the installed version name,
            // older or newer, gives the update-only layout in the else branch.
            if (serverOption.getAPPVersion().equals(
					MainApplication.getVersionName())) {
            	
    			tab_host.addTab(tab_host.newTabSpec("EmptyActivity").setIndicator("Empty")
					.setContent(new Intent().setClass(this, EmptyActivity.class)));
    			
    			tab_host.addTab(tab_host.newTabSpec("DashboardActivity").setIndicator("대시보드")
					.setContent(new Intent().setClass(this, DashboardActivity.class)));

            	// Each block flag works the same way: 0 adds the real screen, 1 or 2 adds
            	// UpdateActivity under the same tag so tag lookups still work, and any other value
            	// adds no tab.
            	if (serverOption.getBlockMediation() == 0) {
    				tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MEDIATION).setIndicator("중개보수료")
							.setContent(new Intent().setClass(this, MediationActivity.class)));
            	} else {
            		if (serverOption.getBlockMediation() == 1
            				|| serverOption.getBlockMediation() == 2) {
    					tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MEDIATION).setIndicator("업데이트")
    	    					.setContent(new Intent().setClass(this, UpdateActivity.class)));
            		}
            	}

				if (serverOption.getBlockAcquisition() == 0) {
					tab_host.addTab(tab_host.newTabSpec(TAB_NAME_ACQUISITION).setIndicator("취득세")
							.setContent(new Intent().setClass(this, AcquisitionActivity.class)));
				} else {
					if (serverOption.getBlockAcquisition() == 1
							|| serverOption.getBlockAcquisition() == 2) {
						tab_host.addTab(tab_host.newTabSpec(TAB_NAME_ACQUISITION).setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockTransfer() == 0) {
					tab_host.addTab(tab_host.newTabSpec("TransferActivity").setIndicator("양도소득세")
							.setContent(new Intent().setClass(this, TransferActivity.class)));
            	} else {
            		if (serverOption.getBlockTransfer() == 1
            				|| serverOption.getBlockTransfer() == 2) {
    					tab_host.addTab(tab_host.newTabSpec("TransferActivity").setIndicator("업데이트")
    	    					.setContent(new Intent().setClass(this, UpdateActivity.class)));
            		}
            	}

				if (serverOption.getBlockInterest() == 0) {
					tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INTEREST).setIndicator("평수&이자")
							.setContent(new Intent().setClass(this, InterestActivity.class)));
				} else {
					if (serverOption.getBlockInterest() == 1
							|| serverOption.getBlockInterest() == 2) {
						tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INTEREST).setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockInvestment() == 0) {
					tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INVESTMENT).setIndicator("투자수익률")
							.setContent(new Intent().setClass(this, InvestmentActivity.class)));
				} else {
					if (serverOption.getBlockInvestment() == 1
							|| serverOption.getBlockInvestment() == 2) {
						tab_host.addTab(tab_host.newTabSpec(TAB_NAME_INVESTMENT).setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockWay_Name() == 0) {
					tab_host.addTab(tab_host.newTabSpec("WayNameActivity").setIndicator("도로명주소")
							.setContent(new Intent().setClass(this, WayNameActivity.class)));
				} else {
					if (serverOption.getBlockWay_Name() == 1
							|| serverOption.getBlockWay_Name() == 2) {
						tab_host.addTab(tab_host.newTabSpec("WayNameActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockHousePrice() == 0) {
					tab_host.addTab(tab_host.newTabSpec("HousePriceActivity").setIndicator("주택시세")
							.setContent(new Intent().setClass(this, HousePriceActivity.class)));
				} else {
					if (serverOption.getBlockHousePrice() == 1
							|| serverOption.getBlockHousePrice() == 2) {
						tab_host.addTab(tab_host.newTabSpec("HousePriceActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockDTI_house_buy() == 0) {
					tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity").setIndicator("주택담보대출")
							.setContent(new Intent().setClass(this, DTIHouseBuyActivity.class)));
            	} else {
            		if (serverOption.getBlockDTI_house_buy() == 1
            				|| serverOption.getBlockDTI_house_buy() == 2) {
    					tab_host.addTab(tab_host.newTabSpec("DTIHouseBuyActivity").setIndicator("업데이트")
    	    					.setContent(new Intent().setClass(this, UpdateActivity.class)));
            		}
            	}

				if (serverOption.getBlockMonthPayment() == 0) {
					tab_host.addTab(tab_host.newTabSpec("MonthPaymentActivity").setIndicator("월납입금계산")
							.setContent(new Intent().setClass(this, MonthPaymentActivity.class)));
				} else {
					if (serverOption.getBlockMonthPayment() == 1
							|| serverOption.getBlockMonthPayment() == 2) {
						tab_host.addTab(tab_host.newTabSpec("MonthPaymentActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockDTI_house_loan() == 0) {
					tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity").setIndicator("전세자금대출")
							.setContent(new Intent().setClass(this, DTIHouseLoanActivity.class)));
				} else {
					if (serverOption.getBlockDTI_house_loan() == 1
							|| serverOption.getBlockDTI_house_loan() == 2) {
						tab_host.addTab(tab_host.newTabSpec("DTIHouseLoanActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockReal_Price() == 0) {
					tab_host.addTab(tab_host.newTabSpec("RealPriceActivity").setIndicator("실거래가")
							.setContent(new Intent().setClass(this, RealPriceActivity.class)));
				} else {
					if (serverOption.getBlockReal_Price() == 1
							|| serverOption.getBlockReal_Price() == 2) {
						tab_host.addTab(tab_host.newTabSpec("RealPriceActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockMoveDay() == 0) {
					tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MOVEDAY).setIndicator("실거래가")
							.setContent(new Intent().setClass(this, MoveDayActivity.class)));
				} else {
					if (serverOption.getBlockMoveDay() == 1
							|| serverOption.getBlockMoveDay() == 2) {
						tab_host.addTab(tab_host.newTabSpec(TAB_NAME_MOVEDAY).setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}

				if (serverOption.getBlockGift() == 0) {
					tab_host.addTab(tab_host.newTabSpec("GiftTaxActivity").setIndicator("증여세")
							.setContent(new Intent().setClass(this, GiftTaxActivity.class)));
				} else {
					if (serverOption.getBlockGift() == 1
							|| serverOption.getBlockGift() == 2) {
						tab_host.addTab(tab_host.newTabSpec("GiftTaxActivity").setIndicator("업데이트")
								.setContent(new Intent().setClass(this, UpdateActivity.class)));
					}
				}
            } else {
    			// In this layout the only tab besides none is tagged UpdateActivity, so calculator
    			// tags such as the dashboard name a tab that was never added.
    			tab_host.addTab(tab_host.newTabSpec("UpdateActivity").setIndicator("업데이트")
						.setContent(new Intent().setClass(this, UpdateActivity.class)));
            }
        }
		
		// The tab strip is hidden; tabs change only through setTabByTag and viewTab.
		tab_host.getTabWidget().setVisibility(View.GONE);

		// The 300 ms delay lets the tab host finish setup; a valid TAB_NAME_KEY extra picks the
		// first tab, otherwise the dashboard is opened.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!checkTabNameIntent(getIntent())) {
					setTabByTag("DashboardActivity");
				}
			}
        }, 300);
		
		// -1 is MATCH_PARENT in both directions, so the overlay's measured height shrinks by
		// exactly what the soft keyboard covers.
		addContentView(softKeyboardDecector = new SoftKeyboardDectectorView(this),
				new FrameLayout.LayoutParams(-1, -1));
		MainApplication.isKeyboard = false;
		
		softKeyboardDecector.setOnShownKeyboard( new SoftKeyboardDectectorView.OnShownKeyboardListener() {
			@Override
			public void onShowSoftKeyboard() {
				// A height of 0 or less means the action bar is not laid out yet or there is no
				// keyboard; then only the dashboard continues, and every other tab returns here.
				if(getKeyboardHeight() <= 0) {
					MainApplication.isKeyboard = false;
					if (!tab_host.getCurrentTabTag().equals("DashboardActivity"))
						return;
				}
				// Posting defers the work until after the current layout pass, so visibility and
				// scroll changes act on the resized layout.
				new Handler().post(new Runnable(){
					public void run() {

						// The ad strip is hidden on every keyboard show; nothing in this listener
						// shows it again.
						ll_ad.setVisibility(View.GONE);
						
						if (sv_main != null) {
							// Tabs outside this list are scrolled to the bottom so the focused
							// field stays above the keyboard; the listed tabs keep their own
							// scroll position.
							if (!tab_host.getCurrentTabTag().equals("DashboardActivity")
									&& !tab_host.getCurrentTabTag().equals("AcquisitionActivity")
									&& !tab_host.getCurrentTabTag().equals(TAB_NAME_INTEREST)
									&& !tab_host.getCurrentTabTag().equals("InvestmentActivity")
									&& !tab_host.getCurrentTabTag().equals("TransferActivity")
									&& !tab_host.getCurrentTabTag().equals("WayNameActivity")
									&& !tab_host.getCurrentTabTag().equals(TAB_NAME_MEDIATION)
									&& !tab_host.getCurrentTabTag().equals("HousePriceActivity")
									&& !tab_host.getCurrentTabTag().equals("DTIHouseBuyActivity")
									&& !tab_host.getCurrentTabTag().equals("DTIHouseLoanActivity")
									&& !tab_host.getCurrentTabTag().equals("MonthPaymentActivity"))
								sv_main.fullScroll(View.FOCUS_DOWN);
						}
						
						// WayNameActivity에서는 도로명에 대한 키보드 쓰기 위해서 화면 키패드 막아두는 용도
						if (!tab_host.getCurrentTabTag().equals("WayNameActivity")
								&& KeyboardUtil.getCurrentFocusId(context) != R.id.m2Edit // 중개보수료 면적
								&& KeyboardUtil.getCurrentFocusId(context) != R.id.peongEdit // 중개보수료 평수
								&& MainApplication.preferOptions.getVirtualKeyboardStatus()) {
							
							// Matching the popup to the keyboard height makes the number pad cover
							// the soft keyboard exactly; passing the screen width as x with right
							// gravity pins it to the right edge.
							popup_keyboard.setHeight(getKeyboardHeight());

							popup_keyboard.showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, ScreenUtil.getScreenWidth(context), 0);
						}
					}
				});
			}
		});
		
		// Clears the keyboard flag and drops the number pad whenever the soft keyboard goes away,
		// so the pad never stays up alone.
		softKeyboardDecector.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {
			@Override
			public void onHiddenSoftKeyboard() {
				hiddenKeyboard();
				if(popup_keyboard != null && popup_keyboard.isShowing())
					popup_keyboard.dismiss();
			}
		});

		// The launch counter is increased before it is read, so the check below sees this launch's
		// count.
		MainApplication.preferOptions.setPlayAppCount();

		// The review dialog appears only on launches 10, 30, 50, 70, 90 and 110, and never again
		// once the user has chosen to write a review.
		if ((MainApplication.preferOptions.getPlayAppCount() == 10
				|| MainApplication.preferOptions.getPlayAppCount() == 30
				|| MainApplication.preferOptions.getPlayAppCount() == 50
				|| MainApplication.preferOptions.getPlayAppCount() == 70
				|| MainApplication.preferOptions.getPlayAppCount() == 90
				|| MainApplication.preferOptions.getPlayAppCount() == 110) && !MainApplication.preferOptions.isGoPlayApp()) {
			// Not cancelable, so the user must press one of the two buttons; only the positive one
			// records the choice and opens the store page for this package.
			new AlertDialog.Builder(context)
					.setTitle("리뷰 남기기")
					.setMessage("애용해 주셔서 감사합니다^^\n어플에 만족하신다면! 별5개를 부탁드립니다^^\n별5개를 주신다면 더욱더 질 좋은 서비스로 보답하겠습니다^^")
					.setPositiveButton("리뷰남기기", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MainApplication.preferOptions.setGoPlayApp(true);

							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
							startActivity(intent);
						}
					})
					.setNegativeButton("다음에", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.setCancelable(false)
					.create()
					.show();

		}

		// The update notes show only for a newer version that was not skipped.
		new GetUpdateInfoTask(context, false).execute();

		// Starts the visit-count chain: the total count arrives in onGetUserEnterHistoryCount,
		// which then starts the today count.
		refreshUserEnterHistory();

		// Shows the terms screen on top of this one until the stored clause flag is true.
		if (!MainApplication.preferOptions.getClause()) {
			Intent Intent = new Intent(context, ClauseActivity.class);
			startActivity(Intent);
		}

		// Runs last in onCreate, so the permissions screen opens above the terms screen when both
		// are needed.
		checkPermissions();
    }
    
  	/**
  	 * Picks between two toasts; the true branch tells the user to close the ad first and then
  	 * press back again.
  	 */
  	private void showFirstExitMsg(boolean isAdmob) {
		if (isAdmob)
			ToastUtil.show(this, "광고를 닫고, 버튼을 한번 더 누르면 종료됩니다.");
		else
			ToastUtil.show(this, "버튼을 한번 더 누르면 종료됩니다.");
	}

    /**
     * Ends the double-back window 2000 ms after it opened.
     */
    private void initFirstExitHandler() {
		new Handler().postDelayed(() -> isFirstExit = false, 2000);
	}
    
    /**
     * Clears isFirstAdmob 2000 ms after the call, which would let exit() offer the interstitial
     * again.
     */
    private void initFirstAdmobHandler() {
		new Handler().postDelayed(() -> isFirstAdmob = false, 2000);
	}

	/**
	 * The interstitial is requested only from the completion callback, and ads are muted before
	 * the first load.
	 */
	private void initAdmob() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				MobileAds.setAppMuted(true);
				loadAdmob();
			}
		});
	}

	/**
	 * A load failure leaves mInterstitialAd null, so exit() just switches tabs with no ad.
	 */
	private void loadAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,getString(R.string.exit_ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;

						setAdMobCallback();

						LogUtil.i("Admob", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						LogUtil.d("Admob", loadAdError.toString());
						mInterstitialAd = null;
					}
				});

	}

	/**
	 * The null check on the existing callback keeps a second call from replacing the one already
	 * attached.
	 */
	private void setAdMobCallback() {
		if (mInterstitialAd != null && mInterstitialAd.getFullScreenContentCallback() == null) {
			mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdClicked() {
					// Called when a click is recorded for an ad.
					LogUtil.d("Admob", "Ad was clicked.");
				}

				// Clearing the callback and the reference keeps the same ad from being shown
				// twice; isFirstAdmob stops exit() from trying again, and the user is then taken
				// to currentTag.
				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when ad is dismissed.
					// Set the ad reference to null so you don't show the ad a second
					// time.
					LogUtil.d("Admob", "Ad dismissed fullscreen content.");

					if (mInterstitialAd.getFullScreenContentCallback() != null) {
						mInterstitialAd.setFullScreenContentCallback(null);
					}
					mInterstitialAd = null;

					isFirstAdmob = true;

					setTabByTag(currentTag);
				}

				// Only drops the reference, so a later exit() falls through to a plain tab switch.
				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					// Called when ad fails to show.
					LogUtil.e("Admob", "Ad failed to show fullscreen content.");
					mInterstitialAd = null;
				}

				@Override
				public void onAdImpression() {
					// Called when an impression is recorded for an ad.
					LogUtil.d("Admob", "Ad recorded an impression.");
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Called when ad is shown.
					LogUtil.d("Admob", "Ad showed fullscreen content.");
				}
			});
		}
	}
  	

    /*
     * 타이틀 투명도 조절하기
     */
    private void setTitleAlpha(float alpha) {
        // Values under 1 are raised to 1, so setTitleAlpha(0) from setTitleString actually sets 1.
        if(alpha < 1)
              alpha = 1;
           
        mAlphaForegroundColorSpan.setAlpha(alpha);
        // The same span object is set again over the full title length and the title is reapplied,
        // so the new alpha is drawn.
        titleString.setSpan(mAlphaForegroundColorSpan, 0, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleString);
    }
    
    /**
     * Clears the shared keyboard flag; the posted runnable checks the tab but does nothing in
     * either case.
     */
    public void hiddenKeyboard() {
    	LogUtil.e("aa", "키보드 숨김");

    	MainApplication.isKeyboard = false;
		
    	new Handler().post(new Runnable(){
			public void run() {
				if (tab_host.getCurrentTabTag().equals("DashboardActivity")){
					
				}
			}
		});
    }
    
	@Override	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home and the right-menu item both hide the keyboard only when the left drawer is closed,
		// and close that drawer when it is open.
		switch (item.getItemId()) {
	        case android.R.id.home:{
	        	if(!drawer.isDrawerOpen(Gravity.LEFT))
					KeyboardUtil.hide(context);
				if(drawer.isDrawerOpen(Gravity.LEFT)) {
				      drawer.closeDrawer(Gravity.LEFT);
				}
	        	
	            // Home returns true here, so super never sees it and the left drawer is not opened
	            // by this path.
	            return true;
	        }
	        case R.id.menu_right_sliding:{
				if(!drawer.isDrawerOpen(Gravity.LEFT))
					KeyboardUtil.hide(context);
				if(drawer.isDrawerOpen(Gravity.LEFT)) {
					drawer.closeDrawer(Gravity.LEFT);
				}
	        	
	        	// Opens the right drawer after the left one is closed; then control falls through
	        	// to super.
	        	if(!drawer.isDrawerOpen(Gravity.RIGHT)) {
	        		drawer.openDrawer(Gravity.RIGHT);
	        	}
			}
	        	break;
	        case R.id.menu_mediation_table:
	        	// Opens the rate-table image in the in-app web view; MainApplication.url prepares
	        	// the address.
	        	Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", MainApplication.url("http://realestate-images.example/image/mediation/mediation_table.png"));
				intent.putExtra("title", "보수료율");
				((Activity) context).startActivity(intent);

	        	break;
				}
	        
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		// Number pad keys pass text to AssistKeyboardUtil with this context; back removes one
		// character, clear empties the field, and close hides the soft keyboard, which in turn
		// dismisses the pad.
		switch (v.getId()) {
		case R.id.btn_0:
			AssistKeyboardUtil.input(context, "0");
			break;
		case R.id.btn_1:
			AssistKeyboardUtil.input(context, "1");
			break;
		case R.id.btn_2:
			AssistKeyboardUtil.input(context, "2");
			break;
		case R.id.btn_3:
			AssistKeyboardUtil.input(context, "3");
			break;
		case R.id.btn_4:
			AssistKeyboardUtil.input(context, "4");
			break;
		case R.id.btn_5:
			AssistKeyboardUtil.input(context, "5");
			break;
		case R.id.btn_6:
			AssistKeyboardUtil.input(context, "6");
			break;
		case R.id.btn_7:
			AssistKeyboardUtil.input(context, "7");
			break;
		case R.id.btn_8:
			AssistKeyboardUtil.input(context, "8");
			break;
		case R.id.btn_9:
			AssistKeyboardUtil.input(context, "9");
			break;
		case R.id.btn_00:
			AssistKeyboardUtil.input(context, "00");
			break;
		case R.id.btn_000:
			AssistKeyboardUtil.input(context, "000");
			break;
		case R.id.btn_back:
			AssistKeyboardUtil.clearOne(context);
			break;
		case R.id.btn_clear:
			AssistKeyboardUtil.clear(context);
			break;
		case R.id.btn_close:
			KeyboardUtil.hide(context);
			break;
		case R.id.btn_dot:
			AssistKeyboardUtil.input(context, ".");
			break;
		case R.id.btn_calcul:
			// Runs the current tab's calculation when its child is a MyActivity; update screens
			// and other types are skipped.
			Activity activity = activityManager.getActivity(getCurrentTabTag());
			if(activity!=null && activity instanceof MyActivity)
				((MyActivity) activity).calculate();
			break;
		// full
		case R.id.btn_ad_full:
			// Slot numbers 1, 2 and 3 stand for the full, left and right banner, and goAdDetail
			// uses them to choose the matching server fields.
			goAdDetail(1);
			break;
		// left
		case R.id.btn_ad_left:
			goAdDetail(2);
			break;
		// right
		case R.id.btn_ad_right:
			goAdDetail(3);
			break;
		default:
			break;
		}
	}
	
	/***************************************
	 * function: setAd description: set ad Image
	 **************************************/
	public void setAd() {
		// Shows banners for the current tab: an ad option of 1 selects the single full image, any
		// other value the left and right pair; the dashboard uses the mediation images.
		String tag = tab_host.getCurrentTabTag();
		
		// 대시보드는 어플 초기화면이며  메인액티비티 화면에 광고가 보이면 안되기에 이것과 관련된 작업을 하면 안되기에 여기서 처리
		if (tag.equals("DashboardActivity")){
			ll_ad.setVisibility(View.GONE);
		}
		
		if (tag.equals("DashboardActivity")) {
			if (serverOption.getAdMediation() == 1) {
				setAdVisible(1);
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_1), btn_ad_full);
			}else {
				setAdVisible(2);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_3), btn_ad_right);
			}
			
		} else if (tag.equals(TAB_NAME_MEDIATION)) {			
			if (serverOption.getAdMediation() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.mediation_3), btn_ad_right);
			}
		} else if (tag.equals("WayNameActivity")) {
			if (serverOption.getAdWay_Name() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.way_name_3), btn_ad_right);
			}
		} else if (tag.equals(TAB_NAME_ACQUISITION)) {
			if (serverOption.getAdAcquisition() == 1){
				setAdVisible(1);
				imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.acquisition_3), btn_ad_right);
			}
		} else if (tag.equals("TransferActivity")) {
			if (serverOption.getAdTransfer() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.transfer_3), btn_ad_right);
			}
		} else if (tag.equals(TAB_NAME_INTEREST)) {
			if (serverOption.getAdInterest() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.interest_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.interest_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.interest_3), btn_ad_right);
			}
		} else if (tag.equals("InvestmentActivity")) {
			if (serverOption.getAdInvestment() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.investment_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.investment_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.investment_3), btn_ad_right);
			}
		} else if (tag.equals("HousePriceActivity")) {
			if (serverOption.getAdHousePrice() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.houseprice_3), btn_ad_right);
			}
		} else if (tag.equals("DTIHouseBuyActivity")) {
			if (serverOption.getAdDTI_house_buy() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_buy_3), btn_ad_right);
			}
		} else if (tag.equals("DTIHouseLoanActivity")) {
			if (serverOption.getAdDTI_house_loan() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.dti_house_loan_3), btn_ad_right);
			}
		} else if (tag.equals("RealPriceActivity")) {
			if (serverOption.getAdReal_Price() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.real_price_3), btn_ad_right);
			}
		} else if (tag.equals(TAB_NAME_MOVEDAY)) {
			if (serverOption.getAdMoveDay() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.move_day_3), btn_ad_right);
			}
		} else if (tag.equals("GiftTaxActivity")) {
			if (serverOption.getAdGift() == 1){
				setAdVisible(1);
				
				imageHDLoader.DisplayImage(getResources().getString(R.string.gift_1), btn_ad_full);
			}
			else
			{
				setAdVisible(2);
				imageHDLoader.DisplayImage(getResources().getString(R.string.gift_2), btn_ad_left);
				imageHDLoader.DisplayImage(getResources().getString(R.string.gift_3), btn_ad_right);
			}
		} 
		
		
	}
	
	/***************************************
	 * function: setAdVisible description: ad view visible
	 **************************************/
	private void setAdVisible(int ad) {
		// A value of 1 selects the full-width container and 2 the split pair; other values skip
		// both branches.
		if (ad == 1) {
			ll_ad_full.setVisibility(View.VISIBLE);
			ll_ad_divide.setVisibility(View.GONE);
		} else if (ad == 2) {
			ll_ad_full.setVisibility(View.GONE);
			ll_ad_divide.setVisibility(View.VISIBLE);
		}
		
		ll_ad_full.setVisibility(View.GONE);
		ll_ad_divide.setVisibility(View.GONE);
		
	}
	
	/**
	 * Resolves, for the current tab and slot 1 to 3, a tracking label, the resource URL, the
	 * server market code and a phone number. Tags not listed, the dashboard included, keep
	 * market_code "0", so the click then does nothing.
	 */
	private void goAdDetail(int data) {
		String tag = tab_host.getCurrentTabTag();
		String ad = "";
		String market_code = "0";
		String market_url = "";
		String phoneNumber = "";

		if (tag.equals(TAB_NAME_MEDIATION)) {
			ad = "중개보수료";
			if (data == 1) {
				market_url = getResources().getString(R.string.mediation_1_ad);
				market_code = serverOption.getAdMediation_1();
				phoneNumber = serverOption.getAdMediation_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.mediation_2_ad);
				market_code = serverOption.getAdMediation_2();
				phoneNumber = serverOption.getAdMediation_2_info().getPhoneNumber();
			} else if (data == 3) {				
				market_url = getResources().getString(R.string.mediation_3_ad);
				market_code = serverOption.getAdMediation_3();
				phoneNumber = serverOption.getAdMediation_3_info().getPhoneNumber();
			}
		} else if (tag.equals("WayNameActivity")) {
			ad = "도로명주소";
			if (data == 1) {				
				market_url = getResources().getString(R.string.way_name_1_ad);
				market_code = serverOption.getAdWay_Name_1();
				phoneNumber = serverOption.getAdWay_Name_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.way_name_2_ad);
				market_code = serverOption.getAdWay_Name_2();
				phoneNumber = serverOption.getAdWay_Name_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.way_name_3_ad);
				market_code = serverOption.getAdWay_Name_3();
				phoneNumber = serverOption.getAdWay_Name_3_info().getPhoneNumber();
			}
		} else if (tag.equals(TAB_NAME_ACQUISITION)) {
			ad = "취득세";
			if (data == 1) {
				market_url = getResources().getString(R.string.acquisition_1_ad);
				market_code = serverOption.getAdAcquisition_1();
				phoneNumber = serverOption.getAdAcquisition_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.acquisition_2_ad);
				market_code = serverOption.getAdAcquisition_2();
				phoneNumber = serverOption.getAdAcquisition_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.acquisition_3_ad);
				market_code = serverOption.getAdAcquisition_3();
				phoneNumber = serverOption.getAdAcquisition_3_info().getPhoneNumber();
			}
		} else if (tag.equals("TransferActivity")) {
			ad = "양도소득세";
			if (data == 1) {
				market_url = getResources().getString(R.string.transfer_1_ad);
				market_code = serverOption.getAdTransfer_1();
				phoneNumber = serverOption.getAdTransfer_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.transfer_2_ad);
				market_code = serverOption.getAdTransfer_2();
				phoneNumber = serverOption.getAdTransfer_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.transfer_3_ad);
				market_code = serverOption.getAdTransfer_3();
				phoneNumber = serverOption.getAdTransfer_3_info().getPhoneNumber();
			}
		} else if (tag.equals(TAB_NAME_INTEREST)) {
			ad = "평수&이자";
			if (data == 1) {
				market_url = getResources().getString(R.string.interest_1_ad);
				market_code = serverOption.getAdInterest_1();
				phoneNumber = serverOption.getAdInterest_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.interest_2_ad);
				market_code = serverOption.getAdInterest_2();
				phoneNumber = serverOption.getAdInterest_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.interest_3_ad);
				market_code = serverOption.getAdInterest_3();
				phoneNumber = serverOption.getAdInterest_3_info().getPhoneNumber();
			}
		} else if (tag.equals("InvestmentActivity")) {
			ad = "투자수익률";
			if (data == 1) {
				market_url = getResources().getString(R.string.investment_1_ad);
				market_code = serverOption.getAdInvestment_1();
				phoneNumber = serverOption.getAdInvestment_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.investment_2_ad);
				market_code = serverOption.getAdInvestment_2();
				phoneNumber = serverOption.getAdInvestment_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.investment_3_ad);
				market_code = serverOption.getAdInvestment_3();
				phoneNumber = serverOption.getAdInvestment_3_info().getPhoneNumber();
			}
		} else if (tag.equals("HousePriceActivity")) {
			ad = "대출한도";
			if (data == 1) {
				market_url = getResources().getString(R.string.houseprice_1_ad);
				market_code = serverOption.getAdHousePrice_1();
				phoneNumber = serverOption.getAdHousePrice_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.houseprice_2_ad);
				market_code = serverOption.getAdHousePrice_2();
				phoneNumber = serverOption.getAdHousePrice_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.houseprice_3_ad);
				market_code = serverOption.getAdHousePrice_3();
				phoneNumber = serverOption.getAdHousePrice_3_info().getPhoneNumber();
			}
		} else if (tag.equals("DTIHouseBuyActivity")) {
			ad = "DTI계산";
			if (data == 1) {
				market_url = getResources().getString(R.string.dti_house_buy_1_ad);
				market_code = serverOption.getAdDTI_house_buy_1();
				phoneNumber = serverOption.getAdDTI_house_buy_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.dti_house_buy_2_ad);
				market_code = serverOption.getAdDTI_house_buy_2();
				phoneNumber = serverOption.getAdDTI_house_buy_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.dti_house_buy_3_ad);
				market_code = serverOption.getAdDTI_house_buy_3();
				phoneNumber = serverOption.getAdDTI_house_buy_3_info().getPhoneNumber();
			}
		} else if (tag.equals("DTIHouseLoanActivity")) {
			ad = "전세자금대출";
			if (data == 1) {
				market_url = getResources().getString(R.string.dti_house_loan_1_ad);
				market_code = serverOption.getAdDTI_house_loan_1();
				phoneNumber = serverOption.getAdDTI_house_loan_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.dti_house_loan_2_ad);
				market_code = serverOption.getAdDTI_house_loan_2();
				phoneNumber = serverOption.getAdDTI_house_loan_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.dti_house_loan_3_ad);
				market_code = serverOption.getAdDTI_house_loan_3();
				phoneNumber = serverOption.getAdDTI_house_loan_3_info().getPhoneNumber();
			}
		} else if (tag.equals("RealPriceActivity")) {
			ad = "실거래가";
			if (data == 1) {
				market_url = getResources().getString(R.string.real_price_1_ad);
				market_code = serverOption.getAdReal_Price_1();
				phoneNumber = serverOption.getAdReal_Price_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.real_price_2_ad);
				market_code = serverOption.getAdReal_Price_2();
				phoneNumber = serverOption.getAdReal_Price_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.real_price_3_ad);
				market_code = serverOption.getAdReal_Price_3();
				phoneNumber = serverOption.getAdReal_Price_3_info().getPhoneNumber();
			}
		} else if (tag.equals(TAB_NAME_MOVEDAY)) {
			ad = "이삿날";
			if (data == 1) {
				market_url = getResources().getString(R.string.move_day_1_ad);
				market_code = serverOption.getAdMoveDay_1();
				phoneNumber = serverOption.getAdMoveDay_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.move_day_2_ad);
				market_code = serverOption.getAdMoveDay_2();
				phoneNumber = serverOption.getAdMoveDay_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.move_day_3_ad);
				market_code = serverOption.getAdMoveDay_3();
				phoneNumber = serverOption.getAdMoveDay_3_info().getPhoneNumber();
			}
		} else if (tag.equals("GiftTaxActivity")) {
			ad = "증여세";
			if (data == 1) {
				market_url = getResources().getString(R.string.gift_1_ad);
				market_code = serverOption.getAdGift_1();
				phoneNumber = serverOption.getAdGift_1_info().getPhoneNumber();
			} else if (data == 2) {
				market_url = getResources().getString(R.string.gift_2_ad);
				market_code = serverOption.getAdGift_2();
				phoneNumber = serverOption.getAdGift_2_info().getPhoneNumber();
			} else if (data == 3) {
				market_url = getResources().getString(R.string.gift_3_ad);
				market_code = serverOption.getAdGift_3();
				phoneNumber = serverOption.getAdGift_3_info().getPhoneNumber();
			}
		}

		LogUtil.e("aa", "마켓 타입 : " + market_code);

		// 마켓 타입의 첫 글자로 광고 동작을 나눔 (0: 없음, 1: 마켓, 2: 카카오톡, 3: 전화)
		if (!market_code.trim().substring(0, 1).contains("0")) {
			if (market_code.trim().substring(0, 1).contains("1")) { // 구글마켓
				// Default package used when the code is too short: for "1", substring(2) throws
				// because 2 is past the end, and the catch keeps this value.
				String packageName = "cwsf.dapal.money.realestate";

				try {
					// Everything after the first two characters of the untrimmed code is taken as
					// the package, so "1 abc.def" gives "abc.def".
					packageName = market_code.substring(2);
				} catch (Exception e) {

				}

				LogUtil.e("aa", "패키지명 : " + packageName);
				// Replaces the resource URL read earlier with a store details address; the
				// activity opens with CLEAR_TOP and no transition animation.
				market_url = "http://market.android.com/details?id=" + packageName;

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_url));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(0, 0);

				TrackerUtil.sendEvent(context, "광고 클릭", ad + " " + "마켓 가기");

			} else if (market_code.trim().substring(0, 1).contains("2")) {
				// Code 2 only records the tracking event and opens nothing.
				TrackerUtil.sendEvent(context, "광고 클릭", ad + " " + "카카오톡 알리기");
			} else if (market_code.trim().substring(0, 1).contains("3")) { // 전화
				// ACTION_DIAL opens the dialer with the number filled in and places no call; an
				// empty or null number gives a toast.
				if (phoneNumber != null && !phoneNumber.equals("")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"+ phoneNumber));
					startActivity(intent);
					TrackerUtil.sendEvent(context, "광고 클릭", ad + " " + "전화");
				} else {
					Toast.makeText(context, "전화번호가 없어서 전화를 걸 수 없습니다.", Toast.LENGTH_SHORT).show();
				}
			} else if (market_code.trim().substring(0, 1).contains("4")) {

			}
		}
	}

	/**
	 * The children only get resume because it is forwarded here; on API 34 and up the service
	 * state is set first, and the notification bar setup runs on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
			Sap_Func.setServiceState(this, true);
		initHuvleNotiBar();
	}

	/**
	 * A new intent that reaches the running activity can switch tabs through the same TAB_NAME_KEY
	 * rules used at launch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		checkTabNameIntent(intent);
	}

    /**
     * Clears the keyboard flag before the children are paused; isFinishing tells them whether the
     * pause is final.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	hiddenKeyboard();
		activityManager.dispatchPause(isFinishing());
    }
    
    /**
     * Restores the last saved tab and falls back to the mediation tab when none is stored; the
     * catch clears the stored tag.
     */
    private void setRecentTab() {
		String seletedTab = MainApplication.preferOptions.getSeletedTab();
		
    	if (!seletedTab.equals("")) {
        	try {
        		setTabByTag(seletedTab);
        	} catch(Exception e) {
        		MainApplication.preferOptions.setSeletedTab("");
        	}
        } else {
        	setTabByTag(TAB_NAME_MEDIATION);
        }
		
		tabUtil.setTitle();
		
    }
    
    /**
     * Closes the left drawer at once, then after 300 ms switches tab, stores it as the last tab
     * and refreshes the title, column headers and action bar.
     */
    public void setTabByTag(String tag){
        if(drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawer(Gravity.LEFT);

		new Handler().postDelayed(() -> {
			tab_host.setCurrentTabByTag(tag);
			MainApplication.preferOptions.setSeletedTab(tag);
			tabUtil.setTitle();
			setVisibleTopView();

			tabUtil.initActionbar();
		}, 300);
    }
    
    /**
     * Same delayed switch as setTabByTag, but it leaves the drawer as it is.
     */
    public void viewTab(String tag){

		new Handler().postDelayed(() -> {
			tab_host.setCurrentTabByTag(tag);
			MainApplication.preferOptions.setSeletedTab(tag);
			tabUtil.setTitle();
			setVisibleTopView();

			tabUtil.initActionbar();

		}, 300);
    }
    
    /**
     * Back handling: an open drawer is closed first; any other tab goes to the dashboard, once
     * through the interstitial if loaded; on the dashboard two presses within 2000 ms finish the
     * activity.
     */
    public void exit() {
    	if (drawer.isDrawerOpen(Gravity.LEFT))
			drawer.closeDrawer(Gravity.LEFT);
		else if (drawer.isDrawerOpen(Gravity.RIGHT))
			drawer.closeDrawer(Gravity.RIGHT);
		else {
			if (!tab_host.getCurrentTabTag().equals("DashboardActivity")) {
				if (isFirstAdmob)
					setTabByTag("DashboardActivity");
				else if (mInterstitialAd != null) {
					currentTag = "DashboardActivity";
					mInterstitialAd .show(this);
				} else setTabByTag("DashboardActivity");
			} else {
				if (isFirstExit)
					finish();
				else {

					isFirstExit = true;
					showFirstExitMsg(false);
					initFirstExitHandler();
				}
			}
		}
    }
    
    /**
     * Tracking errors are swallowed so they can never stop the activity from finishing.
     */
    @Override
    public void finish(){
    	try{
    		TrackerUtil.sendScreenView(context, "어플 종료");
    	}catch(Exception e) {}
    	super.finish();
    }
    
    @Override
    public void onBackPressed(){
    	super.onBackPressed();
    }
    
    // 현재 tabhost의 tabindex 가져옴
    public int getCurrentTab(){
    	// Both getters read the live TabHost, so each call returns the tab shown at that moment.
    	return tab_host.getCurrentTab();
    }
    
    // 현재 tabhost의 tab id 가져옴
    public String getCurrentTabTag(){
    	return tab_host.getCurrentTabTag();
    }
    
    /**
     * Restores the dashboard's starting look: opaque title and transparent bar.
     */
    public void initAlphaActionbar() {
    	setTitleAlpha(255);
        cd.setAlpha(0);
        getSupportActionBar().setBackgroundDrawable(cd);
    }
    
    /**
	 * Get the height of softButtonsBarSizePort
	 */
	private int getSoftNavigationBarHeight() {
		Resources resources = context.getResources();
		int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (identifier > 0) {
			return resources.getDimensionPixelSize(identifier);
		}
		return 0;
	}
    
    /**
     * Keyboard height is the screen height minus the overlay's height and the status bar; with a
     * 2000 px screen, 1100 px overlay and 60 px status bar that is 840, plus a 120 px navigation
     * bar gives 960.
     */
    public int getKeyboardHeight() {
		/*
		 * 윈도우의 높이를 가져온다.
		 */
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int statusBarHeight = r.top;
		
		/*
		 * 액션바 높이가 아직 0이면 0 반환
		 */
		if(getSupportActionBar().getHeight() == 0)
			return 0;
		
		// The navigation bar height is added only for a positive result, so 0 and negative values
		// pass through for callers to treat as no keyboard.
		int navigationBarHeight = getSoftNavigationBarHeight();
		int screenHeight = ScreenUtil.getScreenHeight(context);
		int keypadHeight = screenHeight
				- softKeyboardDecector.getMeasuredHeight()
				- statusBarHeight;
				
		if (keypadHeight > 0)
			keypadHeight += navigationBarHeight;
		
		return keypadHeight;
	}


    
    /*
     * 컬럼 상단뷰 설정
     */
    public void setVisibleColumnTop(boolean visible) {
    	// Places one of the two headers right under the action bar by setting its top margin to
    	// the bar height; true on other tabs changes nothing, and false hides both.
    	if (visible) {
			if (getCurrentTabTag().equals("DTIHouseBuyActivity")
					|| getCurrentTabTag().equals("MonthPaymentActivity")) {
	    		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view_column_top.getLayoutParams();
	    		rlp.topMargin = getSupportActionBar().getHeight();
				view_column_top.setLayoutParams((rlp));
				view_column_top.setVisibility(View.VISIBLE);
			} else if (getCurrentTabTag().equals("HousePriceActivity")
					|| getCurrentTabTag().equals(TAB_NAME_INTEREST)) {

	    		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view_interest_column_top.getLayoutParams();
	    		rlp.topMargin = getSupportActionBar().getHeight();
				view_interest_column_top.setLayoutParams((rlp));
				view_interest_column_top.setVisibility(View.VISIBLE);
			}
    	} else {
			view_column_top.setVisibility(View.GONE);
			view_interest_column_top.setVisibility(View.GONE);
    	}
    }
    
    /*
     * 컬럼 상단뷰 설정 ( 중첩되는 부분을 막기 위해 설정)
     */
    public void setVisibleTopView() {
		// Both headers are hidden first so one tab's header never stays over another; after the
		// first call each child screen decides whether to show its own.
		view_column_top.setVisibility(View.GONE);
		view_interest_column_top.setVisibility(View.GONE);
    	
    	if (!isFirstSettingColumnView) {
    		isFirstSettingColumnView = true;
    		return;
    	}
    	
    	// 탭별로
    	if (getCurrentTabTag().equals("DTIHouseBuyActivity")) {
	        if (activityManager.getActivity("DTIHouseBuyActivity") instanceof DTIHouseBuyActivity) {
	        	DTIHouseBuyActivity activity = (DTIHouseBuyActivity) activityManager.getActivity("DTIHouseBuyActivity");
	        	if(activity !=null)
					activity.setVisibleColumn();
	        }
    	} else if (getCurrentTabTag().equals("MonthPaymentActivity")) {
	        if (activityManager.getActivity("MonthPaymentActivity") instanceof MonthPaymentActivity) {
	        	MonthPaymentActivity activity = (MonthPaymentActivity) activityManager.getActivity("MonthPaymentActivity");
	        	if(activity !=null)
					activity.setVisibleColumn();
	        }
    	} else if (getCurrentTabTag().equals("HousePriceActivity")) {
	        if (activityManager.getActivity("HousePriceActivity") instanceof HousePriceActivity) {
	        	HousePriceActivity activity = (HousePriceActivity) activityManager.getActivity("HousePriceActivity");
	        	if(activity !=null)
					activity.setVisibleColumn();
	        }
    	} else if (getCurrentTabTag().equals(TAB_NAME_INTEREST)) {
    		if (activityManager.getActivity(TAB_NAME_INTEREST) instanceof InterestActivity) {
    			InterestActivity activity = (InterestActivity) activityManager.getActivity(TAB_NAME_INTEREST);
    			if(activity !=null)
					activity.setVisibleColumn();
    		}
    	} else {
    		view_column_top.setVisibility(View.GONE);
    	}
    }
    
    
    /*
     * setTitle 설정
     */
    public SpannableString getTitleString() {
    	// Returns the span object the fade code changes, so callers see later alpha changes.
    	return titleString;
    }
    
    /**
     * Replacing titleString drops the old span; non-dashboard tabs then get an opaque bar and a
     * title alpha of 0, which setTitleAlpha raises to 1.
     */
    public void setTitleString(String title) {
    	setTitle(title);
    	
    	titleString = new SpannableString(title);
    	
    	if (!tab_host.getCurrentTabTag().equals("DashboardActivity")) {
			setTitleAlpha(0);
			cd.setAlpha(255);
			getSupportActionBar().setBackgroundDrawable(cd);
    	}

    	// The rate-table menu item is shown only on the mediation tab.
    	if (menu_mediation_table != null) {
	    	if (tab_host.getCurrentTabTag().equals(TAB_NAME_MEDIATION))
				menu_mediation_table.setVisible(true);
	    	else menu_mediation_table.setVisible(false);
    	}
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Syncs the toggle after state restore, so the indicator matches a drawer left open before
        // recreation.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on so the toggle can refresh its drawable.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    
    public void closeSlidingMenu(int gravity) {
    	// Lets other screens close either drawer by gravity.
    	drawer.closeDrawer(gravity);
    }
    
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Percent fields need a decimal point, so the dot key replaces calculate; the area fields
		// dismiss the pad; any other field shows calculate and hides the dot.
		switch (v.getId()) {
		case R.id.et_card_bill_percent:
		case R.id.et_debt_interest:
		case R.id.et_insurance_contribution_percent:
		case R.id.et_loan_interest:
		case R.id.et_national_pension_percent:
		case R.id.rentInterestEdit:
			btn_calcul.setVisibility(View.GONE);
			btn_dot.setVisibility(View.VISIBLE);
			break;
		case R.id.peongEdit:
		case R.id.m2Edit:
			popup_keyboard.dismiss();
			break;
		default:
			btn_calcul.setVisibility(View.VISIBLE);
			btn_dot.setVisibility(View.GONE);
			break;
		}
		
	}

	@Override
	public void onTabChanged(String tabId) {

	}
	
	@Override
	public void onGetUserEnterHistoryCount(final Long count) {
		// The 600 ms delay gives the dashboard child time to exist; a negative count is shown as 1
		// in both the menu and the dashboard.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DashboardActivity activity = null;

				if (activityManager.getActivity(DashboardActivity.class.getSimpleName()) instanceof DashboardActivity) {
					activity = (DashboardActivity) activityManager.getActivity(DashboardActivity.class.getSimpleName());
				}

					if (count >= 0) {
						if (slidingMenuFragment != null)
							slidingMenuFragment.setTotalVisitCount(count);

						if (null != activity && activity instanceof DashboardActivity)
							activity.setTotalVisitCount(count);
					} else {
						if (slidingMenuFragment != null)
							slidingMenuFragment.setTotalVisitCount(1L);

						if (null != activity && activity instanceof DashboardActivity)
							activity.setTotalVisitCount(1L);
					}

				// Starts the today count only after the total arrives, so the two requests never
				// run at once.
				refreshUserEnterHistoryToday();
			}
		}, 600);
	}

	@Override
	public void onGetUserEnterHistoryCountToday(final Long count) {
		// Same rule as the total count: negative values are shown as 1 in the menu and on the
		// dashboard, but here the update runs at once with no delay.
		DashboardActivity activity = null;
		
        if (activityManager.getActivity("DashboardActivity") instanceof DashboardActivity) {
        	activity = (DashboardActivity) activityManager.getActivity("DashboardActivity");
        }
        
        	if (count >= 0) {
        		if (slidingMenuFragment != null)
        			slidingMenuFragment.setTodayVisitCount(count);
        		
        		if (null != activity && activity instanceof DashboardActivity)
        			activity.setTodayVisitCount(count);
        	} else {
        		if (slidingMenuFragment != null)
        			slidingMenuFragment.setTodayVisitCount(1L);
        		
        		if (null != activity && activity instanceof DashboardActivity)
        			activity.setTodayVisitCount(1L);
        	}
	}

	public void refreshUserEnterHistory() {
		// Each call starts a new task with this activity as listener, so results arrive in the two
		// callbacks above.
		new GetUserEnterHistoryCountTask(context, this).execute();
	}

	public void refreshUserEnterHistoryToday() {
		new GetUserEnterHistoryCountTodayTask(context, this).execute();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Keeps the item so setTitleString can toggle it; returning true shows the menu.
		menu_mediation_table = menu.findItem(R.id.menu_mediation_table);
		return true;
	}
	
	private void checkPermissions() {
		// On API 33 and up only the notification permission counts; below that read storage is
		// required, and write storage too before API 30.
		int check = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
				check = 0;
			else check = 1;

		} else {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				check = 0;
			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				check = 0;
			else check = 1;
		}

		// When a permission is missing, the auto-message option is turned off and the permissions
		// screen is opened.
		if (check == 0) {
			MainApplication.preferOptions.setCallAutoMessageOptionStatus(false);
			Intent i = new Intent(context, PermissionsActivity.class);
			startActivity(i);
		}
	}

	@Override
	protected void onDestroy() {
		// isFinishing tells the children whether this destroy is final or part of a recreation.
		super.onDestroy();
		// The tab activities are destroyed with the shell, so their timers and ad views stop.
		activityManager.dispatchDestroy(isFinishing());
	}
	
	
	private void initHuvleNotiBar() {
		// On API 33 and up without notification permission the notification is cancelled and setup
		// stops; otherwise the SDK is started with the lock-screen option off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
				ContextCompat.checkSelfPermission(this,
						Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

			Sap_Func.notiCancel(this);
			return;
		}

		// Lockscreen 설정
		Sap_Func.setNotiBarLockScreen(this, false);

		// SDK Init
		Sap_act_main_launcher.initsapStart(this, getString(R.string.huvle_agent_key), true, true, new Sap_act_main_launcher.OnLauncher() {
			@Override
			public void onDialogOkClicked() {
				// Only the dialog's OK leads on to the overlay permission check; the other
				// callbacks do nothing.
				checkDrawOverlayPermission();
			}

			@Override
			public void onDialogCancelClicked() {

			}

			@Override
			public void onInitSapStartapp() {

			}

			@Override
			public void onUnknown() {

			}
		});
	}

	/**
	 * 노티바가 오버레이로 구현될 수 있도록 허용하는 팝업 유도
	 */
	private void checkDrawOverlayPermission() {
		// Asks only when overlay drawing is not yet allowed; confirming opens this package's
		// overlay settings page.
		if (!Settings.canDrawOverlays(this)) {
			new AlertDialog.Builder(this)
					.setTitle("다른앱 위에 그리기")
					.setMessage("다른 앱 위에 그리기 권한을 허용해주세요.")
					.setPositiveButton("확인", (dialog, which) -> {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
						intent.setData(Uri.parse("package:" + getPackageName()));
						startActivity(intent);
					})
					.setNegativeButton("취소", (dialog, which) -> dialog.cancel())
					.create()
					.show();
		}
	}

	/**
	 * Returns true only for one of the five TAB_NAME_* values, after scheduling that tab; a null
	 * intent, a missing extra or any other tag returns false and leaves the tab unchanged.
	 */
	private boolean checkTabNameIntent(Intent intent) {
		if (intent == null) return false;

		String tabName = intent.getStringExtra(TAB_NAME_KEY);

		if (tabName != null) {
			switch (tabName) {
				case TAB_NAME_ACQUISITION:
				case TAB_NAME_MEDIATION:
				case TAB_NAME_INTEREST:
				case TAB_NAME_MOVEDAY:
				case TAB_NAME_INVESTMENT:
					setTabByTag(tabName);

					return true;
			}
		}

		return false;
	}
}
