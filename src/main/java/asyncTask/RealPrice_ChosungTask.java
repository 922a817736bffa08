/*
 * Fetches the initial-consonant (chosung) index for a region and property type from the public
 * real-transaction mobile service with a GET request, and shows it in a spinner. doInBackground
 * parses the "moctJsonList" array into item_Info name/code pairs. It returns that list, which is
 * empty when the request fails. onPostExecute wraps the list in a hint-first spinner adapter and
 * dismisses the progress dialog started in onPreExecute.
 */
package asyncTask;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import model.item_Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class RealPrice_ChosungTask extends
		AsyncTask<Void, Void, ArrayList<item_Info>> {
	private Context context;
	private Spinner sp_chosung;
	private String sidoCode;
	private String gugunCode;
	private String gubunCode;
	private String jongryuCode;
	private String gubunCode2;
	private CustomProgressDialog progressDialog;

	public RealPrice_ChosungTask(Context context, Spinner sp_chosung,
			String sidoCode, String gugunCode, String gubunCode,
			String jongryuCode, String gubunCode2) {
		this.context = context;
		this.sp_chosung = sp_chosung;
		this.sidoCode = sidoCode;
		this.gugunCode = gugunCode;
		this.gubunCode = gubunCode;
		this.jongryuCode = jongryuCode;
		this.gubunCode2 = gubunCode2;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null, true,
				true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<item_Info> doInBackground(Void... params) {

		HttpURLConnection conn = null;
		BufferedReader br = null;
		StringBuffer buffer;
		// All six parameters are appended as query values exactly as given.
		String requestURL = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=searchChosung&sidoCode=")
				+ sidoCode
				+ "&gugunCode="
				+ gugunCode
				+ "&gubunCode="
				+ gubunCode + "&jongryuCode=" + jongryuCode
				+ "&gubunCode2=" + gubunCode2;

		ArrayList<item_Info> array_List = new ArrayList<item_Info>();
		LogUtil.d("aa", "초성 url =" + requestURL);
		try {
			URL url;

			url = new URL(requestURL);

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");

			// Sends the request; getInputStream throws IOException for error statuses, which ends
			// in the empty list.
			conn.getResponseCode();

			br = new BufferedReader(new InputStreamReader(conn.getInputStream())); // 정상
																					// 응답
			buffer = new StringBuffer();
			while (true) {

				String temp = br.readLine();

				if (temp == null)
					break;

				buffer.append(temp);
			}
			// The reader is closed again in finally; closing an already closed BufferedReader has
			// no effect.
			br.close();

			// Json parsing
			String answer = buffer.toString();
			if (answer != null && !answer.equals("")) {
				JSONObject job = new JSONObject(answer);
				// Each entry needs both "chosung" and "chosung_cd"; a missing key throws
				// JSONException, and the entries added so far are still returned.
				JSONArray jarr = job.getJSONArray("moctJsonList");
				if (jarr != null) {
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject item = jarr.getJSONObject(i);
						item_Info itemList = new item_Info();
						itemList.setName(item.getString("chosung"));
						itemList.setCode(item.getString("chosung_cd"));
						array_List.add(itemList);
					}
				}

			}

			System.out.println(buffer.toString());
			return array_List;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the reader is closed and the connection released even after a
			// parsing error.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return array_List;
	}

	@Override
	protected void onPostExecute(ArrayList<item_Info> array_item) {
		// The list is never null, so an empty result still installs a spinner that shows only the
		// hint.
		if (array_item != null) {
			// 초성 목록 스피너
			ArrayAdapter<item_Info> adapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, array_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// NothingSelectedSpinnerAdapter shows the R.layout.spinner_hint row with the given
			// prompt until the user picks an entry.
			sp_chosung.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "초성 선택"));
		}

		//통신마치면 프로그레스 다이얼로그 소멸
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		
		super.onPostExecute(array_item);
	}

}
