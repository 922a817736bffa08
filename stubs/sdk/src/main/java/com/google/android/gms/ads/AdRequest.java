// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in's requests carry nothing.
 */
public class AdRequest
{

	/** Error code of a request that got no ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest()
	{
	}

	public static class Builder
	{

		public Builder()
		{
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
