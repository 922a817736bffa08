// Stand-in for Google Analytics v4 (play-services-analytics, com.google.android.gms.analytics),
// written for this project: no registry serves it. Hits are written to the Android log. Only what
// the app's code calls is here.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The analytics singleton; it makes trackers and logs activity reports.
 */
public class GoogleAnalytics
{

	static final String TAG = "GoogleAnalytics";

	private static GoogleAnalytics instance;

	private final Context context;

	private GoogleAnalytics(Context context)
	{
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new GoogleAnalytics(context.getApplicationContext());
		return instance;
	}

	/**
	 * A tracker named after the configuration resource (its XML is not read).
	 */
	public Tracker newTracker(int configResId)
	{
		String name;
		try
		{
			name = context.getResources().getResourceEntryName(configResId);
		}
		catch (Exception e)
		{
			name = String.valueOf(configResId);
		}
		return new Tracker(name);
	}

	public Tracker newTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}

	public void reportActivityStop(Activity activity)
	{
		Log.i(TAG, "activity stop: " + activity.getClass().getName());
	}
}
