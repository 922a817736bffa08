/*
 * Checks the dashboard tab inside the app shell against the test server. It covers the banner
 * pages and their links, the indicator that follows a swipe, the visit counters in both the
 * dashboard and the left menu, and opening tabs from tiles or menu buttons. It also checks the
 * back key. On another tab, back returns to the dashboard. On the dashboard, back needs two
 * presses close together before the shell finishes, and its tabs are destroyed with it.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.DashboardActivity;
import activity.GiftTaxActivity;
import activity.MainActivity;
import activity.MoveDayActivity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ShellTest
{
	@Test
	public void bannersComeFromTheServerAndTheIndicatorFollowsASwipe()
	{
		DashboardActivity dash = (DashboardActivity) tab(startApp(), "DashboardActivity");
		ViewPager pager = dash.findViewById(R.id.vp_top_advertise);
		// The server's banner list gives three pages.
		assertEquals(3, pager.getAdapter().getCount());
		// A first start moves one past the saved banner 0.
		assertEquals(1, pager.getCurrentItem());

		View page = banner(dash, 1);
		ImageView image = page.findViewById(R.id.iv_advertise);
		// Banner images load in the background, so the click waits until the image has a drawable.
		waitFor(() -> image.getDrawable() != null);
		forgetStarted();
		image.performClick();
		assertEquals("http://www.sample-sponsor.example/realestate/2", started().getDataString());
		page.findViewById(R.id.btn_call).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0317001234", dial.getDataString());
		// Banner 0's call button is hidden, while banner 1's call button opens the dialer.
		assertEquals(View.GONE, banner(dash, 0).findViewById(R.id.btn_call).getVisibility());

		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		// The indicator's private page field must follow the pager to page 2.
		assertEquals(2, (int) ReflectionHelpers.getField(dash.findViewById(R.id.indicator), "currentPage"));
		// The AdMob stand-in has no ad, so its slot gives way to the fallback banner.
		assertEquals(View.GONE, dash.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void aTileOrALeftMenuButtonOpensItsTab()
	{
		MainActivity main = startApp();
		assertTrue(openFromDashboard(main, R.id.btn_gift_tax) instanceof GiftTaxActivity);
		// The same kind of tab also opens from a button of the left menu inside frame_menu, not
		// only from a tile.
		main.findViewById(R.id.frame_menu).findViewById(R.id.btn_move_day).performClick();
		idle(1000);
		assertTrue(tab(main, main.getCurrentTabTag()) instanceof MoveDayActivity);
	}

	@Test
	public void countersShowTheServersCountsWithThisVisit()
	{
		Context app = RuntimeEnvironment.getApplication();
		// A fixed device id, so this start is counted as a visit from one known device.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dashboard-test");
		MainActivity main = startApp();
		View dash = tab(main, "DashboardActivity").findViewById(R.id.root);
		View menu = main.findViewById(R.id.frame_menu);
		// visits.tsv holds 235 visits, 12 of them today; this start adds one.
		waitFor(() -> text(dash, R.id.tv_today_visit_count).equals("13"));
		assertEquals("236", text(dash, R.id.tv_total_visit_count));
		assertEquals("13", text(menu, R.id.tv_today_visit_count));
		assertEquals("236", text(menu, R.id.tv_total_visit_count));
	}

	@Test
	public void backTwiceOnTheDashboardClosesTheShellAndItsTabs()
	{
		MainActivity main = startApp();
		DashboardActivity dash = (DashboardActivity) tab(main, "DashboardActivity");
		// Back on another tab returns to the dashboard; the interstitial stand-in has no ad to show.
		openFromDashboard(main, R.id.btn_gift_tax).onBackPressed();
		idle(1000);
		assertEquals("DashboardActivity", main.getCurrentTabTag());

		dash.onBackPressed();
		assertEquals("버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
		// 2100 ms passes the 2 s window, so the next press counts as a first press again.
		idle(2100);
		dash.onBackPressed();
		assertFalse("a press after 2 s only warns again", main.isFinishing());
		// A second press right after the warning finishes the shell.
		dash.onBackPressed();
		assertTrue(main.isFinishing());
		// performDestroy is not public, hence the reflective call. Destroying the shell must also
		// destroy its dashboard tab.
		ReflectionHelpers.callInstanceMethod(main, "performDestroy");
		assertTrue(dash.isDestroyed());
	}

	private static View banner(DashboardActivity dash, int position)
	{
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position,
		// which lets the test find a page without the adapter.
		Fragment page = dash.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_top_advertise + ":" + position);
		// Fails here with a clear message, rather than with a null pointer later, when the page
		// was never made.
		assertNotNull(page);
		return page.getView();
	}

	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A finger drag from right to left across the pager. */
	private static void swipeLeft(ViewPager pager)
	{
		long t = SystemClock.uptimeMillis();
		int y = pager.getHeight() / 2;
		// The drag starts at 90 % of the width. Eight moves of from/9 follow, 10 ms apart, and the
		// up lands at from/9. With a 480-wide pager, from is 432, the moves go 384, 336 … 48, and
		// the up is at 48.
		int from = pager.getWidth() * 9 / 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * from / 9, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, from / 9, y, 0));
		// A second of idle lets the settling scroll finish and the page change reach the
		// indicator.
		idle(1000);
	}
}
