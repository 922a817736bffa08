// Stand-in for Google Analytics v4 (play-services-analytics, com.google.android.gms.analytics),
// written for this project: no registry serves it. Hits are written to the Android log. Only what
// the app's code calls is here.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of hit parameter maps (GA keys: "&t" hit type, "&ec" category, "&ea" action).
 */
public class HitBuilders
{

	protected static class HitBuilder
	{

		private final Map<String, String> params = new HashMap<>();

		protected void set(String key, String value)
		{
			if (value != null)
				params.put(key, value);
		}

		public Map<String, String> build()
		{
			return new HashMap<>(params);
		}
	}

	/**
	 * A screen view hit.
	 */
	public static class AppViewBuilder extends HitBuilder
	{

		public AppViewBuilder()
		{
			set("&t", "screenview");
		}
	}

	public static class EventBuilder extends HitBuilder
	{

		public EventBuilder()
		{
			set("&t", "event");
		}

		public EventBuilder setCategory(String category)
		{
			set("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action)
		{
			set("&ea", action);
			return this;
		}
	}
}
