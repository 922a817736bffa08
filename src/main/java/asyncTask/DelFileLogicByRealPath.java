/*
 * Asks the server, with one POST, to mark the file at real_path as deleted, then reports the
 * outcome to a listener together with the caller's position. A progress dialog is shown before the
 * request and dismissed after the listener runs. The reply is read as a JSON object whose "list"
 * array's first element Gson maps to a RequestResult. The listener receives null when there is no
 * entity, the body is empty, the list is empty, or any exception occurs.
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

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.RequestResult;
import model.StaticValue;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

/**
 * 파일 논리삭제 asynctask
 **/
public class DelFileLogicByRealPath extends AsyncTask<Void, Void, RequestResult> {
    private Context context;
    private String real_path;
    /**
     * May be null, in which case the result is dropped.
     */
    private IDelLogicByRealPath iDelCompleteListener;

    private CustomProgressDialog progressDialog;
    private int position; // 리스너에 그대로 넘겨줄 포지션 값

    public DelFileLogicByRealPath(Context context, String real_path, IDelLogicByRealPath iDelCompleteListener, int position) {
        super();
        this.context = context;
        this.real_path = real_path;
        this.position = position;
        this.iDelCompleteListener = iDelCompleteListener;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, "", "", true, true, null);
        super.onPreExecute();
    }

    @Override
    protected RequestResult doInBackground(Void... params) {
        // A new client is created for each run and shut down in the finally block, so connections
        // never outlive the call.
        HttpClient client = new DefaultHttpClient();
        try {
            RequestResult result;
            // The base_url string resource is formatted with the endpoint path, then passed
            // through MainApplication.url.
            String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/file/delLogicByRealPath.do"));
            HttpPost post = new HttpPost(url);
            // Sends the stored session cookie so the server can identify the logged-in user.
            post.setHeader("Cookie", MainApplication.preferOptions.getCookie());
            // 넘길 파라미터 설정
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("real_path", real_path));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Connection and read timeouts come from the login timeout constants in StaticValue.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
            HttpConnectionParams.setSoTimeout(client.getParams(), StaticValue.TIMEOUT_SO_LOGIN);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            // 결과값 받음
            if (entity != null) {
                String value = EntityUtils.toString(entity);
                LogUtil.d("aa", "파일 삭제 결과=" + value);
                if (value != null && !value.equals("")) {
                    JSONObject jsonObject = new JSONObject(value);
                    // Throws when "list" is missing; the catch below turns that into a null
                    // result.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    result = new RequestResult();
                    Gson gson = new Gson();
                    // Only the first element is used; an empty array falls through to return null.
                    if (jsonArray.length() > 0) { //첫글자가 객체일 경우[{, 그냥 사용하면 됨.
                        result = gson.fromJson(jsonArray.get(0).toString(), RequestResult.class);
                        return result;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns inside try.
            client.getConnectionManager().shutdown();
        }

        // Reached for an empty body, an empty list or a caught exception.
        return null;
    }

    @Override
    protected void onPostExecute(RequestResult result) {
        super.onPostExecute(result);
        // The listener runs before the dialog is dismissed and must handle a null result.
        if (iDelCompleteListener != null)
            iDelCompleteListener.onDelLogicByRealPath(result, position);
        // Any exception thrown while dismissing the dialog is ignored.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Callback that receives the parsed result (possibly null) and the position passed to the
     * constructor.
     */
    public interface IDelLogicByRealPath {
        public void onDelLogicByRealPath(RequestResult result, int position);
    }
}
