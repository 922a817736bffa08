/*
 * Fetches the dong entries for a chosen sido, sigungu and gu by posting a form to a remote
 * servlet, and fills the dong spinner with them. onPreExecute opens a progress dialog.
 * doInBackground posts the form and pulls each name/code pair out of the response's script text.
 * onPostExecute wraps the list in a hint adapter, reselects the dong saved in
 * MainApplication.preferOptions when its code is present, and calls clearSpinner("dong") on the
 * hosting activity. The dialog is dismissed whether or not any entries were found.
 */
package asyncTask;

import activity.DTIHouseBuyActivity;
import activity.DTIHouseLoanActivity;
import activity.HousePriceActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.entity.UrlEncodedFormEntity;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.dong_Info;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_DongTask extends AsyncTask<Void, Void, ArrayList<dong_Info>> {

	/**
	 * These are sent as the siseType, PsidoAddr, PsigunguAddr and PguAddr form fields.
	 */
	String sido, sigungu, gu, siseType;
	Context context;
	Spinner sp_dong;
	/**
	 * Stays null until onPreExecute runs, which is why onPostExecute checks it before dismissing.
	 */
	CustomProgressDialog progressDialog;

	public HousePrice_DongTask(Context context, Spinner sp_dong, String siseType, String sido, String sigungu, String gu) {
		super();
		this.context = context;
		this.sp_dong = sp_dong;
		this.sido = sido;
		this.sigungu = sigungu;
		this.gu = gu;
		this.siseType = siseType;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null , true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<dong_Info> doInBackground(Void... arg0) {
		LogUtil.d("aa", "\ufffd\u00f1\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd ");
		// This list is returned even when the request or parsing fails, so onPostExecute always
		// receives a non-null list, which may be empty or partial.
		ArrayList<dong_Info> dongArr = new ArrayList<dong_Info>();


		// This is declared before the try so finally can shut down its connection manager. It is
		// still null if building the HttpPost throws first, hence the null check there.
		HttpClient httpClient = null;
		try {

			HttpPost httpPost = new HttpPost(MainApplication.url("http://www.hf.go.kr/Conslt31Servlet"));
			httpClient = new DefaultHttpClient();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only Pstatus and the last four fields carry values; every other field is sent empty.
			params.add(new BasicNameValuePair("Pstatus", "3"));
			params.add(new BasicNameValuePair("bjCd", ""));
			params.add(new BasicNameValuePair("key", ""));
			params.add(new BasicNameValuePair("damhapYn", ""));
			params.add(new BasicNameValuePair("aptNm", ""));
			params.add(new BasicNameValuePair("memeMin", ""));
			params.add(new BasicNameValuePair("memeAvg", ""));
			params.add(new BasicNameValuePair("memeMax", ""));
			params.add(new BasicNameValuePair("siseOrg", ""));
			params.add(new BasicNameValuePair("kbuid", ""));
			params.add(new BasicNameValuePair("kbPhOrd", ""));
			params.add(new BasicNameValuePair("kabDanjiCd", ""));
			params.add(new BasicNameValuePair("ph", ""));
			params.add(new BasicNameValuePair("phGb", ""));
			params.add(new BasicNameValuePair("prv_area", ""));
			params.add(new BasicNameValuePair("siseType", siseType));
			params.add(new BasicNameValuePair("PsidoAddr", sido));
			params.add(new BasicNameValuePair("PsigunguAddr", sigungu));
			params.add(new BasicNameValuePair("PguAddr", gu));
			// The form body is URL-encoded in EUC-KR rather than the library default.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "euc-kr"));
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			
			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				String result = EntityUtils.toString(entity);

				// This finds the first match. The loop moves past it before parsing, so that first
				// entry never becomes a dong_Info.
				int startIndex = result.indexOf("new Option(", 0);

				// Parse the name and code out of each "new Option(...,false);" entry
				while (startIndex != -1) {
					// Stepping 10 characters forward stays inside the current 11-character match.
					// The next indexOf therefore finds the following "new Option(" instead of the
					// same one.
					startIndex = startIndex + 10;
					startIndex = result.indexOf("new Option(", startIndex);
					if (startIndex == -1)
						break;
					// Entries without a trailing ",false);" are passed over, and the loop
					// continues to the next match.
					int endIndex = result.indexOf(",false);", startIndex);

					if (endIndex != -1) {
						// Skipping 12 characters drops "new Option(" plus the character after it.
						// For example, new Option("X","a:b",false); gives temp X","a:b", then dong
						// X, param a:b and param_data b.
						String temp = result.substring(startIndex + 12, endIndex);

						String dong = temp.split(",")[0].replace("\"", "");
						String param = temp.split(",")[1].replace("\"", "");
						// This keeps the text after the first colon. With no colon, indexOf gives
						// -1 and the whole code is kept.
						String param_data = param.substring(param.indexOf(":") + 1);

						// Entries whose name contains parentAddrSet are skipped and never added.
						if (dong.contains("parentAddrSet"))
							continue;

						dong_Info dongInfo = new dong_Info();
						dongInfo.setDong(dong);
						dongInfo.setDong_code(param);
						dongInfo.setCode(param_data);
						dongArr.add(dongInfo);

						LogUtil.d("aa", "\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd : " + dong + "  \ufffd\ufffd\ufffd\u06b5\ufffd : " + param + "  \ufffd\u06b5\ufffd :" + param_data);
					}
				}
			}

		} catch (Exception ex) {
			// Any exception, such as a temp with no comma making index 1 fail, stops parsing here.
			// Entries added before it are kept and returned.
			ex.printStackTrace();
		} finally {
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		return dongArr;
	}

	@Override
	protected void onPostExecute(ArrayList<dong_Info> dongArr) {

		// An empty list leaves the spinner's current adapter in place; only the dialog is
		// dismissed.
		if(dongArr.size() >0){
			ArrayAdapter<dong_Info> dongAdapter = new ArrayAdapter<dong_Info>(context, R.layout.spinner_item, dongArr);
			dongAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_dong.setAdapter(new NothingSelectedSpinnerAdapter(dongAdapter, R.layout.spinner_hint, context, "동 선택"));

			String dong = MainApplication.preferOptions.getDong();
			
			if(dong != null && !dong.equals("")){
				
				boolean isDong = false;
				int i = 0;
				for(i = 0;i<dongArr.size();i++){
					dong_Info dongInfo = dongArr.get(i);
					// The saved value is compared with the full code string (for example a:b), not
					// with the displayed name.
					if(dongInfo.getDong_code().equals(dong)){
						isDong = true;
						break;
					}
				}
				
				if(isDong){
					sp_dong.setSelection(i+1);		// +1 skips the hint row
				}
				
				
			}
			
			  // Only these three activity types get a clearSpinner call; any other context gets
			  // none.
			  if(context instanceof HousePriceActivity){
				  ((HousePriceActivity)context).clearSpinner("dong");
			  }else if(context instanceof DTIHouseLoanActivity){
				  ((DTIHouseLoanActivity)context).clearSpinner("dong");
			  }else if(context instanceof DTIHouseBuyActivity){
				  ((DTIHouseBuyActivity)context).clearSpinner("dong");
			  }
			  
		}
		
		if (progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(dongArr);
	}

}
