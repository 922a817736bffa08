// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.browser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.welrilio.sap.utils.Sap_Func;

/**
 * The SDK's settings screen (BaseRequestService opens it after sync type 500): one switch for
 * the notification bar. Off removes the bar; on shows it again.
 */
public class Sap_AdvancedSettingsActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);

		Switch notiBarSwitch = new Switch(this);
		notiBarSwitch.setText("알림바 사용");
		notiBarSwitch.setChecked(Sap_Func.isNotiBarState(this));
		notiBarSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
		{
			Sap_Func.setNotiBarState(this, isChecked);
			if (isChecked)
				Sap_Func.startNotiBarService(this, false);
			else
				Sap_Func.notiCancel(this);
		});
		root.addView(notiBarSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}
}
