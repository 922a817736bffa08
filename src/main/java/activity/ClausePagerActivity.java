/*
 * Builds a pager of two web pages from a fixed URL list and lets the adapter turn them into pages.
 * The activity listens to its own pager so the title tracks the page. The root view is padded by
 * the status bar and action bar heights so the content starts below both. Up closes the screen.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import pagerAdapter.ClausePagerAdapter;

/**
 * Terms viewer opened from the dashboard and the side menu: two web pages, the service terms and
 * the privacy policy, in a ViewPager. The title follows the page shown.
 */
public class ClausePagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager vp_clause;
    private ClausePagerAdapter clausePagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause_pager);
        context = this;

        // The logo is hidden, but the up arrow stays, so it can be handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Edge-to-edge 대응: attribute에서 actionBarSize 구하고 잉셋 적용
        final View rootView = findViewById(R.id.root_layout);
        final TypedValue tv = new TypedValue();
        final int actionBarHeight;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        // Top padding is the status bar inset plus the action bar height, for example 24 + 56 = 80
        // px. The other three sides keep their layout padding. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight + actionBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        // Page 0: 서비스 이용약관, page 1: 개인정보 취급방침 (the adapter's page titles).
        ArrayList<String> urls = new ArrayList<String>();
        // The list order fixes the page order, so it must match the adapter's titles for positions
        // 0 and 1.
        urls.add(MainApplication.url("https://app-host.example/Data/RealEstate/clause_service.html"));
        urls.add(MainApplication.url("https://app-host.example/Data/RealEstate/clause_personal_information.html"));

        vp_clause = (ViewPager) findViewById(R.id.container);
        clausePagerAdapter = new ClausePagerAdapter(context, urls);
        vp_clause.setAdapter(clausePagerAdapter);
        vp_clause.addOnPageChangeListener(this);

        // The initial page does not trigger onPageSelected, so the first title is set here.
        setTitle(clausePagerAdapter.getPageTitle(0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Finishing returns to whichever screen opened this one, instead of to a fixed
                // parent.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setTitle(clausePagerAdapter.getPageTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
