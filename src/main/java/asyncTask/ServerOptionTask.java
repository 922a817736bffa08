/*
 * Downloads the app's server configuration in the background and publishes it through static
 * fields on MainApplication. doInBackground makes two blocking HTTP GETs. The first fetches a
 * per-version options file and fills a server_Option with feature block flags, messages, ad slots,
 * nested ad details and location lists. The second fetches a shared ad file and adds dashboard
 * entries. Only a complete parse of the first file leads to the result "pass"; the second file may
 * fail without changing that. onPostExecute then passes the result string to the optional listener
 * on the UI thread.
 */
package asyncTask;

import android.content.Context;
import ch.boye.httpclientandroidlib.ParseException;
import android.os.AsyncTask;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.RealEstateActivity;

import java.io.IOException;
import java.util.ArrayList;

import model.ad_Info;
import model.dashboard_Info;
import model.location_Info;
import model.server_Option;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;

public class ServerOptionTask extends AsyncTask<Void, Void, String> {

    /**
     * Filled step by step during doInBackground and assigned to MainApplication.serverOption only
     * at the end. An AsyncTask instance runs at most once, so each task builds a fresh object and
     * never reuses a half-filled one from an earlier run.
     */
    server_Option serverOption = new server_Option();

    Context context;

    /**
     * Optional callback. It may be null, so onPostExecute checks it before calling it.
     */
    private ServerOptionTask.IGetServerOptionListener iGetServerOptionListener;

    /**
     * Callback for the outcome. server_result is "pass" when the first file parsed fully and ""
     * when that request or its parsing threw. It is the same value that doInBackground writes to
     * MainApplication.server_result.
     */
    public interface IGetServerOptionListener {
        void onGetServerOption(String server_result);
    }

