// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{

	void onInitializationComplete(InitializationStatus initializationStatus);
}
