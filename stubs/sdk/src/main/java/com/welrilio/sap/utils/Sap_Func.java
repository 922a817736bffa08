// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.welrilio.sap.vo.BrowserSettingObject;
import com.welrilio.sap.vo.PropertyObject;
import com.welrilio.sap.vo.SapModule;

import java.util.HashMap;

/**
 * The SDK's shared functions. Its state (the agent key and the service state) lives in the
 * SharedPreferences file PREF_NAME. It sends no request, so there is no base property, module
 * value or browser setting, and the bar is always switched on. The app's own SDK services
 * (com.welrilio.sap.service.*) are in the app module, so they are started here by class name.
 */
public class Sap_Func
{

	private static final String TAG = "Sap_Func";

	public static final String PREF_NAME = "sap_func";
	public static final String KEY_AGENT_KEY = "agent_key";
	public static final String KEY_SERVICE_STATE = "service_state";

	public static final String NOTI_BAR_SERVICE_CLASS = "com.welrilio.sap.service.HuvleNotiBarService";
	public static final String BASE_REQUEST_SERVICE_CLASS = "com.welrilio.sap.service.BaseRequestService";

	/** Base request sync type that fetches the property without opening the settings screen. */
	public static final int SYNC_TYPE_BASE = 501;

	private static final int SAP_NOTI_ID = 16152685;
	private static final String VERSION_NAME = "1.0.0";
	private static final String RECEIVER_ACTION = "com.welrilio.sap.action.NOTI_BAR";

	private static SharedPreferences prefs(Context context)
	{
		return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Whether the SDK may run its notification-bar service (default true). MainActivity sets it
	 * from onResume on API 34+, while the app is in the foreground.
	 */
	public static void setServiceState(Context context, boolean state)
	{
		prefs(context).edit().putBoolean(KEY_SERVICE_STATE, state).apply();
	}

	public static boolean isServiceState(Context context)
	{
		return prefs(context).getBoolean(KEY_SERVICE_STATE, true);
	}

	/**
	 * Removes the notification bar: cancels its notification and stops its service.
	 */
	public static void notiCancel(Context context)
	{
		try
		{
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null)
				nm.cancel(SAP_NOTI_ID);
			Intent intent = new Intent();
			intent.setClassName(context, NOTI_BAR_SERVICE_CLASS);
			context.stopService(intent);
		}
		catch (Exception e)
		{
			Clog.e(TAG, "notiCancel: " + e);
		}
	}

	/**
	 * The stand-in's bar has no lock-screen mode.
	 */
	public static void setNotiBarLockScreen(Context context, boolean show)
	{
	}

	/**
	 * The id the notification bar is posted under.
	 */
	public static int getSAPnoti()
	{
		return SAP_NOTI_ID;
	}

	public static String getReceiverClass()
	{
		return Sap_NotiReceiver.class.getName();
	}

	public static String getReceiver()
	{
		return RECEIVER_ACTION;
	}

	/**
	 * True once initsapStart has stored an agent key.
	 */
	public static boolean isActive(Context context)
	{
		String key = prefs(context).getString(KEY_AGENT_KEY, null);
		return key != null && !key.isEmpty();
	}

	public static void setAgentKey(Context context, String agentKey)
	{
		prefs(context).edit().putString(KEY_AGENT_KEY, agentKey).apply();
	}

	public static void createNotiChannel(Context context, String channelId, String channelName)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null && nm.getNotificationChannel(channelId) == null)
		{
			nm.createNotificationChannel(new NotificationChannel(channelId, channelName,
					NotificationManager.IMPORTANCE_LOW));
		}
	}

	/**
	 * True when the app's notifications are on and the channel, if it exists, is not blocked.
	 */
	public static boolean areNotificationEnabled(Context context, String channelId)
	{
		if (!NotificationManagerCompat.from(context).areNotificationsEnabled())
			return false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = nm == null ? null : nm.getNotificationChannel(channelId);
			if (channel != null)
				return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
		}
		return true;
	}

	/**
	 * No base property: nothing fetches one.
	 */
	public static PropertyObject getBasePropertyFile(Context context)
	{
		return null;
	}

	public static void updateBaseProperty(PropertyObject property, Context context)
	{
	}

	/**
	 * The SDK's version name.
	 */
	public static String getVersionname()
	{
		return VERSION_NAME;
	}

	/**
	 * No request leaves the app: there is no answer.
	 */
	public static String HttpResult(String url, HashMap<String, String> params, Context context,
			HashMap<String, String> headers)
	{
		return null;
	}

	/**
	 * No module value is ever waiting.
	 */
	public static String getActiveValueN7(Context context)
	{
		return null;
	}

	public static String getActiveValueN5(Context context)
	{
		return null;
	}

	public static SapModule getSapModuleObj(String value)
	{
		return null;
	}

	public static void handleNotSap(Context context, String value, String extra)
	{
	}

	public static void setLastUpdate(Context context, long time)
	{
	}

	public static void registerBaseRequest(Context context)
	{
	}

	/**
	 * Empty settings (no home).
	 */
	public static BrowserSettingObject getBrowserSettingObject(Context context)
	{
		return new BrowserSettingObject();
	}

	public static boolean isNotiBarState(Context context)
	{
		return true;
	}

	/**
	 * Starts the app's HuvleNotiBarService as a foreground service. With add, DATA (the package)
	 * and ADD=true go along, and the service hands them to Sap_act_noti_background.
	 * Returns false when the system refuses the start.
	 */
	public static boolean startNotiBarService(Context context, boolean add)
	{
		try
		{
			Intent intent = new Intent();
			intent.setClassName(context, NOTI_BAR_SERVICE_CLASS);
			if (add)
			{
				intent.putExtra("DATA", context.getPackageName());
				intent.putExtra("ADD", true);
			}
			ContextCompat.startForegroundService(context, intent);
			return true;
		}
		catch (Exception e)
		{
			Clog.e(TAG, "startNotiBarService: " + e);
			return false;
		}
	}

	/**
	 * Starts the app's BaseRequestService with the given extra_sync_type.
	 */
	public static boolean startBaseRequest(Context context, int syncType)
	{
		try
		{
			Intent intent = new Intent();
			intent.setClassName(context, BASE_REQUEST_SERVICE_CLASS);
			intent.putExtra("extra_sync_type", syncType);
			context.startService(intent);
			return true;
		}
		catch (Exception e)
		{
			Clog.e(TAG, "startBaseRequest: " + e);
			return false;
		}
	}
}
