// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.vo;

/**
 * A module entry parsed from JSON (key url).
 */
public class SapModule
{

	private String url;

	public String getUrl()
	{
		return url;
	}
}
