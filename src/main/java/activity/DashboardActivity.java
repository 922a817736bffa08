/*
 * Runs the dashboard screen embedded in a MainActivity host. It shows a top ViewPager of
 * server-supplied items that advances on its own, two visit counters, a grid of buttons and a
 * banner ad area; the buttons either switch the host's tab or start other activities. A
 * java.util.Timer ticks once a second on a background thread and raises count under the activity's
 * lock. Once count reaches 25, the UI thread calls scrollNext, and the page change that follows
 * reaches onPageSelected, which resets count. scrollNext stores the last index in preferences so a
 * new instance carries on from it. The AdMob banner loads first, and only its load failure sets up
 * the second banner through initHuvleAD.
 */
package activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import asyncTask.GetUpdateInfoTask;

import com.zenlelix.adlib.ANClickThroughAction;
import com.zenlelix.adlib.BannerAdView;
import com.zenlelix.adlib.NativeAdResponse;
import com.zenlelix.adlib.ResultCode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.viewpagerindicator.CirclePageIndicator;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.Timer;
import java.util.TimerTask;

import pagerAdapter.DashboardPagerAdapter;

import util.LogUtil;
import util.ScreenUtil;

/**
 * Expects to be embedded in a MainActivity parent, because getParent() is cast to MainActivity in
 * onCreate, in the tab-switching clicks and in onBackPressed.
 */
