// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.vo;

/**
 * The SDK browser's settings (key home: the home page address, null when none is set).
 */
public class BrowserSettingObject
{

	private String home;

	public String getHome()
	{
		return home;
	}
}
