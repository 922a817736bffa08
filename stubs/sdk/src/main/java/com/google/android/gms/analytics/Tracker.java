// Stand-in for Google Analytics v4 (play-services-analytics, com.google.android.gms.analytics),
// written for this project: no registry serves it. Hits are written to the Android log. Only what
// the app's code calls is here.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sends hits: each one is logged with the current screen name (key "&cd").
 */
public class Tracker
{

	private final String name;
	private String screenName;

	Tracker(String name)
	{
		this.name = name;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void send(Map<String, String> params)
	{
		Map<String, String> hit = new TreeMap<>();
		if (params != null)
			hit.putAll(params);
		if (screenName != null)
			hit.put("&cd", screenName);
		Log.i(GoogleAnalytics.TAG, name + " hit " + hit);
	}
}
