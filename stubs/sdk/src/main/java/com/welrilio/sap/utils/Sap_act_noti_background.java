// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background work after the bar was added: HuvleNotiBarService forwards DATA (the package) and
 * ADD=true here, and BaseRequestService is started with sync type 501. The service then stops.
 */
public class Sap_act_noti_background extends Service
{

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		try
		{
			if (intent != null && intent.getBooleanExtra("ADD", false)
					&& getPackageName().equals(intent.getStringExtra("DATA")))
			{
				if (Sap_Func.isActive(this))
					Sap_Func.startBaseRequest(this, Sap_Func.SYNC_TYPE_BASE);
			}
		}
		catch (Exception e)
		{
			Clog.e("Sap_act_noti_background", "onStartCommand: " + e);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
