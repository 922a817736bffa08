// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.launcher;

import android.app.Activity;
import android.content.Intent;

import com.welrilio.sap.utils.Clog;

/**
 * What the bar's buttons 1..5 show and do. An app overrides it in
 * com.welrilio.sap.CustomNotibarConfig; without one, each button opens the app and shows no icon
 * or label (0 means none).
 */
public class NotibarConfig
{

	public static final String CUSTOM_CONFIG_CLASS = "com.welrilio.sap.CustomNotibarConfig";

	/**
	 * The app's CustomNotibarConfig, loaded by name, or this default when it is missing.
	 */
	public static NotibarConfig createNotibarConfig()
	{
		try
		{
			Class<?> type = Class.forName(CUSTOM_CONFIG_CLASS);
			return (NotibarConfig) type.getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			Clog.e("NotibarConfig", "no " + CUSTOM_CONFIG_CLASS + ": " + e);
			return new NotibarConfig();
		}
	}

	public void callNotibar1(Activity activity, String clickedCustomId)
	{
		openApp(activity);
	}

	public void callNotibar2(Activity activity, String clickedCustomId)
	{
		openApp(activity);
	}

	public void callNotibar3(Activity activity, String clickedCustomId)
	{
		openApp(activity);
	}

	public void callNotibar4(Activity activity, String clickedCustomId)
	{
		openApp(activity);
	}

	public void callNotibar5(Activity activity, String clickedCustomId)
	{
		openApp(activity);
	}

	public int getNotibarIcon1()
	{
		return 0;
	}

	public int getNotibarIcon2()
	{
		return 0;
	}

	public int getNotibarIcon3()
	{
		return 0;
	}

	public int getNotibarIcon4()
	{
		return 0;
	}

	public int getNotibarIcon5()
	{
		return 0;
	}

	public int getNotibarString1()
	{
		return 0;
	}

	public int getNotibarString2()
	{
		return 0;
	}

	public int getNotibarString3()
	{
		return 0;
	}

	public int getNotibarString4()
	{
		return 0;
	}

	public int getNotibarString5()
	{
		return 0;
	}

	private void openApp(Activity activity)
	{
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent != null)
			activity.startActivity(intent);
		activity.finish();
	}
}
