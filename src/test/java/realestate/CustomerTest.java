/*
 * Walks the sign-up flow from the shell's left menu. The login button starts the form for a
 * result, the form is built from that same intent, and its result is handed back to the shell by
 * hand. The checks cover the e-mail button with and without a device account, the toast for
 * mismatched passwords, and what the shell stores and shows once the form succeeds.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.JoinCustomerActivity;
import activity.MainActivity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import model.MyEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.EncryptUtil;

/** The customer sign-up form, from the left menu's login button. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends AppTest
{
	@Test
	public void customerFormSavesTheLogin() throws Exception
	{
		MainActivity main = startApp();
		JoinTest.drain(main);
		// The left menu is a fragment found by its enum-derived tag. Its view holds the login and
		// title buttons checked at the end.
		View menu = main.getSupportFragmentManager().findFragmentByTag(MyEnum.MyFragment.SlidingMenu.toString()).getView();
		menu.findViewById(R.id.btn_login).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		// A device with no account opens the form with no e-mail picked.
		JoinCustomerActivity blank = Robolectric.buildActivity(JoinCustomerActivity.class, open).setup().get();
		assertEquals("이메일 선택", ((Button) blank.findViewById(R.id.btn_email)).getText().toString());

		// The account must exist before the form is created. The first form, built earlier, shows
		// none, and this second one picks it up.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("me@example.com", "com.google"));
		JoinCustomerActivity form = Robolectric.buildActivity(JoinCustomerActivity.class, open).setup().get();
		assertEquals("me@example.com", ((Button) form.findViewById(R.id.btn_email)).getText().toString());
		((EditText) form.findViewById(R.id.et_userid)).setText("bom");
		((EditText) form.findViewById(R.id.et_password)).setText("pw1");
		((EditText) form.findViewById(R.id.et_password_confirm)).setText("pw2");
		form.findViewById(R.id.btn_confirm).performClick();
		// Mismatched passwords keep the form open and only show a toast.
		assertEquals("비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.et_password_confirm)).setText("pw1");
		form.findViewById(R.id.btn_confirm).performClick();
		assertTrue(form.isFinishing());
		// Robolectric passes no result between activities built apart, so the form's result code
		// and data are delivered to the shell as the answer to the same request intent.
		shadowOf(main).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		idle(100);
		assertEquals("bom", MainApplication.preferOptions.getUserid());
		// The stored password equals the app helper's MD5 of the typed text, not the text itself.
		assertEquals(EncryptUtil.getEncMD5("pw1"), MainApplication.preferOptions.getPassword());
		assertEquals("로그아웃", ((Button) menu.findViewById(R.id.btn_login)).getText().toString());
		assertEquals("bom", ((Button) menu.findViewById(R.id.btn_store_title)).getText().toString());
	}
}
