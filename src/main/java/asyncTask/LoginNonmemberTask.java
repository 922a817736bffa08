/*
 * Posts this device's identifier to the server's non-member login endpoint on a background thread.
 * It then copies the cookies the client received into the WebView cookie store, and saves the
 * joined Set-Cookie headers in app preferences. Finally it parses the JSON "list" array into User
 * objects. onPostExecute hands that list to the listener together with the User given to the
 * constructor. The list is null for an empty body, a missing entity or any exception. Cookies are
 * handled before the body is read, so they are stored even when parsing fails.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import ch.boye.httpclientandroidlib.Header;
import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.entity.UrlEncodedFormEntity;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.cookie.Cookie;
import ch.boye.httpclientandroidlib.impl.client.AbstractHttpClient;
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

import myUtil.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

// 비회원 로그인 정보 확인
public class LoginNonmemberTask extends AsyncTask<Void, Void, ArrayList<User>> {
    private Context context;
    /**
     * The default instance is replaced by the constructor argument, so the listener receives
     * whatever was passed in, including null.
     */
    private User user = new User();
    private ILoginNonmemberListener iLoginNonmemberListener;

    public interface ILoginNonmemberListener {
        /**
         * array_User is null when the request or parsing failed; a non-null list can still be
         * empty if the server's "list" array is empty.
         */
        void onLoginNonmember(ArrayList<User> array_User, User user);
    }

    public LoginNonmemberTask(Context context, User user, ILoginNonmemberListener iLoginNonmemberListener) {
        this.context = context;
        this.user = user;
        this.iLoginNonmemberListener = iLoginNonmemberListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<User> doInBackground(Void... params) {
        // A fresh client per run means its cookie store holds only cookies from this one response;
        // the finally block shuts its connections down.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String strUrl = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/loginNonmember.do"));
            HttpPost httpPost = new HttpPost(strUrl);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // device_id is the only form field, sent UTF-8 URL-encoded.
            nameValuePairs.add(new BasicNameValuePair("device_id", DeviceUtil.getDeviceId(context)));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            // 타임아웃
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_LOGIN);
            // 연결
            HttpResponse response = httpClient.execute(httpPost);

            // 서버에서 보내온 쿠키 담기(저장하기)
            List<Cookie> cookies = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();
            // createInstance must run before CookieSyncManager.getInstance() further down, which
            // otherwise throws.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : cookies) {
                // Each cookie becomes "name=value; path=..." set under its domain; expiry and
                // secure attributes are not carried over.
                String cookieString = cookie.getName() + "=" + cookie.getValue() + "; path=" + cookie.getPath();
                cookieManager.setCookie(cookie.getDomain(), cookieString);
            }
            CookieSyncManager.getInstance().sync();

            // Unlike the cookie-store loop above, this reads the raw headers, so attributes stay;
            // for example "a=1; Path=/" and "b=2" are stored as "a=1; Path=/; b=2".
            Header[] headers = response.getHeaders("Set-Cookie");
            StringBuilder cookieHeader = new StringBuilder();
            for (Header header : headers) {
                // 전달된 Header의 키 (쿠키 값은 로그에 남기지 않음)
                Log.i("aa", "Key=" + header.getName());
                // The raw values of all headers, with their attributes, are stored together in
                // response order.
                if (cookieHeader.length() > 0) {
                    cookieHeader.append("; ");
                }
                cookieHeader.append(header.getValue());
            }
            // With no Set-Cookie header the previously saved preference value is left untouched.
            if (headers.length > 0) {
                MainApplication.preferOptions.setCookie(cookieHeader.toString());
            }

            HttpEntity entity = response.getEntity();
            if (entity != null) {
                String result = EntityUtils.toString(entity);
                LogUtil.d("aa", "\ufffd\ufffd\u0238\ufffd\ufffd \ufffd\u03b1\ufffd\ufffd\ufffd  \ufffd\ufffd\ufffd=" + result);
                if (result != null && !result.equals("")) {
                    JSONObject job = new JSONObject(result);
                    // A body without a "list" key throws JSONException, which the catch below
                    // turns into a null result.
                    JSONArray jarr = job.getJSONArray("list");
                    ArrayList<User> list = new ArrayList<User>();
                    list = new Gson().fromJson(jarr.toString(), new TypeToken<List<User>>() {
                    }.getType());
                    return list;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is computed on every path, including exceptions.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<User> array_User) {
        super.onPostExecute(array_User);

        // Runs on the UI thread; with a null listener the result is dropped.
        if (iLoginNonmemberListener != null) {
            iLoginNonmemberListener.onLoginNonmember(array_User, user);
        }
    }
}
