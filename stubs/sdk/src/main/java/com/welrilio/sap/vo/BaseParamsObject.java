// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.vo;

/**
 * Parameters of the base-property request, sent as JSON (the field names are the keys).
 */
public class BaseParamsObject
{

	private String versionInfo;
	private String baseJsonTag;
	private String pkgName;
	private int deviceLevel;

	public BaseParamsObject()
	{
	}

	public void setVersionInfo(String versionInfo)
	{
		this.versionInfo = versionInfo;
	}

	public void setBaseJsonTag(String baseJsonTag)
	{
		this.baseJsonTag = baseJsonTag;
	}

	public void setPkgName(String pkgName)
	{
		this.pkgName = pkgName;
	}

	public void setDeviceLevel(int deviceLevel)
	{
		this.deviceLevel = deviceLevel;
	}
}
