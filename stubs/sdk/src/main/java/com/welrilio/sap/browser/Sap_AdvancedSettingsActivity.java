// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.browser;

import android.app.Activity;

/**
 * The SDK's settings screen, which BaseRequestService opens after sync type 500. The stand-in never
 * sends that type; the screen is blank.
 */
public class Sap_AdvancedSettingsActivity extends Activity
{
}
