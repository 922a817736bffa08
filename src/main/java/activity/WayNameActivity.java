/*
 * Runs a road-name address search screen shown as a tab inside a MainActivity parent. The search
 * button, the keyboard's search action and the assist keyboard's search key all start a
 * SearchWayNameTask on the entered text. While pages remain, scrolling to the end of the list
 * starts further tasks. The public setters and addRecommendItems expose the state that onScroll
 * and setNoResult read: currentPage, totalPage, the list-lock flag and the count text. Up to three
 * recommended rows sit in a list header, and each opens a dialog to map, copy or share its
 * addresses.
 */
package activity;

import adapter.WayNameAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.SearchWayNameTask;

import com.google.android.gms.analytics.GoogleAnalytics;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.address_Info;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.LogUtil;
import util.ScreenUtil;

import widget.ClearableEditText;

public class WayNameActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {

	private Context context;
	private ClearableEditText et_seaerch;
	private Button btn_search;
	private TextView tv_no_result;
	private ListView lv_way_name;

	private View root, headerView;
	private LinearLayout ll_recommend, ll_column, ll_count,ll_recommend_list;
	private LayoutInflater layoutInflater;
	private TextView tv_total_item_count, tv_page;

	/**
	 * Page counters. onScroll asks for another page only while totalPage exceeds currentPage, and
	 * both are set to zero on a new search and on a no-result call.
	 */
	private int currentPage = 0;
	private int totalPage = 0;

	private String totalItemCountText = "";

	/**
	 * While true, onScroll starts no task; it changes only through setmLockListView.
	 */
	private boolean mLockListView = false;

	/**
	 * Holds the last accepted search text. onScroll reuses it for later pages and
	 * addRecommendItems uses it to highlight matches; it stays empty until the first search.
	 */
	private String searchText = "";

	private PopupWindow popup_assist_keyboard;
	private Button btn_minus;

