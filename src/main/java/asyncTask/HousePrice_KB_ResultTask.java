/*
 * Fetches price ranges for one apartment complex from a second KB page and shows them as rows in a
 * list view. doInBackground sends all three region names plus the complex identifier and cuts a
 * JSON array out of the response. It turns each element into a housePriceResult_Info with sale and
 * jeonse lower and upper bounds, the general sale price, the exclusive area, a pyeong figure and a
 * type suffix taken from the house-type text. onPostExecute clears the previous rows, installs a
 * new HouseResultAdapter and sizes the list to fit every row. URL, network and JSON failures
 * return the rows parsed so far, often none.
 */
package asyncTask;

import adapter.HouseResultAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import cwsf.dapal.realestate.MainApplication;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.housePriceResult_Info;

import myUtil.TextUtil;

import net.htmlparser.jericho.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;
import util.ScreenUtil;

import widget.CustomProgressDialog;

public class HousePrice_KB_ResultTask extends AsyncTask<Void, Void, ArrayList<housePriceResult_Info>> {

    Context context;
    String code = "";
    String sigungu;
    String gu;
    String dong;
    String house;
    String sido;
    /**
     * Sent as the item-identifier parameter to pick the complex.
     */
    String damhapYn;
    String siseType;

    Spinner sp_house;
    ListView lv_house_result;

    CustomProgressDialog progressDialog;

