// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.launcher;

import android.app.Activity;

import com.welrilio.sap.utils.Clog;
import com.welrilio.sap.utils.Sap_Func;

/**
 * Entry point of the SDK.
 */
public class Sap_act_main_launcher
{

	/**
	 * Answers of initsapStart. The stand-in shows no consent dialog, so the two dialog answers
	 * never come.
	 */
	public interface OnLauncher
	{
		void onDialogOkClicked();

		void onDialogCancelClicked();

		void onInitSapStartapp();

		void onUnknown();
	}

	/**
	 * Stores the agent key (the SDK is then active) and, with startNotiBar and while
	 * Sap_Func.isServiceState, starts the bar service; with startSync the start carries
	 * DATA/ADD=true, so Sap_act_noti_background runs the base request.
	 * Answers onInitSapStartapp, or onUnknown when the key is empty or the start fails.
	 */
	public static void initsapStart(Activity activity, String agentKey, boolean startNotiBar, boolean startSync,
			OnLauncher onLauncher)
	{
		boolean ok;
		if (agentKey == null || agentKey.isEmpty())
		{
			ok = false;
		}
		else
		{
			Sap_Func.setAgentKey(activity, agentKey);
			ok = true;
			if (startNotiBar && Sap_Func.isServiceState(activity))
				ok = Sap_Func.startNotiBarService(activity, startSync);
		}
		Clog.e("SapLauncher", "initsapStart: " + (ok ? "started" : "failed"));
		if (onLauncher == null)
			return;
		if (ok)
			onLauncher.onInitSapStartapp();
		else
			onLauncher.onUnknown();
	}
}
