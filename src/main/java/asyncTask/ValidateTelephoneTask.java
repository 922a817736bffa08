/*
 * Looks up users by store phone number. doInBackground posts the number form-encoded to the user
 * search endpoint, with the stored cookie and the login timeouts. It turns the reply's "list"
 * array into User objects. onPostExecute passes that list, or null after cancellation, an empty
 * entity or body, or any exception, to the listener.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import ch.boye.httpclientandroidlib.HttpEntity;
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
 * 매장 전화번호로 사용자 검색
 */
public class ValidateTelephoneTask extends AsyncTask<Void, Void, ArrayList<User>> {

    private Context context;
    private String store_phone1;
    private CustomProgressDialog progressDialog;
    /**
     * Receives the list on the UI thread and must handle null.
     */
    private IValidateTelephoneListener iValidateUserListener;

    public interface IValidateTelephoneListener {
        void onValidateTelephone(ArrayList<User> userList);
    }

    public ValidateTelephoneTask(Context context,String store_phone1,  IValidateTelephoneListener iValidateUserListener) {
        super();
        this.context = context;
        this.store_phone1 = store_phone1;
        this.iValidateUserListener = iValidateUserListener;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<User> doInBackground(Void... arg0) {

        // A task cancelled before it runs returns null without making a request.
        if (isCancelled()) {

        } else {

            // A new client is created for each run, and its connection manager is shut down in
            // finally.
            HttpClient httpclient = new DefaultHttpClient();

            try {


                String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/user/search.do"));
                HttpPost httppost = new HttpPost(url);

                httppost.setHeader("Cookie", MainApplication.preferOptions.getCookie());

                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

                // Sent as form field store_phone1, UTF-8 encoded.
                params.add(new BasicNameValuePair("store_phone1", store_phone1));

                LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u023f\ufffd\ufffd url=" + url + "?phone_store1=" + store_phone1);

                httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                // Connection and socket timeouts come from the StaticValue login constants.
                HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
                HttpConnectionParams.setSoTimeout(httpclient.getParams(), StaticValue.TIMEOUT_SO_LOGIN);

                // The HTTP status is not checked; any body that comes back is parsed.
                HttpEntity entity = httpclient.execute(httppost).getEntity();

                if (entity != null) {

                    String json = EntityUtils.toString(entity);

                    LogUtil.d("aa", "\ufffd\ufffd\ufffd \ufffd\ufffd\u023f\ufffd\ufffd \ufffd\ufffd\ufffd=" + json);

                    // An empty body returns null instead of an empty list.
                    if (json == null || json.equals("")) return null;

                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "list" key throws, and the catch below turns that into null.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                    Gson gson = new Gson();
                    ArrayList<User> records = new ArrayList<>();

                    records = gson.fromJson(jsonArray.toString(), new TypeToken<List<User>>() {
                    }.getType());

                    return records;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after a return or an exception, so the client is always released.
                httpclient.getConnectionManager().shutdown();
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<User> userList) {

        super.onPostExecute(userList);

        if (iValidateUserListener != null) {
            // Called even when the list is null, so the listener also sees failures.
            iValidateUserListener.onValidateTelephone(userList);
        }

        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
