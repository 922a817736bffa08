/*
 * Runs a business sign-up as pages in a pager that the user can't swipe, so the page changes only
 * through setPagerCurrentItem or backPressed. On each page change, the title follows the adapter's
 * page title. Back, from the hardware key or the up arrow, steps from the info page to the clause
 * page. On the clause page it asks before finishing.
 */
package activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import model.MyEnum;

import myUtil.TrackerUtil;

import pagerAdapter.JoinNonMemberPagerAdapter;

import util.KeyboardUtil;

import widget.NonSwipeViewPager;

public class JoinNonMemberActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private Context context;

    private ImageView iv_indicator;
    private NonSwipeViewPager vp_join;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join);
        context = this;

        getIntent();
        TrackerUtil.sendScreenView(context, "업체 등록");

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        iv_indicator = (ImageView) findViewById(R.id.iv_indicator);

        //viewpager
        vp_join = (NonSwipeViewPager) findViewById(R.id.container);
        vp_join.addOnPageChangeListener(this);
        JoinNonMemberPagerAdapter adapterViewPager = new JoinNonMemberPagerAdapter( context, getSupportFragmentManager() );
        // Keeps up to five pages on each side alive, so fragments keep their entered input when
        // the user moves between steps.
        vp_join.setOffscreenPageLimit(5);
        vp_join.setAdapter(adapterViewPager);
        vp_join.setPagingEnabled(false);
        // ViewPager does not call onPageSelected for the page shown at first, so the first title
        // is set here by hand.
        setTitle(R.string.service_clause);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                backPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        setTitle(vp_join.getAdapter().getPageTitle(position));

        // Whenever the clause page becomes current, the soft keyboard is hidden.
        if(position == MyEnum.MyJoinNonMemberPager.Clause.value()) {
            KeyboardUtil.hide( context );
        }
        else if(position == MyEnum.MyJoinNonMemberPager.InputNonMemberInfo.value()) {

        }

    }

    /**
     * Public, so code holding this activity can move between steps without swiping.
     */
    public void setPagerCurrentItem(int position) {
        vp_join.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Routed through backPressed, so the back key never finishes the activity directly.
        backPressed();
    }

    private void backPressed() {

        // Only the two known page positions are handled. On any other current page, back does
        // nothing.
        if(vp_join.getCurrentItem() == MyEnum.MyJoinNonMemberPager.InputNonMemberInfo.value()) {
            vp_join.setCurrentItem( MyEnum.MyJoinNonMemberPager.Clause.value() );
        }
        else if(vp_join.getCurrentItem() == MyEnum.MyJoinNonMemberPager.Clause.value()) {

            // Finishing needs confirmation; the negative button has no listener, so it only
            // dismisses the dialog.
            new AlertDialog.Builder( context )
                    .setMessage( "가입을 종료하시겠습니까?" )
                    .setPositiveButton( "종료", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    } )
                    .setNegativeButton( "취소", null )
                    .show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
