/*
 * Posts a form of address and property parameters to a housing-finance page and turns the returned
 * price table into housePriceResult_Info rows for a ListView. The constructor takes the region
 * code from the part of the dong string after its colon. doInBackground sends the form in EUC-KR,
 * parses the table with class "consult" from its third row on, and reads the eight cells and two
 * fields of each row's onClick call. It returns null when the request itself fails. onPostExecute
 * clears any earlier results, shows a toast on null, or installs a new adapter and sizes the list
 * to 62 dp per row.
 */
package asyncTask;

import adapter.HouseResultAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import model.housePriceResult_Info;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import util.LogUtil;
import util.ScreenUtil;

import widget.CustomProgressDialog;

public class HousePrice_ResultTask extends AsyncTask<Void, Void, ArrayList<housePriceResult_Info>>
{
	Context context;
	Spinner sp_house;
	String siseType;
	
	String sido;
	String sigungu;
	String gu;
	String dong;
	/**
	 * Set in the constructor to the text after the first colon of dong, and sent as bjCd.
	 */
	String code = "";
	String house;
	String damhapYn;
	
	ListView lv_house_result;

	CustomProgressDialog progressDialog;

	public HousePrice_ResultTask(Context context, Spinner sp, ListView lv, String siseType,
			String sido, String sigungu, String gu, String dong, String house,
			String damhapYn)
	{
		this.context = context;
		this.sp_house = sp;
		
		this.sido = sido;
		this.sigungu = sigungu;
		this.gu = gu;
		this.dong = dong;
		this.house = house;
		this.damhapYn = damhapYn;

		this.lv_house_result = lv;
		this.siseType = siseType;
		
		// With dong "name:12345", indexOf(":") is 4 and code becomes "12345". Without a colon,
		// indexOf is -1 and code is the whole dong string. A null dong throws here.
		this.code = dong.substring(dong.indexOf(":") + 1);
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
		
		super.onPreExecute();
	}

