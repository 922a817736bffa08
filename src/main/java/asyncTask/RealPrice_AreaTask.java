/*
 * Loads real-transaction records for one complex or parcel by POSTing a form to the public
 * real-transaction service, then groups them by area for a GridView. doInBackground maps
 * jongryuCode to a property-type letter and picks dongCode or bldgCd as the complex code. It
 * parses each "danjiList" entry into a bldg_Info holding area, contract month and day, floor, and
 * an amount string that depends on gubunCode. It returns a list on every path, and the list is
 * empty when the request fails. onPostExecute builds one grid cell per distinct area string, hands
 * both the cells and the full record list to AreaAdapter, sizes the grid to its row count and
 * selects the first cell. The progress dialog opened in onPreExecute is dismissed at the end of
 * onPostExecute.
 */
package asyncTask;

import activity.RealPriceActivity;

import adapter.AreaAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cwsf.dapal.realestate.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import model.bldg_Info;
import model.item_Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;
import util.ScreenUtil;

import widget.CustomProgressDialog;

public class RealPrice_AreaTask extends
		AsyncTask<Void, Void, ArrayList<bldg_Info>> {
	private Context context;
	private GridView gv_area;
	private String sidoCode;
	private String gugunCode;
	private String gubunCode2;
	private String dongCode;
	private String bldgCd;
	private String jongryuCode;
	private String gubunCode;
	private String dealYear;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	private CustomProgressDialog progressDialog;

	public RealPrice_AreaTask(Context context, GridView gv_area,
			String sidoCode, String gugunCode, String gubunCode2,
			String dongCode, String bldgCd,String jongryuCode,
			String gubunCode,String dealYear) {
		this.context = context;
		this.sidoCode = sidoCode;
		this.gugunCode = gugunCode;
		this.gubunCode2 = gubunCode2;
		this.dongCode = dongCode;
		this.bldgCd = bldgCd;
		this.gv_area = gv_area;
		this.jongryuCode = jongryuCode;
		this.gubunCode = gubunCode;
		this.dealYear = dealYear;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null, true,
				true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<bldg_Info> doInBackground(Void... params) {
		StringBuffer buffer;
		String requestURL = MainApplication.url("https://rt.molit.go.kr/pt/gis/ptDtl.do");
		ArrayList<bldg_Info> array_List = new ArrayList<bldg_Info>();
		LogUtil.d("aa", "실거래가 상세 url =" + requestURL);
		try {
			URL url;

			url = new URL(requestURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setRequestProperty("Referer",
					"https://rt.molit.go.kr/pt/gis/gis.do?srhThingSecd=A");

			// setDoOutput(true) is required before getOutputStream can be used to write the form
			// body.
			conn.setDoOutput(true);

			String AponCode = "";
			// For example jongryuCode "5" gives srhThingSecd "D", and because it is neither "3"
			// nor "7" the complex code comes from bldgCd.
			String srhType = convertJongryuCodeToSrhThingSecd(jongryuCode);
			String srhDelngSecd = gubunCode;
			String dtlYear = dealYear;
			
			// jongryuCode 3, 7은 dongCode 사용, 나머지는 bldgCd 사용
			if (jongryuCode.equals("3") || jongryuCode.equals("7")) {
				AponCode = dongCode;
			} else {
				AponCode = bldgCd;
			}
			
			// Values are concatenated exactly as given. The empty dtl* fields and dtlAmount=0 are
			// fixed; only the type, deal kind, year, complex code and dong code vary.
			String content = "srhThingSecd=" + srhType + "&srhDelngSecd=" + srhDelngSecd
					+ "&dtlLi=&dtlYear=" + dtlYear
					+ "&dtlMon=&dtlArea=&dtlAmount=0&dtlLfstsMtht="
					+ "&srhAprpnHsmpCode=" + AponCode + "&srhLedCd=" + dongCode
					+ "&dtlGbn1=&dtlGbn2=";

			LogUtil.d("RealPrice_AreaTask", "POST 데이터: " + content);
			LogUtil.d("RealPrice_AreaTask", "파라미터: jongryuCode=" + jongryuCode 
					+ ", gubunCode=" + gubunCode + ", dongCode=" + dongCode 
					+ ", bldgCd=" + bldgCd + ", dealYear=" + dealYear);

			OutputStream outputStream = conn.getOutputStream();
			// 전송할 데이터 추가
			outputStream.write(content.getBytes("UTF-8"));
			// 전송할 데이터 전송
			outputStream.flush();
			outputStream.close();

			// Sends the request and waits for the status; getInputStream below throws IOException
			// for error statuses, which leads to an empty list.
			conn.getResponseCode();

			BufferedReader br;
			br = new BufferedReader(new InputStreamReader(conn.getInputStream())); // 정상 응답

			buffer = new StringBuffer();
			try {
				// readLine strips line terminators, so a multi-line JSON body is joined into one
				// string, which the JSON parser still accepts.
				while (true) {
					String temp = br.readLine();
					if (temp == null)
						break;
					buffer.append(temp);
				}
			} finally {
				br.close();
			}

			// Json parsing
			String result = buffer.toString();
			LogUtil.d("RealPrice_AreaTask", "응답 데이터 길이: " + result.length());
			// Only the first 500 characters are logged, followed by "...", when the response is
			// longer.
			LogUtil.d("RealPrice_AreaTask", "응답 데이터: " + (result.length() > 500 ? result.substring(0, 500) + "..." : result));
			if (result != null && !result.equals("")) {
				
				JSONObject job = new JSONObject(result);
				JSONArray jarr = job.getJSONArray("danjiList");
				if (jarr != null) {
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject item = jarr.getJSONObject(i);
						bldg_Info BldgInfo = new bldg_Info();
						
						// getString throws if either contract field is missing; the catch then
						// falls through to return only the records already added to array_List.
						String dealMm = item.getString("cntrctMm");						//계약월
						String dealDd = item.getString("cntrctDd");						//계약일
						double areaValue = 0.0;
						String BLDG_AREA = "";
						
						// Land transactions ("7") use plot area and also carry land category,
						// zoning and share fields; every other type uses exclusive area. A missing
						// area defaults to 0.0, stored as "0.0".
						if (jongryuCode.equals("7"))	{								// jongryuCode=7이면 대지면적(plotAr) 사용
							areaValue = item.optDouble("plotAr", 0.0);				//대지면적
							BLDG_AREA = String.valueOf(areaValue);
							BldgInfo.setJIMOK_NM(item.optString("ladLwcrLndcgrCode", "-"));	// 지목
							BldgInfo.setUSE_REGN_NM(item.optString("ladSpfcCode", "-"));		// 지역지구
							BldgInfo.setJIBUN_GBN(item.optString("qotaSecd", ""));				//구분명
						}
						else	{													// 그 외에는 전용면적(prvuseAr) 사용
							areaValue = item.optDouble("prvuseAr", 0.0);			// 전용면적
							BLDG_AREA = String.valueOf(areaValue);
						}
						
						String APTFNO = item.optString("floorCo", "-");					// 층
						
						// The area is kept as Double.toString output, for example 84.97 becomes
						// "84.97" and 59 becomes "59.0"; these strings are the grouping keys in
						// onPostExecute.
						BldgInfo.setBLDG_AREA(BLDG_AREA);								// 면적
						BldgInfo.setMM(Integer.parseInt(dealMm));						// 계약월
						BldgInfo.setDD(dealDd);											// 계약일
						BldgInfo.setAPTFNO(APTFNO);										// 층
						
						// Sale deals ("1") keep the deal amount, and lease deals ("2") store
						// "deposit/monthly rent", for example "5000/50". Any other gubunCode
						// leaves SUM_AMT unset.
						if (gubunCode.equals("1")){		// 실거래가 이면,
							// 거래금액	
							BldgInfo.setSUM_AMT(item.getString("thingAmount"));			
						} else if (gubunCode.equals("2")) {		// 전월세 이면,
							// 보증금액
							BldgInfo.setSUM_AMT(item.getString("grntyAmount") + "/" + item.getString("mtRentChrge"));		
						}
						
						BldgInfo.setGubunCode(gubunCode);
						BldgInfo.setJongryuCode(jongryuCode);
						array_List.add(BldgInfo);
					}
				}
			}

			return array_List;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return array_List;
	}

	// 종류 코드(jongryuCode)를 srhThingSecd 코드로 변환
	private String convertJongryuCodeToSrhThingSecd(String jongryuCode) {
		switch (jongryuCode) {
			case "2":
				return "B";
			case "3":
				return "C";
			case "4":
				return "E";
			case "5":
				return "D";
			case "7":
				return "G";
			default:
				return "A";
		}
	}

	@Override
	protected void onPostExecute(final ArrayList<bldg_Info> array_bldg_Info) {
		// Clearing the adapter first drops the previous grid contents even when this result is
		// empty.
		gv_area.setAdapter(null);
		TextView noData = null;
		// The no-data view is reached only when the task was started from RealPriceActivity;
		// otherwise noData stays null and is skipped.
		if (context instanceof RealPriceActivity) {
			noData = ((RealPriceActivity) context).getNoDataTextView();
		}

		// doInBackground never returns null, so size() is safe here.
		if (array_bldg_Info.size() > 0) {
			if (noData != null) {
				noData.setVisibility(View.GONE);
			}
			
			// jongryuCode 3, 7은 GridView 숨김
			if (jongryuCode.equals("3") || jongryuCode.equals("7")) {
				gv_area.setVisibility(View.GONE);
			} else {
				gv_area.setVisibility(View.VISIBLE);
			}

			// 평수 목록 추출
			ArrayList<item_Info> array_area = new ArrayList<item_Info>();
			// Linear search keeps the first-seen order. For example, areas "59.9", "84.5", "59.9"
			// give two cells, "59.9" then "84.5". Each cell uses the area as both name and code.
			for (int i = 0; i < array_bldg_Info.size(); i++) {
				boolean isSame = false;

				for (int j = 0; j < array_area.size(); j++) {

					if (array_area.get(j).getCode()
							.equals(array_bldg_Info.get(i).getBLDG_AREA())) {
						isSame = true;
						break;
					}
				}
				if (!isSame) {
					item_Info item = new item_Info();
					item.setName(array_bldg_Info.get(i).getBLDG_AREA());
					item.setCode(array_bldg_Info.get(i).getBLDG_AREA());
					array_area.add(item);
				}
			}

			// 평수 목록 GridView 구현
			AreaAdapter adapter = new AreaAdapter(context, array_area,
					array_bldg_Info, jongryuCode);
			gv_area.setAdapter(adapter);
			// Rows are (size + 2) / 3, using integer division. For example, 5 areas give 2 rows,
			// which is 64dp of height.
			int height = (int) ((array_area.size() + 2) / 3);
			// Each row gets 32dp, converted to pixels for the current screen density.
			gv_area.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getDpToPix(context,
							32 * height)));

			((AreaAdapter) gv_area.getAdapter()).checkItem(0);
		} else {
			if (noData != null) {
				noData.setVisibility(View.VISIBLE);
			}

			gv_area.setVisibility(View.GONE);
		}

		//통신마치면 프로그레스 다이얼로그 소멸
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		super.onPostExecute(array_bldg_Info);
	}

}
