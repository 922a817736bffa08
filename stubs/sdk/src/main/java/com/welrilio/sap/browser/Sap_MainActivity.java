// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.browser;

import android.app.Activity;

/**
 * The SDK's browser, opened by the bar's search button. The stand-in has no browser home to load;
 * the screen is blank.
 */
public class Sap_MainActivity extends Activity
{
}
