package realestate;

import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import android.os.Looper;
import android.view.View;

import cwsf.dapal.realestate.RealEstateActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Main;

/**
 * What the tests share: the replacement server on a free port, pointed at by the app's setting, waits, and the
 * host's parts that Robolectric lacks for the tab shell (real tabs whose activities know their parent).
 */
@Config(shadows = { AppTest.RealTabHost.class, AppTest.RealTabSpec.class, AppTest.ChildActivity.class,
		AppTest.NoSandbox.class })
public abstract class AppTest
{
	/** The real TabHost and TabSpec, so that the shell's tabs start their activities. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec
	{
	}

	/** A tab's activity answers getParent() with the shell, and getCurrentFocus() with its window's, as on a device. */
	@Implements(Activity.class)
	public static class ChildActivity extends ShadowActivity
	{
		@RealObject
		private Activity real;

		@Implementation
		@Override
		protected Activity getParent()
		{
			return ReflectionHelpers.getField(real, "mParent");
		}

		/** As the framework does: the number pad and the comma watchers type into the focused field. */
		@Implementation
		@Override
		protected View getCurrentFocus()
		{
			return real.getWindow().getCurrentFocus();
		}
	}

	/** LocalActivityManager's start asks the SDK sandbox, which Robolectric does not have. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox
	{
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
		{
			return false;
		}
	}

	protected static Main server;

	@BeforeClass
	public static void startServer() throws IOException
	{
		server = Main.start(0);
		System.setProperty("realestate.server", "http://127.0.0.1:" + server.getPort());
	}

	private static final List<ActivityController<MainActivity>> shells = new ArrayList<>();

	/** Closes the shells a test started, so that no tab's timer of one test writes into the next one's state. */
	@After
	public void closeShells()
	{
		for (ActivityController<MainActivity> shell : shells)
		{
			try
			{
				shell.pause().stop().destroy();
			}
			catch (RuntimeException e)
			{
				// already finished by the test
			}
		}
		shells.clear();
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
		MainActivity main = shell(next);
		idle(1000);
		return main;
	}

	/** Opens the shell with the intent; it is closed after the test. */
	protected static MainActivity shell(Intent intent)
	{
		ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, intent).setup();
		shells.add(shell);
		return shell.get();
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
