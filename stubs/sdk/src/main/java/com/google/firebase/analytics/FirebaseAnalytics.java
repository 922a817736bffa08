// Stand-in for Firebase Analytics (com.google.firebase.analytics), written for this project: no
// registry serves it. Screens and events are written to the Android log. Only what the app's
// code calls is here.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

/**
 * The analytics singleton.
 */
public final class FirebaseAnalytics
{

	private static final String TAG = "FirebaseAnalytics";

	private static FirebaseAnalytics instance;

	/**
	 * Event parameter names.
	 */
	public static class Param
	{

		public static final String ITEM_CATEGORY = "item_category";
	}

	private FirebaseAnalytics()
	{
	}

	public static synchronized FirebaseAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride)
	{
		String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
		Log.i(TAG, "screen " + screenName + " (" + screenClass + ")");
	}

	public void logEvent(String name, Bundle params)
	{
		TreeMap<String, Object> values = new TreeMap<>();
		if (params != null)
		{
			for (String key : params.keySet())
				values.put(key, params.get(key));
		}
		Log.i(TAG, "event " + name + " " + values);
	}
}
