package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** What the calculator tests share. */
public abstract class CalcTest extends AppTest
{
	/** Opens the dashboard tile's tab and forgets the screens the start opened (terms, permissions). */
	protected static <T extends Activity> T openTab(MainActivity main, int tile)
	{
		T tab = openFromDashboard(main, tile);
		while (shadowOf(main).getNextStartedActivity() != null)
			;
		return tab;
	}

	/** Focuses the field and types the text, as the user does (the comma watchers run). */
	protected static void type(Activity activity, int id, String text)
	{
		EditText edit = activity.findViewById(id);
		edit.requestFocus();
		edit.setText(text);
	}

	protected static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The screen the activity started last, checked to be of the class, then created and shown. */
	protected static <T extends Activity> T started(Activity from, Class<T> screen)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The shell goes to the background and comes back, as when a screen opened over it closes. */
	protected static void returnTo(MainActivity main)
	{
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
		controller.pause().stop().restart().start().resume();
		idle(100);
	}
}