	@Override
	protected ArrayList<housePriceResult_Info> doInBackground(Void... arg0)
	{
		LogUtil.d("aa", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u01ae \ufffd\ufffd\ufffd\ufffd ");

		ArrayList<housePriceResult_Info> houseList = new ArrayList<housePriceResult_Info>();

		HttpClient client = new DefaultHttpClient();
		try
		{
			// The POST goes to the iframe page, and the zUrl parameter below names the servlet
			// view the form refers to.
			HttpPost post = new HttpPost(MainApplication.url("http://www.hf.go.kr/jsp/loan/common/conslt31Iframe2.jsp"));

			// NameValuePair 객체들을 담을 List 객체 생성 (POST방식으로 넘길 아래의 List 객체에 담습니다.)
			List<NameValuePair> posts = new ArrayList<NameValuePair>();

			// Most fields are sent empty. Only the status, code, key, damhapYn, price type and
			// address fields carry values.
			posts.add(new BasicNameValuePair("Pstatus", "2"));
			posts.add(new BasicNameValuePair("bjCd", code));
			posts.add(new BasicNameValuePair("key", house));
			posts.add(new BasicNameValuePair("damhapYn", damhapYn));
			posts.add(new BasicNameValuePair("aptNm", ""));
			posts.add(new BasicNameValuePair("memeMin", ""));
			posts.add(new BasicNameValuePair("memeAvg", ""));
			posts.add(new BasicNameValuePair("memeMax", ""));
			posts.add(new BasicNameValuePair("siseOrg", ""));
			posts.add(new BasicNameValuePair("kbuid", ""));
			posts.add(new BasicNameValuePair("kbPhOrd", ""));
			posts.add(new BasicNameValuePair("kabDanjiCd", ""));
			posts.add(new BasicNameValuePair("ph", ""));
			posts.add(new BasicNameValuePair("phGb", ""));
			posts.add(new BasicNameValuePair("prv_area", ""));
			posts.add(new BasicNameValuePair("siseType", siseType));
			posts.add(new BasicNameValuePair("PsidoAddr", sido));
			posts.add(new BasicNameValuePair("PsigunguAddr", sigungu));
			// gu must be non-null, since equals is called on it. PguAddr is added only when gu is
			// non-empty, and the other address fields are always sent.
			if(!gu.equals(""))
			{
				LogUtil.d("aa", "\ufffd\ufffd \ufffd\ufffd\uec28");
				posts.add(new BasicNameValuePair("PguAddr", gu));
			}
			posts.add(new BasicNameValuePair("PdongAddr", dong));
			LogUtil.d("aa", "\ufffd\u06b5\ufffd : " + code + " \ufffd\u00f5\ufffd : " + sido + "  \ufffd\u00f1\ufffd\ufffd\ufffd :  " + sigungu + "  \ufffd\ufffd : " + gu + "  \ufffd\ufffd : " + dong);
			posts.add(new BasicNameValuePair("zUrl", "/Conslt31Servlet?view=pre"));

			// The form is encoded as EUC-KR, so Korean address names reach the page in that
			// charset.
			post.setEntity(new UrlEncodedFormEntity(posts, "euc-kr"));

			HttpResponse httpResponse = client.execute(post);
			HttpEntity httpEntity = httpResponse.getEntity();

			if(httpEntity != null)
			{
				String responseBody = EntityUtils.toString(httpEntity);
				LogUtil.d("aa", "\ufffd\ufffd\ufffd\ufffd \ufffd\u00fc\ufffd \ufffd\ufffd\ufffd : " + responseBody.substring(Math.min(3500, responseBody.length())));

				Source source = new Source(responseBody);

				// Only the first element with class "consult" is read. If no such element exists,
				// the list stays empty rather than null.
				List<Element> trList = source.getAllElementsByClass("consult");

				if(trList.size() > 0)
				{
					List<Element> elementList = trList.get(0).getAllElements("tr");

					// The first two rows are skipped, and a table with two rows or fewer gives an
					// empty list.
					if(elementList.size() > 2)
					{
						for(int i = 2; i < elementList.size(); i++)
						{
							try
							{
								List<Element> aTagList = elementList.get(i).getAllElements("td");

								// The first cell's first link carries an onClick call whose quoted
								// arguments hold the two extra fields.
								Element aTag = aTagList.get(0).getAllElements("a").get(0);
								String onclick = aTag.getAttributeValue("onClick");
								// The cut starts at "('" and stops before the last "');", so the
								// first piece keeps the "('" prefix. This does not matter, because
								// only pieces 2 and 8 are used.
								onclick = onclick.substring(onclick.indexOf("('"), onclick.lastIndexOf("');"));

								// For onClick "f('a','b','c','d','e','f','g','h','i');", the
								// pieces after the split are "('a", "'b'", "'c'" ... "'i'". Index
								// 2 becomes c and index 8 becomes i once the quotes are removed. A
								// call with fewer than nine arguments throws, and that row is
								// skipped.
								String[] array = onclick.split(",");

								String bjCommon = array[2].toString().replace("'", "");
								String damhapPyeong = array[8].toString().replace("'", "");

								// The row needs at least eight td cells. The "(*)" marker is
								// removed from the house name.
								String houseName = aTagList.get(0).getTextExtractor().toString().replace("(*)", "");
								String supplySpace = aTagList.get(1).getTextExtractor().toString();
								String exclusiveSpace = aTagList.get(2).getTextExtractor().toString();
								String cmmnGubun = aTagList.get(3).getTextExtractor().toString();
								String saleAmntL = aTagList.get(4).getTextExtractor().toString();
								String saleAmntU = aTagList.get(5).getTextExtractor().toString();
								String rentAmntL = aTagList.get(6).getTextExtractor().toString();
								String rentAmntU = aTagList.get(7).getTextExtractor().toString();

								housePriceResult_Info item = new housePriceResult_Info();
								item.setSiseType(siseType);
								item.setHouseName(houseName);
								item.setSupplyArea(supplySpace);
								item.setExclusiveArea(exclusiveSpace);
								item.setGubun(cmmnGubun);
								item.setPurchaseLower(saleAmntL);
								item.setPurchaseUpper(saleAmntU);
								item.setRentLower(rentAmntL);
								item.setRentUpper(rentAmntU);
								item.setPurchaseCommon(bjCommon);
								item.setPyeong(damhapPyeong);

								houseList.add(item);
							} catch(Exception e)
							{
								// A malformed row is skipped and the remaining rows are still read.
								e.printStackTrace();
							}
						}
					}
				}
			}

		} catch(Exception e)
		{
			// A request or page failure returns null, so it is not shown as an empty result.
			e.printStackTrace();
			houseList = null;
		} finally
		{
			// Runs on success and on failure, so the client's connections are closed before the
			// list or null is returned.
			client.getConnectionManager().shutdown();
		}

		return houseList;
	}

	@Override
	protected void onPostExecute(ArrayList<housePriceResult_Info> houseList)
	{
		// Existing results are cleared and the list height is set to 0 before the new outcome is
		// applied. A non-null but empty result therefore leaves the list collapsed, without a
		// toast.
		if(lv_house_result.getAdapter() != null)
		{
			((HouseResultAdapter)lv_house_result.getAdapter()).clear();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);	
			lv_house_result.setLayoutParams(params);
		}
		
		if(houseList == null)
			Toast.makeText(context, "시세를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
		else if(houseList.size() > 0)
		{
			HouseResultAdapter adapter = new HouseResultAdapter(context, houseList);
			lv_house_result.setAdapter(adapter);	
			
			// The ListView gets an explicit height of 62 dp per row, converted to pixels, so that
			// all rows fit without its own scrolling. For example, 5 rows give a height of 310 dp.
			int height = houseList.size() * ScreenUtil.getDpToPix(context, 62);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height );	
			
			lv_house_result.setLayoutParams(params);
		}
		
		if(progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(houseList);
	}

}