	/**
	 * The recommend dialog maps positions 0 to 4 to: map, copy road-name, share road-name, copy
	 * lot-number and share lot-number address. The resource array's order must match that mapping.
	 */
	private String[] way_name_dialog_array = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_way_name);

		context = this;

		root = findViewById(R.id.root);

		GoogleAnalytics.getInstance(this).reportActivityStop(this);

		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		headerView = layoutInflater.inflate(R.layout.header_way_name, null);

		way_name_dialog_array = getResources().getStringArray(R.array.way_name_dialog_list);
		
		ll_recommend = (LinearLayout) headerView.findViewById(R.id.ll_recommend);
		ll_recommend_list = (LinearLayout) headerView.findViewById(R.id.ll_recommend_list);
		ll_column = (LinearLayout) findViewById(R.id.ll_column);
		ll_count = (LinearLayout) findViewById(R.id.ll_count);

		et_seaerch = (ClearableEditText) findViewById(R.id.et_seaerch);

		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		tv_no_result = (TextView) findViewById(R.id.tv_no_result);

		lv_way_name = (ListView) findViewById(R.id.lv_way_name);
		lv_way_name.setOnScrollListener(this);

		tv_total_item_count = (TextView) findViewById(R.id.tv_total_item_count);
		tv_page = (TextView) findViewById(R.id.tv_page);

		// Once a header is added, the ListView wraps any adapter in a HeaderViewListAdapter, which
		// onClick unwraps to reach the WayNameAdapter.
		lv_way_name.addHeaderView(headerView);

		et_seaerch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {

						// Only the search action is handled, by clicking the search button so both
						// paths run the same checks. Other actions return false and keep their
						// default handling.
						switch (actionId) {
						case EditorInfo.IME_ACTION_SEARCH:
							btn_search.performClick();
							return true;
						}

						return false;
					}

				});

		View contentView = layoutInflater.inflate(R.layout.popup_assist_keyboard, null);

		btn_minus = (Button) contentView.findViewById(R.id.btn_minus);

		btn_minus.setOnClickListener(this);

		Button btn_clear = (Button) contentView.findViewById(R.id.btn_clear);
			
		btn_clear.setOnClickListener(this);
		
		Button btn_search_assist = (Button) contentView.findViewById(R.id.btn_search_assist);
		
		btn_search_assist.setOnClickListener(this);

		// Built once here and only shown or dismissed afterwards by setVisibleAssistKeyboard.
		popup_assist_keyboard = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Runs on every layout pass of the root and requires getParent to be a MainActivity, since
		// it is cast without a check. The popup is hidden unless the keyboard height is positive
		// and the current tab tag equals this class's simple name.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						keyboardHeight = ((MainActivity)getParent()).getKeyboardHeight();
						String tag = ((MainActivity)getParent()).getCurrentTabTag();
						if(keyboardHeight>0 && tag.equals(WayNameActivity.class.getSimpleName())){
							
						}else{
							setVisibleAssistKeyboard(false);
						}
					}
				});

	}
	
	/**
	 * Last keyboard height read from the parent; while it is zero, setVisibleAssistKeyboard never
	 * shows the popup.
	 */
	private int keyboardHeight = 0;
	
	/**
	 * Showing happens 500 ms later, anchored bottom-right with keyboardHeight as the y offset, so
	 * the popup sits that far above the bottom edge. Hiding dismisses the popup only if it is
	 * showing.
	 */
	public void setVisibleAssistKeyboard(boolean isVisible){
		if(isVisible && keyboardHeight>0){
		
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					popup_assist_keyboard.showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, ScreenUtil.getScreenWidth(context), keyboardHeight);
				}
			}, 500);
			
		}else{
			if(popup_assist_keyboard.isShowing())
				popup_assist_keyboard.dismiss();
		}
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// No break here: after vibrating, the assist key falls through into the search case.
		case R.id.btn_search_assist:
			VibratorUtil.vibrate(context);
		case R.id.btn_search:
			String tmpSearchText = et_seaerch.getText().toString();
			// Blank or whitespace-only text only shows a toast and leaves every field unchanged.
			if (tmpSearchText == null || tmpSearchText.trim().equals("")) {
				Toast.makeText(context, "검색어를 입력해주세요.", Toast.LENGTH_SHORT).show();
			} else {

				// A new search zeroes both counters and clears the recommend rows and adapter
				// items before the task starts, so old rows never mix with new ones.
				searchText = tmpSearchText;
				currentPage = 0;
				totalPage = 0;
				ll_recommend_list.removeAllViews();
				// getAdapter returns null until an adapter has been set on the list, so clearing
				// is skipped then.
				if(lv_way_name !=null && lv_way_name.getAdapter()!=null)
					((WayNameAdapter)((HeaderViewListAdapter)lv_way_name.getAdapter()).getWrappedAdapter()).clearItems();
				SearchWayNameTask task = new SearchWayNameTask(context, searchText, lv_way_name);
				task.execute();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(et_seaerch.getWindowToken(), 0);
			
				TrackerUtil.sendEvent(context, "계산하기", "도로명주소");
			}
			
			break;
		// Inserts "-" at the cursor and moves the cursor past it. For example, "12" with the
		// cursor at 1 becomes "1-2" with the cursor at 2.
		case R.id.btn_minus:
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(130);
			String insertText = "-";
			int cursorIndex = et_seaerch.getSelectionEnd();
			String preText = et_seaerch.getText().toString();
			String perText1 = preText.substring(0, cursorIndex);
			String perText2 = preText.substring(cursorIndex);
			String outText = perText1+insertText+perText2;
			et_seaerch.setText(outText);
			et_seaerch.setSelection(cursorIndex+insertText.length());
			break;

		case R.id.btn_clear:
			VibratorUtil.vibrate(context);
			AssistKeyboardUtil.input(context, "");
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		// True when the last row is visible. For example, 21 rows including the header, 8 visible
		// and first visible 13 gives 13 >= 13. Repeated callbacks at the bottom start a task each
		// time unless the lock is set or currentPage has reached totalPage.
		if ((firstVisibleItem >= (totalItemCount - visibleItemCount)) && (totalItemCount != 0) && !mLockListView) {

			if (totalPage > currentPage) {
				if(!searchText.trim().equals("")){
					SearchWayNameTask task = new SearchWayNameTask(context, searchText, lv_way_name);
					task.execute();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * True shows the no-result text, hides the list and count bar, and zeroes the counters. False
	 * shows the list and keeps whatever count text was set.
	 */
	public void setNoResult(boolean isNoResult) {
		if (isNoResult) {
			currentPage = 0;
			totalPage = 0;
			tv_no_result.setVisibility(View.VISIBLE);
			lv_way_name.setVisibility(View.GONE);
			ll_count.setVisibility(View.GONE);
			totalItemCountText = "결과없음";
		} else {
			tv_no_result.setVisibility(View.GONE);
			lv_way_name.setVisibility(View.VISIBLE);
			ll_count.setVisibility(View.VISIBLE);
		}

		// Shows, for example, "2/5"; after a no-result call it always reads "0/0".
		tv_page.setText(currentPage + "/" + totalPage);
		tv_total_item_count.setText(totalItemCountText);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public boolean ismLockListView() {
		return mLockListView;
	}

	public void setmLockListView(boolean mLockListView) {
		this.mLockListView = mLockListView;
	}

	public String getTotalItemCountText() {
		return totalItemCountText;
	}

	public void setTotalItemCountText(String totalItemCountText) {
		this.totalItemCountText = totalItemCountText;
	}
	
	private int recommendIndex = 0;
	
	/**
	 * Replaces up to three recommend rows. The first loop removes from the front one existing row
	 * per new item, at most three, while any rows remain; the second loop inflates up to three new
	 * rows. With 5 items and 3 old rows, it removes 3 and adds the first 3 items. An empty list
	 * removes and adds nothing.
	 */
	public void addRecommendItems(ArrayList<address_Info> recommendItems){
		
		int itemCount 	= recommendItems.size();
		
		recommendIndex = 0;
		while(recommendIndex < itemCount && ll_recommend_list.getChildCount() > 0 && recommendIndex < 3){
			LogUtil.e("aa", "삭제할 인덱스 : " + recommendIndex);
			ll_recommend_list.removeViewAt(0);
			recommendIndex++;
		}
		
		recommendIndex = 0;
		while(recommendIndex < itemCount && recommendIndex < 3){
			
			LogUtil.e("aa", "추천 추가:  "+recommendIndex);
			
			layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			
			View item = layoutInflater.inflate(R.layout.adapter_way_name_recommend, null);
			LinearLayout root = (LinearLayout) item.findViewById(R.id.root);
			TextView tv_address_way = (TextView) item.findViewById(R.id.tv_address_way);
			TextView tv_address = (TextView) item.findViewById(R.id.tv_address);
			TextView tv_detail_building = (TextView) item.findViewById(R.id.tv_detail_building);
			
			// Marks the first exact, case-sensitive occurrence of searchText in bold red. For
			// example, "12 Main St" searched with "Main" spans 3 to 7. No match, or an empty
			// search, shows plain text.
			if(!searchText.trim().equals("")){
				
				//지번주소 색 변경
				int highStart = recommendItems.get(recommendIndex).getAddress().indexOf(searchText);
				if(highStart >= 0){
					SpannableStringBuilder sp  = new SpannableStringBuilder(recommendItems.get(recommendIndex).getAddress());
					sp.setSpan(new StyleSpan(Typeface.BOLD),  highStart, highStart + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new ForegroundColorSpan(Color.RED),  highStart, highStart + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_address.setText(sp);
					// The tag keeps the plain string, and the dialog reads the tags rather than
					// the displayed spans.
					tv_address.setTag(sp.toString());
				}else{
					tv_address.setText(recommendItems.get(recommendIndex).getAddress());
					tv_address.setTag(recommendItems.get(recommendIndex).getAddress().toString());
				}
				
				//도로명 주소 색 변경
				int highStart2 = recommendItems.get(recommendIndex).getAddressWay().indexOf(searchText);
				if(highStart2 >= 0){
					SpannableStringBuilder sp2  = new SpannableStringBuilder(recommendItems.get(recommendIndex).getAddressWay());
					sp2.setSpan(new StyleSpan(Typeface.BOLD),  highStart2, highStart2 + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp2.setSpan(new ForegroundColorSpan(Color.RED),  highStart2, highStart2 + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_address_way.setText(sp2);
					tv_address_way.setTag(sp2.toString());
				}else{
					tv_address_way.setText(recommendItems.get(recommendIndex).getAddressWay());
					tv_address_way.setTag(recommendItems.get(recommendIndex).getAddressWay().toString());
				}
				
			}else{
				tv_address_way.setText(recommendItems.get(recommendIndex).getAddressWay());
				tv_address_way.setTag(recommendItems.get(recommendIndex).getAddressWay().toString());
				tv_address.setText(recommendItems.get(recommendIndex).getAddress());
				tv_address.setTag(recommendItems.get(recommendIndex).getAddress().toString());
			}
			
			// getDetailBuilding must not return null; a blank value hides the line.
			if(recommendItems.get(recommendIndex).getDetailBuilding().trim().equals("")){
				tv_detail_building.setVisibility(View.GONE);
			}else{
				tv_detail_building.setVisibility(View.VISIBLE);
				tv_detail_building.setText("참고사항(상세건물명) : "+ recommendItems.get(recommendIndex).getDetailBuilding());
			}
			
			root.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(WayNameActivity.this);
					builder.setItems(way_name_dialog_array, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogUtil.e("aa", "다이얼로그 클릭"+which+tv_address.getTag() );
							// Tags are read when an option is picked, from the views of the row
							// that was tapped.
							String address = (String) tv_address.getTag();
							String addressWay = (String) tv_address_way.getTag();
							if(which == 0){
								
								// The map option cuts at the first "(", so "Main St 12 (Dong)"
								// becomes "Main St 12 " before it goes into a geo query. That
								// query is sent to the Google Maps activity named explicitly.
								int cullingIndex = addressWay.indexOf("(");
								if(cullingIndex>=0){
									addressWay = addressWay.substring(0, cullingIndex);
								}
								
								String mapSearchAddress = "geo:0,0?q="+addressWay;
								
								Uri geo = Uri.parse( mapSearchAddress );
								Intent map = new Intent(Intent.ACTION_VIEW, geo );
								map.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
								startActivity(map);
								
							}else if(which == 1){
								// Options 1 and 3 copy the road-name and lot-number address
								// through the application-wide clipboard manager.
								MainApplication.clipboardManager.setText(addressWay);
								Toast.makeText(WayNameActivity.this, "복사되었습니다.", Toast.LENGTH_SHORT).show();
								
							}else if(which == 2){
								shareText("도로명 주소", addressWay, "도로명 주소 전송");
								
							}else if(which == 3){
								MainApplication.clipboardManager.setText(address);
								Toast.makeText(WayNameActivity.this, "복사되었습니다.", Toast.LENGTH_SHORT).show();
								
							}else if(which == 4){
								shareText("지번 주소", address, "지번 주소 전송");
								
							}
						}
					});

					AlertDialog dialog = builder.create();
					dialog.show();
				}
			});
			
			ll_recommend_list.addView(item);
			
			recommendIndex++;
		}
	}
	
	/**
	 * Sends subject and address as a plain-text ACTION_SEND through a chooser titled dialogTitle.
	 */
	private void shareText(String subject, String address, String dialogTitle){
		LogUtil.e("aa", "안되노"+address);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, address);
		startActivity(Intent.createChooser(sendIntent, dialogTitle));
	}

	@Override
	public void onBackPressed() {

		// Back is handed to the parent's exit, so this also requires a MainActivity parent.
		MainActivity parentActivity = (MainActivity) getParent();
		parentActivity.exit();
	}
	
	@Override 
	protected void onPause(){
		super.onPause();
		
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		
		
	}

	public String[] getWay_name_dialog_array() {
		return way_name_dialog_array;
	}

	public void setWay_name_dialog_array(String[] way_name_dialog_array) {
		this.way_name_dialog_array = way_name_dialog_array;
	}

}
