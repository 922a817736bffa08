/*
 * Drives the app's start under Robolectric against the shared test server. The launcher hands over
 * to MainActivity, and the server's options decide which tabs MainActivity adds and what a blocked
 * feature shows. Each test sets options on the server before starting the app, and resetServer
 * undoes them afterwards so the next test starts from the defaults. started drains the recorded
 * intents to find one screen, while tabCount and text read views of the running shell.
 */
package realestate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.ClauseActivity;
import activity.MainActivity;
import activity.PermissionsActivity;
import activity.UpdateActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;
import cwsf.dapal.realestate.RealEstateActivity;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest
{
	/**
	 * Every option key a test here sets; resetServer clears only these, so a key set by a test but
	 * missing here would carry into later tests.
	 */
	private static final String[] OPTIONS = { "APPVersion", "blockReal_Price", "blockReal_Price_message",
			"blockHousePrice", "blockHousePrice_message", "blockGift" };

	@After
	public void resetServer()
	{
		for (String key : OPTIONS)
			server.setOption(key, null);
		// withoutServerEveryTabIsAdded points this property at a dead port, so it is set back to
		// the shared server's port after each test.
		System.setProperty("realestate.server", "http://127.0.0.1:" + server.getPort());
	}

	@Test
	public void startLoadsOptionsAndOpensDashboard()
	{
		RealEstateActivity splash = Robolectric.buildActivity(RealEstateActivity.class).setup().get();
		// The hand-off to MainActivity is not recorded during setup, so the test polls until the
		// launcher has started something.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// "pass" marks that the options arrived from the server; an unreachable server leaves the
		// empty string, as withoutServerEveryTabIsAdded asserts.
		assertEquals("pass", MainApplication.server_result);

		MainActivity main = shell(next);
		// Gives the shell time to add its tabs before the current tag is read.
		idle(1000);
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		assertEquals("DashboardActivity", tabs.getCurrentTabTag());
	}

	/** Block flag 1: the server's message alone; 2: message and update button; any other value: no tab. */
	@Test
	public void blockedFeatureOpensUpdateScreenInItsTab()
	{
		// Flag 1 hides the update button and flag 2 shows it, each with its own message; flag 3 on
		// the gift option adds no tab at all.
		server.setOption("blockReal_Price", "1");
		server.setOption("blockReal_Price_message", "실거래가 점검 중");
		server.setOption("blockHousePrice", "2");
		server.setOption("blockHousePrice_message", "주택시세 점검 중");
		server.setOption("blockGift", "3");
		MainActivity main = startApp();

		UpdateActivity realPrice = openFromDashboard(main, R.id.btn_real_price);
		assertEquals("RealPriceActivity", main.getCurrentTabTag());
		assertEquals("실거래가 점검 중", text(realPrice, R.id.Update_Textview_01));
		assertEquals(View.GONE, realPrice.findViewById(R.id.Update_Btn).getVisibility());

		UpdateActivity housePrice = openFromDashboard(main, R.id.btn_house_price);
		assertEquals("주택시세 점검 중", text(housePrice, R.id.Update_Textview_01));
		assertEquals(View.VISIBLE, housePrice.findViewById(R.id.Update_Btn).getVisibility());

		// The gift button opens no tab, so the current tab stays on the house-price one opened
		// last.
		openFromDashboard(main, R.id.btn_gift_tax);
		assertEquals("HousePriceActivity", main.getCurrentTabTag());
		// One less than the 15 tabs of a start without a server: only the gift tab is left out.
		assertEquals(14, tabCount(main));
	}

	@Test
	public void otherVersionLeavesOnlyUpdateTab()
	{
		// A version other than the app's own makes the shell add the update tab alone.
		server.setOption("APPVersion", "0.9");
		MainActivity main = startApp();

		assertEquals(1, tabCount(main));
		assertEquals("UpdateActivity", main.getCurrentTabTag());
		assertTrue(tab(main, "UpdateActivity") instanceof UpdateActivity);
	}

	@Test
	public void withoutServerEveryTabIsAdded() throws IOException
	{
		server.setOption("APPVersion", "0.9");
		// Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
		// so the start's server call fails.
		try (ServerSocket socket = new ServerSocket(0))
		{
			System.setProperty("realestate.server", "http://127.0.0.1:" + socket.getLocalPort());
		}
		MainActivity main = startApp();

		// With no answer, the 0.9 version set above cannot gate anything, so every tab is added
		// and the dashboard shows.
		assertEquals("", MainApplication.server_result);
		assertEquals(15, tabCount(main));
		assertEquals("DashboardActivity", main.getCurrentTabTag());
	}

	@Test
	public void termsShowOnFirstRunOnly()
	{
		Intent terms = started(startApp(), ClauseActivity.class);
		assertNotNull(terms);
		ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, terms).setup().get();
		// Confirming finishes the terms screen and stores that the terms were accepted, which the
		// second start then reads.
		clause.findViewById(R.id.btn_confirm).performClick();
		assertTrue(clause.isFinishing());
		assertTrue(MainApplication.preferOptions.getClause());

		assertNull(started(startApp(), ClauseActivity.class));
	}

	/** Missing notification permission: the call-message option goes off and the permission screen asks again. */
	@Test
	public void missingPermissionOpensPermissionScreen()
	{
		// Switched on first so the test can see the start turn it off when the notification
		// permission is missing.
		MainApplication.preferOptions.setCallAutoMessageOptionStatus(true);
		Intent intent = started(startApp(), PermissionsActivity.class);
		assertNotNull(intent);
		assertFalse(MainApplication.preferOptions.getCallAutoMessageOptionStatus());

		PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
		screen.findViewById(R.id.btn_confirm).performClick();
		String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
		assertArrayEquals(new String[] { Manifest.permission.POST_NOTIFICATIONS }, asked);
		// A denial keeps the screen open; only a grant finishes it.
		screen.onRequestPermissionsResult(7, asked, new int[] { PackageManager.PERMISSION_DENIED });
		assertFalse(screen.isFinishing());
		screen.onRequestPermissionsResult(7, asked, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(screen.isFinishing());

		// With the permission granted, a new start neither asks again nor turns the option off.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		MainApplication.preferOptions.setCallAutoMessageOptionStatus(true);
		assertNull(started(startApp(), PermissionsActivity.class));
		assertTrue(MainApplication.preferOptions.getCallAutoMessageOptionStatus());
	}

	/** The last intent started for the screen, or null; takes every started intent off the list. */
	private static Intent started(Activity activity, Class<?> screen)
	{
		// A later match replaces an earlier one, so the last intent for the screen is returned.
		Intent found = null;
		Intent next;
		// The loop drains the whole list, so the next call sees only intents started after this
		// one.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null)
		{
			if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()))
				found = next;
		}
		return found;
	}

	private static int tabCount(MainActivity main)
	{
		// Counts the entries of the tab widget, which are the tabs the shell added.
		return ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount();
	}

	private static String text(Activity activity, int id)
	{
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if no
		// view has it.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
