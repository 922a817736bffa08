package cwsf.dapal.realestate;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.math.BigDecimal;
import java.util.HashMap;

import model.User;
import model.server_Option;

import myUtil.PreferOptions;

/**
 * The application object. It holds the state the screens share: the preferences, the server
 * options loaded by the splash, the rate picked in GetPerActivity, the clipboard, the logged-in
 * user and the local database of KB area codes.
 */
public class MainApplication extends Application {

	public static PreferOptions preferOptions;

	// Options read from the server by ServerOptionTask. Until it answers, the defaults stand.
	public static server_Option serverOption = new server_Option();
	// "pass" once ServerOptionTask has read the options, "" when it could not reach or read them.
	public static String server_result;

	public static boolean isKeyboard = false;

	// The rate GetPerActivity hands back, with the flag that says a new one is waiting.
	public static boolean isResultPer = false;
	public static BigDecimal resultPer = BigDecimal.ZERO;

	public static ClipboardManager clipboardManager;

	public static User user;

	public static DBHandler dbHandler;

	private static MainApplication instance;

	public enum TrackerName {
		APP_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		preferOptions = new PreferOptions(this);
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		dbHandler = new DBHandler(this);
	}

	public static String getVersionName() {
		if (instance == null)
			return "";
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Returns url unchanged unless the system property realestate.server names a replacement
	 * server (for example http://127.0.0.1:8089). Then "http://host/path?q" becomes
	 * "<server>/host/path?q": the original host is the first path segment.
	 */
	public static String url(String url) {
		String server = System.getProperty("realestate.server");
		if (server == null || server.trim().equals("") || url == null)
			return url;

		String rest;
		if (url.startsWith("http://"))
			rest = url.substring("http://".length());
		else if (url.startsWith("https://"))
			rest = url.substring("https://".length());
		else
			return url;

		server = server.trim();
		if (server.endsWith("/"))
			server = server.substring(0, server.length() - 1);
		return server + "/" + rest;
	}
}
