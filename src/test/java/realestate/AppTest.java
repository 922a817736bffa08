package realestate;

import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;

import cwsf.dapal.realestate.RealEstateActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Main;

/** What the tests share: the replacement server on a free port, pointed at by the app's setting, and waits. */
public abstract class AppTest
{
	protected static Main server;

	@BeforeClass
	public static void startServer() throws IOException
	{
		server = Main.start(0);
		System.setProperty("realestate.server", "http://127.0.0.1:" + server.getPort());
	}

	@AfterClass
	public static void stopServer()
	{
		System.clearProperty("realestate.server");
		server.stop();
	}

	/** Runs the main looper (and its delayed posts) until the condition holds; AsyncTasks run on real threads. */
	protected static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Starts the app as its launcher does: the splash loads the options, then the shell opens on the dashboard. */
	protected static MainActivity startApp()
	{
		RealEstateActivity splash = Robolectric.buildActivity(RealEstateActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(1000);
		return main;
	}

	/** Clicks a dashboard tile (or any view of the dashboard tab) and returns the tab it opens. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T openFromDashboard(MainActivity main, int buttonId)
	{
		tab(main, "DashboardActivity").findViewById(buttonId).performClick();
		idle(1000);
		return (T) tab(main, main.getCurrentTabTag());
	}

	/** The child activity of a tab of the shell. */
	protected static Activity tab(MainActivity main, String tag)
	{
		LocalActivityManager manager = ReflectionHelpers.getField(main, "activityManager");
		return manager.getActivity(tag);
	}

	protected static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
