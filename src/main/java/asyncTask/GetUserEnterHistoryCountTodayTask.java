/*
 * Reads today's count from the user enter history endpoint on a background thread and passes it as
 * a Long to a listener. doInBackground sends an empty POST form with short timeouts and takes the
 * count field of the first object in the reply's "list" array. Every failure, empty body or empty
 * array collapses to -1, which onPostExecute forwards as is on the UI thread.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.entity.UrlEncodedFormEntity;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.StaticValue;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class GetUserEnterHistoryCountTodayTask extends AsyncTask<Void, Void, Long> {
	private Context context;
	private IGetUserEnterHistoryCountTodayListener iGetUserEnterHistoryListener;
	private CustomProgressDialog progressDialog;

	public GetUserEnterHistoryCountTodayTask(Context context, IGetUserEnterHistoryCountTodayListener iGetUserEnterHistoryListener) {
		this.context = context;
		this.iGetUserEnterHistoryListener = iGetUserEnterHistoryListener;
	}
	/**
	 * onGetUserEnterHistoryCountToday gets -1 whenever no count could be read, so zero still means
	 * an actual count of zero.
	 */
	public interface IGetUserEnterHistoryCountTodayListener {
		public void onGetUserEnterHistoryCountToday(Long count);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Long doInBackground(Void... args) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// The base_url resource string receives the today-count path as its format argument,
			// and the formatted string then goes through MainApplication.url.
			String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/userEnterHistory/searchCountToday.do"));
			HttpPost httpPost = new HttpPost(url);

			List<BasicNameValuePair> nameValuePairList = new ArrayList<BasicNameValuePair>();
			LogUtil.d("aa", "\ufffd\ufffd\ufffd\u00f9\u6e6e\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\u0238 url=" + url);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));

			// The connect and socket timeouts share one short constant, so a slow server ends the
			// request early and yields -1.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				final String result = EntityUtils.toString(httpEntity);
				LogUtil.d("aa", "\ufffd\ufffd\ufffd\u00f9\u6e6e\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + result);
				if (result != null && !result.equals("")) {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("list");
					if (array != null && array.length() > 0) {
						// Takes count from the first array element only; for a reply
						// {"list":[{"count":7}]} the task returns 7.
						return array.getJSONObject(0).getLong("count");
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			// The finally block still shuts the client down after this return.
			return (long)-1;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Covers the cases without an exception: a null entity, an empty body or an empty list
		// array.
		return (long)-1;
	}

	@Override
	protected void onPostExecute(Long result) {
		super.onPostExecute(result);

		// Runs on the UI thread with whatever doInBackground returned, including -1.
		if (iGetUserEnterHistoryListener != null)
			iGetUserEnterHistoryListener.onGetUserEnterHistoryCountToday(result);
		if (progressDialog != null){
			try {
				progressDialog.dismiss();
			} catch(Exception e) {}
		}
	}
}
