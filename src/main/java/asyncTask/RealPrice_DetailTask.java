/*
 * Requests the transaction list for one complex, area and year from the public real-transaction
 * mobile service with a GET request, and parses its "jsonList" array into dangi_Info rows. The
 * amount fields depend on gubunCode: "1" gives a trimmed sale amount, and "2" gives a trimmed
 * deposit and monthly rent. onPostExecute dismisses the progress dialog started in onPreExecute
 * and passes the list to the superclass.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import cwsf.dapal.realestate.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import model.dangi_Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class RealPrice_DetailTask extends
		AsyncTask<Void, Void, ArrayList<dangi_Info>> {
	private Context context;
	private ListView lv_dangi;
	private String gugunCode;
	private String dongCode;
	private String danjiCode;
	private String danjiArea;
	private String danjiYear;
	private String jongryuCode;
	private String gubunCode2;
	private String gubunCode;
	private CustomProgressDialog progressDialog;

	public RealPrice_DetailTask(Context context, ListView lv_dangi,
			String gugunCode, String dongCode, String danjiCode,
			String danjiArea, String danjiYear,
			String jongryuCode, String gubunCode2, String gubunCode) {
		this.context = context;
		this.gugunCode = gugunCode;
		this.dongCode = dongCode;
		this.danjiCode = danjiCode;
		this.danjiArea = danjiArea;
		this.danjiYear = danjiYear;
		this.lv_dangi = lv_dangi;
		this.jongryuCode = jongryuCode;
		this.gubunCode2 = gubunCode2;
		this.gubunCode = gubunCode;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null, true,
				true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<dangi_Info> doInBackground(Void... params1) {

		HttpURLConnection conn;
		StringBuffer buffer;
		// Seven parameters go into the query string, exactly as given and in this fixed order.
		String requestURL = MainApplication.url("http://rtmobile.molit.go.kr/app/getDetailListAjax.do?")
				+ "gugunCode="
				+ gugunCode
				+ "&dongCode="
				+ dongCode
				+ "&danjiCode="
				+ danjiCode
				+ "&danjiArea="
				+ danjiArea
				+ "&danjiYear="
				+ danjiYear
				+ "&gubunCode2="
				+ gubunCode2
				+ "&jongryuCode="
				+ jongryuCode;

		ArrayList<dangi_Info> array_List = new ArrayList<dangi_Info>();
		LogUtil.d("aa", "단지 결과 url =" + requestURL);
		try {
			URL url;

			url = new URL(requestURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Sends the request; for error statuses getInputStream throws IOException and the
			// empty list is returned.
			conn.getResponseCode();
			BufferedReader br;
			br = new BufferedReader(new InputStreamReader(conn.getInputStream())); // 정상
																					// 응답

			buffer = new StringBuffer();
			while (true) {

				String temp = br.readLine();

				if (temp == null)
					break;

				buffer.append(temp);
			}
			br.close();

			// Json parsing
			String answer = buffer.toString();
			if (answer != null && !answer.equals("")) {
				JSONObject job = new JSONObject(answer);
				// A missing "jsonList" key throws JSONException. If a later row lacks a required
				// key, the rows added before it are still returned, because array_List is the same
				// list returned after the catches.
				JSONArray jarr = job.getJSONArray("jsonList");
				if (jarr != null) {
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject item = jarr.getJSONObject(i);
						dangi_Info itemList = new dangi_Info();
						// Any gubunCode other than "1" or "2" leaves both amount fields unset,
						// while DAY, FLOOR and MONTH are still required.
						if (gubunCode.equals("1")){
							itemList.setAMT(item.getString("AMT").trim());
						} else if (gubunCode.equals("2")) {
							itemList.setDEPOSIT(item.getString("DEPOSIT").trim());
							itemList.setMONTYLY(item.getString("MONTYLY").trim());
						}
						// getInt also accepts numeric strings such as "7", but throws
						// JSONException for non-numeric text.
						itemList.setDAY(item.getInt("DAY"));
						itemList.setFLOOR(item.getString("FLOOR"));
						itemList.setMONTH(item.getInt("MONTH"));
						itemList.setGubunCode(gubunCode);
						// AREA is read only for jongryuCode "3", so rows of other types do not
						// need that key.
						if(jongryuCode.equals("3")){
							itemList.setAREA(item.getString("AREA"));
						}
						itemList.setJongryuCode(jongryuCode);
						array_List.add(itemList);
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

	@Override
	protected void onPostExecute(ArrayList<dangi_Info> array_dangi) {
		//통신마치면 프로그레스 다이얼로그 소멸
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		
		super.onPostExecute(array_dangi);
	}

}
