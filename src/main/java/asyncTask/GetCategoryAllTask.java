/*
 * Fetches the full category list with a parameterless POST, caches a non-empty result in the
 * shared preferences, and passes the result to a listener. The reply's "list" array is mapped by
 * Gson into Category objects. Null is delivered when there is no entity, the body is empty, or any
 * exception occurs.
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
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.StaticValue;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

/**
 * 카테고리 전체 목록을 가져오는 task
 */

public class GetCategoryAllTask extends AsyncTask<Void, Void, ArrayList<Category>> {
    private Context context;
    private IGetCategoryAllListener receivedListener;
    private CustomProgressDialog progressDialog;

    /**
     * itemListener may be null, in which case the result is only cached.
     */
    public GetCategoryAllTask(Context context, IGetCategoryAllListener itemListener) {
        super();
        this.context = context;
        receivedListener = itemListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Category> doInBackground(Void... params) {
        // A new client is created for each run and shut down in the finally block.
        HttpClient client = new DefaultHttpClient();
        try {
            String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/category/search.do"));
            HttpPost post = new HttpPost(url);
            // Sends the stored session cookie with the request.
            post.setHeader("Cookie", MainApplication.preferOptions.getCookie());

            // 넘길 파라미터 설정
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Logs the request URL.
            LogUtil.d("aa", "\u012b\ufffd\u05f0\ufffd \ufffd\ufffd\u0238 url=" + url);
            // The form entity is empty because the endpoint takes no parameters; it is still sent
            // as the POST body.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Connection and read timeouts come from the login timeout constants in StaticValue.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
            HttpConnectionParams.setSoTimeout(client.getParams(), StaticValue.TIMEOUT_SO_LOGIN);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            // 결과값 받음
            if (entity != null) {
                String value = EntityUtils.toString(entity);
                LogUtil.d("aa", "\u012b\ufffd\u05f0\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + value);
                if (value != null && !value.equals("")) {
                    JSONObject jsonObject = new JSONObject(value);
                    // A missing "list" key throws, which is caught below and ends in a null
                    // result.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    ArrayList<Category> ar_category;
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic List<Category> type so Gson builds
                    // Category elements.
                    ar_category = gson.fromJson(jsonArray.toString(), new TypeToken<List<Category>>() {
                    }.getType()); // json 배열째로 받음

                    return ar_category;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the returns inside try.
            client.getConnectionManager().shutdown();
        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Category> result) {
        super.onPostExecute(result);

        // Only a non-empty list replaces the cache, so a failed or empty reply keeps the
        // previously stored categories.
        if (result != null && result.size() > 0) {
            MainApplication.preferOptions.setCategoryList(result);
        }

        if (receivedListener != null) {
            // The listener is called even on failure and then receives null.
            receivedListener.onGetCategoryAll(result);
        }


        // Any exception thrown while dismissing the dialog is ignored.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Callback that receives the fetched list, or null on failure.
     */
    public interface IGetCategoryAllListener {
        public void onGetCategoryAll(ArrayList<Category> result);
    }
}
