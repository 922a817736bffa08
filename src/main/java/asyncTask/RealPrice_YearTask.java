/*
 * Loads the available years for one complex and area from a mobile endpoint and fills the year
 * spinner. doInBackground picks the command from jongryuCode and gubunCode and appends the
 * district, dong, complex, area and gubunCode2 values as query parameters. It then issues a GET
 * and reads the DANJI_YEAR of each moctJsonYear entry into an item_Info, used as both name and
 * code. onPostExecute installs a plain adapter with no hint row, and enables and shows the spinner
 * only when at least one year came back. Exceptions from showing or dismissing the progress dialog
 * are ignored.
 */
package asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class RealPrice_YearTask extends AsyncTask<Void, Void, ArrayList<item_Info>> {
    private Context context;
    private String gugunCode;
    private String dongCode;
    private String danjiCode;
    private String danjiArea;
    private Spinner sp_year;
    private String jongryuCode;
    private CustomProgressDialog progressDialog;
    private String gubunCode2;
    private String gubunCode;

    /**
     * The argument order differs from the field order: sp_year comes second, and gubunCode2 comes
     * before gubunCode.
     */
    public RealPrice_YearTask(Context context, Spinner sp_year, String gugunCode, String dongCode, String danjiCode, String danjiArea, String jongryuCode, String gubunCode2, String gubunCode) {
        this.context = context;
        this.gugunCode = gugunCode;
        this.dongCode = dongCode;
        this.danjiCode = danjiCode;
        this.danjiArea = danjiArea;
        this.sp_year = sp_year;
        this.jongryuCode = jongryuCode;
        this.gubunCode2 = gubunCode2;
        this.gubunCode = gubunCode;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Any exception from showing the dialog is swallowed and leaves progressDialog null,
            // so the dismiss in onPostExecute is skipped.
            progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        } catch (Exception e) {}
        super.onPreExecute();
    }

    @Override
    protected ArrayList<item_Info> doInBackground(Void... voids) {
        ArrayList<item_Info> itemList = new ArrayList<item_Info>();
        // This base address has an empty cmd and is kept when no branch below matches.
        String url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=");
        // jongryuCode must be non-null, and so must gubunCode when jongryuCode is 1, 2 or 3,
        // because equals is called on them. For example, jongryuCode "3" with gubunCode "1" gives
        // cmd=getTradeShDanjiYear, while jongryuCode "5" keeps cmd= empty.
        if (jongryuCode.equals("1")) {
            if (gubunCode.equals("1")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getTradeDanjiYear");
            } else if (gubunCode.equals("2")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getRentDanjiYear");
            }
        } else if (jongryuCode.equals("2")) {
            if (gubunCode.equals("1")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getTradeRhDanjiYear");
            } else if (gubunCode.equals("2")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getRentRhDanjiYear");
            }
        } else if (jongryuCode.equals("3")) {
            if (gubunCode.equals("1")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getTradeShDanjiYear");
            } else if (gubunCode.equals("2")) {
                url = MainApplication.url("http://rtmobile.molit.go.kr/mobile.do?cmd=getRentShDanjiYear");
            }
        }
        // The values are appended raw, so they must contain no & or = characters, and a null value
        // becomes the text "null".
        url += "&gugunCode=" + gugunCode + "&dongCode=" + dongCode + "&danjiCode=" + danjiCode + "&danjiArea=" + danjiArea + "&gubunCode2=" + gubunCode2;
        LogUtil.d("aa", "년도 url =" + url);

        try {
            URL serverUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
            // The buffer is declared outside the inner try so parsing can happen after the finally
            // blocks have closed the reader and disconnected.
            StringBuffer buff = new StringBuffer();
            try {
                conn.setRequestMethod("GET");
                int responseCode = conn.getResponseCode();
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                try {
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        buff.append(inputLine);
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            String json = buff.toString();

            if (json != null && !json.equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing moctJsonYear key throws JSONException, which is caught below, and any
                // years added before a failure are still returned.
                JSONArray jsonArray = jsonObject.getJSONArray("moctJsonYear");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        item_Info item = new item_Info();
                        // A missing DANJI_YEAR ends parsing with the years read so far; for
                        // example, two years are returned if the third entry lacks it.
                        String year = obj.getString("DANJI_YEAR");
                        item.setName(year);
                        item.setCode(year);

                        itemList.add(item);
                    }
                } else {
                    return itemList;
                }

            } else {
                return itemList;
            }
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
        // doInBackground never returns null, so calling size() is safe here. When no years came
        // back, the spinner keeps its previous adapter, enabled state and visibility.
        if (itemArr.size() > 0) {
            ArrayAdapter<item_Info> dataAdapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, itemArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_year.setAdapter(dataAdapter);
            sp_year.setEnabled(true);
            sp_year.setVisibility(View.VISIBLE);
        }
        if (progressDialog != null) {
            try {
                // Errors from dismissing are ignored so that super.onPostExecute still runs.
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onPostExecute(itemArr);
    }
}
