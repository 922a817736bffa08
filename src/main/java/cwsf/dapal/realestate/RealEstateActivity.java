package cwsf.dapal.realestate;

import android.app.Activity;
import android.os.Bundle;

import asyncTask.AddDeviceTask;
import asyncTask.AddUserEnterHistoryTask;
import asyncTask.GetCategoryAllTask;
import asyncTask.MainAsync;
import asyncTask.ServerOptionTask;

/**
 * The launcher: shows the splash while ServerOptionTask loads the server options, then hands off
 * to the tab shell through MainAsync, which finishes this screen.
 */
public class RealEstateActivity extends Activity implements ServerOptionTask.IGetServerOptionListener {

	// This is the free app. ServerOptionTask and http.Update read the paid ("money/") options only
	// when it is false.
	public static boolean freeVersion = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		new ServerOptionTask(this, this).execute();
		// The device and this visit are recorded before the shell asks for the visit counts:
		// AsyncTasks run one after another. The store join's info page lists the categories that
		// GetCategoryAllTask keeps in the preferences.
		new AddDeviceTask(this).execute();
		new AddUserEnterHistoryTask(this).execute();
		new GetCategoryAllTask(this, null).execute();
	}

	/**
	 * server_result is "pass" when the options were read and "" when they could not be; either way
	 * MainApplication.server_result is already set, and MainActivity decides the tabs from it.
	 */
	@Override
	public void onGetServerOption(String server_result) {
		new MainAsync(this).execute();
	}
}
