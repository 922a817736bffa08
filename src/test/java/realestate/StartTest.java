package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.content.Intent;
import android.widget.TabHost;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.RealEstateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest
{
	@Test
	public void startLoadsOptionsAndOpensDashboard()
	{
		RealEstateActivity splash = Robolectric.buildActivity(RealEstateActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("pass", MainApplication.server_result);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(1000);
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		assertEquals("DashboardActivity", tabs.getCurrentTabTag());
	}
}
