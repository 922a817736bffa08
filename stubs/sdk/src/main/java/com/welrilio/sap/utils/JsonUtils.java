// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import com.google.gson.Gson;

/**
 * JSON conversion over Gson: field names are the JSON keys.
 */
public class JsonUtils
{

	private static final Gson GSON = new Gson();

	public static String JsonToString(Object object)
	{
		return GSON.toJson(object);
	}

	/**
	 * Returns null for a null string; malformed JSON throws Gson's JsonSyntaxException.
	 */
	public static <T> T JsonToObj(String json, Class<T> type)
	{
		return GSON.fromJson(json, type);
	}
}
