// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * SDK set-up: initialisation completes at once (answered on the main looper).
 */
public class MobileAds
{

	private static boolean appMuted = false;

	private MobileAds()
	{
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener)
	{
		if (listener == null)
			return;
		final InitializationStatus status = new InitializationStatus()
		{
		};
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
	}

	/**
	 * Stored only: the stand-in plays no ad sound.
	 */
	public static void setAppMuted(boolean muted)
	{
		appMuted = muted;
	}
}