    /**
     * The listener is stored, not called here. It fires once, after the background work, through
     * onPostExecute.
     */
    public ServerOptionTask(Context context, ServerOptionTask.IGetServerOptionListener iGetServerOptionListener) {
        super();
        this.context = context;
        this.iGetServerOptionListener = iGetServerOptionListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // A new client is made for each request and shut down in the finally block. No connection
        // stays open after this method returns.
        HttpClient client = new DefaultHttpClient();
        //무료 어플이면 머니버젼이 아닌 주소에서 받아오고, 돈주고 샀으면 머니버젼 주소에서 받아온다.
        String url = MainApplication.url("http://data-host.example/Data/RealEstate/") + MainApplication.getVersionName() + ".txt";
        // A static flag on the activity decides which directory the file comes from. When
        // freeVersion is false, the URL is rebuilt from the money/ path. The same version-name
        // file name is kept in both cases.
        if(!RealEstateActivity.freeVersion){
            //구매했을 시 주소부터 바꿔서 진행
            url = MainApplication.url("http://data-host.example/Data/RealEstate/money/") + MainApplication.getVersionName() + ".txt";
        }
        LogUtil.d("aa", "업데이트 url : " + url);
        // The request is only built here. It is sent inside the try, so network errors reach the
        // catch clauses below.
        HttpGet get = new HttpGet(url);

        // Stays "" when the response has no entity. Later the second request reuses this variable
        // instead of declaring a new one.
        String strData = "";
        try {
            // 웹 서핑 시작
            HttpResponse response = client.execute(get);

            // 서버로부터 받은 HTTP 응답에서 body부분을 추출
            HttpEntity entity = response.getEntity();

            // With a null entity strData stays "". Nothing is stripped from an empty string, and
            // JSONObject("") throws JSONException, which the handler below turns into a "" result.
            if (entity != null) {
                // json String 데이터를 다루기 쉽게 추출
                strData = EntityUtils.toString(entity);
                // ISO-8859-1 maps each char in its range back to a single byte. If the body was
                // decoded as ISO-8859-1 (the EntityUtils default when the response names no
                // charset), this recovers the raw bytes so they can be read again as UTF-8.
                byte[] tempData = strData.getBytes("iso-8859-1");
                strData = new String(tempData, "utf-8");
            }

            // JSONObject 형태로 데이터를 변환해서 key를 통한 접근이 가능하게 된다
            if (strData.length() > 0) {
                // Exactly one leading character is removed before parsing. For example a 10-char
                // body "X{\"a\":1}" becomes "{\"a\":1}". The second request below parses its text
                // without this step.
                strData = strData.substring(1);
            }
            LogUtil.d("tt", strData);
            // From here on every field uses getString, getInt or getJSONArray, and each throws
            // JSONException when its key is missing. The first missing key stops the rest of the
            // parse and makes the method return "". Values already set stay on serverOption, but
            // that object is never published.
            JSONObject jsonObject = new JSONObject(strData);
            serverOption.setAPPVersion(jsonObject.getString("APPVersion"));
            //중개
            serverOption.setBlockMediation(jsonObject.getInt("blockMediation"));
            serverOption.setBlockWay_Name(jsonObject.getInt("blockWay_Name"));
            serverOption.setBlockInterest(jsonObject.getInt("blockInterest"));
            serverOption.setBlockInvestment(jsonObject.getInt("blockInvestment"));
            serverOption.setBlockAcquisition(jsonObject.getInt("blockAcquisition"));
            serverOption.setBlockTransfer(jsonObject.getInt("blockTransfer"));
            serverOption.setBlockHousePrice(jsonObject.getInt("blockHousePrice"));
            serverOption.setBlockDTI_house_buy(jsonObject.getInt("blockDTI_house_buy"));
            serverOption.setBlockDTI_house_loan(jsonObject.getInt("blockDTI_house_loan"));
            serverOption.setBlockReal_Price(jsonObject.getInt("blockReal_Price"));
            serverOption.setBlockMoveDay(jsonObject.getInt("blockMoveDay"));
            serverOption.setBlockGift(jsonObject.getInt("blockGift"));
            serverOption.setBlockMonthPayment(jsonObject.getInt("blockMonthPayment"));

            // Plain string settings. getString turns a non-string JSON value into its text form,
            // so a number such as 3 is stored as "3".
            serverOption.setUpdateURL(jsonObject.getString("updateURL"));
            serverOption.setTransfer_special_message(jsonObject.getString("Transfer_special_message"));
            serverOption.setTransfer_message(jsonObject.getString("Transfer_message"));
            //차단 문구
            serverOption.setBlockMediation_message(jsonObject.getString("blockMediation_message"));
            serverOption.setBlockWay_Name_message(jsonObject.getString("blockWay_Name_message"));
            serverOption.setBlockInterest_message(jsonObject.getString("blockInterest_message"));
            serverOption.setBlockInvestment_message(jsonObject.getString("blockInvestment_message"));
            serverOption.setBlockAcquisition_message(jsonObject.getString("blockAcquisition_message"));
            serverOption.setBlockTransfer_message(jsonObject.getString("blockTransfer_message"));
            serverOption.setBlockHousePrice_message(jsonObject.getString("blockHousePrice_message"));
            serverOption.setBlockDTI_house_buy_message(jsonObject.getString("blockDTI_house_buy_message"));
            serverOption.setBlockReal_Price_message(jsonObject.getString("blockReal_Price_message"));
            serverOption.setBlockDTI_house_loan_message(jsonObject.getString("blockDTI_house_loan_message"));
            serverOption.setBlockReal_Price_message(jsonObject.getString("blockReal_Price_message"));
            serverOption.setBlockMoveDay_message(jsonObject.getString("blockMoveDay_message"));
            serverOption.setBlockGift_message(jsonObject.getString("blockGift_message"));
            serverOption.setBlockMonthPayment_message(jsonObject.getString("blockMonthPayment_message"));

            //광고할거 가져오기
            serverOption.setAdMediation(jsonObject.getInt("adMediation"));
            serverOption.setAdWay_Name(jsonObject.getInt("adWay_Name"));
            serverOption.setAdInterest(jsonObject.getInt("adInterest"));
            serverOption.setAdInvestment(jsonObject.getInt("adInvestment"));
            serverOption.setAdAcquisition(jsonObject.getInt("adAcquisition"));
            serverOption.setAdTransfer(jsonObject.getInt("adTransfer"));
            serverOption.setAdHousePrice(jsonObject.getInt("adHousePrice"));
            serverOption.setAdDTI_house_buy(jsonObject.getInt("adDTI_house_buy"));
            serverOption.setAdDTI_house_loan(jsonObject.getInt("adDTI_house_loan"));
            serverOption.setAdReal_Price(jsonObject.getInt("adReal_Price"));
            serverOption.setAdMoveDay(jsonObject.getInt("adMoveDay"));
            serverOption.setAdGift(jsonObject.getInt("adGift"));
            //광고 이름들
            serverOption.setAdMediation_1(jsonObject.getString("adMediation_1"));
            serverOption.setAdMediation_2(jsonObject.getString("adMediation_2"));
            serverOption.setAdMediation_3(jsonObject.getString("adMediation_3"));

            serverOption.setAdWay_Name_1(jsonObject.getString("adWay_Name_1"));
            serverOption.setAdWay_Name_2(jsonObject.getString("adWay_Name_2"));
            serverOption.setAdWay_Name_3(jsonObject.getString("adWay_Name_3"));

            serverOption.setAdInterest_1(jsonObject.getString("adInterest_1"));
            serverOption.setAdInterest_2(jsonObject.getString("adInterest_2"));
            serverOption.setAdInterest_3(jsonObject.getString("adInterest_3"));

            serverOption.setAdInvestment_1(jsonObject.getString("adInvestment_1"));
            serverOption.setAdInvestment_2(jsonObject.getString("adInvestment_2"));
            serverOption.setAdInvestment_3(jsonObject.getString("adInvestment_3"));

            serverOption.setAdAcquisition_1(jsonObject.getString("adAcquisition_1"));
            serverOption.setAdAcquisition_2(jsonObject.getString("adAcquisition_2"));
            serverOption.setAdAcquisition_3(jsonObject.getString("adAcquisition_3"));

            serverOption.setAdTransfer_1(jsonObject.getString("adTransfer_1"));
            serverOption.setAdTransfer_2(jsonObject.getString("adTransfer_2"));
            serverOption.setAdTransfer_3(jsonObject.getString("adTransfer_3"));

            serverOption.setAdHousePrice_1(jsonObject.getString("adHousePrice_1"));
            serverOption.setAdHousePrice_2(jsonObject.getString("adHousePrice_2"));
            serverOption.setAdHousePrice_3(jsonObject.getString("adHousePrice_3"));

            serverOption.setAdDTI_house_buy_1(jsonObject.getString("adDTI_house_buy_1"));
            serverOption.setAdDTI_house_buy_2(jsonObject.getString("adDTI_house_buy_2"));
            serverOption.setAdDTI_house_buy_3(jsonObject.getString("adDTI_house_buy_3"));

            serverOption.setAdDTI_house_loan_1(jsonObject.getString("adDTI_house_loan_1"));
            serverOption.setAdDTI_house_loan_2(jsonObject.getString("adDTI_house_loan_2"));
            serverOption.setAdDTI_house_loan_3(jsonObject.getString("adDTI_house_loan_3"));

            serverOption.setAdReal_Price_1(jsonObject.getString("adReal_Price_1"));
            serverOption.setAdReal_Price_2(jsonObject.getString("adReal_Price_2"));
            serverOption.setAdReal_Price_3(jsonObject.getString("adReal_Price_3"));

            serverOption.setAdMoveDay_1(jsonObject.getString("adMoveDay_1"));
            serverOption.setAdMoveDay_2(jsonObject.getString("adMoveDay_2"));
            serverOption.setAdMoveDay_3(jsonObject.getString("adMoveDay_3"));

            serverOption.setAdGift_1(jsonObject.getString("adGift_1"));
            serverOption.setAdGift_2(jsonObject.getString("adGift_2"));
            serverOption.setAdGift_3(jsonObject.getString("adGift_3"));

            //매입 - 전화번호
            serverOption.setAdAcquisition_1_phone_number_1(jsonObject.getString("adAcquisition_1_phone_number_1"));
            serverOption.setAdAcquisition_1_phone_number_2(jsonObject.getString("adAcquisition_1_phone_number_2"));
            serverOption.setAdAcquisition_1_phone_number_3(jsonObject.getString("adAcquisition_1_phone_number_3"));
            serverOption.setAdAcquisition_1_phone_number_4(jsonObject.getString("adAcquisition_1_phone_number_4"));

            //광고 좌표 세팅
            JSONObject jo = null;
            //중개
            jo = new JSONObject(jsonObject.getString("adMediation_1_info").replace("'", "\""));
            // A new ad_Info is created for each slot, so no two slots share one object. Every slot
            // needs all five keys, and latitude and longitude must be numeric for getDouble.
            ad_Info ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMediation_1_info(ad_info);

            // The same five-key pattern repeats for each feature's slots 2 and 3. Each slot reads
            // its own key and writes through its own setter.
            jo = new JSONObject(jsonObject.getString("adMediation_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMediation_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adMediation_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMediation_3_info(ad_info);
            //상호명
            jo = new JSONObject(jsonObject.getString("adWay_Name_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdWay_Name_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adWay_Name_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdWay_Name_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adWay_Name_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdWay_Name_3_info(ad_info);
            //관심지역
            jo = new JSONObject(jsonObject.getString("adInterest_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInterest_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adInterest_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInterest_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adInterest_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInterest_3_info(ad_info);
            //투자상품
            jo = new JSONObject(jsonObject.getString("adInvestment_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInvestment_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adInvestment_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInvestment_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adInvestment_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdInvestment_3_info(ad_info);
            //매입
            jo = new JSONObject(jsonObject.getString("adAcquisition_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdAcquisition_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adAcquisition_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdAcquisition_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adAcquisition_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdAcquisition_3_info(ad_info);
            //양도
            jo = new JSONObject(jsonObject.getString("adTransfer_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdTransfer_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adTransfer_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdTransfer_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adTransfer_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdTransfer_3_info(ad_info);
            //주택가격
            jo = new JSONObject(jsonObject.getString("adHousePrice_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdHousePrice_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adHousePrice_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdHousePrice_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adHousePrice_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdHousePrice_3_info(ad_info);
            //구매 DTI
            jo = new JSONObject(jsonObject.getString("adDTI_house_buy_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_buy_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adDTI_house_buy_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_buy_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adDTI_house_buy_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_buy_3_info(ad_info);
            //담보 DTI
            jo = new JSONObject(jsonObject.getString("adDTI_house_loan_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_loan_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adDTI_house_loan_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_loan_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adDTI_house_loan_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdDTI_house_loan_3_info(ad_info);
            //실거래가
            jo = new JSONObject(jsonObject.getString("adReal_Price_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdReal_Price_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adReal_Price_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdReal_Price_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adReal_Price_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdReal_Price_3_info(ad_info);
            //이사데이
            jo = new JSONObject(jsonObject.getString("adMoveDay_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMoveDay_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adMoveDay_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMoveDay_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adMoveDay_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdMoveDay_3_info(ad_info);
            //선물
            jo = new JSONObject(jsonObject.getString("adGift_1_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdGift_1_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adGift_2_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdGift_2_info(ad_info);

            jo = new JSONObject(jsonObject.getString("adGift_3_info").replace("'", "\""));
            ad_info = new ad_Info();
            ad_info.setPhoneNumber(jo.getString("phoneNumber"));
            ad_info.setLatitude(jo.getDouble("latitude"));
            ad_info.setLongitude(jo.getDouble("longitude"));
            ad_info.setURL(jo.getString("URL"));
            ad_info.setContents(jo.getString("contents"));
            serverOption.setAdGift_3_info(ad_info);

            //서버 파일로 부터 "지역" JSONArray 를 가져온다.
            JSONArray mediationLocationArray = jsonObject.getJSONArray("mediationLocationArray");

            // An empty array leaves the mediation list unset on serverOption. That list is set
            // only when at least one element exists.
            if (mediationLocationArray != null && mediationLocationArray.length() > 0) {
                ArrayList<location_Info> locationInfoArrayList = new ArrayList<location_Info>();
                for (int i = 0; i < mediationLocationArray.length(); i++) {
                    // Each element is an object used as a single name/value pair. With several
                    // keys, only the one the key iterator yields first is read.
                    JSONObject temp = mediationLocationArray.getJSONObject(i);

                    // key 값(지역 이름)을 가져온다. (String)
                    String locationName = temp.keys().next();

                    // key 값으로 value(지역 활성화 상태값) 가져온다. (String)
                    String value = "";
                    // An empty-string key keeps value at "" and does not look it up. Any non-empty
                    // key is read with getString, so a numeric status 1 becomes "1".
                    if (!locationName.equals("")) {
                        value = temp.getString(locationName);
                    }
                    location_Info locationInfo = new location_Info();
                    locationInfo.setLocationName(locationName);
                    locationInfo.setStatus(value);
                    locationInfoArrayList.add(locationInfo);
                }
                // The list is attached only after every element parsed. If an element fails
                // partway, nothing from this array is stored.
                serverOption.setMediationLocationArray(locationInfoArrayList);
            }

            //양도 지역
            //서버 파일로 부터 "지역" JSONArray 를 가져온다.
            JSONArray transferLocationArray = jsonObject.getJSONArray("transferLocationArray");

            // The transfer list uses the same name/value elements. Here each value is also a
            // nested JSON array of per-type statuses.
            if (transferLocationArray != null && transferLocationArray.length() > 0) {
                ArrayList<location_Info> locationInfoArrayList = new ArrayList<location_Info>();
                for (int i = 0; i < transferLocationArray.length(); i++) {
                    JSONObject temp = transferLocationArray.getJSONObject(i);

                    // key 값(지역 이름)을 가져온다. (String)
                    String locationName = temp.keys().next();

                    // key 값으로 value(지역 활성화 상태값) 가져온다. (String)
                    String value = "";
                    if (!locationName.equals("")) {
                        value = temp.getString(locationName);
                    }
                    location_Info locationInfo = new location_Info();
                    // The inner try keeps a bad type list from aborting the whole parse. Only this
                    // location loses its type list.
                    try {
                        //그 안에 타입정보가 또 들어가있음 그래서 그걸 파싱해야함
                        JSONArray transferLocationTypeArray = new JSONArray(value);
                        // For a value such as "[{\"apt\":\"1\"}]" this yields one entry named apt
                        // with status "1". An empty array "[]" leaves the location's type list
                        // unset.
                        if(transferLocationTypeArray.length() > 0) {
                            ArrayList<location_Info> locationTypeArrayList = new ArrayList<location_Info>();
                            for(int j = 0; j < transferLocationTypeArray.length(); j++) {
                                // Type entries follow the same single-key rule as locations. The
                                // first key is the type name and its value, as a string, is the
                                // type status.
                                JSONObject jo2 = transferLocationTypeArray.getJSONObject(j);
                                // key 값(타입 이름)을 가져온다. (String)
                                String typeName = jo2.keys().next();
                                // key 값으로 value(타입 활성화 상태값) 가져온다. (String)
                                String type_value = "";
                                if (!typeName.equals("")) {
                                    type_value = jo2.getString(typeName);
                                }
                                location_Info locationTypeInfo = new location_Info();
                                locationTypeInfo.setLocationName(typeName);
                                locationTypeInfo.setStatus(type_value);
                                locationTypeArrayList.add(locationTypeInfo);
                            }
                            // The type list is attached only after all types of this location
                            // parsed. A failure partway leaves it unset.
                            locationInfo.setLocationList(locationTypeArrayList);
                        }
                    } catch (Exception ex) {
                        // Catches any exception, including JSONException from a value like "1"
                        // that is not array text. The location then keeps no type list but is
                        // still added below.
                        ex.printStackTrace();
                    }
                    // 타입 정보 파싱에 실패해도 지역은 추가한다
                    locationInfo.setLocationName(locationName);
                    // The status is the raw value string, which for transfer locations is the
                    // whole nested array text, not a single flag.
                    locationInfo.setStatus(value);
                    locationInfoArrayList.add(locationInfo);
                }
                // Set only when the array had at least one element, the same rule as the mediation
                // list.
                serverOption.setTransferLocationArray(locationInfoArrayList);
            }
        }catch (ClientProtocolException e) {
            // Any network, protocol, parse or JSON failure in the first request clears the shared
            // result and returns "". The finally block still shuts the client down before the
            // method returns, and serverOption is not published.
            MainApplication.server_result = "";
            e.printStackTrace();
            return "";
        }catch (IOException e) {
            MainApplication.server_result = "";
            e.printStackTrace();
            return "";
        }catch (ParseException e) {
            MainApplication.server_result = "";
            e.printStackTrace();
            return "";
        }catch (JSONException e) {
            MainApplication.server_result = "";
            e.printStackTrace();
            return "";
        }finally {
            // Runs on both the success path and every early return above.
            client.getConnectionManager().shutdown();
        }


        // The second request uses its own client, because the first one's connection manager has
        // already been shut down.
        HttpClient client1 = new DefaultHttpClient();
        // The ad file URL does not depend on the app version or on the free flag.
        String url1 = MainApplication.url("http://data-host.example/Data/RealEstate/ad_info.txt");
        LogUtil.d("aa", "광고 url : " + url1);
        // Failures in this request are only logged. They never change the result, which becomes
        // "pass" as long as the first file parsed.
        HttpGet get1 = new HttpGet(url1);

        try {
            // 웹 서핑 시작
            HttpResponse response = client1.execute(get1);

            // 서버로부터 받은 HTTP 응답에서 body부분을 추출
            HttpEntity entity = response.getEntity();

            // With a null entity strData still holds the stripped text of the first file. That
            // text is then parsed, and getJSONArray below fails unless it also has a
            // dashboardArray key.
            if (entity != null) {
                // json String 데이터를 다루기 쉽게 추출
                strData = EntityUtils.toString(entity);
                // Same byte recovery as in the first request, so both files are read as UTF-8
                // text.
                byte[] tempData = strData.getBytes("iso-8859-1");
                strData = new String(tempData, "utf-8");
            }
            // JSONObject 형태로 데이터를 변환해서 key를 통한 접근이 가능하게 된다
            JSONObject jsonObject = new JSONObject(strData);

            //대쉬보드 데이터 삽입
            JSONArray dashboardArray = jsonObject.getJSONArray("dashboardArray");
            // A missing key throws and is caught below, so serverOption keeps no dashboard list.
            // An empty array also leaves the list unset.
            if (dashboardArray != null && dashboardArray.length() > 0) {
                ArrayList<dashboard_Info> dashBoardInfoArrayList = new ArrayList<dashboard_Info>();
                for (int i = 0; i < dashboardArray.length(); i++) {
                    JSONObject jo2 = dashboardArray.getJSONObject(i);
                    // All three keys are required on every element. One missing key ends the loop,
                    // and none of the entries read so far are attached.
                    String URL = jo2.getString("URL");
                    String CALL = jo2.getString("CALL");
                    // The JSON key is lowercase index, unlike the uppercase URL and CALL keys. It
                    // is stored as a string, not a number.
                    String INDEX = jo2.getString("index");

                    dashboard_Info dashBoardInfo = new dashboard_Info();
                    dashBoardInfo.setURL(URL);
                    dashBoardInfo.setCALL(CALL);
                    dashBoardInfo.setIndex(INDEX);
                    dashBoardInfoArrayList.add(dashBoardInfo);
                }
                // The dashboard list is attached only after every element parsed successfully.
                serverOption.setDashboardArray(dashBoardInfoArrayList);
            }
        } catch (ClientProtocolException e) {
            // The catch clauses only print the stack trace. Execution continues to the success
            // assignments below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Shuts down the second client on every path, just as the first client is shut down.
            client1.getConnectionManager().shutdown();
        }

        // Reached only after the first file parsed completely. The status string and the filled
        // object are published together in static fields for other code to read.
        MainApplication.server_result = "pass";
        MainApplication.serverOption = serverOption;
        // The returned value reaches onPostExecute as its argument, so the listener sees the same
        // "pass" stored above.
        return "pass";

    }

    /**
     * AsyncTask calls this on the main thread after doInBackground returns, so the listener can
     * update the UI directly.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null listener is allowed. The shared MainApplication fields are already set by then
        // either way.
        if (iGetServerOptionListener != null) {
            iGetServerOptionListener.onGetServerOption(result);
        }

    }
}
