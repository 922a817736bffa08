/*
 * Reads a total count from the user enter history endpoint in the background and delivers it as a
 * Long to a listener on the UI thread. doInBackground posts an empty form with short timeouts and
 * reads the count field of the first element of the reply's "list" array. It returns -1 for any
 * exception, empty body or empty array, and onPostExecute forwards that value unchanged.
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

public class GetUserEnterHistoryCountTask extends AsyncTask<Void, Void, Long> {
	private Context context;
	private IGetUserEnterHistoryCountListener iGetUserEnterHistoryListener;
	private CustomProgressDialog progressDialog;

	public GetUserEnterHistoryCountTask(Context context, IGetUserEnterHistoryCountListener iGetUserEnterHistoryListener) {
		this.context = context;
		this.iGetUserEnterHistoryListener = iGetUserEnterHistoryListener;
	}
	/**
	 * count is -1 when no value could be read, which keeps a real count of zero distinct from a
	 * failure.
	 */
	public interface IGetUserEnterHistoryCountListener {
		public void onGetUserEnterHistoryCount(Long count);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Long doInBackground(Void... args) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// The endpoint path is substituted into the base_url resource string before
			// MainApplication.url processes it.
			String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/userEnterHistory/searchCount.do"));
			HttpPost httpPost = new HttpPost(url);

			List<BasicNameValuePair> nameValuePairList = new ArrayList<BasicNameValuePair>();
			LogUtil.d("aa", "\ufffd\ufffd\u00fc\ufffd\u6e6e\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\u0238 url=" + url);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));

			// The same short timeout constant bounds both connecting and waiting for data.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				final String result = EntityUtils.toString(httpEntity);
				LogUtil.d("aa", "\ufffd\ufffd\u00fc\ufffd\u6e6e\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + result);
				if (result != null && !result.equals("")) {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("list");
					if (array != null && array.length() > 0) {
						// Only element 0 is read. For example, a reply {"list":[{"count":42}]}
						// yields 42, and extra elements are ignored.
						return array.getJSONObject(0).getLong("count");
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Returning inside catch still runs the finally block, so the client is shut down on
			// failure as well.
			return (long)-1;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Reached when the entity is null, the body is empty or the list array has no elements.
		return (long)-1;
	}

	@Override
	protected void onPostExecute(Long result) {
		super.onPostExecute(result);

		// Called on the UI thread; the listener gets -1 rather than null on failure.
		if (iGetUserEnterHistoryListener != null)
			iGetUserEnterHistoryListener.onGetUserEnterHistoryCount(result);
		if (progressDialog != null){
			try {
				progressDialog.dismiss();
			} catch(Exception e) {}
		}
	}
}
