package realestate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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

	protected static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