public class DashboardActivity extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

        private Context context;
        private CirclePageIndicator indicator;

        /**
         * Counter labels filled by the public setTodayVisitCount and setTotalVisitCount; their
         * visibility is driven by setTodayVisitCount.
         */
        private TextView tv_today_visit_count, tv_total_visit_count;

        private ViewPager vp_top_advertise;

        private View view_find_store;

        private Button btn_dashboard, btn_investment, btn_house_price, btn_month_payment,
                btn_dti_house_buy, btn_real_price, btn_dti_house_loan, btn_acquisition,
                btn_gift_tax, btn_interest, btn_mediation, btn_way_name, btn_move_day,
                btn_transfer, btn_find_store, btn_update_info, btn_store_add,
                btn_join, btn_view_clause, btn_login_user_gb_1;

        /**
         * AdMob banner taken from the layout; its load failure is what brings in the fallback
         * banner bav.
         */
        private AdView adView;

        private Timer timer;
        private LinearLayout root;
        private LinearLayout ll_store_title, ll_store_join_explain;
        /**
         * Host activity from getParent(); every tab-switching click goes through its setTabByTag
         * with the tag string of the target screen.
         */
        private MainActivity mainActivity;
        private boolean isMain = false;
        /**
         * Seconds since the pager last changed page. The timer thread writes it and so does
         * onPageSelected on the UI thread, so both access it under synchronized on this activity.
         */
        private int count = 0;

        private ImageView iv_btn_plus;

        /* Option */
        private Button btn_option;
        private ImageView iv_option_new;

        private View view_visit_count;
        private ImageView iv_profile_cover;
        private ImageView iv_profile;

        private View view_sliding_menu_special, view_sliding_menu_top;


        private FragmentTransaction ft;


        /**
         * Runs on the Timer's own thread, not the UI thread; a TimerTask instance can be scheduled
         * only once, so each activity instance schedules this field exactly once in onCreate.
         */
        private TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                        int c;
                        synchronized (DashboardActivity.this) {
                                // The incremented value is copied under the lock, so the threshold
                                // test below works on a stable number without holding the lock.
                                c = ++count;
                        }
                        // At 25 ticks (about 25 seconds at the 1-second period) the pager is
                        // advanced; if no page change follows, count stays at 25 or more and the
                        // advance is tried again on every later tick.
                        if (c >= 25) {
                                // ViewPager must be changed from the UI thread, hence the hop
                                // through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                scrollNext();
                                        }
                                });
                        }
                }
        };
        /**
         * False until the first scrollNext call, which then starts from the preference-saved
         * position instead of the pager's current item.
         */
        private boolean isFirstShow = false;

        /**
         * Fallback banner, assigned only in initHuvleAD, so it stays null whenever the AdMob
         * banner never fails; onDestroy checks for that.
         */
        private BannerAdView bav;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                context = this;

                setContentView(R.layout.activity_dashboard);

                vp_top_advertise = (ViewPager) findViewById(R.id.vp_top_advertise);
                indicator = (CirclePageIndicator) findViewById(R.id.indicator);
                adView = (AdView) this.findViewById(R.id.adView);


                // initPager uses vp_top_advertise and indicator, so it must run after those two
                // lookups above.
                initPager();


                view_visit_count = findViewById(R.id.view_visit_count);
                tv_today_visit_count = (TextView) findViewById(R.id.tv_today_visit_count);
                tv_total_visit_count = (TextView) findViewById(R.id.tv_total_visit_count);

                view_sliding_menu_special = findViewById(R.id.view_sliding_menu_special);
                view_sliding_menu_top = findViewById(R.id.view_sliding_menu_top);


                btn_dashboard = (Button) findViewById(R.id.btn_dashboard);
                btn_dashboard.setOnClickListener(this);

                btn_mediation = (Button) findViewById(R.id.btn_mediation);
                btn_mediation.setOnClickListener(this);

                btn_house_price = (Button) findViewById(R.id.btn_house_price);
                btn_house_price.setOnClickListener(this);

                btn_dti_house_buy = (Button) findViewById(R.id.btn_dti_house_buy);
                btn_dti_house_buy.setOnClickListener(this);

                btn_real_price = (Button) findViewById(R.id.btn_real_price);
                btn_real_price.setOnClickListener(this);

                btn_acquisition = (Button) findViewById(R.id.btn_acquisition);
                btn_acquisition.setOnClickListener(this);

                btn_interest = (Button) findViewById(R.id.btn_interest);
                btn_interest.setOnClickListener(this);

                btn_transfer = (Button) findViewById(R.id.btn_transfer);
                btn_transfer.setOnClickListener(this);

                btn_way_name = (Button) findViewById(R.id.btn_way_name);
                btn_way_name.setOnClickListener(this);

                btn_investment = (Button) findViewById(R.id.btn_investment);
                btn_investment.setOnClickListener(this);

                btn_move_day = (Button) findViewById(R.id.btn_move_day);
                btn_move_day.setOnClickListener(this);

                btn_dti_house_loan = (Button) findViewById(R.id.btn_dti_house_loan);
                btn_dti_house_loan.setOnClickListener(this);

                btn_gift_tax = (Button) findViewById(R.id.btn_gift_tax);
                btn_gift_tax.setOnClickListener(this);

                btn_find_store = (Button) findViewById(R.id.btn_find_store);
                btn_find_store.setOnClickListener(this);

                iv_btn_plus = (ImageView) findViewById(R.id.iv_btn_plus);
                iv_btn_plus.setOnClickListener(this);

                btn_store_add = (Button) findViewById(R.id.btn_store_add);
                btn_store_add.setOnClickListener(this);

                btn_month_payment = (Button) findViewById(R.id.btn_month_payment);
                btn_month_payment.setOnClickListener(this);

                btn_view_clause = (Button) findViewById(R.id.btn_view_clause);
                btn_view_clause.setOnClickListener(this);

                btn_join = (Button) findViewById(R.id.btn_join);
                btn_join.setOnClickListener(this);

                view_find_store = findViewById(R.id.view_find_store);
                view_find_store.setOnClickListener(this);

                btn_update_info = (Button) findViewById(R.id.btn_update_info);
                btn_update_info.setOnClickListener(this);

                // The sliding-menu sections, the store finder and the join button are hidden on
                // this screen, although listeners were attached to some of them above.
                view_sliding_menu_top.setVisibility(View.GONE);
                view_sliding_menu_special.setVisibility(View.GONE);
                view_find_store.setVisibility(View.GONE);
                btn_join.setVisibility(View.GONE);
                view_sliding_menu_top.setVisibility(View.GONE);


                /* Option */
                btn_option = (Button) findViewById(R.id.btn_option);
                btn_option.setOnClickListener(this);

                iv_option_new = (ImageView) findViewById(R.id.iv_option_new);
                // The badge shows until the option screen has been opened once, because the
                // btn_option click sets this preference to true.
                if (MainApplication.preferOptions.getOptionNew()) {
                        iv_option_new.setVisibility(View.GONE);
                } else {
                        iv_option_new.setVisibility(View.VISIBLE);
                }

                // getParent() returns the embedding activity, which must be a MainActivity for
                // this cast and for every later use of mainActivity.
                mainActivity = (MainActivity) getParent();
                findViewById(R.id.view_sliding_menu_title).setVisibility(View.GONE);

                timer = new Timer();
                // First tick after 1000 ms, then one every 1000 ms, each a step toward the 25-tick
                // auto-advance.
                timer.schedule(timerTask, 1000, 1000);

                // Advances once right away, so on opening the pager shows the item after the one
                // saved last time.
                scrollNext();
                // Starts the ad chain; the fallback banner is set up only from the AdMob failure
                // callback.
                initAdMob();
        }

        /**
         * Sizes the pager to the screen width at a 1080:1000 aspect, fills it from the server
         * option's dashboard array and binds the circle indicator to it.
         */
        private void initPager() {
                // Height is width * 1000 / 1080 with integer division: a width of 1080 gives 1000,
                // and a width of 720 gives 720000 / 1080 = 666.
                vp_top_advertise.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil
                        .getScreenWidth(context), ScreenUtil
                        .getScreenWidth(context) * 1000 / 1080));

                DashboardPagerAdapter adapter = new DashboardPagerAdapter(
                        getSupportFragmentManager(), MainApplication.serverOption.getDashboardArray());
                vp_top_advertise.setAdapter(adapter);

                indicator.setViewPager(vp_top_advertise);
                // With the indicator bound to the pager, page changes reach this activity through
                // the indicator's listener, which is how onPageSelected gets called.
                indicator.setOnPageChangeListener(this);
        }

        /**
         * Moves the pager one item forward, wrapping from the last item to the first, and saves
         * the new index in preferences.
         */
        public void scrollNext() {
                // Returns without moving when there is no adapter, no server option or an empty
                // dashboard array, so early ticks or empty data leave the pager as it is.
                if (vp_top_advertise.getAdapter() == null
                        || MainApplication.serverOption == null
                        || MainApplication.serverOption.getDashboardArray() == null
                        || MainApplication.serverOption.getDashboardArray().size() <= 0)
                        return;

                // This local count is the number of items and shadows the timer counter field of
                // the same name.
                int count = MainApplication.serverOption.getDashboardArray().size();

                int currIndex = vp_top_advertise.getCurrentItem();

                // On the first call the saved index replaces the pager's current item, so the
                // rotation continues from the previous session.
                if (!isFirstShow) {
                        currIndex = MainApplication.preferOptions.getDashboardPosition();
                        isFirstShow = true;
                }

                // Wraps at the end. With 4 items, index 1 goes to 2 and index 3 goes to 0; a saved
                // index of 7 left from a longer array also goes to 0, because it is not below 3.
                if (currIndex < count - 1) {
                        currIndex += 1;
                } else {
                        currIndex = 0;
                }
                vp_top_advertise.setCurrentItem(currIndex, true);
                // Saved after every move so the next activity instance can start from here.
                MainApplication.preferOptions.setDashboardPosition(currIndex);
        }

        @Override
        public void onClick(View v) {
                // Most cases ask the host to switch to the tab with the given tag; btn_join,
                // btn_option, btn_store_add, btn_update_info and btn_view_clause start work of
                // their own. iv_btn_plus, btn_find_store and view_find_store have listeners but no
                // case, so clicks on them do nothing.
                switch (v.getId()) {
                        case R.id.btn_acquisition://취득세 계산기 화면으로 이동
                                mainActivity.setTabByTag("AcquisitionActivity");
                                break;
                        case R.id.btn_dashboard://대시보드
                                mainActivity.setTabByTag("DashboardActivity");
                                break;
                        case R.id.btn_dti_house_buy://DTI 주택 매수 화면으로 이동
                                mainActivity.setTabByTag("DTIHouseBuyActivity");
                                break;
                        case R.id.btn_dti_house_loan://DTI 주택 대출 화면으로 이동
                                mainActivity.setTabByTag("DTIHouseLoanActivity");
                                break;
                        case R.id.btn_gift_tax://증여세 계산기
                                mainActivity.setTabByTag("GiftTaxActivity");
                                break;
                        case R.id.btn_house_price://공동주택가격
                                mainActivity.setTabByTag("HousePriceActivity");
                                break;
                        case R.id.btn_interest://이자계산기
                                mainActivity.setTabByTag("InterestActivity");
                                break;
                        case R.id.btn_investment://투자가치 계산기
                                mainActivity.setTabByTag("InvestmentActivity");
                                break;
                        case R.id.btn_join:
                                // With no saved join information, JoinActivity opens for a result
                                // with request code 4; otherwise a dialog asks whether to load the
                                // saved entry or start a new one.
                                if (MainApplication.preferOptions.getJoinInfo() == null) {
                                        startActivityForResult(new Intent(mainActivity,
                                                JoinActivity.class), 4);
                                } else {

                                        new AlertDialog.Builder(mainActivity).setMessage("가입중인 정보가 있습니다.\n불러오시겠습니까?")
                                                .setPositiveButton("불러오기", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                                Intent intent = new Intent(mainActivity,
                                                                        JoinActivity.class);
                                                                // The isLoadJoinInfo extra tells JoinActivity which
                                                                // choice was made: true here, false for the negative
                                                                // button; the neutral button has no listener and
                                                                // only closes the dialog.
                                                                intent.putExtra("isLoadJoinInfo", true);
                                                                startActivity(intent);
                                                        }
                                                })
                                                .setNegativeButton("새로 가입", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                                Intent intent = new Intent(mainActivity,
                                                                        JoinActivity.class);
                                                                intent.putExtra("isLoadJoinInfo", false);
                                                                startActivity(intent);
                                                        }
                                                })
                                                .setNeutralButton("취소", null)
                                                .show();
                                }
                                break;
                        case R.id.btn_mediation://중개보수 계산기
                                mainActivity.setTabByTag("MediationActivity");
                                break;
                        case R.id.btn_month_payment://월 납입금
                                mainActivity.setTabByTag("MonthPaymentActivity");
                                break;
                        case R.id.btn_move_day:
                                mainActivity.setTabByTag("MoveDayActivity");
                                break;
                        case R.id.btn_option:
                                // Marks the option screen as seen before opening it, so onCreate
                                // keeps the badge hidden from the next creation on; the badge
                                // already on screen stays as it is.
                                MainApplication.preferOptions.setOptionNew(true);
                                startActivity(new Intent(mainActivity, OptionActivity.class));
                                break;
                        case R.id.btn_real_price://실거래가 조회
                                mainActivity.setTabByTag("RealPriceActivity");
                                break;
                        case R.id.btn_store_add:
                                startActivity(new Intent(context, JoinActivity.class));
                                break;
                        case R.id.btn_transfer://양도세 계산기
                                mainActivity.setTabByTag("TransferActivity");
                                break;
                        case R.id.btn_update_info:
                                // The task is given the host activity rather than this embedded
                                // one.
                                new GetUpdateInfoTask(getParent(), true).execute();
                                break;
                        case R.id.btn_view_clause:
                                startActivity(new Intent(context, ClausePagerActivity.class));
                                break;
                        case R.id.btn_way_name:
                                mainActivity.setTabByTag("WayNameActivity");
                                break;
                }
        }

        @Override
        public void onBackPressed() {

                // Back is passed to the host's exit, so the whole host decides how to close
                // instead of this embedded screen finishing by itself.
                MainActivity m = (MainActivity) getParent();

                m.exit();
        }

        /**
         * Required by OnPageChangeListener; scroll state and offsets are not used.
         */
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        protected void onResume() {
                super.onResume();
                // Resumes the AdMob banner after the activity itself has resumed; onPause pauses
                // it before the activity does.
                if (adView != null) {
                        adView.resume();
                }
        }

        @Override
        protected void onPause() {
                if (adView != null) {
                        adView.pause();
                }
                super.onPause();
        }

        @Override
        public void onPageSelected(int position) {
                // Runs on the UI thread for every page change, whether a manual swipe or an
                // auto-advance, and restarts the 25-tick countdown; the lock is the same one the
                // timer thread takes.
                synchronized (this) {
                        count = 0;
                }
        }

        /**
         * Formats with the default locale's grouping separators, e.g. 1234567 becomes 1,234,567 in
         * a comma-grouping locale.
         */
        public void setTotalVisitCount(long count) {
                tv_total_visit_count.setText(String.format("%,d", count));
        }

        /**
         * Also sets visibility for both counters: a value of 0 or more fades both in over 500 ms,
         * and a negative value fades both out and leaves them invisible.
         */
        public void setTodayVisitCount(long count) {
                tv_today_visit_count.setText(String.format("%,d", count));
                if (count >= 0) {
                        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500);
                        tv_today_visit_count.setVisibility(View.VISIBLE);
                        tv_total_visit_count.setVisibility(View.VISIBLE);
                        tv_today_visit_count.setAnimation(anim);
                        tv_total_visit_count.setAnimation(anim);
                } else {
                        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                        anim.setDuration(500);
                        tv_today_visit_count.setVisibility(View.INVISIBLE);
                        tv_total_visit_count.setVisibility(View.INVISIBLE);
                        tv_today_visit_count.setAnimation(anim);
                        tv_total_visit_count.setAnimation(anim);
                }
        }

        /**
         * Initializes the Mobile Ads SDK with an empty completion callback, requests one banner
         * for adView and registers the listener whose failure handler switches to the fallback
         * banner.
         */
        private void initAdMob (){
                MobileAds.initialize(this, initializationStatus -> {
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                                super.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                                super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(adError);
                                LogUtil.e("Admob","Dashboard onAdFailedToLoad");
                                // The failed AdMob view is removed from the layout before the
                                // fallback banner is set up.
                                adView.setVisibility(View.GONE);
                                // This is the only call to initHuvleAD, so the fallback banner is
                                // configured and loaded only after an AdMob load failure, and
                                // again on each later failure.
                                initHuvleAD();
                        }

                        @Override
                        public void onAdImpression() {
                                // Code to be executed when an impression is recorded
                                // for an ad.
                                super.onAdImpression();
                        }

                        @Override
                        public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                super.onAdLoaded();
                                LogUtil.e("Admob","Dashboard onAdLoaded");
                        }

                        @Override
                        public void onAdOpened() {
                                // Code to be executed when an ad opens an overlay that
                                // covers the screen.
                                super.onAdOpened();
                        }

                        @Override
                        public void onAdSwipeGestureClicked() {
                                super.onAdSwipeGestureClicked();
                        }
                });
        }

        /**
         * Configures the layout's banner view with a placement ID from string resources,
         * public-service ads turned off, clicks opening the device browser and a 320x50 size that
         * resizes to its container and stretches to screen width, then requests an ad.
         */
        private void initHuvleAD() {
                bav = findViewById(R.id.banner_view);
                bav.setVisibility(View.VISIBLE);
                bav.setPlacementID(getString(R.string.huvle_banner_zone_id_width_250_height_50));
                bav.setShouldServePSAs(false);
                bav.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER);
                // Set an explicit ad size
                bav.setAdSize(320, 50);
                bav.setResizeAdToFitContainer(true);
                bav.setExpandsToFitScreenWidth(true);
                // The banner stays visible on any of the three load callbacks and is hidden when
                // the request fails; the other callbacks only log.
                com.zenlelix.adlib.AdListener huvleADListener = new com.zenlelix.adlib.AdListener() {
                        @Override
                        public void onAdLoaded(com.zenlelix.adlib.AdView adView) {
                                LogUtil.e("HuvleView", "onAdLoaded adView");
                                bav.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                                LogUtil.e("HuvleView", "onAdLoaded nativeAdResponse");
                                bav.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdRequestFailed(com.zenlelix.adlib.AdView adView, ResultCode resultCode) {
                                LogUtil.e("HuvleView", "onAdLoaded");
                                bav.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdExpanded(com.zenlelix.adlib.AdView adView) {
                                LogUtil.e("HuvleView", "onAdExpanded");
                        }


                        @Override
                        public void onAdCollapsed(com.zenlelix.adlib.AdView adView) {
                                LogUtil.e("HuvleView", "onAdCollapsed");

                        }

                        @Override
                        public void onAdClicked(com.zenlelix.adlib.AdView adView) {
                                LogUtil.e("HuvleView", "onAdClicked");

                        }

                        @Override
                        public void onAdClicked(com.zenlelix.adlib.AdView adView, String s) {
                                LogUtil.e("HuvleView", "onAdClicked");

                        }

                        @Override
                        public void onLazyAdLoaded(com.zenlelix.adlib.AdView adView) {
                                LogUtil.e("HuvleView", "onLazyAdLoaded");
                                bav.setVisibility(View.VISIBLE);
                        }
                };
                // The listener is attached before loadAd, so it is already in place for this
                // request's callbacks.
                bav.setAdListener(huvleADListener);
                bav.loadAd();

        }

        @Override
        protected void onDestroy() {
                // Without this the auto-scroll keeps running, and saving positions, after the shell
                // has closed.
                timer.cancel();
                // Ad views release their resources before super.onDestroy; bav is null here when
                // the fallback was never set up.
                if (adView != null) {
                        adView.destroy();
                }

                if (bav != null) {
                        bav.destroy();
                }
                super.onDestroy();
        }
}
