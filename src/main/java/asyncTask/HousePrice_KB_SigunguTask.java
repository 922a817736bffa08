/*
 * Fetches the second-level districts for one region from the same KB page and fills a spinner with
 * their names. The region name is URL-encoded into extra query parameters, and the response is cut
 * between two quoted keys, unescaped and split on option tags, as in the region task. Only the
 * names are returned; each code is parsed, but it is only written to the log. onPostExecute
 * installs a hint adapter, reselects the saved district, and calls the activity's clearSpinner
 * with "sigungu" before dismissing the dialog.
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

import net.htmlparser.jericho.Source;

import util.LogUtil;

import widget.CustomProgressDialog;

public class HousePrice_KB_SigunguTask extends AsyncTask<Void, Void, ArrayList<String>>
{
	Context context;
	Spinner sp_sigungu;
	/**
	 * Stored from the constructor but not sent in this request, which names only the region.
	 */
	String siseType;
	/**
	 * The region name sent as the first query parameter. It must be non-null, because it is
	 * encoded before the request.
	 */
	String sido;
	
	CustomProgressDialog progressDialog;

	public HousePrice_KB_SigunguTask(Context context, Spinner sp, String siseType, String sido)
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
		
		// URL encoding 필요
		String aParam = URLEncoder.encode("대지역명") + "=" + URLEncoder.encode(sido);
		// The single-argument URLEncoder.encode uses the platform default charset. The three lower
		// keys are sent with empty values, so the page answers for the region level only.
		String bParam = URLEncoder.encode("중지역명") + "=";
		String cParam = URLEncoder.encode("소지역명") + "=";
		String dParam = URLEncoder.encode("물건식별자") + "=";
		
		// The string starts with "&" because it is appended to a page URL that already carries a
		// "?page=" query.
		String param = "&" + aParam + "&" + bParam + "&" + cParam + "&" + dParam;
		String url = MainApplication.url("http://nland.kbstar.com/quics?page=B026375") +param;
		
		LogUtil.d("aa", "시군구 url =" + url);
		
		try
		{
			URL contentUrl = new URL(url);
			Source source = new Source(contentUrl);
			source.fullSequentialParse();
			
			// The seven-character key plus 9 gives the start of the list. If the key is missing,
			// start is -1 + 9 = 8 and the next check returns the empty list.
			int start = source.toString().indexOf("\"중지역목록\"") + 9;
			int end = source.toString().indexOf("\"중지역검색결과건수\"");
			
			// end - 15 trims the fifteen characters just before the count key. If that cut would
			// fall before the start, the list is returned empty instead of letting substring
			// throw.
			if(start < 9 || end - 15 < start)
				return sigunguList;
			
			String optTag = source.toString().substring(start, end - 15);
			
			// The option markup is embedded as escaped text, so the bracket, equals-sign and quote
			// escapes are turned back into real characters before splitting.
			optTag = optTag.replace("\\u003c", "<");
			optTag = optTag.replace("\\u003d", "=");
			optTag = optTag.replace("\\u003e", ">");
			optTag = optTag.replace("\\\"", "\"");

			LogUtil.d("bb", "시군구 조회 KB 결과 내용 : " + optTag);
			
			String[] options = optTag.split("</option>");
			
			if(options != null && options.length > 0)
			{
				for(int i=0; i<options.length; i++)
				{
					String option = options[i].toString();
					
					if(!option.equals(""))
					{
						String code = "";
						String sigunguName = "";
						
						// Skips "value=" (six characters) and the opening quote to read a
						// six-character code. A piece that is too short throws
						// StringIndexOutOfBoundsException, which these catch clauses do not
						// handle.
						start = option.indexOf("value=") + 7;
						code = option.substring(start, start + 6);
						
						// The district name is all text after the first >. The closing tag has
						// already been removed by the split.
						sigunguName = option.substring(option.indexOf(">") + 1, option.length());
						
						sigunguList.add(sigunguName);
						
						LogUtil.d("bb", "시군구 조회 KB 결과 내용 : code=" + code + "&sigungu=" + sigunguName);
					}
				}
				
				return sigunguList;
			}
			
		} catch(MalformedURLException e)
		{
			e.printStackTrace();
		} catch(IOException e)
		{
			e.printStackTrace();
		}

		return sigunguList;
	}

	@Override
	protected void onPostExecute(ArrayList<String> sigunguList)
	{
		// With no districts, the spinner keeps its old adapter and the activity is not told to
		// clear anything.
		if(sigunguList.size() > 0)
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, sigunguList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_sigungu.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.spinner_hint, context, "시군구 선택"));

			String sigungu = MainApplication.preferOptions.getSigungu();

			if(sigungu != null && !sigungu.equals(""))
			{
				boolean check = false;
				int position = 0;

				// Looks for the saved district name among the plain strings. The first match is
				// selected at index + 1, allowing for the hint entry of the wrapping adapter.
				for(int i = 0; i < sigunguList.size(); i++)
				{
					if(sigunguList.get(i).toString().equals(sigungu))
					{
						position = i;
						check = true;
						break;
					}
				}

				if(check == true)
				{
					sp_sigungu.setSelection(position + 1);
				}
			}
			
			// Dispatches by concrete activity type. A context that is none of the three gets no
			// clearSpinner call.
			if(context instanceof HousePriceActivity)
				((HousePriceActivity) context).clearSpinner("sigungu");
			else if(context instanceof DTIHouseLoanActivity)
				((DTIHouseLoanActivity) context).clearSpinner("sigungu");
			else if(context instanceof DTIHouseBuyActivity)
				((DTIHouseBuyActivity) context).clearSpinner("sigungu");
		}

		if(progressDialog != null)
			progressDialog.dismiss();

		super.onPostExecute(sigunguList);
	}

}
