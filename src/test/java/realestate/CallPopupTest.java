/*
 * Drives the after-call popup from start to finish. Phone-state broadcasts make the app start a
 * service, which the test then builds and starts by hand. The popup is found among the views the
 * service added to its window manager. Tests that expect a popup first turn the incoming-call
 * option on through the options screen. The popup's buttons are checked by the intents they start
 * on the application and by the service stopping itself. Contacts come from an empty provider, so
 * the caller is always treated as unsaved.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.CallAutoMessageOptionActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cwsf.dapal.realestate.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import service.CallingService;

/** The popup after a call with the stored message and image, and its options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallPopupTest extends AppTest
{
	/**
	 * The application of the current test, set in phone(). Broadcasts, started intents and the
	 * picked image file all go through it.
	 */
	private Application app;

	/** The phone's contacts, where the caller is not saved. */
	public static class Contacts extends ContentProvider
	{
		@Override
		public boolean onCreate()
		{
			return true;
		}

		/**
		 * Every query gets an empty cursor with a name column and a data1 column, so a lookup of
		 * any number finds no saved contact.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			return new MatrixCursor(new String[] { ContactsContract.Contacts.DISPLAY_NAME, "data1" });
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		/**
		 * Writes are never needed by these tests; they change nothing and report no row.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	/**
	 * Runs before each test. It grants the phone, call-log and contacts permissions, passes the
	 * draw-over-other-apps check the popup window faces, and registers the empty provider under
	 * the contacts authority so lookups reach it.
	 */
	@Before
	public void phone()
	{
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
				Manifest.permission.READ_CONTACTS);
		ShadowSettings.setCanDrawOverlays(true);
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
	}

	@Test
	public void endedCallWithOptionOnShowsStoredMessageAndSendsItWithImage() throws IOException
	{
		// The switch turns the after-call message on, the message dialog stores the text, and the
		// picker's answer stores the image.
		CallAutoMessageOptionActivity options = Robolectric.buildActivity(CallAutoMessageOptionActivity.class).setup().get();
		((TextView) options.findViewById(R.id.switch_incoming_call)).performClick();
		options.findViewById(R.id.tv_message).performClick();
		// The dialog opened by the message row is the latest dialog shown.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_message)).setText("상담 감사합니다.");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		options.findViewById(R.id.iv_message).performClick();
		Intent pick = shadowOf(options).getNextStartedActivityForResult().intent;
		// The image picker is answered with a file URI of a freshly written PNG, as a gallery app
		// would return it.
		shadowOf(options).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));

		// The service intent comes from the app's own broadcast handling, not from the test.
		Intent start = endedCall();
		assertEquals(CallingService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records started services, so the service is built and given start id 1
		// by hand.
		CallingService service = Robolectric.buildService(CallingService.class, start).create().startCommand(0, 1).get();
		View popup = popup(service);
		// Dashes are stripped so the check holds whether or not the number is shown formatted.
		assertEquals("01012345678", ((TextView) popup.findViewById(R.id.tv_call_number)).getText().toString().replace("-", ""));
		assertEquals("상담 감사합니다.", ((TextView) popup.findViewById(R.id.tv_msg)).getText().toString());
		assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_msg).getVisibility());

		popup.findViewById(R.id.btn_send_sms).performClick();
		// The send button starts its activity from the service, so the intent is recorded on the
		// application.
		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("상담 감사합니다.", send.getStringExtra("sms_body"));
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image goes out as a content URI of the app's file provider, not as the picked file
		// URI.
		assertEquals("content", image.getScheme());
		assertEquals("cwsf.dapal.realestate.fileprovider", image.getAuthority());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void endedCallWithOptionOffShowsNothing()
	{
		// The option is never switched on in this test, so a rung-then-ended call must start no
		// service.
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "01012345678");
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, "01012345678");
		// 600 ms lets any delayed handling of the ended call run before the check.
		idle(600);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void secondCallCountsDownAgain()
	{
		((TextView) Robolectric.buildActivity(CallAutoMessageOptionActivity.class).setup().get()
				.findViewById(R.id.switch_incoming_call)).performClick();
		ServiceController<CallingService> controller = Robolectric.buildService(CallingService.class, endedCall()).create()
				.startCommand(0, 1);
		// The same service gets a second ended call as start id 2 while its first popup is still
		// up.
		controller.withIntent(endedCall()).startCommand(0, 2);
		TextView second = popup(controller.get()).findViewById(R.id.tv_second);
		// The countdown must show its full count again. waitFor advances the looper in 100 ms
		// steps, so the check does not hang on one exact moment.
		waitFor(() -> second.getText().toString().equals("29초 후에 사라집니다."));
	}

	/** The popup's other buttons: add the caller to the contacts, open the options, close. */
	@Test
	public void popupButtonsAddTheContactOpenTheOptionsAndClose()
	{
		((TextView) Robolectric.buildActivity(CallAutoMessageOptionActivity.class).setup().get()
				.findViewById(R.id.switch_incoming_call)).performClick();
		// Each button gets a fresh service, because every one of these buttons stops the service
		// it is on.
		int[] buttons = { R.id.btn_send_sms_add_contact, R.id.show_option, R.id.btn_close };
		Intent[] opened = new Intent[buttons.length];
		for (int i = 0; i < buttons.length; i++)
		{
			CallingService service = Robolectric.buildService(CallingService.class, endedCall()).create().startCommand(0, 1).get();
			popup(service).findViewById(buttons[i]).performClick();
			assertTrue(shadowOf(service).isStoppedBySelf());
			opened[i] = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_INSERT, opened[0].getAction());
		assertEquals("01012345678", opened[0].getStringExtra(ContactsContract.Intents.Insert.PHONE).replace("-", ""));
		assertEquals(CallAutoMessageOptionActivity.class.getName(), opened[1].getComponent().getClassName());
		// Close only dismisses the popup, so it started no activity and the read returned null.
		assertNull(opened[2]);
	}

	/** A call rung and ended; from API 29 each state comes twice, the second time here without the number. */
	private Intent endedCall()
	{
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "01012345678");
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, "01012345678");
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		// Gives the receiver's delayed work time to run. The read returns null if no service was
		// started.
		idle(600);
		return shadowOf(app).getNextStartedService();
	}

	private static View popup(CallingService service)
	{
		// Picks out the popup among all views added through the service's window manager by its
		// number field; returns null if none was added.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews())
			if (view.findViewById(R.id.tv_call_number) != null)
				return view;
		return null;
	}

	private void phoneState(String state, String number)
	{
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
		// A null number leaves the extra out, as in the second broadcast of a state.
		if (number != null)
			intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		app.sendBroadcast(intent);
		// A short idle delivers each broadcast before the next one is sent.
		idle(10);
	}

	private File png() throws IOException
	{
		// Always the same name in the cache dir, so each call overwrites the previous file.
		File file = new File(app.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// A blank 40 by 40 bitmap, encoded as a valid PNG for the picker result.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
