/*
 * Fetches the dongs of one district and fills the dong spinner with them. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground posts the district code to the emdList endpoint
 * and turns each entry of the returned emdList array into an item_Info. onPostExecute wraps those
 * items in a hint adapter, calls back into the hosting RealPriceActivity and dismisses the dialog.
 */
package asyncTask;

import activity.RealPriceActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import model.item_Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;

import widget.CustomProgressDialog;

public class RealPrice_Gu_DongTask extends AsyncTask<Void, Void, ArrayList<item_Info>> {
    private Context context;
    private Spinner sp_dong;
    private String sidoCode;
    private String gugunCode;
    private String gubunCode;
    private String jongryuCode;
    private String gubunCode2;
    private String chosungCode;
    private CustomProgressDialog progressDialog;

    public RealPrice_Gu_DongTask(Context context, Spinner sp_dong, String sidoCode, String gugunCode, String gubunCode, String jongryuCode, String gubunCode2, String chosungCode) {
        this.context = context;
        this.sp_dong = sp_dong;
        this.sidoCode = sidoCode;
        this.gugunCode = gugunCode;
        this.gubunCode = gubunCode;
        this.jongryuCode = jongryuCode;
        this.gubunCode2 = gubunCode2;
        this.chosungCode = chosungCode;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown before the background work starts and is dismissed only in
        // onPostExecute, so it stays up for the whole request.
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<item_Info> doInBackground(Void... voids) {
        // The list is created up front and returned even when an exception is caught, so the
        // result is never null. A failure partway through the loop returns the items parsed before
        // it; for example, if the third entry lacks codeNm, the first two are returned.
        ArrayList<item_Info> itemList = new ArrayList<item_Info>();
        // The endpoint address is passed through MainApplication.url before the connection is
        // opened.
        String url =MainApplication.url("https://rt.molit.go.kr/cmm/emdList.do");
        LogUtil.d("aa", "동 url ="+ url);
        try {
            URL serverUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
            conn.setRequestMethod("POST");
            // 헤더 설정
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Referer", "https://rt.molit.go.kr/pt/gis/gis.do?srhThingSecd=A");

            conn.setDoOutput(true);
            // The district code is the only form field sent. It is concatenated without URL
            // encoding, so it must contain no & or = characters.
            String param = "code="+gugunCode;

            // The body is written and closed before getResponseCode, which sends the request. The
            // form is encoded as UTF-8 to match the Content-Type header.
            OutputStream os = conn.getOutputStream();
            os.write(param.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuffer buff = new StringBuffer();

            try {
                // Lines are joined without separators, which the JSON parser accepts because
                // whitespace between tokens is optional.
                while ((inputLine = in.readLine()) != null) {
                    buff.append(inputLine);
                }
            } finally {
                in.close();
            }
            String json = buff.toString();

            if (json != null && !json.equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                // getJSONArray throws JSONException when emdList is missing or is not an array,
                // and the catch below turns that into an empty result.
                JSONArray jsonArray = jsonObject.getJSONArray("emdList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        item_Info item = new item_Info();
                        // Each entry's codeNm becomes the display name and its code becomes the
                        // value; a missing key throws and stops the loop.
                        item.setName(obj.getString("codeNm"));
                        item.setCode(obj.getString("code"));
                        itemList.add(item);
                    }
                }
            }

            System.out.println(buff.toString());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return itemList;
    }

    @Override
    protected void onPostExecute(ArrayList<item_Info> itemArr) {
        // doInBackground always returns a list, so this branch also runs after a failed request
        // and leaves the spinner with no dong items.
        if (itemArr != null) {
            ArrayAdapter<item_Info> dataAdapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, itemArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The items are wrapped so the spinner can show a hint row with this text. context
            // must be a RealPriceActivity, because it is cast to one just below to call
            // clearSpinner.
            sp_dong.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter, R.layout.spinner_hint, context, "동 선택"));
            String selectedDong = MainApplication.preferOptions.getDong();
            ((RealPriceActivity) context).clearSpinner("gu_dong");
        }
        // The dialog is dismissed whether or not the adapter branch ran.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onPostExecute(itemArr);
    }
}
