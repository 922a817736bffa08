/*
 * Shows a house-price lookup screen together with a loan interest table. Region spinners form a
 * cascade: each selection stores its value in a field, saves it to MainApplication.preferOptions,
 * and starts an async task that fills the next spinner, until a house selection loads the price
 * result list. The radio group switches the price source between "KB" and "KAB" and restarts the
 * cascade from the sido list. The amount field and calculate buttons rebuild the interest list,
 * and the 60/70/80 checkboxes keep two percentage columns shown. Scroll callbacks tell the parent
 * MainActivity when to show a pinned column header.
 */
package activity;

import adapter.HouseResultAdapter;
import adapter.InterestAdapter;

import alert.NoMoneyAlert;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asyncTask.HousePrice_DongTask;
import asyncTask.HousePrice_Gu_DongTask;
import asyncTask.HousePrice_HouseTask;
import asyncTask.HousePrice_KB_Gu_DongTask;
import asyncTask.HousePrice_KB_HouseTask;
import asyncTask.HousePrice_KB_ResultTask;
import asyncTask.HousePrice_KB_SidoTask;
import asyncTask.HousePrice_KB_SigunguTask;
import asyncTask.HousePrice_ResultTask;
import asyncTask.HousePrice_SidoTask;
import asyncTask.HousePrice_SigunguTask;

import calculate.Interest;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import fragment.SiseFragment;

import java.util.ArrayList;

import model.InterestInfo;
import model.dong_Info;
import model.house_Info;

import myUtil.AppUtil;
import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.ScreenUtil;

import widget.MyActivity;

/**
 * Registers itself as the listener for all five spinners, the clickable buttons and checkboxes,
 * and the source radio group, so each callback below switches on the view id.
 */
