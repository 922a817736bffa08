// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver named by Sap_Func.getReceiverClass(). BaseRequestService sends it DATA (the package)
 * and ADD=false when the bar's notification is missing; if the SDK is active and the bar is
 * switched on, the bar service is started again.
 */
public class Sap_NotiReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null || !context.getPackageName().equals(intent.getStringExtra("DATA")))
			return;
		if (intent.getBooleanExtra("ADD", false))
			return;
		if (Sap_Func.isActive(context) && Sap_Func.isNotiBarState(context) && Sap_Func.isServiceState(context))
			Sap_Func.startNotiBarService(context, false);
	}
}
