package realestate;

import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cwsf.dapal.realestate.R;
import cwsf.dapal.realestate.RealEstateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Main;

/**
 * Starts the app in its host, Robolectric, as the README shows: the replacement server on a free port, the
 * setting realestate.server pointing at it, the launcher RealEstateActivity, then the MainActivity it hands
 * over to. Prints the texts shown (toolbar and current tab) and saves the window as app/target/start-screen.png.
 * The terms and permission screens MainActivity asks for on a first run are only recorded by Robolectric, so
 * the dashboard is what shows. Not a test: the README's start command selects it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { AppTest.RealTabHost.class, AppTest.RealTabSpec.class,
		AppTest.ChildActivity.class, AppTest.NoSandbox.class })
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		Main server = Main.start(0);
		System.setProperty("realestate.server", server.getBaseUrl());
		try
		{
			// A phone has a device id: the start registers the device and logs the visit with it.
			shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
					.setDeviceId("start-example");
			RealEstateActivity splash = Robolectric.buildActivity(RealEstateActivity.class).setup().get();
			long end = System.currentTimeMillis() + 15000;
			while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end)
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			Intent next = shadowOf(splash).getNextStartedActivity();
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// Lets the counts and the banner image arrive and the screen lay out again.
			for (int i = 0; i < 30; i++)
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}

			TabHost tabs = main.findViewById(android.R.id.tabhost);
			System.out.println("screen: " + tabs.getCurrentTabTag());
			print(main.findViewById(R.id.toolbar));
			print(tabs.getCurrentView());

			View window = main.getWindow().getDecorView();
			finishAnimations(window);
			Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			try (OutputStream out = new FileOutputStream(png))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getAbsolutePath());
		}
		finally
		{
			System.clearProperty("realestate.server");
			server.stop();
		}
	}

	/** Ends the views' animations (the visit counts fade in), as they have ended on a device when a person looks. */
	private static void finishAnimations(View view)
	{
		view.clearAnimation();
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				finishAnimations(((ViewGroup) view).getChildAt(i));
		}
	}

	/** The texts of the shown TextViews (buttons included) under view, in layout order. */
	private static void print(View view)
	{
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
