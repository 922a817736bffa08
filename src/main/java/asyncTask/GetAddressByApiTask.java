/*
 * Fetches a list of addresses from the server's address search, optionally filtered by parent code
 * and level, and hands it to a callback chosen by the constructor used. The first constructor asks
 * for level 2 children of select_addr1 and returns them, with both selected addresses, through
 * IGetAddressInput. The second takes any level and parent code and echoes both back through
 * IGetAddress. The reply's "list" array is mapped by Gson into Address objects, and null is
 * delivered on any failure.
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

import model.Address;
import model.StaticValue;

import org.json.JSONArray;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

// 주소 목록 가져오기 async task
public class GetAddressByApiTask extends AsyncTask<Void, Void, ArrayList<Address>> {

    private Context context;
    /**
     * Sent to the server only when greater than 0.
     */
    private int level; // 주소 레벨
    private String parent_code;
    private IGetAddress iGetAddress;
    private CustomProgressDialog progressDialog; // 프로그래스 다이얼로그

    // 선택된 상위 주소의 하위 주소(레벨 2)를 가져올 때
    public GetAddressByApiTask(Context context, Address select_addr1, Address select_addr2, IGetAddressInput iGetAddressInput) {
        super();
        this.context = context;
        level = 2;
        // select_addr1 must be non-null, since its code is read here.
        parent_code = select_addr1.getCode();
        this.select_addr1 = select_addr1;
        this.select_addr2 = select_addr2;
        this.iGetAddressInput = iGetAddressInput;
    }

    /**
     * A level of 0 or less, or a null or empty parent_code, leaves that parameter out of the
     * request.
     */
    public GetAddressByApiTask(Context context, int level, String parent_code, IGetAddress iGetAddress) {
        super();
        this.context = context;
        this.level = level;
        this.parent_code = parent_code;
        this.iGetAddress = iGetAddress;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Address> doInBackground(Void... params) {
        HttpClient client = new DefaultHttpClient();
        try {
            // The base_url string resource is formatted with the endpoint path, then passed
            // through MainApplication.url.
            String url = MainApplication.url(context.getString(R.string.base_url, "/mobile/address/search.do"));
            HttpPost post = new HttpPost(url);
            // Sends the stored session cookie with the request.
            post.setHeader("Cookie", MainApplication.preferOptions.getCookie());

            // 넘길 파라미터 설정
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // 부모 주소코드
            if (parent_code != null && !parent_code.equals("")) {
                // Only a non-empty code is sent, so an empty one asks for addresses without a
                // parent filter.
                nameValuePairs.add(new BasicNameValuePair("parent_code", parent_code));
            }
            // 레벨은 0보다 클 때만 넘김
            if (level > 0) {
                nameValuePairs.add(new BasicNameValuePair("level", String.valueOf(level)));
            }
            // Logs the URL with parent_code appended as a query string, although the parameters
            // actually travel in the POST body.
            LogUtil.d("aa", "\ufffd\u05bc\ufffd \ufffd\ufffd\u0238 url=" + url + "?parent_code=" + parent_code);
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Connection and read timeouts come from the login timeout constants in StaticValue.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), StaticValue.TIMEOUT_CONNECTION_LOGIN);
            HttpConnectionParams.setSoTimeout(client.getParams(), StaticValue.TIMEOUT_SO_LOGIN);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            // 결과값 받음
            if (entity != null) {
                String value = EntityUtils.toString(entity);
                LogUtil.d("aa", "\ufffd\u05bc\ufffd \ufffd\ufffd\u0238 \ufffd\ufffd\ufffd=" + value);
                if (value != null && !value.equals("")) {
                    JSONObject jsonObject = new JSONObject(value);
                    // A missing "list" key throws, which is caught below and ends in a null
                    // result.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    ArrayList<Address> ar_addr;
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic List<Address> type, so Gson builds
                    // Address elements; for a List target Gson creates an ArrayList, which matches
                    // the declared type.
                    ar_addr = gson.fromJson(jsonArray.toString(), new TypeToken<List<Address>>() {
                    }.getType()); // json 배열째로 받음

                    return ar_addr;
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

        // Reached for an empty body or a caught exception.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Address> list) {
        super.onPostExecute(list);
        // Each constructor sets only one of the two callbacks, so at most one of these runs per
        // task.
        if (iGetAddress != null)
            iGetAddress.onGetAddress(list, level, parent_code);
        if (iGetAddressInput != null) {
            iGetAddressInput.onGetAddressInput(list, select_addr1, select_addr2);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public interface IGetAddress {
        public void onGetAddress(ArrayList<Address> list, int level, String parent_code);
    }

    /**
     * Set only by the first constructor and passed back unchanged to IGetAddressInput.
     */
    private Address select_addr1, select_addr2;
    private IGetAddressInput iGetAddressInput;

    /**
     * Callback for the level 2 lookup; list is null on failure.
     */
    public interface IGetAddressInput {
        public void onGetAddressInput(ArrayList<Address> list, Address select_addr1, Address select_addr2);
    }

}