public class HousePriceActivity extends MyActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Variable Define
	 */
	private Context context;
	private View root;
	private View frame_sise;
	private View view_interest_column;
	private TextView tv_column_area;
	
	private RadioGroup rg_sise_type;
	
	private Spinner sp_sido;
	private Spinner sp_sigungu;
	private Spinner sp_gu;
	private Spinner sp_dong;
	private Spinner sp_house;
	private ListView lv_house_result;
	
	private EditText rentMoneyEdit;
	private Button calculateBtn;
	private ListView resultList;
	
	private CheckBox cb_60;
	private CheckBox cb_70;
	private CheckBox cb_80;
	
	private TextView tv_percent1;
	private TextView tv_percent2;
	
	private Button btn_go_kb;
	
	/**
	 * Starts as "KB" but onCreate overwrites it from the saved preference before any lookup runs.
	 */
	private String siseType = "KB";
	/**
	 * The selected region and house values are passed to each next lookup task; onItemSelected
	 * fills them level by level, and clearSpinner and onCheckedChanged reset them to empty.
	 */
	private String sido = "";
	private String sigungu = "";
	private String gu = "";
	private String dong = "";
	private String house = "";
	/**
	 * Only the house branch of onItemSelected sets this, from the chosen house_Info, and it is
	 * forwarded only to the result tasks.
	 */
	private String damhapYn = "";
	
	private int keyboardHeight = 0;
	
	private SiseFragment siseFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_price);
		
		context = this;
		
		root = findViewById(R.id.root);
		frame_sise = findViewById(R.id.frame_sise);
		view_interest_column = findViewById(R.id.view_interest_column);
		tv_column_area = (TextView) findViewById(R.id.tv_column_area);
		
		rg_sise_type = (RadioGroup) findViewById(R.id.rg_sise_type);
		
		sp_sido = (Spinner) findViewById(R.id.sp_sido);
		sp_sido.setOnItemSelectedListener(this);
		sp_sigungu = (Spinner) findViewById(R.id.sp_sigungu);
		sp_sigungu.setOnItemSelectedListener(this);
		sp_sigungu.setEnabled(false);
		sp_gu = (Spinner) findViewById(R.id.sp_gu);
		sp_gu.setOnItemSelectedListener(this);
		sp_gu.setEnabled(false);
		sp_dong = (Spinner) findViewById(R.id.sp_dong);
		sp_dong.setOnItemSelectedListener(this);
		sp_dong.setEnabled(false);
		sp_house = (Spinner) findViewById(R.id.sp_house);
		sp_house.setOnItemSelectedListener(this);
		sp_house.setEnabled(false);
		lv_house_result = (ListView) findViewById(R.id.lv_house_result);
		
		rentMoneyEdit = (EditText) findViewById(R.id.rentMoneyEdit);
		// The focus listener is the parent activity cast to MainActivity, so this screen must be
		// hosted inside a MainActivity.
		rentMoneyEdit.setOnFocusChangeListener((MainActivity)getParent());
		
		calculateBtn = (Button) findViewById(R.id.calculateBtn);
		calculateBtn.setOnClickListener(this);
		
		resultList = (ListView) findViewById(R.id.resultList);

		cb_60 = (CheckBox) findViewById(R.id.cb_60);
		cb_60.setOnClickListener(this);
		cb_60.setChecked(true);
		cb_70 = (CheckBox) findViewById(R.id.cb_70);
		cb_70.setOnClickListener(this);
		cb_70.setChecked(true);
		cb_80 = (CheckBox) findViewById(R.id.cb_80);
		cb_80.setOnClickListener(this);
		
		tv_percent1 = (TextView) findViewById(R.id.tv_percent1);
		tv_percent2 = (TextView) findViewById(R.id.tv_percent2);
		
		btn_go_kb = (Button) findViewById(R.id.btn_go_kb);
		btn_go_kb.setOnClickListener(this);
		
		rentMoneyEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Formatting is skipped for empty text, so clearing the field leaves it empty
				// instead of passing "" to EditComma.
				if (!s.toString().equals(""))
					EditComma.setComma(s, rentMoneyEdit);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
			
		});
		
		// Filling the table with a zero principal lets rows and the list height exist before the
		// user types an amount.
		ArrayList<InterestInfo> result = Interest.calculate(0L); // 원금 = 0인 상태로 계산
		InterestAdapter adapter = new InterestAdapter(context, result);
		resultList.setAdapter(adapter);
		setListHeight(result);
		
		if (MainApplication.preferOptions.getSiseType().equals("KB")) {
			new HousePrice_KB_SidoTask(context, sp_sido).execute();
			rg_sise_type.check(R.id.rb_kb);
			siseType = "KB";
		} else {
			new HousePrice_SidoTask(context, sp_sido).execute();
			rg_sise_type.check(R.id.rb_kab);
			siseType = "KAB";
		}
		
		rg_sise_type.setOnCheckedChangeListener(this);
		
		// 시세 프래그먼트
		siseFragment = new SiseFragment();
		// The SiseFragment is added into the frame_sise container.
		getSupportFragmentManager().beginTransaction().add(R.id.frame_sise, siseFragment).commit();
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// Null items are ignored, so no value is stored and no lookup task starts.
		if (parent.getItemAtPosition(position) == null) {
			return;
		}
		
		String value;
		
		// The dong value depends on the saved source type: under "KB" it is the item text,
		// otherwise the dong code from dong_Info. House items give the house name and also supply
		// damhapYn.
		if (parent.getId() == R.id.sp_dong) {
			if (MainApplication.preferOptions.getSiseType().equals("KB"))
				value = parent.getItemAtPosition(position).toString();
			else
				value = ((dong_Info) parent.getItemAtPosition(position)).getDong_code();
		} else if (parent.getId() == R.id.sp_house) {
			value = ((house_Info) parent.getItemAtPosition(position)).getHouseName();
			damhapYn = ((house_Info) parent.getItemAtPosition(position)).getDamhapYn();
		} else {
			value = parent.getItemAtPosition(position).toString();
		}
		
		// Each level feeds the next: sido loads sigungu, sigungu loads gu and dong together, gu
		// loads dong, dong loads houses, and house loads the price result list.
		switch (parent.getId()) {
			case R.id.sp_sido:
				sido = value;
				// An empty value is stored in the field but not saved, so an empty entry does not
				// overwrite the saved sido.
				if (!value.equals("")) MainApplication.preferOptions.setSido(sido);
				if (MainApplication.preferOptions.getSiseType().equals("KB")) {
					new HousePrice_KB_SigunguTask(context, sp_sigungu, siseType, sido).execute();
				} else {
					new HousePrice_SigunguTask(context, sp_sigungu, siseType, sido).execute();
				}
				break;
			
			case R.id.sp_sigungu:
				sigungu = value;
				if (!value.equals("")) MainApplication.preferOptions.setSigungu(sigungu);
				if (MainApplication.preferOptions.getSiseType().equals("KB")) {
					// One task receives both sp_gu and sp_dong, because after a sigungu either a
					// gu list or a dong list comes next.
					new HousePrice_KB_Gu_DongTask(context, sp_gu, sp_dong, siseType, sido, sigungu).execute();
				} else {
					new HousePrice_Gu_DongTask(context, sp_gu, sp_dong, siseType, sido, sigungu).execute();
				}
				break;
			
			case R.id.sp_gu:
				gu = value;
				if (!value.equals("")) MainApplication.preferOptions.setGu(gu);
				new HousePrice_DongTask(context, sp_dong, siseType, sido, sigungu, gu).execute();
				break;
			
			case R.id.sp_dong:
				dong = value;
				if (!value.equals("")) MainApplication.preferOptions.setDong(dong);
				if (MainApplication.preferOptions.getSiseType().equals("KB")) {
					new HousePrice_KB_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
				} else {
					new HousePrice_HouseTask(context, sp_house, siseType, sido, sigungu, gu, dong).execute();
				}
				break;
			
			case R.id.sp_house:
				house = value;
				if (!value.equals("")) MainApplication.preferOptions.setHouse(house);
				if (MainApplication.preferOptions.getSiseType().equals("KB")) {
					new HousePrice_KB_ResultTask(context, sp_house, lv_house_result, siseType, sido, sigungu, gu, dong, house, damhapYn).execute(); // 국민은행 시세 결과 조회
				} else {
					new HousePrice_ResultTask(context, sp_house, lv_house_result, siseType, sido, sigungu, gu, dong, house, damhapYn).execute(); // 한국감정원 시세 결과 조회
				}
				
				// The tracking event is sent on every house selection, whether or not the result
				// lookup returns data.
				TrackerUtil.sendEvent(context, "계산하기", "은행시세조회(대출한도)");
				break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Takes a level name and resets the stored values and selections below that level, disabling
	 * those spinners and enabling the named level's spinner, except for "sido", which enables
	 * none. "house" only enables the house spinner; an unrecognised name changes nothing.
	 */
	public void clearSpinner(String depth) {
		if (depth.equals("sido")) {
			sigungu = "";
			gu = "";
			dong = "";
			house = "";
			damhapYn = "";
			
			if (sp_sigungu.getAdapter() != null && !sp_sigungu.getAdapter().isEmpty()) sp_sigungu.setSelection(0);
			if (sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()) sp_gu.setSelection(0);
			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) sp_dong.setSelection(0);
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) sp_house.setSelection(0);
			
			sp_sigungu.setEnabled(false);
			sp_gu.setEnabled(false);
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
		} else if (depth.equals("sigungu")) {
			gu = "";
			dong = "";
			house = "";
			damhapYn = "";
			
			if (sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()) sp_gu.setSelection(0);
			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) sp_dong.setSelection(0);
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) sp_house.setSelection(0);
			
			sp_gu.setEnabled(false);
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
			
			sp_sigungu.setEnabled(true);
		} else if (depth.equals("gu")) {
			dong = "";
			house = "";
			damhapYn = "";
			sp_dong.setAdapter(null);
			sp_house.setAdapter(null);
			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) sp_dong.setSelection(0);
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) sp_house.setSelection(0);
			
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);
			
			sp_gu.setEnabled(true);
		} else if (depth.equals("gu_dong")) {
			// "gu_dong" clears gu and house but not dong, and leaves the dong spinner enabled, for
			// the case where a sigungu goes straight to a dong list.
			gu = "";
			house = "";
			damhapYn = "";
			if (sp_gu.getAdapter() != null && !sp_gu.getAdapter().isEmpty()) sp_gu.setSelection(0);
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) sp_house.setSelection(0);
			
			sp_gu.setEnabled(false);
			sp_house.setEnabled(false);
			
			sp_dong.setEnabled(true);
		} else if (depth.equals("dong")) {
			house = "";
			damhapYn = "";
			sp_house.setAdapter(null);
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) sp_house.setSelection(0);
			
			sp_house.setEnabled(false);
			
			sp_dong.setEnabled(true);
		} else if (depth.equals("house")) {
			sp_house.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The input manager is only fetched in the calculate branch, where it hides the keyboard
		// before the result is shown.
		InputMethodManager imm = null;
		switch (v.getId()) {
			case R.id.btn_000:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "000");
				break;
			
			case R.id.btn_00:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "00");
				break;
			
			case R.id.btn_clear:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "");
				break;
			
			// With no break, btn_calculate vibrates and then runs the calculateBtn code below.
			case R.id.btn_calculate:
				VibratorUtil.vibrate(context);
				
			case R.id.calculateBtn:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rentMoneyEdit.getWindowToken(), 0);
				
				// An empty field or an amount that EditTo reads as 0 shows the no-money alert, and
				// the interest list is left unchanged.
				if (rentMoneyEdit.getText() == null || rentMoneyEdit.getText().toString().equals("") || EditTo.toLong(rentMoneyEdit) == 0) {
					NoMoneyAlert.show(context);
				} else {
					TrackerUtil.sendEvent(context, "계산하기", "이자 계산(대출한도)");
					
					// Commas and the "원" suffix are removed before parsing, so "1,500,000원"
					// becomes 1500000.
					ArrayList<InterestInfo> result = Interest.calculate(Long.valueOf(rentMoneyEdit.getText().toString().replace(",", "").replace("원", "")));
					InterestAdapter adapter = new InterestAdapter(context, result);
					resultList.setAdapter(adapter);
					setListHeight(result);
				}
				break;
				
			// A checkbox has already toggled when onClick runs. Unchecking one of two leaves a
			// count of 1, so it is re-checked and a toast is shown. Checking a third gives a count
			// of 3, so one other box is cleared, keeping two checked.
			case R.id.cb_60:
				if (getCheckCount() <= 1) {
					cb_60.setChecked(true);
					Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
				} else if (getCheckCount() > 2) {
					// Example: with 60 and 70 checked, tapping 80 gives a count of 3, so cb_60 is
					// cleared and 70 and 80 remain.
					cb_80.setChecked(false);
				}
				
				setColumnText();
				
				break;
			
			case R.id.cb_70:
				if (getCheckCount() <= 1) {
					cb_70.setChecked(true);
					Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
				} else if (getCheckCount() > 2) {
					cb_60.setChecked(false);
				}
				
				setColumnText();
				
				break;
			
			case R.id.cb_80:
				if (getCheckCount() <= 1) {
					cb_80.setChecked(true);
					Toast.makeText(context, "두개 이상은 선택해야 합니다.", Toast.LENGTH_SHORT).show();
				} else if (getCheckCount() > 2) {
					cb_60.setChecked(false);
				}
				
				setColumnText();
				
				break;
			
			case R.id.btn_go_kb:
				// The package name string is passed to AppUtil.startKBApp.
				AppUtil.startKBApp(context, "com.kbstar.mrstar");
				break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both branches reload the sido list for the new source and save the choice, so later
		// onItemSelected calls, which read the saved type, use the matching tasks.
		switch (checkedId) {
			case R.id.rb_kb:
				LogUtil.e("aa", "국민은행 선택");
				siseType = "KB";
				tv_column_area.setText("전용면적(Type)");
				new HousePrice_KB_SidoTask(context, sp_sido).execute();
				MainApplication.preferOptions.setSiseType(siseType);
				break;
			
			case R.id.rb_kab:
				LogUtil.e("aa", "한국감정원 선택");
				siseType = "KAB";
				tv_column_area.setText("전용면적(Type)");
				new HousePrice_SidoTask(context, sp_sido).execute();
				MainApplication.preferOptions.setSiseType(siseType);
				break;
		}
		
		// After a type switch, the stored region values belong to the old source, so they are
		// reset and the reloaded sido list drives the lookups again.
		lv_house_result.setAdapter(null);
		sido = "";
		sigungu = "";
		gu = "";
		dong = "";
		house = "";
		damhapYn = "";
	}
	
	// interest list 높이 리스트 행 개수에 따라 재설정해주는 메소드
	private void setListHeight(ArrayList<InterestInfo> list) {
		// An empty or null list leaves the current height unchanged. Otherwise the height is one
		// 40dp row per item, plus one more row and 20 pixels; at 120 pixels per row and 5 items
		// that is 120*5+120+20 = 740.
		if (list == null || list.size() == 0)
			return;
		int rowHeight = ScreenUtil.getDpToPix(context, 40.0);
		resultList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * list.size() + rowHeight + 20));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		((MainActivity) getParent()).exit();
	}
	
	/**
	 * Returns how many of the three percentage checkboxes are checked, from 0 to 3.
	 */
	private int getCheckCount() {
		int count = 0;
		
		if (cb_60.isChecked())
			count++;
		if (cb_70.isChecked())
			count++;
		if (cb_80.isChecked())
			count++;
		
		return count;
	}
	
	/**
	 * Sets the two column headers from the checked boxes and returns 0 when 60% is checked, 1
	 * otherwise. With 70 and 80 checked, tv_percent1 gets "70%" and tv_percent2 gets "80%"; with
	 * 60 and 70, they get "60%" and "70%".
	 */
	public int setColumnText() {
		int result = 0;
		
		if (cb_60.isChecked()) {
			tv_percent1.setText("60%");
			result = 0;
		} else {
			result = 1;
		}
		if (cb_70.isChecked()) {
			if (!cb_60.isChecked()) {
				tv_percent1.setText("70%");
			} else {
				tv_percent2.setText("70%");
			}
		}
		if (cb_80.isChecked()) {
			tv_percent2.setText("80%");
		}
		
		// Refreshing the result adapter rebinds its rows after the column choice changes.
		if (lv_house_result.getAdapter() != null) {
			((HouseResultAdapter) lv_house_result.getAdapter()).notifyDataSetChanged();
		}
		
		return result;
	}
	
	/**
	 * The scroll offsets are not used; every scroll just rechecks whether the column header should
	 * be pinned.
	 */
	public void scroll(int l, int t) {
		setVisibleColumn();
	}
	
	/**
	 * Compares the column view's window y position with the status bar height plus the parent's
	 * action bar height. Example: with a 72 px status bar and a 168 px action bar, a view at y 200
	 * is above 240, so the parent shows its top column.
	 */
	public void setVisibleColumn() {
		int[] rootLocation = new int[2];
		view_interest_column.getLocationInWindow(rootLocation);
		MainActivity parent_activity = (MainActivity) getParent();
		if (parent_activity != null) {
			Rect r = new Rect();
			
			int statusBarHeight = 0;
			
			getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			statusBarHeight = r.top;
			int actionbarHeight = parent_activity.getSupportActionBar().getHeight();
			LogUtil.d("aa", "&rootLocation=" + rootLocation[1] + "&StatusBarHeight + actionBarHeight=" + (statusBarHeight + actionbarHeight));
			
			if (rootLocation[1] < (statusBarHeight + actionbarHeight)) {
				parent_activity.setVisibleColumnTop(true);
			} else {
				parent_activity.setVisibleColumnTop(false);
			}
		}
	}

	/**
	 * Runs the same code as tapping calculateBtn, including hiding the keyboard and checking the
	 * amount.
	 */
	@Override
	public void calculate(){
		super.calculate();
		calculateBtn.performClick();
	}
}
