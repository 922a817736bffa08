/*
 * Downloads a JSON update notice, compares its version with the installed versionName and may show
 * an AlertDialog offering an update. doInBackground fills recent_APPVersion and update_infomation
 * as a side effect, and onPostExecute reads those fields, so the dialog depends on the background
 * step of the same instance having run first. isForce decides whether the dialog always appears
 * and whether a skip button is offered. A skipped version is stored in
 * MainApplication.preferOptions and keeps later unforced checks for that version silent.
 */
package asyncTask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.ParseException;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;

public class GetUpdateInfoTask extends AsyncTask<Void, Void, String> {
	private Context context;
	/**
	 * When true the dialog is shown whatever the version comparison gives, and the skip button is
	 * left out.
	 */
	private boolean isForce;
	/**
	 * Both fields start empty and stay empty if the download or parsing fails; an empty version
	 * keeps the unforced dialog hidden.
	 */
	private String recent_APPVersion = "";
	private String update_infomation = "";

	public GetUpdateInfoTask(Context context, boolean isForce) {
		this.context = context;
		this.isForce = isForce;
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String result = "";
		HttpClient httpClient = new DefaultHttpClient();
		String url = MainApplication.url("http://app-host.example/Data/RealEstate/update_info.txt");
		LogUtil.d("aa", "업데이트 내역 url : " + url);
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse=httpClient.execute(httpGet);
			HttpEntity httpEntity=httpResponse.getEntity();

			if (httpEntity != null) {
				// EntityUtils decodes the body with ISO-8859-1 when the entity declares no
				// charset, and that charset maps each char back to exactly one byte. Re-encoding
				// it and decoding the bytes as UTF-8 recovers the multi-byte text.
				byte[] bResult = EntityUtils.toString(httpEntity).getBytes("iso-8859-1");
				result = new String(bResult, "utf-8");
			}
			// drop the leading character of the file
			if (result.length() > 0)
				result = result.substring(1);
			LogUtil.d("aa", "업데이트 내역 결과 : " + result);
			// Expects string keys recent_APPVersion and update_infomation; a missing key throws
			// JSONException, and any field not yet assigned stays empty.
			JSONObject json = new JSONObject(result);
			recent_APPVersion = json.getString("recent_APPVersion");
			update_infomation = json.getString("update_infomation");
		} catch(ClientProtocolException ex) {
			ex.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		} catch(ParseException e) {		
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(recent_APPVersion + " 업데이트 내역");

		builder.setMessage(update_infomation);


		// Compared below with recent_APPVersion, so a version the user chose to skip does not
		// prompt again unless the check is forced.
		String skipupdatever = MainApplication.preferOptions.getSkipUpdateVerion();
		String pVerName = "";

		try {
			// If the lookup fails, pVerName stays empty and never equals a non-empty server
			// version, so an update is offered.
			PackageInfo pInfo = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
			pVerName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This is a plain string comparison: any difference between the installed and server
		// versions, not only a newer server version, adds the update buttons.
		if (!pVerName.equals(recent_APPVersion)) {
			builder.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Records in preferences that the user chose to update, then opens the market
					// URI for this package.
					MainApplication.preferOptions.setGoPlayApp(true);
					Intent intent =  new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
					context.startActivity(intent);
				}
			});
			// Without braces this if governs only the setNegativeButton call.
			if (!isForce)
			builder.setNegativeButton("건너뛰기", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Stores the version so that later unforced checks for that same version show
					// nothing.
					MainApplication.preferOptions.setSkipUpdateVerion(recent_APPVersion);
				}
			});
		}
		// Has no action of its own; pressing it only dismisses the dialog.
		builder.setNeutralButton("닫기", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// A forced check always shows the dialog, even when already up to date. Otherwise it shows
		// only when the update info was read, the installed version differs and this version was not skipped.
		if (isForce || (!isForce && recent_APPVersion.length() > 0 && !pVerName.equals(recent_APPVersion) && !skipupdatever.equals(recent_APPVersion))) { 
			builder.create();
			try {
				// show can throw when the context's window is no longer valid, for example after
				// its activity finished; the error is swallowed and no dialog appears.
				builder.show();
			} catch(Exception e) { }
		}
	}
}
