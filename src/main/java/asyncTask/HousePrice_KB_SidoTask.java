/*
 * Loads the list of top-level regions from a KB real-estate page on a background thread and fills
 * a spinner with them. doInBackground downloads the page, cuts the escaped option markup out from
 * between two quoted keys, unescapes it, and splits it into sido_Info items that each hold a name
 * and a six-character code. onPostExecute wraps the items in a NothingSelectedSpinnerAdapter with
 * a hint, reselects the saved region if it is in the list, and calls the hosting activity's
 * clearSpinner with "sido". It then dismisses the progress dialog that onPreExecute opened.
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

import model.sido_Info;

import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_KB_SidoTask extends AsyncTask<Void, Void, ArrayList<sido_Info>>
{
	Context context;
	Spinner sp_sido;
	
	CustomProgressDialog progressDialog;

	public HousePrice_KB_SidoTask(Context context, Spinner sp)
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
	protected ArrayList<sido_Info> doInBackground(Void... arg0)
	{
		ArrayList<sido_Info> sidoList = new ArrayList<sido_Info>();
		
		try
		{
			URL url = new URL(MainApplication.url("http://nland.kbstar.com/quics?page=B026375"));
			Source source = new Source(url);
			source.fullSequentialParse();
			
			// The quoted key is seven characters long, so adding 9 steps past it and two more
			// characters. A missing key gives -1 + 9 = 8, which the start < 9 check below catches.
			int start = source.toString().indexOf("\"대지역목록\"") + 9;
			int end = source.toString().indexOf("\"모바일데이터총건수\"");
			
			// Returns an empty list when either key is absent or the second key is not at least
			// two characters past the start. end - 2 drops the two characters just before the next
			// key.
			if(start < 9 || end - 2 < start)
				return sidoList;
			
			String optTag = source.toString().substring(start, end - 2);
			
			// The options arrive as escaped text inside the page, so the <, = and > escapes and
			// the escaped quotes are restored before the text is split into option tags.
			optTag = optTag.replace("\\u003c", "<");
			optTag = optTag.replace("\\u003d", "=");
			optTag = optTag.replace("\\u003e", ">");
			optTag = optTag.replace("\\\"", "\"");

			LogUtil.d("bb", "시도 조회 KB 결과 내용 : " + optTag);
			
			// Splitting on the closing tag leaves one piece per option. String.split drops
			// trailing empty pieces, and the check below skips any other empty piece.
			String[] options = optTag.split("</option>");
			
			if(options != null && options.length > 0)
			{
				for(int i=0; i<options.length; i++)
				{
					String option = options[i].toString();
					
					if(!option.equals(""))
					{
						String code = "";
						String sidoName = "";
						
						// "value=" is six characters, so +7 also skips the opening quote and the
						// next six characters are the code. A piece without enough characters
						// after value= makes substring throw StringIndexOutOfBoundsException,
						// which is not among the caught types. The name is everything after the
						// first >.
						start = option.indexOf("value=") + 7;
						code = option.substring(start, start + 6);
						
						sidoName = option.substring(option.indexOf(">") + 1, option.length());
						
						sido_Info sido = new sido_Info();
						sido.setSido(sidoName);
						sido.setSido_code(code);
						// The same six-character code is stored both as the sido code and as the
						// general code.
						sido.setCode(code);
						sidoList.add(sido);
						
						LogUtil.d("bb", "시도 조회 KB 결과 내용 : code=" + code + "&sido=" + sidoName);
					}
				}
				
				return sidoList;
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
	protected void onPostExecute(ArrayList<sido_Info> sidoList)
	{
		super.onPostExecute(sidoList);

		// An empty list leaves the spinner's current adapter in place, but the dialog is still
		// dismissed below.
		if(sidoList.size() > 0)
		{
			ArrayAdapter<sido_Info> adapter = new ArrayAdapter<sido_Info>(context, R.layout.spinner_item, sidoList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_sido.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "시도 선택"));

			String sido = MainApplication.preferOptions.getSido();

			LogUtil.d("aa", "선택 : " + sido);

			if(sido != null && !sido.equals(""))
			{
				boolean check = false;
				int position = 0;

				// Compares each item's toString() with the saved region name, and the first match
				// wins. The index is shifted by one when passed to the spinner to allow for the
				// hint entry of the wrapping adapter.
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
			
			// Only these three activity types are notified. Any other context gets no clearSpinner
			// call.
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
