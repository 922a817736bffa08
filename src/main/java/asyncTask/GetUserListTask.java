/*
 * Searches users on the server with filters taken from a User object and delivers the deserialized
 * list to a listener. onPreExecute optionally shows a progress dialog and keeps a reference to it.
 * doInBackground builds a form from only the filters that are set, posts it with the stored cookie
 * and parses the reply's "list" array with Gson. onPostExecute hands the list, or null after a
 * failure or an empty body, to the listener and then dismisses the dialog if one was shown.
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

import model.StaticValue;
import model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class GetUserListTask extends AsyncTask<Void, Void, ArrayList<User>> {
	private Context context;
	private IGetUserListener receivedListener;
	private CustomProgressDialog progressDialog;
	/**
	 * Both constructors replace this default with the caller's User; its filters are read on the
	 * background thread.
	 */
	private User user = new User();
	private String orderBy;
	/**
	 * The four-argument constructor sets this to true; the five-argument one lets callers run the
	 * search without a progress dialog.
	 */
	private boolean isVisibleProgressbar;

	public GetUserListTask(Context context, User user, String orderBy, IGetUserListener receivedListener) {
		this.context = context;
		this.user = user;
		this.orderBy = orderBy;
		this.receivedListener = receivedListener;
		isVisibleProgressbar = true;
	}
	public GetUserListTask(Context context, User user, String orderBy, IGetUserListener receivedListener, boolean isVisibleProgressbar) {
		this.context = context;
		this.user = user;
		this.orderBy = orderBy;
		this.receivedListener = receivedListener;
		this.isVisibleProgressbar = isVisibleProgressbar;
	}
	/**
	 * onGetUser receives null when the request or parsing fails or the reply body is empty.
	 */
	public interface IGetUserListener {
		public void onGetUser(ArrayList<User> list);
	}

	@Override
	protected void onPreExecute() {
		// The reference is kept so onPostExecute can dismiss the dialog once the result arrives.
		if (isVisibleProgressbar)
			progressDialog = CustomProgressDialog
				.show(context, "", "", true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<User> doInBackground(Void... args) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/search.do"));
			HttpPost httpPost = new HttpPost(url);
			// Attaches the cookie string stored in MainApplication.preferOptions as the Cookie
			// header.
			httpPost.setHeader("Cookie", MainApplication.preferOptions.getCookie());

			List<BasicNameValuePair> nameValuePairList = new ArrayList<BasicNameValuePair>();

			// del_fl is sent unconditionally. Each later filter is added only when set: string
			// filters when non-null and non-empty, numeric ones when greater than zero.
			nameValuePairList.add(new BasicNameValuePair("del_fl", user.getDel_fl()));
			if (user.getId() > 0)
				nameValuePairList.add(new BasicNameValuePair("id", String.valueOf(user.getId())));		//아이디
			if (user.getUser_st() != null && ! user.getUser_st().equals(""))
				nameValuePairList.add(new BasicNameValuePair("user_st", user.getUser_st()));	//상태
			if (user.getKeyword() != null && ! user.getKeyword().equals(""))
				nameValuePairList.add(new BasicNameValuePair("keyword", user.getKeyword()));	//키워드
			if (user.getCall_keyword() != null && ! user.getCall_keyword().equals("")) {
				nameValuePairList.add(new BasicNameValuePair("call_keyword", user.getCall_keyword()));	//전화번호 검색 키워드
			}
			if (user.getUser_gb() > 0)
				nameValuePairList.add(new BasicNameValuePair("user_gb", String.valueOf(user.getUser_gb())));	//구분
			if (user.getRadius() > 0)
				nameValuePairList.add(new BasicNameValuePair("radius", String.valueOf(user.getRadius())));	//위치범위
			// Only positive coordinates pass these checks, so a latitude or longitude of zero or
			// below is not sent.
			if (user.getLatitude() > 0)
				nameValuePairList.add(new BasicNameValuePair("latitude", String.valueOf(user.getLatitude())));	//위도
			if (user.getLongitude() > 0)
				nameValuePairList.add(new BasicNameValuePair("longitude", String.valueOf(user.getLongitude())));	//경도
			if (user.getCategory_id() > 0)
				nameValuePairList.add(new BasicNameValuePair("category_id", String.valueOf(user.getCategory_id())));		//카테고리
			if (user.getAddress_code() != null && ! user.getAddress_code().equals(""))
				nameValuePairList.add(new BasicNameValuePair("address_code", String.valueOf(user.getAddress_code())));		//주소
			if (user.getLevel() > 0)
				nameValuePairList.add(new BasicNameValuePair("level", String.valueOf(user.getLevel())));		//적용기준
			// The date range is sent only as a pair; if either the start or the end date is null
			// or empty, neither is added.
			if (user.getStart_date() != null && ! user.getStart_date().equals("") && user.getEnd_date() != null && ! user.getEnd_date().equals("")) {
				nameValuePairList.add(new BasicNameValuePair("start_date", String.valueOf(user.getStart_date())));		//시작일
				nameValuePairList.add(new BasicNameValuePair("end_date", String.valueOf(user.getEnd_date())));		//끝일
			}

			// orderBy is added whatever its value.
			nameValuePairList.add(new BasicNameValuePair("orderBy", orderBy));	//정렬

			// The logged query string lists only some fields; the request itself carries every
			// added pair in the POST body.
			LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u0238 url=" + url + "?del_fl=" + user.getDel_fl() + "&id=" + user.getId()
					+ "&user_st=" + user.getUser_st() + "&keyword=" + user.getKeyword()
					+ "&user_gb=" + user.getUser_gb() + "&orderBy=" + orderBy);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));

			// These use the login timeout constants rather than the short ones.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_LOGIN);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity != null) {
				final String result = EntityUtils.toString(httpEntity);
				LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + result);
				if (result != null && !result.equals("")) {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("list");
					ArrayList<User> list = new ArrayList<User>();
					// An empty "list" array still returns an empty list rather than null here.
					// Gson builds an ArrayList for the List type, which the cast accepts.
					return (ArrayList<User>)new Gson().fromJson(array.toString(), new TypeToken<List<User>>(){}.getType());
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections on every path, including the return inside the try
			// block.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<User> result) {
		super.onPostExecute(result);

		// The listener runs before the dialog is dismissed, and a failing dismiss, for example
		// once its window is gone, is ignored.
		if (receivedListener != null)
			receivedListener.onGetUser(result);
		if (progressDialog != null){
			try {
				progressDialog.dismiss();
			} catch(Exception e) {}
		}
	}
}
