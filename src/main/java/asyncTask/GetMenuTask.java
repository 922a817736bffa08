/*
 * Fetches the menu list from the server on a background thread and hands it to a listener on the
 * UI thread. doInBackground posts an empty form to the menu search endpoint. It parses the "list"
 * array of the JSON reply into Menu objects with Gson. It returns null on any exception, empty
 * body or empty array, and onPostExecute passes that possibly null result to the listener.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.Menu;
import model.StaticValue;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class GetMenuTask extends AsyncTask<Void, Void, ArrayList<Menu>> {
	private Context context;
	/**
	 * Optional callback; when it is null the fetched list is simply dropped.
	 */
	private IGetMenuListener iGetMenuListener;
	private CustomProgressDialog progressDialog;

	public GetMenuTask(Context context, IGetMenuListener iGetMenuListener) {
		this.context = context;
		this.iGetMenuListener = iGetMenuListener;
	}
	/**
	 * onGetMenu receives null when the request fails, the body is empty or the list array has no
	 * elements, so implementations must check for it.
	 */
	public interface IGetMenuListener {
		public void onGetMenu(ArrayList<Menu> list);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<Menu> doInBackground(Void... args) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// The endpoint path is the format argument of the base_url resource string, and the
			// formatted string then goes through MainApplication.url.
			String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/menu/search.do"));
			HttpPost httpPost = new HttpPost(url);

			List<BasicNameValuePair> nameValuePairList = new ArrayList<BasicNameValuePair>();
			LogUtil.d("aa", "\ufffd\u07b4\ufffd \ufffd\ufffd\u0238 url=" + url);
			// The form has no parameters, so this is a POST with an empty UTF-8 encoded body.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));

			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_LOGIN);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				final String result = EntityUtils.toString(httpEntity);
				LogUtil.d("aa", "\ufffd\u07b4\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + result);
				if (result != null && !result.equals("")) {
					JSONObject obj = new JSONObject(result);
					// getJSONArray throws if "list" is missing or not an array; that lands in the
					// catch block and the task yields null.
					JSONArray array = obj.getJSONArray("list");
					ArrayList<Menu> list = new ArrayList<Menu>();
					if (array != null && array.length() > 0) {
						// The TypeToken keeps Menu as the element type for Gson; with a raw
						// ArrayList type the elements would not be Menu objects.
						return (ArrayList<Menu>)new Gson().fromJson(array.toString(), new TypeToken<ArrayList<Menu>>(){}.getType());
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return, so each task releases the
			// connections of the client it created.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<Menu> result) {
		super.onPostExecute(result);

		// Runs on the UI thread after doInBackground returns, so the listener can touch views
		// directly.
		if (iGetMenuListener != null)
			iGetMenuListener.onGetMenu(result);
		if (progressDialog != null){
			try {
				progressDialog.dismiss();
			} catch(Exception e) {}
		}
	}
}
