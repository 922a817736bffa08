// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.launcher;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Locale;

/**
 * Puts a NotibarConfig on the bar's RemoteViews (layout lay_sap_act_noti).
 */
public class NotibarManager
{

	private static final int REQUEST_CODE_BASE = 161526800;

	/**
	 * For N = 1..5: button N gets the config's label N and, above it, icon N (0 leaves either
	 * unset), and a click that opens Sap_act_middle with extra_start_number "nt_00N", which runs
	 * the config's callNotibarN. Button ids are looked up by name in the context's package.
	 */
	public static void applyNotibarConfig(Context context, RemoteViews remoteViews, NotibarConfig config)
	{
		if (config == null)
			config = NotibarConfig.createNotibarConfig();
		int[] icons = { config.getNotibarIcon1(), config.getNotibarIcon2(), config.getNotibarIcon3(),
				config.getNotibarIcon4(), config.getNotibarIcon5() };
		int[] strings = { config.getNotibarString1(), config.getNotibarString2(), config.getNotibarString3(),
				config.getNotibarString4(), config.getNotibarString5() };

		for (int i = 0; i < icons.length; i++)
		{
			int viewId = context.getResources().getIdentifier("button" + (i + 1), "id", context.getPackageName());
			if (viewId == 0)
				continue;
			if (strings[i] != 0)
				remoteViews.setTextViewText(viewId, context.getString(strings[i]));
			if (icons[i] != 0)
				remoteViews.setTextViewCompoundDrawables(viewId, 0, icons[i], 0, 0);

			Intent intent = new Intent(context, Sap_act_middle.class);
			intent.putExtra(Sap_act_middle.EXTRA_START_NUMBER, String.format(Locale.US, "nt_%03d", i + 1));
			remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, REQUEST_CODE_BASE + i,
					intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}
	}
}
