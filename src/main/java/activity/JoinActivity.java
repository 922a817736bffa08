package activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import fensalix.CropImageUtil;

import fragment.InfoInputFragment;

import model.MyEnum;
import model.User;

import myUtil.TrackerUtil;

import pagerAdapter.JoinPagerAdapter;

import util.KeyboardUtil;

import widget.NonSwipeViewPager;

/**
 * Store member join: the clause page, then the info input page, in a pager that cannot be swiped.
 * Pages change only through setPagerCurrentItem and the back handling below.
 */
public class JoinActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	private Context context;

	private NonSwipeViewPager vp_join;
	private JoinPagerAdapter adapterViewPager;

	/**
	 * True when the user chose to go on with the join started before ("불러오기"). The terms were
	 * agreed then, so the pager opens on the info page.
	 */
	private boolean isLoadJoinInfo = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_join);
		context = this;

		isLoadJoinInfo = getIntent().getBooleanExtra("isLoadJoinInfo", false);
		TrackerUtil.sendScreenView(context, "업체 등록");

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		//viewpager
		vp_join = (NonSwipeViewPager) findViewById(R.id.container);
		adapterViewPager = new JoinPagerAdapter(getSupportFragmentManager(), context);
		// A store member to edit (the side menu's "업체 정보 수정") goes to the info page, which
		// loads it from the server; its terms were agreed when it joined.
		User item = (User) getIntent().getSerializableExtra("item");
		if (item != null) {
			adapterViewPager.getItem(MyEnum.MyJoinPager.InputStoreEssentialInfo.value()).getArguments().putSerializable("item", item);
		}
		// Keeps the other page alive, so input on the info page survives a trip to the clause page.
		vp_join.setOffscreenPageLimit(adapterViewPager.getCount());
		vp_join.setAdapter(adapterViewPager);
		// With paging off, a swipe cannot skip the clause page.
		vp_join.setPagingEnabled(false);
		vp_join.addOnPageChangeListener(this);

		if ((isLoadJoinInfo || item != null) && savedInstanceState == null) {
			vp_join.setCurrentItem(MyEnum.MyJoinPager.InputStoreEssentialInfo.value(), false);
		}
		setTitle(adapterViewPager.getPageTitle(vp_join.getCurrentItem()));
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// The title always follows the adapter's title for the current page.
		setTitle(adapterViewPager.getPageTitle(position));

		if (position == MyEnum.MyJoinPager.Clause.value()) {
			// Returning to the clause page hides any keyboard left open by the info page.
			KeyboardUtil.hide(context);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Called by the pages to move on, since the user cannot swipe.
	 */
	public void setPagerCurrentItem(int position) {
		vp_join.setCurrentItem(position);
	}

	@Override
	public void onBackPressed() {
		backPressed();
	}

	/**
	 * Both hardware back and the up button land here. Past the clause page they step back one
	 * page. On the clause page they ask before finishing.
	 */
	private void backPressed() {

		if (vp_join.getCurrentItem() > MyEnum.MyJoinPager.Clause.value()) {
			vp_join.setCurrentItem(vp_join.getCurrentItem() - 1);
		} else {

			// The negative button has no listener, so it only closes the dialog.
			new AlertDialog.Builder(context)
					.setMessage("가입을 종료하시겠습니까?")
					.setPositiveButton("종료", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setNegativeButton("취소", null)
					.show();
		}

	}

	/**
	 * CropImageUtil starts the camera, the gallery and the crop screen on this activity, so their
	 * results arrive here and are handed to the info page, which runs the crop flow.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode != CropImageUtil.REQUEST_CODE_GALLERY
				&& requestCode != CropImageUtil.REQUEST_CODE_TAKE_PICTURE
				&& requestCode != CropImageUtil.REQUEST_CODE_CROP_IMAGE) {
			return;
		}

		// The fragment manager is asked rather than the adapter, whose own fragment array is empty
		// after the activity has been recreated.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof InfoInputFragment) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
