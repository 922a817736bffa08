package realestate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs and screens the shell opens. */
public abstract class ShellTest extends AppTest
{
	/** The shown dialog whose title starts with the given text, or null. */
	protected static Dialog dialog(String title)
	{
		for (Dialog d : ShadowDialog.getShownDialogs())
		{
			TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
			if (d.isShowing() && t != null && t.getText().toString().startsWith(title))
				return d;
		}
		return null;
	}

	protected static String message(Dialog dialog)
	{
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** Forgets the screens started so far (the terms and permission screens of a first start). */
	protected static void forgetStarted()
	{
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	/** The next screen started since forgetStarted. */
	protected static Intent started()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
