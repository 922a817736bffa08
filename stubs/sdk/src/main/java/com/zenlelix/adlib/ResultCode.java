// Stand-in for the Huvle banner SDK (com.zenlelix.adlib), written for this project: no registry
// serves it. loadAd always ends in onAdRequestFailed, so the app's own fallback runs. Only what
// the app's code calls is here.
package com.zenlelix.adlib;

/**
 * Why an ad request failed.
 */
public enum ResultCode
{
	/** The request had no placement ID. */
	INVALID_REQUEST,
	/** No ad was available. */
	UNABLE_TO_FILL
}
