package myUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtil {

	/**
	 * 패키지가 존재하는 지 여부 확인
	 * @param context 컨텍스트
	 * @param packageName 패키지명
	 * @return true=앱이 설치되었음, false=앱이 설치되지 않음
	 */
	public static boolean isCheckExistApp(Context context, String packageName) {
		// Only apps with a launcher activity have a launch intent, so an installed app without one
		// counts as not installed.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if(intent != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 앱 실행
	 * @param context 컨텍스트
	 * @param packageName 패키지명
	 */
	public static void startApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		// This is null when the package has no launch intent, so call it only after
		// isCheckExistApp.
		Intent intent = manager.getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}
	
	/**
	 * 국민은행앱 실행
	 * @param context 컨텍스트
	 * @param packageName 패키지명
	 */
	public static void startKBApp(Context context, String packageName) {
		// If the app is missing, a web page opens in the browser instead.
		if(isCheckExistApp(context, packageName)) {
			startApp(context, packageName);
		} else {
			IntentUtil.goHomepage(context, "http://nland.kbstar.com/quics?page=B026888");
		}
	}
}
