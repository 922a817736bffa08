/*
 * Drives store-member signup end to end under Robolectric, against the test server held by the
 * base class. The dashboard button opens the join screen and the terms page is passed. The info
 * page is then filled through helpers that set focus, wait for spinners to load, feed a generated
 * image through the gallery and crop results, and confirm a map point. The saved user is read back
 * from preferOptions, and a fresh app start opens the same page for editing through the left menu.
 * The helpers wait or idle because the page loads lists and server replies asynchronously.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.JoinActivity;
import activity.MainActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;
import cwsf.dapal.realestate.RealEstateActivity;

import eu.janmuller.android.simplecropimage.CropImage;

import fragment.InfoInputFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import model.MyEnum;
import model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Store member join (terms, info, photo, pin, duplicate checks, auto login) and edit. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest extends AppTest
{
	@Test
	public void storeMemberJoinsIsLoggedInAndEditsTheStore() throws IOException
	{
		Context app = RuntimeEnvironment.getApplication();
		// The telephony shadow reports this number as the device's line.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("010-9876-5432");
		// The server's state for new members is what the saved user carries back as user_st,
		// checked below.
		server.setNewMemberState("Y");
		JoinActivity join = openJoin();
		View page = infoPage(join).getView();

		type(join, page, R.id.et_password, "pw1234");
		type(join, page, R.id.et_password_confirm, "pw1234");
		type(join, page, R.id.et_user_nm, "정새봄");
		type(join, page, R.id.et_store_nm, "새봄법무");
		type(join, page, R.id.et_spot_nm, "본점");
		type(join, page, R.id.et_business_num, "1234567890");
		type(join, page, R.id.et_store_phone, "02-555-0000");
		type(join, page, R.id.et_address_details, "세종대로 1");
		// Each address spinner fills only after the one above it is chosen, so select waits for
		// each list before picking.
		select(page.findViewById(R.id.sp_category_1), "법무사");
		select(page.findViewById(R.id.sp_address_1), "서울특별시");
		select(page.findViewById(R.id.sp_address_2), "종로구");
		select(page.findViewById(R.id.sp_address_3), "청운동");
		// The sales region is chosen in the first row of the region list, apart from the store
		// address above.
		select(regionRow(page, R.id.sp_address_1), "서울특별시");
		select(regionRow(page, R.id.sp_address_2), "강남구");
		pickPhoto(join, page, R.id.iv_business_img);
		pin(join, page, "37.57", "126.98");

		// A member's e-mail is refused, a new one taken.
		type(join, page, R.id.et_user_id, "kim@example.com");
		waitFor(() -> page.findViewById(R.id.tv_exist_user_id).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.btn_join).performClick();
		// While the id is flagged as taken, join is refused with this toast and the form stays
		// open.
		assertEquals("아이디 중복검사를 해주세요.", ShadowToast.getTextOfLatestToast());
		type(join, page, R.id.et_user_id, "new@example.com");
		waitFor(() -> page.findViewById(R.id.tv_exist_user_id).getVisibility() == View.GONE);
		page.findViewById(R.id.btn_join).performClick();
		// Join goes through the server asynchronously, so the test waits until the screen
		// finishes.
		waitFor(join::isFinishing);
		Intent restart = shadowOf(join).getNextStartedActivity();
		assertEquals(RealEstateActivity.class.getName(), restart.getComponent().getClassName());
		User user = MainApplication.preferOptions.getUser();
		assertEquals("new@example.com", user.getUserId());
		assertEquals("Y", user.getUser_st());
		// Category 2 and the two codes come from the selections above: address_code from the store
		// address, location_code from the sales region row.
		assertEquals(2, user.getCategory_id());
		assertEquals("1111010100", user.getAddress_code());
		assertEquals("1168000000", user.getLocation_code());
		// The latitude is a double, compared within 1e-6.
		assertEquals(37.57, user.getLatitude(), 1e-6);
		// The picked photo was uploaded, and the server returns a path under upload/user/.
		assertTrue(user.getBusiness_img().startsWith("upload/user/"));

		// The next start shows the login in the left menu, whose "업체 정보 수정" edits the store.
		MainActivity again = startApp();
		// Startup intents are drained so that the next started intent read below is the one the
		// menu button queues.
		drain(again);
		View menu = again.getSupportFragmentManager().findFragmentByTag(MyEnum.MyFragment.SlidingMenu.toString()).getView();
		assertEquals("new@example.com", text(menu, R.id.btn_store_title));
		menu.findViewById(R.id.btn_join_sponsor).performClick();
		Intent edit = shadowOf(again).getNextStartedActivity();
		JoinActivity editing = openEdit(edit);
		View form = infoPage(editing).getView();
		// The edit page loads the store from the server, so the test waits until the saved name
		// shows.
		waitFor(() -> text(form, R.id.et_store_nm).equals("새봄법무"));
		// The region row and the photo are set again on the edit form before it is sent.
		select(regionRow(form, R.id.sp_address_1), "서울특별시");
		select(regionRow(form, R.id.sp_address_2), "강남구");
		pickPhoto(editing, form, R.id.iv_business_img);
		// Waits until the cascaded address spinners have restored the saved 동, so the form that is
		// sent carries the loaded address.
		waitFor(() -> "청운동".equals(String.valueOf(((Spinner) form.findViewById(R.id.sp_address_3)).getSelectedItem())));
		type(editing, form, R.id.et_store_nm, "새봄법무 2호점");
		form.findViewById(R.id.btn_join).performClick();
		waitFor(() -> "수정되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
		// Reopening the same edit intent reloads from the server, so seeing the new name shows the
		// edit was stored.
		View saved = infoPage(openEdit(edit)).getView();
		waitFor(() -> text(saved, R.id.et_store_nm).equals("새봄법무 2호점"));
	}

	@Test
	public void mapSearchPinsTheAddressFound()
	{
		JoinActivity join = openJoin();
		View page = infoPage(join).getView();
		page.findViewById(R.id.btn_select_map).performClick();
		idle(500);
		DialogFragment map = (DialogFragment) join.getSupportFragmentManager().findFragmentByTag("select_map");
		View dialog = map.getDialog().findViewById(R.id.btn_confirm).getRootView();
		((EditText) dialog.findViewById(R.id.et_search)).setText("세종대로 149");
		dialog.findViewById(R.id.btn_search).performClick();
		// The dialog keeps the found point in its latLng field; waiting for it to be set waits out
		// the asynchronous search.
		waitFor(() -> ReflectionHelpers.getField(map, "latLng") != null);
		dialog.findViewById(R.id.btn_confirm).performClick();
		idle(500);
		// The page shows coordinates with six decimals.
		assertEquals("37.570000", text(page, R.id.tv_latitude));
		assertEquals("126.976900", text(page, R.id.tv_longitude));
	}

	/** From the dashboard's "내 업체 등록하기", past the terms. */
	private static JoinActivity openJoin()
	{
		MainActivity main = startApp();
		drain(main);
		// The category spinner needs the category list, which arrives from the server after
		// startup.
		waitFor(() -> MainApplication.preferOptions.getCategoryList().size() > 0);
		tab(main, "DashboardActivity").findViewById(R.id.btn_store_add).performClick();
		// The dashboard button only queues the intent; Robolectric builds the join activity from
		// it.
		JoinActivity join = Robolectric.buildActivity(JoinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		join.findViewById(R.id.btn_next).performClick();
		// btn_next leaves the terms page, and the idle lets the page change finish before the info
		// page is checked.
		idle(600);
		assertTrue(infoPage(join).getView().isShown());
		return join;
	}

	/** The page fills its fields while a view has the focus, as on a device. */
	private static JoinActivity openEdit(Intent edit)
	{
		// create() builds the views so the container exists; the focus is set before start() and
		// the later lifecycle steps run.
		ActivityController<JoinActivity> controller = Robolectric.buildActivity(JoinActivity.class, edit).create();
		shadowOf(controller.get()).setCurrentFocus(controller.get().findViewById(R.id.container));
		return controller.start().resume().visible().get();
	}

	/** A spinner of the first row of the sales regions. */
	private static View regionRow(View page, int id)
	{
		// getChildAt returns laid-out rows only, so the list must already have drawn its first
		// row.
		return ((ListView) page.findViewById(R.id.lv_location)).getChildAt(0).findViewById(id);
	}

	private static String text(View page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static InfoInputFragment infoPage(JoinActivity join)
	{
		for (Fragment f : join.getSupportFragmentManager().getFragments())
			if (f instanceof InfoInputFragment)
				return (InfoInputFragment) f;
		// Fails the test when the join activity holds no info page.
		throw new AssertionError("no info page");
	}

	/** Typing goes to the focused field, as the page's text watcher reads the focus. */
	private static void type(Activity activity, View page, int id, String text)
	{
		EditText field = page.findViewById(id);
		// Focus comes first because setText fires the text watcher, which reads the focused view.
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		field.setText(text);
	}

	/** Picks the spinner entry showing the text, once the spinner has its list. */
	private static void select(View view, String text)
	{
		Spinner spinner = (Spinner) view;
		// More than one entry means the list has arrived; a spinner holding only its first entry
		// is treated as not yet loaded.
		waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (spinner.getAdapter().getItem(i).toString().equals(text))
			{
				spinner.setSelection(i);
				// The short idle lets work posted by the selection run before the next step.
				idle(100);
				return;
			}
		// Reporting the entry count tells an empty list apart from a list without the wanted
		// entry.
		throw new AssertionError("no " + text + " in " + spinner.getAdapter().getCount());
	}

	/** The gallery pick and the crop screen, as CropImageUtil starts them on the join activity. */
	private static void pickPhoto(JoinActivity join, View page, int id) throws IOException
	{
		// A 60 × 40 PNG is written to the cache directory, to be returned as the picked image.
		File png = new File(join.getCacheDir(), "pick.png");
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		page.findViewById(id).performClick();
		// Item 1 of the photo source dialog starts the gallery pick, which the next lines confirm
		// by its action.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning the file URI as the pick result makes the page start the crop screen.
		shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		idle(600);
		Intent crop = shadowOf(join).getNextStartedActivityForResult().intent;
		// Only create() runs on the crop screen; its result code and intent are read from its
		// shadow and passed back to the join activity.
		CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).create().get();
		shadowOf(join).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
	}

	/** The map dialog: a point typed in, shown and confirmed. */
	private static void pin(JoinActivity join, View page, String latitude, String longitude)
	{
		page.findViewById(R.id.btn_select_map).performClick();
		idle(500);
		View dialog = ((DialogFragment) join.getSupportFragmentManager().findFragmentByTag("select_map")).getDialog()
				.findViewById(R.id.btn_confirm).getRootView();
		((EditText) dialog.findViewById(R.id.et_latitude)).setText(latitude);
		((EditText) dialog.findViewById(R.id.et_longitude)).setText(longitude);
		// btn_search1 takes the typed coordinates as the point.
		dialog.findViewById(R.id.btn_search1).performClick();
		dialog.findViewById(R.id.btn_confirm).performClick();
		idle(500);
		// Appending four zeros matches the six-decimal display only for inputs with two decimals,
		// such as 37.57 → 37.570000.
		assertEquals(latitude + "0000", ((TextView) page.findViewById(R.id.tv_latitude)).getText().toString());
	}

	/** Forgets what the start opened (the first-run terms, the permission screen). */
	static void drain(Activity activity)
	{
		// Each call pops one queued intent, and each loop stops when its queue is empty.
		while (shadowOf(activity).getNextStartedActivity() != null)
			;
		while (shadowOf(activity).getNextStartedActivityForResult() != null)
			;
	}
}
