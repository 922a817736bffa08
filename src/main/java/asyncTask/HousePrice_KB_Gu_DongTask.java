/*
 * Fetches the small regions (dongs) of a chosen province and district from a KB real-estate page
 * and puts them into the dong spinner. The constructor stores the names and spinners. onPreExecute
 * shows a progress dialog. doInBackground builds the query URL, downloads the page and cuts option
 * entries out of an escaped HTML fragment embedded in it. onPostExecute installs the list behind a
 * hint row, preselects the saved dong and calls the host activity's clearSpinner. The type field
 * is written on the worker thread and read on the UI thread to pick the spinner branch. A network
 * or URL failure yields an empty list, which leaves both spinners as they were but still dismisses
 * the dialog.
 */
package asyncTask;

import activity.DTIHouseBuyActivity;
import activity.DTIHouseLoanActivity;
import activity.HousePriceActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.dong_Info;

import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_KB_Gu_DongTask extends AsyncTask<Void, Void, ArrayList<dong_Info>> {

    Context context;
    /**
     * Chooses which spinner onPostExecute fills. doInBackground overwrites it before the result is
     * delivered, so the value given here never reaches onPostExecute.
     */
    String type = ""; //gu, dong

    /**
     * sido is sent as the large-region name and dong as the middle-region name, so the field
     * called dong holds a district-level name here.
     */
    String sido = "";
    String dong = "";

    String siseType = "";

    Spinner sp_gu;
    Spinner sp_dong;

    CustomProgressDialog progressDialog;

    public HousePrice_KB_Gu_DongTask(Context context, Spinner sp_gu, Spinner sp_dong,
                                     String siseType, String sido, String dong) {

        LogUtil.d("aa","구 나 동 파라미터 : " + sido + "  " + dong);
        this.context = context;
        this.sp_gu = sp_gu;
        this.sp_dong = sp_dong;

        this.sido = sido;
        this.siseType = siseType;
        this.dong = dong;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created before the background work starts and is dismissed at the end of
        // onPostExecute on every path, including an empty result.
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<dong_Info> doInBackground(Void... params) {
        dong_Info item;
        String code = "";
        // AsyncTask makes writes done in doInBackground visible to onPostExecute, so this value is
        // what the UI-thread branch sees.
        type = "dong";
        LogUtil.d("aa", "구 나 동 시작 ");
        ArrayList<dong_Info> arrayList = new ArrayList<dong_Info>();
        // Each key and value is URL-encoded separately. The small-region name and item identifier
        // are sent empty, and the code below reads the small-region list out of the response.
        String data = URLEncoder.encode("대지역명") + "=" + URLEncoder.encode(sido);
        String data2 = URLEncoder.encode("중지역명") + "=" + URLEncoder.encode(dong);
        String data3 = URLEncoder.encode("소지역명") + "=";
        String data4 = URLEncoder.encode("물건식별자") + "=";
        String targetUrl = MainApplication.url("http://nland.kbstar.com/quics?page=B026375");
        targetUrl = targetUrl + "&" + data + "&" + data2 + "&" + data3 + "&" + data4;
        LogUtil.d("aa", "시군구 url =" + targetUrl);
        try {
            URL url = new URL(targetUrl);
            Source source = new Source(url);
            source.fullSequentialParse();
            // The offset 9 skips the seven characters of the quoted key plus two more. If the key
            // is missing, indexOf returns -1 and start becomes 8, which the check below rejects.
            int start = source.toString().indexOf("\"소지역목록\"") + 9;

            // The slice stops two characters before the next quoted key. If that key is missing,
            // end is -3 and is rejected because it is below start.
            int end = source.toString().indexOf("\"ARRAY수1\"") - 2;
            if (start < 9 || end < start) {
                return arrayList;
            }
            String input = source.toString().substring(start, end);
            // The fragment arrives with <, = and > written as unicode escapes and with quotes
            // backslash-escaped. These are turned back into literal characters so the option tags
            // can be found and split.
            input = input.replace("\\u003c", "<");
            input = input.replace("\\u003d", "=");
            input = input.replace("\\u003e", ">");
            input = input.replace("\\\"", "\"");
            LogUtil.d("bb", "시군구 조회 KB 결과 내용 : " + input);
            // Splitting on the closing option tag leaves one piece per option: its opening tag
            // followed by its label. Trailing empty strings are dropped by split, and the check
            // below skips any other empty pieces.
            String[] inputArr = input.split("</option>");
            if(inputArr != null){
                if(inputArr.length > 0){
                    for (int i = 0; i < inputArr.length; i++) {
                        String str = inputArr[i].toString();
                        if (!str.equals("")) {
                            // "value=" is six characters, so adding 7 also skips the opening
                            // quote, and the code is the next six characters. A piece without
                            // value= gives indexOf -1, which makes codeStart 6.
                            int codeStart = str.indexOf("value=") + 7;
                            code = str.substring(codeStart, codeStart + 6);
                            // The label is everything after the first '>', which ends the opening
                            // tag.
                            String dong = str.substring(str.indexOf(">") + 1, str.length());
                            item = new dong_Info();
                            item.setDong(dong);
                            item.setCode(code);
                            arrayList.add(item);
                            LogUtil.d("bb", "동 조회 KB 결과 내용 : code=" + code + "&dong=" + dong);
                        }
                    }
                    return arrayList;
                }
            }

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<dong_Info> result) {
        // An empty list skips all spinner changes and falls through to dismissing the dialog.
        if(result.size() > 0) {

            if (type.equals("gu")) {
                ArrayAdapter<dong_Info> adapter = new ArrayAdapter<dong_Info>(context,R.layout.spinner_item, result);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_gu.setAdapter(
                        new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "구 선택"));
                String gu = MainApplication.preferOptions.getGu();
                if(gu != null && !gu.equals("")){
                    boolean flag = false;
                    int pos = 0;
                    for (int i = 0; i < result.size(); i++) {
                        if(result.get(i).toString().equals(gu)){
                            flag = true;
                            pos = i;
                            break;
                        }
                    }
                    if(flag){
                        // position 0 is the hint item
                        sp_gu.setSelection(pos+1);
                    }
                }
                ((HousePriceActivity)context).clearSpinner("gu");
            } else if (type.equals("dong")) {
                // Wrapping the plain adapter adds a hint row labelled "동 선택", so result index i
                // sits at spinner position i + 1.
                ArrayAdapter<dong_Info> adapter = new ArrayAdapter<dong_Info>(context,R.layout.spinner_item, result);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_dong.setAdapter(
                        new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "동 선택"));
                // The saved dong is matched by substring, so the first entry whose name contains
                // it wins. For example, a saved "A" selects "A1" if "A1" comes before "A".
                String dong = MainApplication.preferOptions.getDong();
                if(dong != null && !dong.equals("")){
                    for (int i = 0; i < result.size(); i++) {
                        if(result.get(i).getDong().contains(dong)){
                            // position 0 is the hint item
                            sp_dong.setSelection(i+1);
                            break;
                        }
                    }
                }

                // Only these three activity types get the clearSpinner callback. Any other context
                // still gets the filled spinner.
                if (context instanceof HousePriceActivity) {
                    ((HousePriceActivity)context).clearSpinner("gu_dong");
                } else if (context instanceof DTIHouseLoanActivity) {
                    ((DTIHouseLoanActivity)context).clearSpinner("gu_dong");
                } else if (context instanceof DTIHouseBuyActivity) {
                    ((DTIHouseBuyActivity)context).clearSpinner("gu_dong");
                }

            }
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onPostExecute(result);
    }
}
