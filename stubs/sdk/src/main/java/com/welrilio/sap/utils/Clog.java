// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import android.util.Log;

/**
 * The SDK's logger: writes to the Android log.
 */
public class Clog
{

	public static void e(String tag, String message)
	{
		Log.e(tag, message == null ? "null" : message);
	}
}
