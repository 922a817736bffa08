/*
 * Requests the address level below a sido and sigungu, where the response may list either gu or
 * dong entries, and loads it into the matching spinner. doInBackground posts the form, records in
 * the type field which kind of list came back, and scrapes each Option entry. onPostExecute reads
 * that field to choose sp_gu or sp_dong, restores the saved choice from
 * MainApplication.preferOptions, and calls clearSpinner on the hosting activity with "gu" or
 * "gu_dong". type is written on the worker thread and read on the UI thread, relying on AsyncTask
 * running doInBackground before onPostExecute.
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

public class HousePrice_Gu_DongTask extends AsyncTask<Void, Void, ArrayList<dong_Info>> {

	String sido = "", sigungu = "", siseType = "";
	/**
	 * This is empty until a response body arrives, then set to gu or dong. If it stays empty the
	 * list is also empty, so neither branch of onPostExecute runs.
	 */
	String type = "";
	Context context;
	Spinner sp_gu, sp_dong;

	CustomProgressDialog progressDialog;

	public HousePrice_Gu_DongTask(Context context, Spinner sp_gu, Spinner sp_dong, String siseType, String sido, String sigungu) {
		super();
		LogUtil.d("aa", "\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd \ufffd\u0136\ufffd\ufffd\ufffd\ufffd : " + sido + "  " + sigungu);
		this.context = context;
		this.sp_gu = sp_gu;
		this.sp_dong = sp_dong;
		this.sido = sido;
		this.siseType = siseType;
		this.sigungu = sigungu;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null , true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<dong_Info> doInBackground(Void... arg0) {
		LogUtil.d("aa", "\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd ");
		ArrayList<dong_Info> dongArr = new ArrayList<dong_Info>();
		// It is created before the try, so finally can shut it down without a null check.
		HttpClient httpClient = new DefaultHttpClient();


		try {

			HttpPost httpPost = new HttpPost(MainApplication.url("http://www.hf.go.kr/Conslt31Servlet"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Pstatus is 2 here, and no PguAddr is sent, unlike the dong task.
			params.add(new BasicNameValuePair("Pstatus", "2"));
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
			httpPost.setEntity(new UrlEncodedFormEntity(params, "euc-kr"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				String result = EntityUtils.toString(entity);


				// The response offers either a gu list or a dong list
				if(result.contains("PguAddr")){
					type = "gu";
				}else if(result.contains("PdongAddr")){
					type = "dong";  
				}else{
					type = "dong";
				}

				int startIndex = result.indexOf("new Option(", 0);

				// Parse the name and code out of each "new Option(...,false);" entry
				while (startIndex != -1) {
					// As in the dong task, this skip means the first "new Option(" match is never
					// parsed.
					startIndex = startIndex + 10;
					startIndex = result.indexOf("new Option(", startIndex);
					if (startIndex == -1)
						break;
					int endIndex = result.indexOf(",false);", startIndex);

					if (endIndex != -1) {
						// For example, new Option("X","a:b",false); yields temp X","a:b" and dong
						// X.
						String temp = result.substring(startIndex + 12, endIndex);

						String dong = temp.split(",")[0].replace("\"", "");
						String param = "";
						String param_data = "";

						// Gu entries keep an empty code and param_data. Only a dong list reads the
						// second field, so a gu entry without a comma does not throw here.
						if(type.equals("dong")) {
							param = temp.split(",")[1].replace("\"", "");
							param_data = param.substring(param.indexOf(":") + 1);
						}

						
						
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
			// On failure the entries parsed so far are still returned, and type keeps whatever
			// value it had already been given.
			ex.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return dongArr;
	}

	@Override
	protected void onPostExecute(ArrayList<dong_Info> dongArr) {

		// An empty list leaves both spinners as they were and only dismisses the dialog.
		if(dongArr.size() >0){

			if(type.equals("gu")){

				ArrayAdapter<dong_Info> guAdapter = new ArrayAdapter<dong_Info>(context, R.layout.spinner_item, dongArr);
				guAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_gu.setAdapter(new NothingSelectedSpinnerAdapter(guAdapter, R.layout.spinner_hint, context, "구 선택"));
				String gu = MainApplication.preferOptions.getGu();

				if(gu != null && !gu.equals("")){

					boolean isGu = false;
					int i = 0;
					for(i = 0;i<dongArr.size();i++){
						// Gu entries have no code, so each item's toString() text is compared with
						// the saved gu.
						if(dongArr.get(i).toString().equals(gu)){
							isGu = true;
							break;
						}
					}

					if(isGu){
						// The selection is made only when a match was found; otherwise the hint
						// row stays selected.
						sp_gu.setSelection(i+1);	
					}
				}

			
				// Only these three activity types are notified, each with the key gu.
				if(context instanceof HousePriceActivity)
					((HousePriceActivity)context).clearSpinner("gu");
				else if(context instanceof DTIHouseLoanActivity)
					((DTIHouseLoanActivity)context).clearSpinner("gu");
				else if(context instanceof DTIHouseBuyActivity)
					((DTIHouseBuyActivity)context).clearSpinner("gu");
				
				

			}else if(type.equals("dong")){
				ArrayAdapter<dong_Info> dongAdapter = new ArrayAdapter<dong_Info>(context, R.layout.spinner_item, dongArr);
				dongAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_dong.setAdapter(new NothingSelectedSpinnerAdapter(dongAdapter, R.layout.spinner_hint, context, "동 선택"));
				String dong = MainApplication.preferOptions.getDong();

				if(dong != null && !dong.equals("")){

					int i = 0;
					for(i = 0;i<dongArr.size();i++){
						dong_Info dongInfo = dongArr.get(i);
						// Unlike the dong task, this uses contains. The saved value matches any
						// code that includes it as a substring, and the first such entry is
						// selected. If none match, no selection is made.
						if(dongInfo.getDong_code().contains(dong)){
							sp_dong.setSelection(i+1);
							break;
						}
					}


				}

				// After a dong list, the key passed is gu_dong rather than dong.
				if(context instanceof HousePriceActivity){
					((HousePriceActivity)context).clearSpinner("gu_dong");
				}else if(context instanceof DTIHouseLoanActivity){
					((DTIHouseLoanActivity)context).clearSpinner("gu_dong");
				}else if(context instanceof DTIHouseBuyActivity){
					((DTIHouseBuyActivity)context).clearSpinner("gu_dong");
				}

			}


		}

		// The dialog is dismissed for empty and non-empty results alike.
		if (progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(dongArr);
	}

}
