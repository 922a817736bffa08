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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared functions. Its state lives in the SharedPreferences file PREF_NAME.
 * The app's own SDK services (com.welrilio.sap.service.*) are in the app module, so they are
 * started here by class name.
 */
public class Sap_Func
{

	private static final String TAG = "Sap_Func";

	public static final String PREF_NAME = "sap_func";
	public static final String KEY_AGENT_KEY = "agent_key";
	public static final String KEY_SERVICE_STATE = "service_state";
	public static final String KEY_NOTI_BAR_STATE = "noti_bar_state";
	public static final String KEY_NOTI_BAR_LOCK_SCREEN = "noti_bar_lock_screen";
	public static final String KEY_BASE_PROPERTY = "base_property";
	public static final String KEY_LAST_UPDATE = "last_update";
	public static final String KEY_NEXT_BASE_REQUEST = "next_base_request";
	/** A SapModule JSON waiting to be handled; nothing in the stand-in writes it. */
	public static final String KEY_ACTIVE_VALUE = "active_value";
	public static final String KEY_BROWSER_SETTING = "browser_setting";

	public static final String NOTI_BAR_SERVICE_CLASS = "com.welrilio.sap.service.HuvleNotiBarService";
	public static final String BASE_REQUEST_SERVICE_CLASS = "com.welrilio.sap.service.BaseRequestService";

	/** Base request sync type that fetches the property without opening the settings screen. */
	public static final int SYNC_TYPE_BASE = 501;

	private static final int SAP_NOTI_ID = 16152685;
	private static final String VERSION_NAME = "1.0.0";
	private static final String RECEIVER_ACTION = "com.welrilio.sap.action.NOTI_BAR";
	private static final long BASE_REQUEST_INTERVAL = 24L * 60 * 60 * 1000;
	private static final int HTTP_TIMEOUT = 15000;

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
	 * Stores whether the bar may show on the lock screen.
	 */
	public static void setNotiBarLockScreen(Context context, boolean show)
	{
		prefs(context).edit().putBoolean(KEY_NOTI_BAR_LOCK_SCREEN, show).apply();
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
	 * The stored base property, or null when none has been stored yet.
	 */
	public static PropertyObject getBasePropertyFile(Context context)
	{
		String json = prefs(context).getString(KEY_BASE_PROPERTY, null);
		if (json == null)
			return null;
		try
		{
			return JsonUtils.JsonToObj(json, PropertyObject.class);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static void updateBaseProperty(PropertyObject property, Context context)
	{
		if (property == null)
			return;
		prefs(context).edit().putString(KEY_BASE_PROPERTY, JsonUtils.JsonToString(property)).apply();
	}

	/**
	 * The SDK's version name.
	 */
	public static String getVersionname()
	{
		return VERSION_NAME;
	}

	/**
	 * POSTs params form-encoded (UTF-8) to url and returns the body of a 2xx answer, or null on
	 * any other answer or error. headers, when not null, are added to the request. Blocking: call
	 * it off the main thread.
	 */
	public static String HttpResult(String url, HashMap<String, String> params, Context context,
			HashMap<String, String> headers)
	{
		HttpURLConnection conn = null;
		try
		{
			StringBuilder form = new StringBuilder();
			if (params != null)
			{
				for (Map.Entry<String, String> entry : params.entrySet())
				{
					if (form.length() > 0)
						form.append('&');
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
					form.append('=');
					form.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			}
			byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(HTTP_TIMEOUT);
			conn.setReadTimeout(HTTP_TIMEOUT);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (headers != null)
			{
				for (Map.Entry<String, String> entry : headers.entrySet())
					conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try
			{
				out.write(body);
			}
			finally
			{
				out.close();
			}

			int code = conn.getResponseCode();
			if (code < 200 || code >= 300)
			{
				Clog.e(TAG, "HttpResult: " + url + " answered " + code);
				return null;
			}
			InputStream in = conn.getInputStream();
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1)
					bytes.write(buffer, 0, read);
				return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			Clog.e(TAG, "HttpResult: " + e);
			return null;
		}
		finally
		{
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * The module value waiting to be handled (a SapModule JSON), or null.
	 */
	public static String getActiveValueN7(Context context)
	{
		return prefs(context).getString(KEY_ACTIVE_VALUE, null);
	}

	public static String getActiveValueN5(Context context)
	{
		return prefs(context).getString(KEY_ACTIVE_VALUE, null);
	}

	/**
	 * Parses a module value; null when it is not a SapModule JSON.
	 */
	public static SapModule getSapModuleObj(String value)
	{
		try
		{
			return JsonUtils.JsonToObj(value, SapModule.class);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Takes a module value out of the queue, so it is handled once, and logs it with its extra.
	 */
	public static void handleNotSap(Context context, String value, String extra)
	{
		Clog.e(TAG, "handleNotSap: " + value + " extra=" + extra);
		SharedPreferences prefs = prefs(context);
		if (value != null && value.equals(prefs.getString(KEY_ACTIVE_VALUE, null)))
			prefs.edit().remove(KEY_ACTIVE_VALUE).apply();
	}

	public static void setLastUpdate(Context context, long time)
	{
		prefs(context).edit().putLong(KEY_LAST_UPDATE, time).apply();
	}

	/**
	 * Schedules the next base request one interval after the last update. It is run by
	 * Sap_act_noti_background once due.
	 */
	public static void registerBaseRequest(Context context)
	{
		SharedPreferences prefs = prefs(context);
		long last = prefs.getLong(KEY_LAST_UPDATE, System.currentTimeMillis());
		prefs.edit().putLong(KEY_NEXT_BASE_REQUEST, last + BASE_REQUEST_INTERVAL).apply();
	}

	/**
	 * True when no base request has been scheduled yet or its time has come.
	 */
	public static boolean isBaseRequestDue(Context context)
	{
		return System.currentTimeMillis() >= prefs(context).getLong(KEY_NEXT_BASE_REQUEST, 0L);
	}

	/**
	 * The stored browser settings, or empty settings (no home) when none are stored.
	 */
	public static BrowserSettingObject getBrowserSettingObject(Context context)
	{
		String json = prefs(context).getString(KEY_BROWSER_SETTING, null);
		BrowserSettingObject setting = null;
		if (json != null)
		{
			try
			{
				setting = JsonUtils.JsonToObj(json, BrowserSettingObject.class);
			}
			catch (Exception e)
			{
				setting = null;
			}
		}
		return setting != null ? setting : new BrowserSettingObject();
	}

	/**
	 * Whether the bar is switched on (default true).
	 */
	public static boolean isNotiBarState(Context context)
	{
		return prefs(context).getBoolean(KEY_NOTI_BAR_STATE, true);
	}

	public static void setNotiBarState(Context context, boolean state)
	{
		prefs(context).edit().putBoolean(KEY_NOTI_BAR_STATE, state).apply();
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
