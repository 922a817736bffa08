/*
 * Registers this device with the server. In the background it posts a form holding the push
 * registration id, device identifiers, model, OS name and version, phone number and, when the
 * package lookup succeeds, the app version name and code. The JSON response's "list" array is
 * read, and its first element is mapped by Gson to a RequestResult. Any exception, missing or
 * empty body, or empty list yields null. On the UI thread, onPostExecute hands the result to the
 * listener if one is set, then dismisses the progress dialog if one is set.
 */
package asyncTask;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.RequestResult;
import model.StaticValue;

import myUtil.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class AddDeviceTask extends AsyncTask<Void, Void, RequestResult> {

    /**
     * Receives the parsed result, which is null whenever the request failed or the response held
     * no usable entry.
     */
    public interface IAddDeviceListener {
        void onAddDevice(RequestResult requestResult);
    }

    private IAddDeviceListener iAddDeviceListener;
    private CustomProgressDialog progressDialog;

    private Context context;

    public AddDeviceTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected RequestResult doInBackground(Void... voids) {
        // Declared outside the try so the finally block can reach it; it stays null only if the
        // constructor throws, hence the null check there.
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();

            // The endpoint path is formatted into the base_url string resource, and the result
            // passes through MainApplication.url before use.
            String strUrl = MainApplication.url(context.getString(R.string.base_url, "/mobile/device/save.do"));
            HttpPost httpPost = new HttpPost(strUrl);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("device_type", "gcm"));
            params.add(new BasicNameValuePair("reg_id", MainApplication.preferOptions.getRegId()));
            params.add(new BasicNameValuePair("device_id", DeviceUtil.getDeviceId(context)));
            params.add(new BasicNameValuePair("mac_address", DeviceUtil.getMacAddress(context)));
            params.add(new BasicNameValuePair("model", DeviceUtil.getModel()));
            params.add(new BasicNameValuePair("os_nm", DeviceUtil.getOSName(context)));
            params.add(new BasicNameValuePair("os_version", DeviceUtil.getOSVersion(context)));
            params.add(new BasicNameValuePair("phone", DeviceUtil.getMyPhoneNumber(context)));

            PackageInfo info = null;
            // A failed package lookup is caught here rather than by the outer catch, so the
            // registration is still sent, just without version_name and version_code.
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    String appVersionName = info.versionName;
                    int appVersionCode = info.versionCode;

                    params.add(new BasicNameValuePair("version_name", appVersionName));
                    params.add(new BasicNameValuePair("version_code", String.valueOf(appVersionCode)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            LogUtil.d("aa", "기기 추가 url=" + strUrl + "?" +
                    "device_type=gcm&" +
                    "reg_id=" + MainApplication.preferOptions.getRegId() + "&" +
                    "device_id=" + DeviceUtil.getDeviceId(context) + "&" +
                    "mac_address=" + DeviceUtil.getMacAddress(context) + "&" +
                    "model=" + DeviceUtil.getModel() + "&" +
                    "os_nm=" + DeviceUtil.getOSName(context) + "&" +
                    "os_version=" + DeviceUtil.getOSVersion(context));

            // Form values are percent-encoded as UTF-8 before being set as the POST body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost.setEntity(entity);
            // Both timeouts come from StaticValue; when either expires the execute call throws,
            // and the outer catch returns null.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), StaticValue.TIMEOUT_CONNECTION_SHORT);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), StaticValue.TIMEOUT_SO_SHORT);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                String strResult = EntityUtils.toString(httpEntity);
                LogUtil.d("aa", "기기 추가 결과=" + strResult);
                // An empty body returns null here instead of letting the JSONObject constructor
                // throw.
                if (strResult == null || strResult.equals("")) {
                    return null;
                }

                JSONObject jsonObject = new JSONObject(strResult);

                // getJSONArray throws if "list" is absent or not an array, which ends in null
                // through the outer catch; only element 0 is ever used.
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                RequestResult result = null;
                Gson gson = new Gson();
                if (jsonArray.length() > 0) {
                    result = gson.fromJson(jsonArray.get(0).toString(), RequestResult.class);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpClient != null) {
                // Runs after every return inside the try as well as after exceptions, releasing
                // the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Reached only when the response carried no entity.
        return null;
    }

    @Override
    protected void onPostExecute(RequestResult requestResult) {
        super.onPostExecute(requestResult);
        if (iAddDeviceListener != null) {
            iAddDeviceListener.onAddDevice(requestResult);
        }

        if (progressDialog != null) {
            try {
                // Any exception from dismissing the dialog is swallowed, so the callback above has
                // already run regardless.
                progressDialog.dismiss();
            } catch (Exception e){}
        }
    }
}
