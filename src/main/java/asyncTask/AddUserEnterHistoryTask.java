/*
 * Logs a visit for this device. The constructor reads the device id. When that id is null or
 * empty, doInBackground returns false without touching the network. Otherwise it posts the id as
 * the only form field to the user-enter-history endpoint, using short timeouts. The response body
 * is only logged, and onPostExecute adds nothing beyond the superclass.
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

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.StaticValue;
import model.User;

import myUtil.DeviceUtil;

import util.LogUtil;

public class AddUserEnterHistoryTask extends AsyncTask<Void, Void, Boolean> {
    public interface ILoginNonmemberListener {
        void onLoginNonmember(ArrayList<User> userList, User profile);
    }

    private ILoginNonmemberListener iLoginNonmemberListener;

    private String device_id;

    private Context context;

    public AddUserEnterHistoryTask(Context context) {
        this.context = context;
        // Read once at construction so the background check below can skip the request without a
        // network call.
        device_id = DeviceUtil.getDeviceId(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The only path that yields false; the client below is not yet created, so nothing needs
        // shutting down.
        if (device_id == null || device_id.equals("")) {
            return false;
        }

        HttpClient httpClient = new DefaultHttpClient();
        try {

            String strUrl = MainApplication.url(context.getString(R.string.base_url, "/mobile/userEnterHistory/save.do"));
            HttpPost httpPost = new HttpPost(strUrl);

            // The value posted is this fresh read, which shadows the field checked above.
            String device_id = DeviceUtil.getDeviceId(context);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("device_id", device_id));

            LogUtil.d("aa", "방문자 추가 url=" + strUrl + "?" +
                    "device_id=" + device_id);

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost.setEntity(entity);
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_SHORT);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                String strResult = EntityUtils.toString(httpEntity);
                LogUtil.d("aa", "방문자 추가 " + " 결과=" + strResult);
            }

            // This path and the catch both return null, so false appears only for a missing id.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The client is created before the try, so this shutdown runs on every path that
            // reached the network code.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }
}
