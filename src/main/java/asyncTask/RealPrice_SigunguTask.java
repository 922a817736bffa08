/*
 * Fetches the districts of one province and fills the sigungu spinner, reselecting a saved
 * district when it appears in the result. onPreExecute shows a progress dialog. doInBackground
 * posts sidoCode to the signguList endpoint and maps each entry's codeNm and code into an
 * item_Info. onPostExecute installs a hint-wrapped adapter, restores the saved choice from
 * MainApplication.preferOptions, notifies the hosting RealPriceActivity and dismisses the dialog.
 */
package asyncTask;

import activity.RealPriceActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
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

/**
 * context must be a RealPriceActivity, because onPostExecute casts it to one to call clearSpinner.
 */
public class RealPrice_SigunguTask extends AsyncTask<Void, Void, ArrayList<item_Info>> {
    private Context context;
    private Spinner sp_sigungu;
    private String sidoCode;
    private CustomProgressDialog progressDialog;

    public RealPrice_SigunguTask(Context context, Spinner sp_sigungu, String sidoCode) {
        this.context = context;
        this.sp_sigungu = sp_sigungu;
        this.sidoCode = sidoCode;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<item_Info> doInBackground(Void... voids) {
        // The list is returned in every case, so a request or parse failure yields an empty list,
        // or the entries parsed before the failing one, rather than null.
        ArrayList<item_Info> itemList = new ArrayList<item_Info>();
        String url =MainApplication.url("https://rt.molit.go.kr/cmm/signguList.do");
        LogUtil.d("aa", "시군구 url ="+ url);
        // The connection is declared outside the try so the finally block can disconnect it on
        // every path; it stays null only if building the URL or opening the connection fails.
        HttpURLConnection conn = null;
        try {
            URL serverUrl = new URL(url);

            conn = (HttpURLConnection) serverUrl.openConnection();
            conn.setRequestMethod("POST");
            // 헤더 설정
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Referer", "https://rt.molit.go.kr/pt/gis/gis.do?srhThingSecd=A");

            conn.setDoOutput(true);
            // The province code is the only form field and is sent unencoded, so it must contain
            // no & or = characters.
            String param = "code="+sidoCode;

            OutputStream os = conn.getOutputStream();
            os.write(param.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();

            // getInputStream throws IOException for an error status, which lands in the catch
            // below and produces an empty list.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuffer buff = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                buff.append(inputLine);
            }
            in.close();
            String json = buff.toString();

            if (json != null && !json.equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing signguList key throws JSONException, which is caught below.
                JSONArray jsonArray = jsonObject.getJSONArray("signguList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        item_Info item = new item_Info();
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
        } finally {
            if (conn != null)
                conn.disconnect();
        }

        return itemList;
    }

    @Override
    protected void onPostExecute(ArrayList<item_Info> itemArr) {
        // This task always produces a list, so a failed request still replaces the adapter with
        // one that holds no districts.
        if (itemArr != null) {
            ArrayAdapter<item_Info> dataAdapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, itemArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_sigungu.setAdapter(new NothingSelectedSpinnerAdapter(
                    dataAdapter,
                    R.layout.spinner_hint,
                    context, "시군구 선택"));
            // The saved district is compared with each item's toString(), and the loop stops at
            // the first exact match.
            String selectedSigungu = MainApplication.preferOptions.getSigungu();
            if (!TextUtils.isEmpty(selectedSigungu)) {
                // If selectedPos stays at 0, nothing matched, and the spinner's current selection
                // is left as it is.
                int selectedPos = 0;
                boolean exact = false;
                for (int i = 0; i < itemArr.size() && !exact; i++) {
                    item_Info item = itemArr.get(i);
                    String tmp = item.toString();
                    if (tmp.equals(selectedSigungu)) {
                        // For example, a match on the first item (i = 0) gives position 1.
                        selectedPos = i + 1;
                        exact = true;
                    }
                }

                // 0번은 힌트 항목이므로 저장된 위치는 1부터 시작
                if (selectedPos > 0)
                    sp_sigungu.setSelection(selectedPos);
            }
            ((RealPriceActivity) context).clearSpinner("sigungu");
        }
        // The dialog closes last, after the adapter and the selection are in place.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onPostExecute(itemArr);
    }
}
