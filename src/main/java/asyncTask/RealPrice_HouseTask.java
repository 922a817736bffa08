/*
 * Loads the housing complexes of one dong for a chosen property type and year, fills the house
 * spinner and restores a previously saved choice. getHouseArray posts a search form to the
 * danjiList endpoint, mapping jongryuCode to the server's srhThingSecd letter, and builds one
 * item_Info per entry, falling back to the road name when the complex name is blank. onPostExecute
 * picks one of three outcomes: a failure toast for null, a hint adapter with the saved selection
 * for a non-empty list, or an empty adapter whose hint and toast name the property type with a
 * subject particle chosen by getJosa. A progress dialog covers the request, shown in onPreExecute
 * and dismissed at the end of onPostExecute.
 */
package asyncTask;

import activity.RealPriceActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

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

public class RealPrice_HouseTask extends AsyncTask<Void, Void, ArrayList<item_Info>> {
    private Context context;
    private Spinner sp_house;
    private String sidoCode;
    private String gugunCode;
    private String gubunCode;
    private String jongryuCode;
    private String gubunCode2;
    private String dongCode;
    private String dealYear;
    private CustomProgressDialog progressDialog;
    
    public RealPrice_HouseTask(Context context, Spinner sp_house, String sidoCode, String gugunCode, String gubunCode, String jongryuCode, String gubunCode2, String dongCode, String dealYear) {
        this.context = context;
        this.sp_house = sp_house;
        this.sidoCode = sidoCode;
        this.gugunCode = gugunCode;
        this.gubunCode = gubunCode;
        this.jongryuCode = jongryuCode;
        this.gubunCode2 = gubunCode2;
        this.dongCode = dongCode;
        this.dealYear = dealYear;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<item_Info> doInBackground(Void... voids) {
        // The work runs off the UI thread, and onPostExecute branches on whether getHouseArray
        // returned null or a list.
        return getHouseArray();
    }

    @Override
    protected void onPostExecute(ArrayList<item_Info> itemArr) {
        // getHouseArray returns null after a network or parse failure, and a non-null list
        // otherwise.
        if (itemArr == null) {
            Toast.makeText(context, "단지 목록을 불러오지 못했습니다.", Toast.LENGTH_LONG).show();
        } else if (itemArr.size() > 0) {
            ArrayAdapter<item_Info> dataAdapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, itemArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_house.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter, R.layout.spinner_hint, context, "항목을 선택해주세요"));
            // The saved house text is compared with each item's toString(), and the loop stops at
            // the first exact match.
            String selectedHouse = MainApplication.preferOptions.getHouse();
            if (!TextUtils.isEmpty(selectedHouse)) {
                int selectedPos = 0;
                boolean exact = false;
                for (int i = 0; i < itemArr.size() && !exact; i++) {
                    item_Info item = itemArr.get(i);
                    String tmp = item.toString();
                    if (tmp.equals(selectedHouse)) {
                        // Adding one skips the hint row at position 0; for example, a match on the
                        // third item (i = 2) selects position 3.
                        selectedPos = i + 1;
                        exact = true;
                    }
                }
                // This calls setSelection even when nothing matched, so selectedPos 0 selects the
                // hint row.
                sp_house.setSelection(selectedPos);
            }
            ((RealPriceActivity) context).clearSpinner("house");
        } else {
            // An empty list still gets an adapter so the hint row can carry the empty-state
            // message instead of the previous adapter's items.
            ArrayAdapter<item_Info> dataAdapter = new ArrayAdapter<item_Info>(context, R.layout.spinner_item, itemArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            String propertyType = getPropertyTypeName(jongryuCode);
            String josa = getJosa(propertyType);
            // For example, jongryuCode "5" maps to 오피스텔, whose last syllable has a final
            // consonant, so the message becomes 오피스텔이 없습니다.
            String emptyMsg = propertyType + josa + " 없습니다.";
            sp_house.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter, R.layout.spinner_hint, context, emptyMsg));
            Toast.makeText(context, emptyMsg, Toast.LENGTH_LONG).show();
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onPostExecute(itemArr);
    }

    private ArrayList<item_Info> getHouseArray() {
        // The list is returned on success, possibly empty, while every caught exception returns
        // null instead, so the caller can tell a failure from an empty result.
        ArrayList<item_Info> itemList = new ArrayList<item_Info>();
        String url =MainApplication.url("https://rt.molit.go.kr/pt/gis/ptDanjiList.do");
        LogUtil.d("aa", "단지 url ="+ url);
        try {
            URL serverUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
            // os and in are declared outside the inner try so the finally block can close them and
            // disconnect even when a write, read or parse throws.
            OutputStream os = null;
            BufferedReader in = null;
            try {
                conn.setRequestMethod("POST");
                // 헤더 설정
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty("Referer", "https://rt.molit.go.kr/pt/gis/gis.do?srhThingSecd=A");

                conn.setDoOutput(true);
                // The form sends the property letter, the year, the dong code and fixed values for
                // the other search fields. Values are concatenated without URL encoding, so they
                // must contain no & or = characters.
                String param = "srhThingSecd="+convertJongryuCodeToSrhThingSecd(jongryuCode)+"&srhYear="+dealYear+"&srhLadSecd=1&srhLedCd="+dongCode+"&srhRoadCd=&srhBldgNm=&pageIndex=1&mobileAt=";

                os = conn.getOutputStream();
                os.write(param.getBytes("UTF-8"));
                os.flush();
                os.close();

                int responseCode = conn.getResponseCode();

                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                StringBuffer buff = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    buff.append(inputLine);
                }
                in.close();
                String json = buff.toString();

                if (json != null && !json.equals("")) {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing danjiList key throws JSONException, which makes the whole method
                    // return null.
                    JSONArray jsonArray = jsonObject.getJSONArray("danjiList");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject sits outside the per-field try blocks, so an entry
                            // that is not an object also ends the method with null.
                            JSONObject obj = jsonArray.getJSONObject(i);

                            item_Info item = new item_Info();
                            // The name starts empty so that a missing aprpnHsmpNm key is treated
                            // like a blank name and triggers the road-name fallback.
                            String aprpnHsmpNm = "";
                            try {
                                aprpnHsmpNm = obj.getString("aprpnHsmpNm");
                                try {
                                    item.setName(aprpnHsmpNm);
                                }catch (Exception e) {}

                            } catch (Exception e) {}

                            // Each field is read in its own try, so a missing key leaves only that
                            // field unset instead of dropping the whole entry.
                            try {
                                item.setCode(obj.getString("aprpnHsmpCode"));
                            } catch (Exception e) {}

                            // 단지명이 없으면 도로명으로 대체
                            if (aprpnHsmpNm.trim().equals("")) {
                                // For example, an entry whose aprpnHsmpNm is "  " is listed under
                                // its roadNm; if roadNm is also missing, the name set above is
                                // kept.
                                try {
                                    item.setName(obj.getString("roadNm"));
                                }catch (Exception e) {}

                            }
                            itemList.add(item);
                        }
                    }
                }

                System.out.println(buff.toString());
            } finally {
                // Closing again has no effect after the normal-path close, and it covers the paths
                // where an exception skipped that close; disconnect then releases the connection.
                if (os != null) try { os.close(); } catch (IOException e) {}
                if (in != null) try { in.close(); } catch (IOException e) {}
                conn.disconnect();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
        return itemList;
    }

    /**
     * Any code not listed, including "1", falls back to A. The argument must be non-null, because
     * a switch on a null String throws NullPointerException.
     */
    private String convertJongryuCodeToSrhThingSecd(String jongryu) {
        switch (jongryu){
            case "2":
                return "B";
            case "3":
                return "C";
            case "5":
                return "D";
            case "4":
                return "E";
            case "7":
                return "G";
            default:
                return "A";
        }
    }

    /**
     * This uses the same code set and default as convertJongryuCodeToSrhThingSecd, so the
     * empty-list message names the type that was searched.
     */
    private String getPropertyTypeName(String jongryuCode) {
        switch (jongryuCode) {
            case "2":
                return "다세대/연립";
            case "3":
                return "단독/다가구";
            case "5":
                return "오피스텔";
            case "4":
                return "분양/입주권";
            case "7":
                return "토지";
            default:
                return "아파트";
        }
    }

    // 마지막 글자에 받침이 없으면 "가", 그 외에는 "이"
    private String getJosa(String word) {
        // A null or empty word, or one that ends in a character outside the Hangul syllable block
        // (checked next), gets 이 by default.
        if (word == null || word.isEmpty()) {
            return "이";
        }
        char lastChar = word.charAt(word.length() - 1);
        if (lastChar < '가' || lastChar > '힣') {
            return "이";
        }
        int unicode = (int) lastChar;
        // 44032 is the code point of 가, the first precomposed Hangul syllable, and Unicode numbers
        // the syllables so that the offset modulo 28 is the final-consonant index, with 0 meaning
        // none. For 트 in 아파트, 53944 - 44032 = 9912 and 9912 % 28 = 0, giving 가; for 텔 in 오피스텔, the
        // offset 9556 % 28 = 8, giving 이.
        unicode = unicode - 44032;
        int jong = unicode % 28;
        return jong == 0 ? "가" : "이";
    }
}
