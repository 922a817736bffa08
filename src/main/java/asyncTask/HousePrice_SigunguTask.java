/*
 * Fills a sigungu spinner in three AsyncTask steps. onPreExecute shows a progress dialog on the
 * context. doInBackground posts the form with siseType and sido, then scrapes the name of each
 * option entry from the returned page text. onPostExecute wraps the names in a hint adapter,
 * reselects the sigungu saved in preferOptions and passes "sigungu" to the host activity's
 * clearSpinner. The context must therefore be the hosting activity, and the dialog made in the
 * first step is dismissed in the last.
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

import util.LogUtil;

import widget.CustomProgressDialog;

/**
 * Loads the sigungu names of one sido from the hf servlet (Pstatus=1 with PsidoAddr), the step
 * before HousePrice_Gu_DongTask. Only names are kept, because the next step sends the name as
 * PsigunguAddr.
 */
public class HousePrice_SigunguTask extends AsyncTask<Void, Void, ArrayList<String>>
{
	Context context;
	Spinner sp_sigungu;
	String siseType;
	String sido;

	CustomProgressDialog progressDialog;

	/**
	 * sp is the spinner to fill. siseType is passed through unchanged as a form field, and sido is
	 * the sido name sent as PsidoAddr.
	 */
	public HousePrice_SigunguTask(Context context, Spinner sp, String siseType, String sido)
	{
		this.context = context;
		this.siseType = siseType;
		this.sp_sigungu = sp;
		this.sido = sido;
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<String> doInBackground(Void... arg0)
	{
		ArrayList<String> sigunguList = new ArrayList<String>();

		// A new client is made for each run, and its connection manager is shut down in the
		// finally block, so connections are released on failure as well.
		HttpClient httpClient = new DefaultHttpClient();

		try
		{
			HttpPost httpPost = new HttpPost(MainApplication.url("http://www.hf.go.kr/Conslt31Servlet"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Pstatus", "1"));
			params.add(new BasicNameValuePair("bjCd", ""));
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
			// Korean values are sent as EUC-KR bytes, like the other hf requests.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "euc-kr"));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity entity = httpResponse.getEntity();

			if (entity != null)
			{
				String result = EntityUtils.toString(entity);

				int startIndex = result.indexOf("new Option(", 0);

				// Each entry is new Option("NAME","CODE",false); and the first one, the placeholder,
				// is passed over like in the sibling tasks.
				while (startIndex != -1)
				{
					// Stepping 10 characters in stays inside the current marker, so the next
					// search finds the following entry; this is how the first entry ends up passed
					// over.
					startIndex = startIndex + 10;
					startIndex = result.indexOf("new Option(", startIndex);
					// Without this check the last pass would search again from the start of the
					// text and build a bogus entry.
					if (startIndex == -1)
						break;

					int endIndex = result.indexOf(",false);", startIndex);

					if (endIndex != -1)
					{
						// Adding 12 skips the marker and the opening quote.
						String temp = result.substring(startIndex + 12, endIndex);

						// For a temp of NAME","CODE" the first comma-separated piece is NAME" and
						// dropping the quotes leaves NAME; only the text before the first comma is
						// kept.
						String sigungu = temp.split(",")[0].replace("\"", "");

						// Entries whose text contains parentAddrSet are left out of the list.
						if (sigungu.contains("parentAddrSet"))
							continue;

						sigunguList.add(sigungu);

						LogUtil.d("aa", "시군구 : " + sigungu);
					}
				}
			}

		} catch (Exception ex)
		{
			// The names parsed so far, possibly none, are returned.
			ex.printStackTrace();
		} finally
		{
			httpClient.getConnectionManager().shutdown();
		}

		return sigunguList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> sigunguList)
	{
		// An empty list, whether from an error or from a page with no entries, leaves the spinner
		// and its adapter as they were.
		if(sigunguList.size() > 0)
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, sigunguList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_sigungu.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "시군구 선택"));

			String sigungu = MainApplication.preferOptions.getSigungu();

			if(sigungu != null && !sigungu.equals(""))
			{
				// The saved name must match exactly. Adding 1 accounts for the hint row at
				// position 0, so the third name (index 2) is selected as position 3.
				int position = sigunguList.indexOf(sigungu);

				if(position != -1)
				{
					sp_sigungu.setSelection(position + 1);
				}
			}

			// Only these three activity types get the clearSpinner call; any other context skips
			// it.
			if(context instanceof HousePriceActivity)
				((HousePriceActivity) context).clearSpinner("sigungu");
			else if(context instanceof DTIHouseLoanActivity)
				((DTIHouseLoanActivity) context).clearSpinner("sigungu");
			else if(context instanceof DTIHouseBuyActivity)
				((DTIHouseBuyActivity) context).clearSpinner("sigungu");
		}

		// Dismissed whether or not any names arrived.
		if(progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(sigunguList);
	}

}
