// Stand-in for the Huvle banner SDK (com.zenlelix.adlib), written for this project: no registry
// serves it. loadAd always ends in onAdRequestFailed, so the app's own fallback runs. Only what
// the app's code calls is here.
package com.zenlelix.adlib;

/**
 * Where an ad click opens.
 */
public enum ANClickThroughAction
{
	OPEN_DEVICE_BROWSER
}