    public HousePrice_KB_ResultTask(Context context, Spinner sp_house,ListView lv_house_result, String siseType,
                                    String sido, String sigungu, String gu, String dong, String house, String damhapYn) {

        this.context = context;
        this.sp_house = sp_house;

        this.sido = sido;
        this.sigungu = sigungu;
        this.gu = gu;
        this.dong = dong;
        this.house = house;

        this.damhapYn = damhapYn;

        this.lv_house_result = lv_house_result;

        this.siseType = siseType;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<housePriceResult_Info> doInBackground(Void... params) {
        housePriceResult_Info item;
        LogUtil.d("aa", "주택 아파트 시작 ");
        ArrayList<housePriceResult_Info> arrayList = new ArrayList<housePriceResult_Info>();
        String data = URLEncoder.encode("대지역명") + "=" + URLEncoder.encode(sido);
        String data2 = URLEncoder.encode("중지역명") + "=" + URLEncoder.encode(sigungu);
        String data3 = URLEncoder.encode("소지역명") + "=" + URLEncoder.encode(dong);
        String data4 = URLEncoder.encode("물건식별자") + "=" + URLEncoder.encode(damhapYn);
        // This is a different page from the one used for the region and complex lists, with all
        // four parameters filled.
        String targetUrl = MainApplication.url("http://nland.kbstar.com/quics?page=B027118");
        targetUrl = targetUrl + "&" + data + "&" + data2 + "&" + data3 + "&" + data4;
        LogUtil.d("aa", "시군구 url =" + targetUrl);
        try {
            URL url = new URL(targetUrl);
            Source source = new Source(url);
            source.fullSequentialParse();
            // lastIndexOf takes the final occurrence of the key. The offset 14 skips the
            // 13-character quoted key plus one more character. If the key is missing, start is 13.
            int start = source.toString().lastIndexOf("\"ARRAY수_단지시세\"") + 14;
            // end is the comma before the next key. If that key is missing, end is -1, which is
            // below start, so an empty list is returned.
            int end = source.toString().indexOf(",\"물건유형구분\"");
            if (end < start) {
                return arrayList;
            }

            String input = source.toString().substring(start, end);
            input = input.replace("\\u003c", "<");
            input = input.replace("\\u003d", "=");
            input = input.replace("\\u003e", ">");
            input = input.replace("\\\"", "\"");

            LogUtil.d("bb", "최종 결과 조회 KB 결과 내용 : " + input);
            // Every double quote becomes a single quote. org.json's tokenizer accepts
            // single-quoted names and strings, so the array still parses.
            input = input.replace("\"","'");

            // Text that is not a JSON array makes this throw JSONException, which is caught below
            // with the list still empty.
            JSONArray object = new JSONArray(input);

            if (object != null) {
                if (object.length() > 0) {
                    LogUtil.d("bb", "최종 결과 조회 KB 결과  건수 : " + object.length());
                    for (int i = 0; i < object.length(); i++) {
                        // getString throws JSONException on a missing key. That ends the loop, and
                        // the rows added before the failing element are still returned by the
                        // final return.
                        JSONObject obj = object.getJSONObject(i);
                        // Thousands separators are removed so the price and area strings are plain
                        // digits.
                        String purchaseCommon = obj.getString("매매일반거래가").replace(",","");
                        String exclusiveArea = obj.getString("전용면적").replace(",", "");
                        String housePyeong = obj.getString("주택형");
                        LogUtil.d("bb", "끝글자 : " + housePyeong.substring(housePyeong.length() - 1) + "평형 " + housePyeong);

                        // area in square meters converted to pyeong; a trailing non-digit is the type suffix
                        String lastWord = "";
                        String pyeong = "";
                        try {
                            // This only probes whether the last character is a digit. If it is
                            // not, the catch below treats it as a type suffix.
                            Integer.valueOf(housePyeong.substring(housePyeong.length() - 1));
                            LogUtil.d("bb", "평형 " + housePyeong);
                            // Multiplying by 3025/10000 turns the square-metre figure into pyeong,
                            // and adding 0.5 rounds before the int cast. For example, "84" gives
                            // 84 × 0.3025 = 25.41, plus 0.5 is 25.91, which becomes "25".
                            pyeong = String.valueOf((int) (3025 * Float.valueOf(TextUtil.getPureNumber(housePyeong)) / 10000 + 0.5));
                            LogUtil.d("bb", "평 :" + pyeong);
                        } catch (Exception e) {
                            try {
                                // One non-digit character at the end is taken as the suffix. For
                                // example, "84A" gives lastWord "A" and pyeong "25".
                                lastWord = housePyeong.substring(housePyeong.length() - 1);
                                pyeong = String.valueOf((int) (3025 * Float.valueOf(TextUtil.getPureNumber(housePyeong.substring(0, housePyeong.length() - 1))) / 10000 + 0.5));
                            } catch (Exception ex){
                                // If the text still fails to convert after dropping one character,
                                // the last two characters are taken as the suffix instead.
                                lastWord = housePyeong.substring(housePyeong.length() - 2);
                                pyeong = String.valueOf((int) (3025 * Float.valueOf(TextUtil.getPureNumber(housePyeong.substring(0, housePyeong.length() - 2))) / 10000 + 0.5));
                            }
                        }

                        String purchaseLower = obj.getString("매매하한가").replace(",", "");
                        String purchaseUpper = obj.getString("매매상한가").replace(",", "");
                        String rentLower = obj.getString("전세하한가").replace(",", "");
                        String rentUpper = obj.getString("전세상한가").replace(",", "");

                        item = new housePriceResult_Info();
                        // Every row carries the task's siseType.
                        item.setSiseType(siseType);
                        item.setExclusiveArea(exclusiveArea);
                        // lastWord stays empty when the house type ends in a digit.
                        item.setGubun(lastWord);
                        item.setPurchaseLower(purchaseLower);
                        item.setPurchaseUpper(purchaseUpper);
                        item.setRentLower(rentLower);
                        item.setRentUpper(rentUpper);
                        item.setPurchaseCommon(purchaseCommon);
                        item.setPyeong(pyeong);
                        arrayList.add(item);
                    }
                    return arrayList;
                }

            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<housePriceResult_Info> result) {

        // The old adapter is emptied and the list collapsed to zero height first, so an empty
        // result leaves no rows visible. The cast expects any adapter already set to be a
        // HouseResultAdapter.
        if (lv_house_result.getAdapter() != null) {
            ((HouseResultAdapter) lv_house_result.getAdapter()).clear();
            lv_house_result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
        if(result.size() > 0) {
            HouseResultAdapter houseAdapter = new HouseResultAdapter(context, result);
            lv_house_result.setAdapter(houseAdapter);

            // The height is the row count times 62 dp converted to pixels, so every row is laid
            // out at once. For example, 3 rows give 186 dp.
            int listHeight = result.size() * ScreenUtil.getDpToPix(context, 62.0);
            lv_house_result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight));
        }

        // The dialog from onPreExecute is dismissed whether or not rows were found.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPostExecute(result);
    }
}
