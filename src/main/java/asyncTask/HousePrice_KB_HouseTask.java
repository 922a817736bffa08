/*
 * Fetches the apartment complexes in a chosen province, district and dong from the same KB page as
 * the region query, and puts them into the complex spinner. The lifecycle matches the region task:
 * onPreExecute shows a progress dialog, doInBackground downloads and slices the embedded option
 * fragment, and onPostExecute installs the list behind a hint row and dismisses the dialog. Each
 * complex keeps its nine-character option code through setDamhapYn. An empty result, whether from
 * a failed request or a dong with no complexes, still replaces the spinner's adapter and shows a
 * "no apartments" toast.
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
import android.widget.Toast;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.house_Info;

import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_KB_HouseTask extends AsyncTask<Void, Void, ArrayList<house_Info>> {

    Context context;

    String code = "";
    String sigungu;
    String gu;
    String dong;
    String sido;
    String siseType;

    Spinner sp_house;

    CustomProgressDialog progressDialog;

    public HousePrice_KB_HouseTask(Context context, Spinner sp_house,
                                   String siseType,String sido, String sigungu, String gu, String dong) {

        this.context = context;

        this.sp_house = sp_house;

        this.sido = sido;
        this.sigungu = sigungu;
        this.gu = gu;
        this.dong = dong;

        this.siseType = siseType;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<house_Info> doInBackground(Void... params) {
        house_Info item;
        String code = "";
        LogUtil.d("aa", "주택 아파트 시작 ");
        ArrayList<house_Info> arrayList = new ArrayList<house_Info>();
        // All three region names are filled and only the item identifier is empty. With these
        // parameters, the code below reads the complex list out of the response.
        String data = URLEncoder.encode("대지역명") + "=" + URLEncoder.encode(sido);
        String data2 = URLEncoder.encode("중지역명") + "=" + URLEncoder.encode(sigungu);
        String data3 = URLEncoder.encode("소지역명") + "=" + URLEncoder.encode(dong);
        String data4 = URLEncoder.encode("물건식별자") + "=";
        String targetUrl = MainApplication.url("http://nland.kbstar.com/quics?page=B026375");
        targetUrl = targetUrl + "&" + data + "&" + data2 + "&" + data3 + "&" + data4;
        LogUtil.d("aa", "시군구 url =" + targetUrl);
        try {
            URL url = new URL(targetUrl);
            Source source = new Source(url);
            source.fullSequentialParse();
            // The offset 9 skips the six-character quoted key plus three more characters. If the
            // key is missing, start is 8.
            int start = source.toString().indexOf("\"단지목록\"") + 9;

            int end = source.toString().indexOf("\"소지역검색결과\"") - 2;
            LogUtil.d("bb", " "+source.toString().indexOf("\"단지목록\"") + "   "+source.toString().indexOf("\"소지역검색결과\""));
            // Only a negative span is rejected. When both keys are missing, start is 8 and end is
            // -3, so an empty list is returned.
            if(end - start < 0){
                return arrayList;
            }
            String input = source.toString().substring(start, end);
            // Unescaping restores <, = and > and plain quotes so the option markup can be split,
            // as in the region query.
            input = input.replace("\\u003c", "<");
            input = input.replace("\\u003d", "=");
            input = input.replace("\\u003e", ">");
            input = input.replace("\\\"", "\"");
            LogUtil.d("bb", "단지 조회 KB 결과 내용 : " + input);
            String[] inputArr = input.split("</option>");
            if(inputArr != null){
                if(inputArr.length > 0){
                    for (int i = 0; i < inputArr.length; i++) {
                        String str = inputArr[i].toString();
                        if (!str.equals("")) {
                            int codeStart = str.indexOf("value=") + 7;
                            // Adding 7 skips "value=" and the opening quote. The code here is nine
                            // characters long, compared with six for a dong code.
                            code = str.substring(codeStart, codeStart + 9);
                            // The complex name is the text after the first '>', i.e. after the
                            // opening option tag.
                            String house = str.substring(str.indexOf(">") + 1, str.length());
                            item = new house_Info();
                            item.setHouseName(house);
                            // The option code is stored through setDamhapYn, which is the only
                            // place the code is kept on the item.
                            item.setDamhapYn(code);
                            arrayList.add(item);
                            LogUtil.d("bb", "단지 조회 KB 결과 내용 : code=" + code + "&house=" + house);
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
    protected void onPostExecute(ArrayList<house_Info> result) {
        // With at least one complex, the spinner gets the list, a possible preselection and the
        // host callback. Otherwise the else branch below runs.
        if(result.size() > 0) {

            ArrayAdapter<house_Info> houseAdapter = new ArrayAdapter<house_Info>(context, R.layout.spinner_item, result);
            houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_house.setAdapter(
                    new NothingSelectedSpinnerAdapter(houseAdapter, R.layout.spinner_hint, context, "아파트 선택"));

            String house = MainApplication.preferOptions.getHouse();
            if(house != null && !house.equals("")){
                for (int i = 0; i < result.size(); i++) {
                    // Complexes are matched by exact equality between toString and the saved house
                    // name. Dongs, by contrast, are matched by substring.
                    if(result.get(i).toString().equals(house)){
                        // Position 0 of the spinner is the hint row.
                        sp_house.setSelection(i + 1);
                        break;
                    }
                }
            }

            // Only these three activity types are told to clear through clearSpinner("house").
            if (context instanceof HousePriceActivity) {
                ((HousePriceActivity)context).clearSpinner("house");
            } else if (context instanceof DTIHouseLoanActivity) {
                ((DTIHouseLoanActivity)context).clearSpinner("house");
            } else if (context instanceof DTIHouseBuyActivity) {
                ((DTIHouseBuyActivity)context).clearSpinner("house");
            }

        } else {
            // The empty list still replaces the adapter, so complexes left from a previous dong
            // disappear. The hint row and a long toast both show the "no apartments" text.
            ArrayAdapter<house_Info> houseAdapter = new ArrayAdapter<house_Info>(context, R.layout.spinner_item, result);
            houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_house.setAdapter(
                    new NothingSelectedSpinnerAdapter(houseAdapter, R.layout.spinner_hint, context, "아파트가 없습니다."));
            Toast.makeText(context,"아파트가 없습니다.",Toast.LENGTH_LONG).show();
        }

        // Dismissed after either branch, so the dialog never outlives the task's delivery.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPostExecute(result);
    }
}
