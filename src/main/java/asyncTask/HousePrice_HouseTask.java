/*
 * Loads the apartments for a chosen dong and fills the house spinner with them. The constructor
 * derives the bjCd code from the dong value. doInBackground posts the address form, parses the
 * returned HTML with Jericho, and turns the onClick arguments of each link inside the first
 * element of class apt into a house_Info. onPostExecute installs the list behind a hint adapter,
 * restores the apartment saved in MainApplication.preferOptions, and calls clearSpinner("house")
 * on the hosting activity. The progress dialog opened in onPreExecute is dismissed at the end in
 * every case.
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

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.entity.UrlEncodedFormEntity;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;
import java.util.List;

import model.house_Info;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_HouseTask extends AsyncTask<Void, Void, ArrayList<house_Info>> {

	String sido, sigungu, gu, dong, siseType;
	/**
	 * Sent as bjCd and computed once in the constructor.
	 */
	String code = "";
	Context context;
	Spinner sp_house;
	CustomProgressDialog progressDialog;

	public HousePrice_HouseTask(Context context, Spinner sp_house, String siseType, String sido, String sigungu, String gu, String dong) {
		super();
		this.context = context;
		this.sp_house = sp_house;
		this.sido = sido;
		this.sigungu = sigungu;
		this.gu = gu;
		this.dong = dong;
		this.siseType = siseType;
		// dong must be non-null here. For example, x:123 gives code 123. With no colon, indexOf
		// gives -1, the start becomes 0, and the whole dong is used.
		this.code = dong.substring(dong.indexOf(":") + 1);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.show(context, null, null , true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<house_Info> doInBackground(Void... arg0) {
		LogUtil.d("aa", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u01ae \ufffd\ufffd\ufffd\ufffd ");
		ArrayList<house_Info> houseArr = new ArrayList<house_Info>();

		// It is created before the try, so finally always has a client to shut down.
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(MainApplication.url("http://www.hf.go.kr/jsp/loan/common/conslt31Iframe2.jsp"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Pstatus", "2"));
			params.add(new BasicNameValuePair("bjCd", code));
			params.add(new BasicNameValuePair("key", ""));
			params.add(new BasicNameValuePair("damhapYn", ""));
			params.add(new BasicNameValuePair("aptNm", ""));
			params.add(new BasicNameValuePair("memeMin", ""));
			params.add(new BasicNameValuePair("memeAvg", ""));
			params.add(new BasicNameValuePair("memeMax", ""));
			params.add(new BasicNameValuePair("siseOrg", ""));
			params.add(new BasicNameValuePair("kbuid", ""));
			params.add(new BasicNameValuePair("kbPhOrd", ""));
			params.add(new BasicNameValuePair("kabDanjiCd", ""));
			params.add(new BasicNameValuePair("ph", ""));
			params.add(new BasicNameValuePair("phGb", ""));
			params.add(new BasicNameValuePair("prv_area", ""));
			params.add(new BasicNameValuePair("siseType", siseType));
			params.add(new BasicNameValuePair("PsidoAddr", sido));
			params.add(new BasicNameValuePair("PsigunguAddr", sigungu));
			// gu must be non-null, or the NullPointerException is caught below and an empty list
			// is returned. An empty gu leaves PguAddr out of the form.
			if(!gu.equals("")){
				LogUtil.d("aa", "\ufffd\ufffd \ufffd\ufffd\uec28");
				params.add(new BasicNameValuePair("PguAddr", gu));
			}
			// The full dong value, colon part included, is sent as PdongAddr, while only the part
			// after the colon goes in bjCd.
			params.add(new BasicNameValuePair("PdongAddr", dong));
			LogUtil.d("aa", "\ufffd\u06b5\ufffd : " + code + " \ufffd\u00f5\ufffd : " + sido + "  \ufffd\u00f1\ufffd\ufffd\ufffd :  "+sigungu+"  \ufffd\ufffd : " + gu+"  \ufffd\ufffd : " + dong);
			params.add(new BasicNameValuePair("zUrl", "/Conslt31Servlet?view=pre"));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "euc-kr"));
			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {

				String result = EntityUtils.toString(entity);

				// apt 클래스를 추출한다.
				Source source = new Source(result);
				List<Element> apt_List = source.getAllElementsByClass("apt");

				// Only the first apt element is read; a page with none yields an empty list.
				if (apt_List.size() > 0) {
					List<Element> aptName_List = apt_List.get(0).getAllElements("a");

					for (int i = 0; i < aptName_List.size(); i++) {
						// A link without an onClick attribute gives null here. The resulting
						// exception ends parsing, keeping the apartments already added.
						String aptInfo = aptName_List.get(i).getAttributeValue("onClick");
						// This drops the first nine characters and the one just before ");return".
						// For example, xxxxxxxx('Name','Code');return false; becomes 'Name','Code,
						// which splits into Name and Code once the quotes are removed.
						aptInfo = aptInfo.substring(9, aptInfo.indexOf(");return") - 1);
						String aptName = "";
						String aptCode ="";

						house_Info houseInfo = new house_Info();
						aptName = aptInfo.split(",")[0].replace("'", "");
						// The second argument is stored through setDamhapYn, and any further
						// arguments are ignored. A name containing a comma would be split at that
						// comma.
						aptCode = aptInfo.split(",")[1].replace("'", "");
						houseInfo.setHouseName(aptName);
						houseInfo.setDamhapYn(aptCode);
						houseArr.add(houseInfo);

						LogUtil.d("aa", "\ufffd\ufffd\ufffd\u00f8\ufffd : " + aptName+"  \ufffd\ufffd\ufffd\ufffd : "+aptCode);
					}
				}
			}

		} catch (Exception ex) {
			// Any failure, such as a missing ");return" making the substring end invalid, lands
			// here. The list built so far is still returned.
			ex.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return houseArr;
	}

	@Override
	protected void onPostExecute(ArrayList<house_Info> houseArr) {

		// 값이 존재한다면 해당 어댑터리스트를 스피너에 담아 아답터 연결
		if(houseArr.size() >0){
			ArrayAdapter<house_Info> dongAdapter = new ArrayAdapter<house_Info>(context, R.layout.spinner_item, houseArr);
			dongAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_house.setAdapter(new NothingSelectedSpinnerAdapter(dongAdapter, R.layout.spinner_hint, context, "아파트 선택"));

			// The saved apartment is compared with each item's toString() text, and the first
			// equal one is selected.
			String house = MainApplication.preferOptions.getHouse();
			
			if(house != null && !house.equals("")){
				
				int i = 0;
				for(i = 0;i<houseArr.size();i++){
					if(houseArr.get(i).toString().equals(house)){
						// Position 0 of the spinner is the hint row.
						sp_house.setSelection(i + 1);
						break;
					}
				}
			}
			
			  //동선택 하였을 경우 그 이전값인 house 스피너를 깨끗하게합니다.
			  if(context instanceof HousePriceActivity){
				  ((HousePriceActivity)context).clearSpinner("house");
			  }else if(context instanceof DTIHouseLoanActivity){
				  ((DTIHouseLoanActivity)context).clearSpinner("house");
			  }else if(context instanceof DTIHouseBuyActivity){
				  ((DTIHouseBuyActivity)context).clearSpinner("house");
			  }
		}
		
		// The dialog is dismissed even when no apartments were found.
		if (progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(houseArr);
	}

}
