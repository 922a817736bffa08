// Stand-in for the Huvle banner SDK (com.zenlelix.adlib), written for this project: no registry
// serves it. loadAd always ends in onAdRequestFailed, so the app's own fallback runs. Only what
// the app's code calls is here.
package com.zenlelix.adlib;

/**
 * Ad events, answered on the main looper.
 */
public interface AdListener
{

	void onAdLoaded(AdView adView);

	void onAdLoaded(NativeAdResponse nativeAdResponse);

	void onAdRequestFailed(AdView adView, ResultCode resultCode);

	void onAdExpanded(AdView adView);

	void onAdCollapsed(AdView adView);

	void onAdClicked(AdView adView);

	void onAdClicked(AdView adView, String clickUrl);

	void onLazyAdLoaded(AdView adView);
}
