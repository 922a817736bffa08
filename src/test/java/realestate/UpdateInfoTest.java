/*
 * Checks the update-notes dialog, the review prompt and the update button of a blocked tab. It
 * finds dialogs by title with ShellTest's dialog and reads the screens they open with
 * forgetStarted and started. resetServer clears the two server options the tests set, so later
 * tests see the defaults.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import activity.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest extends ShellTest
{
	/**
	 * Matched as a title prefix, since dialog compares with startsWith.
	 */
	private static final String NOTES = "1.0.1 업데이트 내역";

	@After
	public void resetServer()
	{
		server.setOption("blockMediation", null);
		server.setOption("updateURL", null);
	}

	@Test
	public void startShowsTheServersNotesAndSkipRemembersTheVersion()
	{
		startApp();
		// The notes dialog appears only after the start's server call answers, so the test waits
		// for it.
		waitFor(() -> dialog(NOTES) != null);
		// update_info.tsv: the three notes of 1.0.1, the newest version.
		assertEquals("- 도로명주소 검색 결과를 여러 페이지로 볼 수 있습니다.\n- 실거래가에 토지 거래를 추가했습니다.\n"
				+ "- 주택시세 조회 오류를 고쳤습니다.", message(dialog(NOTES)));
		// The negative button skips these notes, storing their version as the one to skip.
		press(dialog(NOTES), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1.0.1", MainApplication.preferOptions.getSkipUpdateVerion());

		MainActivity main = startApp();
		// The counts come after the notes check, so once they show the check has answered.
		TextView total = tab(main, "DashboardActivity").findViewById(R.id.tv_total_visit_count);
		waitFor(() -> !total.getText().toString().equals("0"));
		// The remembered skip keeps the same version's notes from showing at this start.
		assertNull(dialog(NOTES));

		// Asked for from the menu, the notes show anyway, without the skip.
		main.findViewById(R.id.frame_menu).findViewById(R.id.btn_update_info).performClick();
		waitFor(() -> dialog(NOTES) != null);
		assertEquals(View.GONE, ((AlertDialog) dialog(NOTES)).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void updateInTheNotesGoesToTheStore()
	{
		startApp();
		waitFor(() -> dialog(NOTES) != null);
		// Drops the terms and permission screens of the start, so started returns the store
		// intent.
		forgetStarted();
		press(dialog(NOTES), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=cwsf.dapal.realestate", started().getDataString());
		// Visiting the store is remembered; the review test depends on that flag.
		assertTrue(MainApplication.preferOptions.isGoPlayApp());
	}

	@Test
	public void reviewPromptOnTheTenthStartUntilTheStoreWasVisited()
	{
		Context app = RuntimeEnvironment.getApplication();
		// A stored count of 9 makes the coming start the tenth, the one that prompts for a review.
		app.getSharedPreferences("options", 0).edit().putInt("PlayAppCount", 9).commit();
		startApp();
		forgetStarted();
		press(dialog("리뷰 남기기"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=cwsf.dapal.realestate", started().getDataString());

		app.getSharedPreferences("options", 0).edit().putInt("PlayAppCount", 29).commit();
		startApp();
		// The store was visited through the prompt above, so even with a new count no prompt
		// shows.
		assertNull(dialog("리뷰 남기기"));
	}

	@Test
	public void blockedTabsUpdateButtonOpensTheServersUpdateAddress()
	{
		server.setOption("blockMediation", "2");
		server.setOption("updateURL", "http://www.sample-store.example/realestate");
		MainActivity main = startApp();
		View update = openFromDashboard(main, R.id.btn_mediation).findViewById(R.id.Update_Btn);
		forgetStarted();
		update.performClick();
		assertEquals("http://www.sample-store.example/realestate", started().getDataString());

		// Without an update address from the server, the button falls back to the store page.
		server.setOption("updateURL", null);
		update = openFromDashboard(startApp(), R.id.btn_mediation).findViewById(R.id.Update_Btn);
		forgetStarted();
		update.performClick();
		assertEquals("market://details?id=cwsf.dapal.realestate", started().getDataString());
	}

	private static void press(Dialog dialog, int button)
	{
		((AlertDialog) dialog).getButton(button).performClick();
		// Lets the click's work run before the caller checks its effects.
		idle(100);
	}
}
