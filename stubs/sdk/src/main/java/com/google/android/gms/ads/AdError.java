// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads;

import java.util.Locale;

/**
 * An ad error: code, message and domain.
 */
public class AdError
{

	private final int code;
	private final String message;
	private final String domain;

	public AdError(int code, String message, String domain)
	{
		this.code = code;
		this.message = message;
		this.domain = domain;
	}

	@Override
	public String toString()
	{
		return String.format(Locale.US, "{ \"Code\": %d, \"Message\": \"%s\", \"Domain\": \"%s\" }",
				code, message, domain);
	}
}
