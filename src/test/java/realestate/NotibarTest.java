/*
 * Starts the app with notification permission and checks that it starts HuvleNotiBarService. It
 * then runs that service and inflates the posted notification's remote views, so that a bar button
 * can be clicked. The click starts Sap_act_middle, which starts the main shell, and the shell is
 * expected to land on the acquisition tax tab.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.AcquisitionActivity;
import activity.MainActivity;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.welrilio.sap.launcher.Sap_act_middle;
import com.welrilio.sap.service.HuvleNotiBarService;
import com.welrilio.sap.utils.Sap_Func;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotibarTest extends ShellTest
{
	@Test
	public void aBarButtonOpensTheShellOnItsTab()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Granted before startApp, so the app starts and posts as it would with permission.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		startApp();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(HuvleNotiBarService.class.getName(), start.getComponent().getClassName());

		// Flags 0 and start id 1, as for a first start.
		Robolectric.buildService(HuvleNotiBarService.class, start).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both the notification and its content view must exist, because the buttons are taken
		// from those remote views.
		waitFor(() -> shadowOf(manager).getNotification(Sap_Func.getSAPnoti()) != null
				&& shadowOf(manager).getNotification(Sap_Func.getSAPnoti()).contentView != null);
		Notification bar = shadowOf(manager).getNotification(Sap_Func.getSAPnoti());
		// apply inflates the RemoteViews into a real view tree that carries their click handlers.
		View buttons = bar.contentView.apply(app, new FrameLayout(app));
		// Clears earlier starts, so that started() returns the intent caused by the button click.
		forgetStarted();
		// Button 2 is the acquisition tax shortcut.
		buttons.findViewById(com.welrilio.sap.R.id.button2).performClick();
		Intent middle = started();
		assertEquals(Sap_act_middle.class.getName(), middle.getComponent().getClassName());
		// create alone is enough for the middle activity to start the shell intent read next.
		Robolectric.buildActivity(Sap_act_middle.class, middle).create();

		MainActivity main = shell(started());
		idle(1000);
		assertEquals("AcquisitionActivity", main.getCurrentTabTag());
		assertTrue(tab(main, "AcquisitionActivity") instanceof AcquisitionActivity);
	}
}
