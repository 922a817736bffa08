/*
 * Reads the region names from the select element with id PsidoAddr on a housing-finance page and
 * fills a spinner with them. doInBackground keeps the text of every option after the first, and
 * returns an empty list if the page cannot be read or has no such element. onPostExecute installs
 * a hint adapter, reselects the region saved in the preferences, and calls the hosting activity's
 * clearSpinner with "sido". The progress dialog opened in onPreExecute is dismissed at the end.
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
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_SidoTask extends AsyncTask<Void, Void, ArrayList<String>>
{
	Context context;
	Spinner sp_sido;
	
	CustomProgressDialog progressDialog;

	public HousePrice_SidoTask(Context context, Spinner sp)
	{
		this.context = context;
		this.sp_sido = sp;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		progressDialog = CustomProgressDialog.show(context, "", "", false, true);
	}

	@Override
	protected ArrayList<String> doInBackground(Void... arg0)
	{

		// The servlet page is loaded directly with GET, and its address passes through
		// MainApplication.url first.
		String url = MainApplication.url("http://www.hf.go.kr/Conslt31Servlet?view=pre");
		
		LogUtil.d("tt", "시도 조회 url : " + url);

		ArrayList<String> sidoList = new ArrayList<String>();

		try
		{
			URL contentUrl = new URL(url);
			Source source = new Source(contentUrl);
			source.fullSequentialParse();

			// A page without the PsidoAddr element gives an empty option list instead of a null
			// dereference.
			Element optionList = source.getElementById("PsidoAddr");
			List<Element> options = optionList != null ? optionList.getAllElements("option") : new ArrayList<Element>();

			// the first option is the placeholder entry
			if(options.size() >= 2)
			{
				for(int i = 1; i < options.size(); i++)
				{
					// Only the visible option text is kept; option values are not read, so later
					// requests use the names.
					String sido = options.get(i).getTextExtractor().toString();

					LogUtil.d("aa", "시도 : " + sido);

					sidoList.add(sido);
				}
			}
			
		} catch(MalformedURLException e)
		{
			e.printStackTrace();
		} catch(IOException e)
		{
			e.printStackTrace();
		}

		return sidoList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> sidoList)
	{
		super.onPostExecute(sidoList);

		// An empty list leaves the spinner unchanged and skips the clearSpinner call. Only the
		// dialog is dismissed.
		if(sidoList.size() > 0)
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, sidoList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_sido.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "시도 선택"));

			String sido = MainApplication.preferOptions.getSido();

			LogUtil.d("aa", "선택 : " + sido);

			if(sido != null && !sido.equals(""))
			{
				boolean check = false;
				int position = 0;

				// Compares the saved region name with each option text, and the first match wins.
				// The spinner position is the index plus one, allowing for the hint entry of the
				// NothingSelectedSpinnerAdapter.
				for(int i = 0; i < sidoList.size(); i++)
				{
					if(sidoList.get(i).toString().equals(sido))
					{
						position = i;
						check = true;
						break;
					}
				}

				if(check == true)
				{
					sp_sido.setSelection(position + 1);
				}
			}
			
			// Only these three activity types are told to clear. For any other context, nothing
			// happens after the adapter is set.
			if(context instanceof HousePriceActivity)
				((HousePriceActivity) context).clearSpinner("sido");
			else if(context instanceof DTIHouseLoanActivity)
				((DTIHouseLoanActivity) context).clearSpinner("sido");
			else if(context instanceof DTIHouseBuyActivity)
				((DTIHouseBuyActivity) context).clearSpinner("sido");
		}

		if(progressDialog != null)
			progressDialog.dismiss();
	}

}
