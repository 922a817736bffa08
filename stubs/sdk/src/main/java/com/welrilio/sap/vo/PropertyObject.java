// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.vo;

/**
 * The SDK's base property: where to fetch the next property from and the tag of the stored one.
 * Filled by Gson from the server's answer (keys baseJsonUrl, baseJsonTag).
 */
public class PropertyObject
{

	private String baseJsonUrl;
	private String baseJsonTag;

	public String getBaseJsonUrl()
	{
		return baseJsonUrl;
	}

	public String getBaseJsonTag()
	{
		return baseJsonTag;
	}
}
