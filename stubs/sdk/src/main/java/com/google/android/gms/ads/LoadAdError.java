// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads;

/**
 * Why an ad did not load.
 */
public class LoadAdError extends AdError
{

	public LoadAdError(int code, String message, String domain)
	{
		super(code, message, domain);
	}

	/**
	 * The only answer the stand-in gives.
	 */
	public static LoadAdError noFill()
	{
		return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
	}
}
