/*
 * Drives a cascading region-and-property selection. A province spinner fills a district spinner.
 * The district then feeds either a dong list (lot-number addressing) or a chosung list followed by
 * dongs (road addressing). The dong leads to a complex spinner or straight to an area grid, each
 * level filled by a background task started from the selection above it. The chosen codes are kept
 * in string fields that later tasks read, so upper levels must be picked before lower ones mean
 * anything. Radio groups set property type, deal type and address type; changing one resets lower
 * levels through clearSpinner and, once a dong is known, reloads the complex or area list.
 */
package activity;

import adapter.DangiAdapter;
import adapter.GroundAdapter;
import adapter.NothingSelectedSpinnerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import array.RealPriceSidoArray;

import asyncTask.RealPrice_AreaTask;
import asyncTask.RealPrice_ChosungTask;
import asyncTask.RealPrice_Gu_DongTask;
import asyncTask.RealPrice_HouseTask;
import asyncTask.RealPrice_SigunguTask;

import cwsf.dapal.realestate.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.bldg_Info;
import model.item_Info;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.ScreenUtil;

public class RealPriceActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Set to this activity in onCreate and handed to every task and adapter created here.
	 */
	Context context;

	/**
	 * rg_jongryu and rg_jongryu1 together hold the property-type buttons; picking one in either
	 * group clears the other group through clearCheck, so only one type stays checked.
	 * rg_address_gubun chooses lot-number or road addressing, and rg_gubun chooses dealing or
	 * rent.
	 */
	private RadioGroup rg_jongryu, rg_jongryu1, rg_address_gubun, rg_gubun;

	private Spinner sp_sido;// 시도선택 시도코드를 가져오는 함수
	private Spinner sp_sigungu;// 구군선택 구군코드를 가져오는 함수
	private Spinner sp_chosung;// 초성선택 초성코드를 가져오는 함수
	private Spinner sp_dong;// 동선택 동코드를 가져오는 함수
	private Spinner sp_house;// 단지선택 건물코드를 가져오는 함수
	private Spinner sp_year;// 년선택

	/**
	 * Area choices; clearSpinner hides and empties it, and it is hidden while the land or
	 * single-family type is selected.
	 */
	private GridView gv_area;
	/**
	 * Result list filled by selectArea, which also sets its height explicitly from the number of
	 * rows.
	 */
	private ListView lv_dangi;

	private View root;

	private TextView tv_no_data;// 데이터가없을때 설명

	/**
	 * Property type set by the type buttons: 1 rb_apart, 2 rb_multiplex, 3 rb_single, 4
	 * rb_condominium, 5 rb_officetel, 7 rb_ground. Types 3 and 7 skip the complex spinner and
	 * request the area grid straight from the dong.
	 */
	private String jongryuCode = "1";// 종류 코드
	/**
	 * 1 while rb_dealing is checked and 2 for rb_rent; it is forced back to 1 when the condominium
	 * or ground type is chosen.
	 */
	private String gubunCode = "1";// 거래구분
	/**
	 * Name and code are always set together to the same value, LAND/land or ROAD/road; the checks
	 * below use equalsIgnoreCase, so either spelling matches.
	 */
	private item_Info gubunCode2 = new item_Info();// 지번,도로명구분

	/**
	 * These codes form a chain from province down to building; clearSpinner blanks the ones below
	 * a changed level, and an empty dongCode is the signal that no reload should start yet.
	 */
	private String sidoCode = ""; // 시도코드를 스트린으로 가져올때 임시로 보관함
	private String gugunCode = ""; // 구군 코드를 스트린으로 가져올때 임시로 보관함
	private String chosungCode = "";// 초성 코드를 스트린으로 가져올때 임시로 보관함
	private String dongCode = "";// 동 코드를 스트린으로 가져올때 임시로 보관함
	private String bldgCd = "";// 건물 코드
	private String danjiArea = "";// 평수
	/**
	 * Empty until the year spinner reports a selection; it is passed to every House and Area task.
	 */
	private String dealYear = "";// 분류를 위해 년도 코드

	private int keyboardHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_real_price);

		context = this;

		root = findViewById(R.id.root);

		rg_jongryu = (RadioGroup) findViewById(R.id.rg_jongryu);
		rg_jongryu1 = (RadioGroup) findViewById(R.id.rg_jongryu1);
		rg_address_gubun = (RadioGroup) findViewById(R.id.rg_address_gubun);
		rg_gubun = (RadioGroup) findViewById(R.id.rg_gubun);

		sp_sido = (Spinner) findViewById(R.id.sp_sido);
		sp_sido.setOnItemSelectedListener(this);// 선택하고나면 각각의 코드를 가져오기 위함 위의 것은 스피너를 가져오는것이고
												// 아래는값을 가져오는것

		sp_sigungu = (Spinner) findViewById(R.id.sp_sigungu);
		sp_sigungu.setOnItemSelectedListener(this);
		// Lower levels start disabled; clearSpinner switches them on and off as upper levels
		// change.
		sp_sigungu.setEnabled(false);// 사용 불가능하게(지정하는것)

		sp_chosung = (Spinner) findViewById(R.id.sp_chosung);
		sp_chosung.setOnItemSelectedListener(this);

		sp_dong = (Spinner) findViewById(R.id.sp_dong);
		sp_dong.setOnItemSelectedListener(this);
		sp_dong.setEnabled(false);

		sp_house = (Spinner) findViewById(R.id.sp_house);
		sp_house.setOnItemSelectedListener(this);
		sp_house.setEnabled(false);

		gv_area = (GridView) findViewById(R.id.gv_radio);

		sp_year = (Spinner) findViewById(R.id.sp_year);

		sp_year.setOnItemSelectedListener(this);

		lv_dangi = (ListView) findViewById(R.id.lv_dangi);

		tv_no_data = (TextView) findViewById(R.id.tv_no_data);

		// 시도 스피너 설정
		ArrayAdapter<item_Info> sidoAdapter = new ArrayAdapter<item_Info>(context
				, R.layout.spinner_item
				, new RealPriceSidoArray().getSidoList());
		
		sidoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 생성한 어댑터를 시도 스피너에 설정함
		sp_sido.setAdapter(new NothingSelectedSpinnerAdapter(
				sidoAdapter
				, R.layout.spinner_hint
				, context
				, "시도 선택"));

		rg_jongryu.setOnCheckedChangeListener(this);
		rg_jongryu1.setOnCheckedChangeListener(this);
		rg_address_gubun.setOnCheckedChangeListener(this);
		// Checking rb_land fires onCheckedChanged, which sets gubunCode2 to land and hides
		// sp_chosung; the lines below then overwrite it with LAND.
		rg_address_gubun.check(R.id.rb_land);

		rg_gubun.setOnCheckedChangeListener(this);

		gubunCode2.setName("LAND");
		gubunCode2.setCode("LAND");

		// 년도 스피너 설정 (올해부터 최근 10년)
		ArrayList<item_Info> yList = new ArrayList<item_Info>();

		// Builds ten entries newest first by stepping the calendar back one year after the first
		// pass. With the current year as Y, the list runs Y, Y-1, down to Y-9, and each uses the
		// four-digit year as both code and name.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy");
		Calendar mDate = Calendar.getInstance();
		for (int i = 0; i < 10; i++) {
			if (i > 0) {
				mDate.add(Calendar.YEAR, -1);
			}
			item_Info item = new item_Info();
			String yearStr = mSimpleDateFormat.format(mDate.getTime());
			item.setCode(yearStr);
			item.setName(yearStr);
			yList.add(item);
		}

		// ArrayAdapter 생성 spinner에 사용할 년도를 리스트로 만들어줌
		ArrayAdapter<item_Info> adapter_year = new ArrayAdapter<item_Info>(
				context, R.layout.spinner_item, yList);
		adapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 생성한 어댑터를 년도 스피너에 설정함
		sp_year.setAdapter(adapter_year);
	}

	// 스피너에서 값을 선택했을때
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions without an item are ignored, so no code is overwritten and no task starts.
		if (parent.getItemAtPosition(position) == null)
			return;

		// The adapters reached here hold item_Info objects; the switch on the spinner id decides
		// which code the item fills and which next level to load.
		item_Info item = (item_Info) parent.getAdapter().getItem(position);

		switch (parent.getId()) {
		case R.id.sp_sido:
			sidoCode = item.getCode();
			// Loads the district list into sp_sigungu for the chosen province code.
			RealPrice_SigunguTask task = new RealPrice_SigunguTask(context, sp_sigungu, item.getCode());
			task.execute(new Void[0]);
			
			break;
		case R.id.sp_sigungu:

			gugunCode = item.getCode();
			// A new district invalidates the dong, so it is blanked before the next list is
			// requested.
			dongCode = "";

			// Lot-number addressing loads dongs directly; road addressing first loads the chosung
			// spinner, whose selection then loads the dongs.
			if (gubunCode2.getCode().equalsIgnoreCase("LAND")) {
				// 지번선택
				new RealPrice_Gu_DongTask(context, sp_dong, sidoCode, gugunCode,
						gubunCode, jongryuCode, gubunCode2.getName(),
						chosungCode).execute(new Void[0]);
			} else if (gubunCode2.getCode().equalsIgnoreCase("ROAD")) {
				// 도로선택
				new RealPrice_ChosungTask(context, sp_chosung, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getName()).execute(new Void[0]);
			}

			break;
		case R.id.sp_chosung:

			chosungCode = item.getCode();
			dongCode = "";
			// Road-address dongs are requested filtered by the chosen chosung code.
			new RealPrice_Gu_DongTask(context, sp_dong
					, sidoCode
					, gugunCode
					, gubunCode
					, jongryuCode
					, gubunCode2.getName()
				, chosungCode).execute(new Void[0]);
			break;
		// 동선택에 따른 값
		case R.id.sp_dong:
			dongCode = item.getCode();
			
			// Types 7 and 3 have no complex level, so the area grid is requested directly with an
			// empty building code; the other types load the complex spinner first.
			if (("7".equals(jongryuCode) || "3".equals(jongryuCode))) { // 토지, 단독/다가구
				new RealPrice_AreaTask(context
						, gv_area
						, sidoCode
						, gugunCode
						, gubunCode2.getCode()
						, dongCode
						, ""
						, jongryuCode
						, gubunCode
						, dealYear)
				.execute(new Void[0]);
			} else { // 아파트, 연립다세대, 분양권, 오피스텔
				new RealPrice_HouseTask(context
						, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
						, dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			break;
			// 아파트 선택시, 면적 선택
		case R.id.sp_house:
			// The building code narrows the area request to the chosen complex.
			bldgCd = item.getCode();
			
			new RealPrice_AreaTask(context
					, gv_area
					, sidoCode
					, gugunCode
					, gubunCode2.getCode()
					, dongCode
					, bldgCd
					, jongryuCode
					, gubunCode
					, dealYear)
				.execute(new Void[0]);
			// Sends a tracking event with these two labels each time a complex is picked.
			TrackerUtil.sendEvent(context, "계산하기", "실거래가");
			break;
		case R.id.sp_year:
			// A new year reloads only when a dong is already chosen; otherwise dealYear is just
			// stored for the next request.
			dealYear = item.getCode();
			
			if (("7".equals(jongryuCode) || "3".equals(jongryuCode))) { // 토지, 단독/다가구
				if (dongCode != null && !dongCode.equals("")) {
					new RealPrice_AreaTask(context
							, gv_area
							, sidoCode
							, gugunCode
							, gubunCode2.getCode()
							, dongCode
							, ""
							, jongryuCode
							, gubunCode
							, dealYear)
						.execute(new Void[0]);
				}
			} else { // 아파트, 연립다세대, 분양권, 오피스텔
				if (dongCode != null && !dongCode.equals("")) {
					new RealPrice_HouseTask(context
							, sp_house
							, sidoCode
							, gugunCode
							, gubunCode
							, jongryuCode
							, gubunCode2.getCode()
					    	, dongCode
							, dealYear)
							.execute(new Void[0]);
				}
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Empties the result list whether it holds the complex adapter or the land adapter; a list
	 * with no adapter is left alone.
	 */
	private void clearAdapter() {
		if (lv_dangi.getAdapter() != null) {
			if (lv_dangi.getAdapter() instanceof DangiAdapter) {
				((DangiAdapter) lv_dangi.getAdapter()).clear();
			} else if (lv_dangi.getAdapter() instanceof GroundAdapter) {
				((GroundAdapter) lv_dangi.getAdapter()).clear();
			}
		}
	}

	// 스피너 초기화 값 시도 > 구군 > 초성/동 > 단지명|면적 > 년도
	public void clearSpinner(String gubun) {
		// Resets every level below the one named by gubun: sido clears district, chosung, dong and
		// building; sigungu and gu clear chosung, dong and building; gu_dong and dong clear only
		// the building; house keeps all codes. Every branch hides and empties the area grid and
		// clears the result list, and an unknown value does nothing.
		if (gubun.equals("sido")) { // 시도에서 변경시

			gugunCode = "";
			chosungCode = "";
			dongCode = "";
			bldgCd = "";

			// setSelection(0) is attempted only when the spinner has a non-empty adapter.
			if (sp_sigungu.getAdapter() != null && !sp_sigungu.getAdapter().isEmpty()) 
				sp_sigungu.setSelection(0);

			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) 
				sp_dong.setSelection(0);

			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) 
				sp_house.setSelection(0);

			sp_sigungu.setEnabled(false);
			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		} else if (gubun.equals("sigungu")) { // 구군에서 변경시

			chosungCode = "";
			dongCode = "";
			bldgCd = "";

			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) 
				sp_dong.setSelection(0);

			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) 
				sp_house.setSelection(0);

			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);

			sp_sigungu.setEnabled(true);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		} else if (gubun.equals("gu")) { // 구군에서 변경시

			chosungCode = "";
			dongCode = "";
			bldgCd = "";

			sp_dong.setAdapter(null);
			sp_house.setAdapter(null);
			
			if (sp_dong.getAdapter() != null && !sp_dong.getAdapter().isEmpty()) 
				sp_dong.setSelection(0);

			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) 
				sp_house.setSelection(0);

			sp_dong.setEnabled(false);
			sp_house.setEnabled(false);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		} else if (gubun.equals("gu_dong")) { // 구군, 초성/동에서 변경시
			bldgCd = "";			
			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) 
				sp_house.setSelection(0);

			sp_house.setEnabled(false);
			sp_dong.setEnabled(true);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		} else if (gubun.equals("dong")) { // 초성/동에서 변경시

			bldgCd = "";

			sp_house.setAdapter(null);

			if (sp_house.getAdapter() != null && !sp_house.getAdapter().isEmpty()) 
				sp_house.setSelection(0);

			sp_house.setEnabled(false);
			sp_dong.setEnabled(true);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		} else if (gubun.equals("house")) { // 단지명|면적 에서 변경시

			sp_house.setEnabled(true);

			gv_area.setAdapter(null);
			gv_area.setVisibility(View.GONE);

			clearAdapter();
		}

	}

	@Override
	public void onClick(View v) {
		// Each key vibrates first and then sends its text to AssistKeyboardUtil; btn_clear sends
		// an empty string.
		switch (v.getId()) {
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
		}
	}

	// 리스너 호출 없이 라디오그룹 선택 해제
	private void clearCheck(RadioGroup rg) {
		// Detaching the listener keeps the clear from re-entering onCheckedChanged; it is
		// reattached straight after.
		rg.setOnCheckedChangeListener(null);
		rg.clearCheck();
		rg.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// All four radio groups share this listener, so this switch handles ids from every group.
		switch (id) {

		case R.id.rb_land:
			gubunCode2.setName("land");
			gubunCode2.setCode("land");
			sp_chosung.setVisibility(View.GONE);

			break;
		case R.id.rb_road:
			gubunCode2.setName("road");
			gubunCode2.setCode("road");
			sp_chosung.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_dealing:
			gubunCode = "1";

			clearSpinner("gu_dong");

			// Without a dong, the deal-type change only resets the levels; with one, it reloads
			// the way a dong selection does, now using the new gubunCode.
			if (dongCode.equals("")) {
				return;
			}

			if (("7".equals(jongryuCode) || "3".equals(jongryuCode))) { // 토지, 단독/다가구
				new RealPrice_AreaTask(context, gv_area
						, sidoCode
						, gugunCode
						, gubunCode2.getCode()
						, dongCode
						, ""
						, jongryuCode
						, gubunCode
						, dealYear)
				.execute(new Void[0]);
			} else { // 아파트, 연립다세대, 분양권, 오피스텔
				new RealPrice_HouseTask(context
						, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
						, dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			break;
		case R.id.rb_rent:
			gubunCode = "2";

			clearSpinner("gu_dong");

			if (dongCode.equals("")) {
				return;
			}

			if (("7".equals(jongryuCode) || "3".equals(jongryuCode))) { // 토지, 단독/다가구
				new RealPrice_AreaTask(context
						, gv_area
						, sidoCode
						, gugunCode
						, gubunCode2.getCode()
						, dongCode
						, ""
						, jongryuCode
						, gubunCode
						, dealYear)
					.execute(new Void[0]);
			} else { // 아파트, 연립다세대, 분양권, 오피스텔
				new RealPrice_HouseTask(context, sp_house
								, sidoCode
								, gugunCode
								, gubunCode
								, jongryuCode
								, gubunCode2.getCode()
								, dongCode
								, dealYear)
					.execute(new Void[0]);
			}

			break;

		case R.id.rb_apart:
			rg_gubun.setVisibility(View.VISIBLE);
			gv_area.setVisibility(View.VISIBLE);
			sp_house.setVisibility(View.VISIBLE);
			
			// Clearing the other type group keeps one type checked across both groups. jongryuCode
			// is set before clearSpinner and the reload, so both use the new type.
			clearCheck(rg_jongryu1);
			jongryuCode = "1";
			updateSpinnerPrompt(R.string.select_house);
			clearSpinner("gu_dong");
			
			// Only a known dong triggers a reload; otherwise the new type waits for the next dong
			// selection.
			if (!dongCode.equals("")) {
				new RealPrice_HouseTask(context, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
						, dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			
			break;
		case R.id.rb_multiplex:
			rg_gubun.setVisibility(View.VISIBLE);
			gv_area.setVisibility(View.VISIBLE);
			sp_house.setVisibility(View.VISIBLE);
			
			clearCheck(rg_jongryu1);
			jongryuCode = "2";
			updateSpinnerPrompt(R.string.select_house_multiplex);
			clearSpinner("gu_dong");
			
			if (!dongCode.equals("")) {
				new RealPrice_HouseTask(context, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
					    , dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			break;
		case R.id.rb_condominium:
			rg_gubun.setVisibility(View.GONE);
			gubunCode = "1";
			// The listener is detached while rb_dealing is checked, so the rb_dealing branch does
			// not run here with the previous jongryuCode; this branch reloads below.
			rg_gubun.setOnCheckedChangeListener(null);
			rg_gubun.check(R.id.rb_dealing);
			rg_gubun.setOnCheckedChangeListener(this);
			gv_area.setVisibility(View.VISIBLE);
			sp_house.setVisibility(View.VISIBLE);
			
			// The type code is assigned after the other group is cleared, so the reload below
			// sends 4.
			clearCheck(rg_jongryu);
			jongryuCode = "4";
			updateSpinnerPrompt(R.string.select_house_condominium);
			
			clearSpinner("gu_dong");
			
			if (!dongCode.equals("")) {
				new RealPrice_HouseTask(context, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
						, dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			break;
		case R.id.rb_officetel:
			rg_gubun.setVisibility(View.VISIBLE);
			gv_area.setVisibility(View.VISIBLE);
			sp_house.setVisibility(View.VISIBLE);
			
			clearCheck(rg_jongryu);
			jongryuCode = "5";
			updateSpinnerPrompt(R.string.select_house_officetel);
			
			clearSpinner("gu_dong");
			
			if (!dongCode.equals("")) {
				new RealPrice_HouseTask(context, sp_house
						, sidoCode
						, gugunCode
						, gubunCode
						, jongryuCode
						, gubunCode2.getCode()
						, dongCode
						, dealYear)
					.execute(new Void[0]);
			}
			break;
		case R.id.rb_ground:
			rg_gubun.setVisibility(View.GONE);

			gubunCode = "1";
			rg_gubun.check(R.id.rb_dealing);
			gv_area.setVisibility(View.GONE);
			sp_house.setVisibility(View.GONE);
			
			clearCheck(rg_jongryu);
			jongryuCode = "7";
			clearSpinner("gu_dong");

			if (!dongCode.equals("")) {
				new RealPrice_AreaTask(context, gv_area
						, sidoCode
						, gugunCode
						, gubunCode2.getCode()
						, dongCode
						, ""
						, jongryuCode
						, gubunCode
						, dealYear)
					.execute(new Void[0]);
			}

			break;
		// Single-family keeps the deal-type choice visible but, like land, has no complex spinner
		// and loads the area grid directly.
		case R.id.rb_single:
			rg_gubun.setVisibility(View.VISIBLE);
			gv_area.setVisibility(View.GONE);
			sp_house.setVisibility(View.GONE);
			
			clearCheck(rg_jongryu1);
			jongryuCode = "3";
			clearSpinner("gu_dong");

			if (!dongCode.equals("")) {
				new RealPrice_AreaTask(context, gv_area
						, sidoCode
						, gugunCode
						, gubunCode2.getCode()
						, dongCode
						, ""
						, jongryuCode
						, gubunCode
						, dealYear)
					.execute(new Void[0]);
			}

			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Back is handed to the parent activity, cast to MainActivity, instead of finishing this one.
	 */
	@Override
	public void onBackPressed() {
		((MainActivity) getParent()).exit();

	}

	/**
	 * Lets code holding this activity read and replace the year used by later requests.
	 */
	public String getDealYear() {
		return dealYear;
	}

	public void setDealYear(String dealYear) {
		this.dealYear = dealYear;
	}

	/**
	 * Takes the chosen area item and its building rows. Type 7 uses GroundAdapter with 80dp rows
	 * and all others use DangiAdapter with 40dp rows. The list height is rows times row height
	 * plus 20dp, each converted to pixels; three land rows give 3 × px(80dp) + px(20dp).
	 */
	public void selectArea(item_Info item, ArrayList<bldg_Info> bldgList) {
		danjiArea = item.getCode();
		int listItemHeight = ScreenUtil.getDpToPix(context, 40);
		
		if ("7".equals(jongryuCode)) { // 토지
			GroundAdapter adapter = new GroundAdapter(context, bldgList);
			lv_dangi.setAdapter(adapter);
			
			listItemHeight = ScreenUtil.getDpToPix(context, 80);
		} else {
			DangiAdapter adapter = new DangiAdapter(context, bldgList);
			lv_dangi.setAdapter(adapter);
		}

		// 리스트 높이를 항목 수에 맞춤
		lv_dangi.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(listItemHeight * bldgList.size()) + ScreenUtil.getDpToPix(context, 20)));
	}
	
	/**
	 * Changes only the dialog title of sp_house to match the chosen property type.
	 */
	private void updateSpinnerPrompt(int resource) {
		sp_house.setPrompt(getString(resource));
	}
	
	
	/**
	 * Exposes the no-data label to code holding this activity.
	 */
	public TextView getNoDataTextView() {
		return tv_no_data;
	}
	
}
