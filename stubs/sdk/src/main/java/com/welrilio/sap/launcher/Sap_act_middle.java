// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.welrilio.sap.utils.Clog;

/**
 * Window-less hop for the bar's buttons 1..5: extra_start_number "nt_001".."nt_005" runs the
 * NotibarConfig's callNotibar1..5 (which finishes this activity); anything else just finishes.
 */
public class Sap_act_middle extends Activity
{

	public static final String EXTRA_START_NUMBER = "extra_start_number";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String number = getIntent().getStringExtra(EXTRA_START_NUMBER);
		NotibarConfig config = NotibarConfig.createNotibarConfig();
		try
		{
			if ("nt_001".equals(number))
				config.callNotibar1(this, number);
			else if ("nt_002".equals(number))
				config.callNotibar2(this, number);
			else if ("nt_003".equals(number))
				config.callNotibar3(this, number);
			else if ("nt_004".equals(number))
				config.callNotibar4(this, number);
			else if ("nt_005".equals(number))
				config.callNotibar5(this, number);
			else
				finish();
		}
		catch (Exception e)
		{
			Clog.e("Sap_act_middle", "callNotibar " + number + ": " + e);
			finish();
		}
	}
}
