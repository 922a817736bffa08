/*
 * Runs a user search on a background thread and reports the matching users to a listener. The
 * request is a form POST built from the given User, sent to the search endpoint with the stored
 * session cookie. The reply's "list" array is parsed into User objects with Gson. The listener
 * receives that list, or null when the reply is empty or any step throws, together with the
 * caller's requestCode.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.NameValuePair;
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

/**
 * No progress values are published; the list built in doInBackground is the value AsyncTask passes
 * to onPostExecute.
 */
public class ValidateUserTask extends AsyncTask<Void, Void, ArrayList<User>> {

    private IValidateUserListener iValidateUserListener;
    private CustomProgressDialog progressDialog;

    private User user = new User();
    private Context context;

    private int requestCode;

    /**
     * The user fields act as search criteria, and requestCode is passed back unchanged so one
     * listener can tell several searches apart.
     */
    public ValidateUserTask(Context context, User user, int requestCode, IValidateUserListener iValidateUserListener) {
        this.context = context;
        this.user = user;
        this.iValidateUserListener = iValidateUserListener;
        this.requestCode = requestCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<User> doInBackground(Void... params) {
        // A task cancelled before it runs sends nothing and returns null; AsyncTask then calls
        // onCancelled instead of onPostExecute, so the listener is not called.
        if(!isCancelled()) {
            HttpClient httpClient = null;
            HttpPost httpPost;

            try {
                httpClient = new DefaultHttpClient();
                // The path is formatted into the base_url string resource, and the result is
                // passed through MainApplication.url to get the final address.
                String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/search.do"));
                httpPost = new HttpPost(url);
                // The saved cookie goes with the request so the server sees the logged-in session.
                httpPost.setHeader("Cookie", MainApplication.preferOptions.getCookie());
                List<NameValuePair> param = new ArrayList<NameValuePair>();

                // del_fl is always sent, id only when positive, and each text field only when it
                // is not exactly the empty string; a null value still passes the check and is
                // added.
                param.add(new BasicNameValuePair("del_fl", user.getDel_fl()));
                if(user.getId() > 0) {
                    param.add(new BasicNameValuePair("id", String.valueOf(user.getId())));
                }
                if(!"".equals(user.getUserId())) {
                    param.add(new BasicNameValuePair("userId", user.getUserId()));
                }
                if(!"".equals(user.getUser_nm())) {
                    param.add(new BasicNameValuePair("user_nm", user.getUser_nm()));
                }
                if(!"".equals(user.getPhone())) {
                    param.add(new BasicNameValuePair("phone", user.getPhone()));
                }

                LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u023f\ufffd\ufffd url=" + url + "?del_fl=" + user.getDel_fl() + "&userId=" + user.getUserId() + "&id=" + user.getId() + "&user_nm=" + user.getUser_nm() + "&phone=" + user.getPhone());

                // The fields are sent as a UTF-8 url-encoded form body, not as query parameters.
                UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(param, "UTF-8");
                httpPost.setEntity(entityRequest);

                // The timeouts are set on the client's params before execute, so they apply to
                // this request.
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
                HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_LOGIN);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                // A missing entity or an empty body skips parsing and falls through to the null
                // return.
                if (httpEntity != null) {
                    String response = EntityUtils.toString(httpEntity);

                    LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u023f\ufffd\ufffd \ufffd\ufffd\ufffd=" + response);

                    if (response != null && !response.equals("")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws when the reply has no "list" key; the catch below
                        // turns that into a null result.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        ArrayList<User> list = new ArrayList<User>();
                        Gson gson = new Gson();
                        // The TypeToken carries the generic element type so Gson builds User
                        // objects rather than maps; this replaces the empty list made on the line
                        // above.
                        list = gson.fromJson(jsonArray.toString(), new TypeToken<List<User>>(){}.getType());

                        return list;
                    }
                }
            } catch (Exception e) {
                // Network, timeout and JSON errors all end here and are not rethrown, so the
                // caller only sees a null result.
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    // Runs on success and on failure, releasing the connections of the client
                    // created for this task.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<User> result) {
        super.onPostExecute(result);

        // The result may be null, so listeners must handle a null list.
        if (iValidateUserListener != null) {
            iValidateUserListener.OnValidateUser(result, requestCode);
        }

        // Any error from dismiss is swallowed; the listener has already been called by this point.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) { }
        }
    }

    public interface IValidateUserListener {
        public void OnValidateUser(ArrayList<User> result, int requestCode);
    }

}
