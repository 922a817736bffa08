package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.MessageOptionActivity;
import activity.OptionActivity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionTest extends ShellTest
{
	@Test
	public void messageOptionKeepsTheExtraTextAndItsPlace()
	{
		// Opens the options screen from the dashboard, then message options, and saves an extra
		// text with its place. The screen is reopened to show both restored, then the switch is
		// turned off to check the stored flag and the disabled controls. The helpers replay each
		// started intent as a built activity.
		Activity dashboard = tab(startApp(), "DashboardActivity");
		MessageOptionActivity message = messageOptions(dashboard);
		((EditText) message.findViewById(R.id.et_message)).setText("행복부동산 010-1234-5678");
		message.findViewById(R.id.rb_bottom).performClick();
		message.findViewById(R.id.btn_confirm).performClick();
		// Confirm saves and closes the screen.
		assertTrue(message.isFinishing());

		// A fresh activity instance, so the text and the place must come from saved state, not
		// from the old views.
		message = messageOptions(dashboard);
		assertEquals("행복부동산 010-1234-5678", ((EditText) message.findViewById(R.id.et_message)).getText().toString());
		assertEquals(R.id.rb_bottom, ((RadioGroup) message.findViewById(R.id.rg_message_position)).getCheckedRadioButtonId());
		// Switched off, the text is kept but can no longer be edited.
		message.findViewById(R.id.switch_message_option).performClick();
		// The switch writes the preference at once, without confirm.
		assertFalse(MainApplication.preferOptions.getMessageOptionStatus());
		assertFalse(message.findViewById(R.id.et_message).isEnabled());
		assertFalse(message.findViewById(R.id.btn_confirm).isEnabled());
	}

	/** The options screen, as the dashboard's option button opens it. */
	private static OptionActivity options(Activity dashboard)
	{
		// Clears earlier starts so started() returns the options intent from this click.
		forgetStarted();
		dashboard.findViewById(R.id.btn_option).performClick();
		return Robolectric.buildActivity(OptionActivity.class, started()).setup().get();
	}

	private static MessageOptionActivity messageOptions(Activity dashboard)
	{
		OptionActivity options = options(dashboard);
		options.findViewById(R.id.btn_message_option).performClick();
		// started() here returns the intent that the options screen's button just started.
		return Robolectric.buildActivity(MessageOptionActivity.class, started()).setup().get();
	}
}
