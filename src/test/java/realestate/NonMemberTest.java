/*
 * Registers a Google account and a device id on the shadow services, then starts the app and opens
 * the non-member join screen from the right sliding menu. The join pages are walked as a user
 * would: the account field comes filled from the account manager, a nickname is typed and
 * submitted. Once the join activity finishes, the test checks the application-wide user and the
 * saved session cookie. It then hands the result back to the main activity and reads the nickname
 * shown in the menu.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.JoinNonMemberActivity;
import activity.MainActivity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import fragment.InputNonMemberInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Non-member join and login from the right menu. */
@RunWith(RobolectricTestRunner.class)
public class NonMemberTest extends AppTest
{
	@Test
	public void nonMemberJoinsAndLogsIn()
	{
		Context app = RuntimeEnvironment.getApplication();
		// This account is what the info page is later expected to show in et_account.
		shadowOf(AccountManager.get(app)).addAccount(new Account("me@gmail.com", "com.google"));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-23");
		MainActivity main = startApp();
		JoinTest.drain(main);
		main.getSupportFragmentManager().findFragmentByTag("RightSlidingMenu").getView().findViewById(R.id.btn_join).performClick();
		// The menu button starts a separate activity, so its intent is replayed with buildActivity
		// below.
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(JoinNonMemberActivity.class.getName(), open.getComponent().getClassName());
		JoinNonMemberActivity join = Robolectric.buildActivity(JoinNonMemberActivity.class, open).setup().get();
		join.findViewById(R.id.btn_next).performClick();
		// Lets the pager move to the info page after the first next.
		idle(600);
		View page = null;
		// The info page is found by its fragment type rather than by position.
		for (Fragment f : join.getSupportFragmentManager().getFragments())
			if (f instanceof InputNonMemberInfoFragment)
				page = f.getView();
		assertEquals("me@gmail.com", ((EditText) page.findViewById(R.id.et_account)).getText().toString());
		((EditText) page.findViewById(R.id.et_nickname)).setText("봄비");
		page.findViewById(R.id.btn_next).performClick();

		// The join activity is expected to finish only after the submit has completed.
		waitFor(join::isFinishing);
		assertEquals(0, MainApplication.user.getUser_gb());
		assertTrue(MainApplication.preferOptions.getCookie().startsWith("JSESSIONID="));
		// Robolectric does not deliver activity results by itself; this feeds RESULT_OK for the
		// original intent, after which the menu is expected to show the nickname.
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
		TextView nickname = main.getSupportFragmentManager().findFragmentByTag("RightSlidingMenu").getView().findViewById(R.id.tv_nickname);
		assertEquals("봄비", nickname.getText().toString());
	}
}
