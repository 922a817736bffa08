/*
 * Fetches a version-specific text notice with one blocking HTTP GET and returns it re-decoded as
 * UTF-8, choosing a separate server folder when RealEstateActivity.freeVersion is false. A missing
 * body or any protocol, I/O or parse failure yields an empty string instead of an exception.
 */
package http;

import android.util.Log;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.ParseException;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.RealEstateActivity;

import java.io.IOException;

public class Update {
	public static String update(){
		String result = "";
        HttpClient httpclient = new DefaultHttpClient();
        String url = MainApplication.url("http://updates.example/Data/RealEstate/")+ MainApplication.getVersionName() +".txt";
        // Paid builds read from the money/ folder, and both URLs end in the version name plus
        // .txt.
        if (!RealEstateActivity.freeVersion)
            url = MainApplication.url("http://updates.example/Data/RealEstate/money/")+ MainApplication.getVersionName() +".txt";
        HttpGet httpGet = new HttpGet(url);

	    try {
	        // execute HTTP get request
	        HttpResponse response = httpclient.execute (httpGet);
	        HttpEntity resEntiry = response.getEntity();

	        if (resEntiry != null)
	        {
	            result = EntityUtils.toString (resEntiry);
                // With no charset in the response, EntityUtils.toString decodes as ISO-8859-1, one
                // char per byte, so this round trip restores the raw bytes for a UTF-8 decode.
                byte[] bytes = result.getBytes("iso-8859-1");
                result = new String(bytes, "utf-8");

                Log.w("reponse", result);

	        }
            return result;

	    } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // Runs after the return above too, so each call frees its own client's connections.
            httpclient.getConnectionManager().shutdown();
        }
        return "";
	}
	

}
