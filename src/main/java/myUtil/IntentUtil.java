/*
 * Starts activities from a Context to place a call, open the dialer or view a web page.
 */
package myUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.LogUtil;

public class IntentUtil {
	/**
	 * 전화걸다
	 * @param phoneNumber  전화번호
	 */
	public static void call(Context context, String phoneNumber) {
		// ACTION_CALL places the call immediately and needs the CALL_PHONE permission. callDial
		// only fills in the dialer.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+phoneNumber));
		context.startActivity(callIntent);
	}
	
	/**
	 * 전화걸다(다이얼 화면)
	 * @param context 컨텍스트
	 * @param phoneNumber 전화번호
	 */
	public static void callDial(Context context, String phoneNumber) {
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:"+phoneNumber));
		context.startActivity(callIntent);
	}
	
	/**
	 * 홈페이지 열기
	 * @param url 홈주소
	 */
	public static void goHomepage(Context context, String url) {
		LogUtil.e("aa", "홈페이지 url="+url);
		if(!url.contains("http://") && !url.contains("https://")) {
			url = "http://"+url;
		}
		
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
}
