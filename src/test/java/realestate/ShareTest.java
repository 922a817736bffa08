/*
 * Builds a gift-tax result through the UI, then checks what its share buttons start. One is an SMS
 * compose intent whose body carries the result, with the saved extra message after it or before
 * it. The other is a KakaoTalk send intent, or a toast plus a share chooser when that package
 * cannot resolve. The message is saved through the options screens, and the result screen picks up
 * whatever was saved last when a button is clicked.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.GiftTaxActivity;
import activity.GiftTaxResultActivity;
import activity.MainActivity;
import activity.MessageOptionActivity;
import activity.OptionActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Sharing a result: the SMS composer or KakaoTalk gets the title, the result and the saved extra message. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends CalcTest
{
	/**
	 * The same text is saved and then looked for at the end or the start of the body.
	 */
	private static final String SIGN = "행복부동산 010-1234-5678";

	/** The message saved for the bottom follows the result; saved for the top, it comes first. */
	@Test
	public void smsCarriesResultAndMessageWhereSaved()
	{
		MainActivity main = startApp();
		saveMessage(main, R.id.rb_bottom);
		GiftTaxResultActivity result = giftTaxResult(main);
		result.findViewById(R.id.btn_sms).performClick();
		Intent sms = shadowOf(result).getNextStartedActivity();
		// SENDTO to a bare smsto: leaves the recipient for the user to choose.
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		String body = sms.getStringExtra("sms_body");
		// rb_gift_0 is the spouse, with the 700,000,000 typed in giftTaxResult.
		assertTrue(body, body.startsWith("증여세 계산\n증여대상 : 배우자\n\n증여재산 : 700,000,000원"));
		assertTrue(body, body.endsWith("\n\n" + SIGN));

		// The message is saved again after the result screen is open, so the next button must read
		// the place on click, not when the result was built.
		saveMessage(main, R.id.rb_top);
		result.findViewById(R.id.btn_sms_txt).performClick();
		assertTrue(shadowOf(result).getNextStartedActivity().getStringExtra("sms_body").startsWith(SIGN + "\n\n증여세 계산\n"));
	}

	/** KakaoTalk gets the text when installed; without it a toast says so and the share chooser opens. */
	@Test
	public void kakaoOrChooser()
	{
		MainActivity main = startApp();
		GiftTaxResultActivity result = giftTaxResult(main);
		// With checkActivities on, starting an intent that nothing resolves fails, so the resolve
		// infos below decide which path the button takes.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.kakao.talk"),
				resolveInfo("com.kakao.talk"));
		// The chooser must resolve too, or starting it would fail under checkActivities.
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), resolveInfo("android"));
		result.findViewById(R.id.btn_kakao).performClick();
		Intent share = shadowOf(result).getNextStartedActivity();
		assertEquals("com.kakao.talk", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("(=) 총 납부금액 : 9,700,000원"));

		// Removing the KakaoTalk entry sends the next click down the fallback path.
		packages.removeResolveInfosForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.kakao.talk"),
				"com.kakao.talk");
		result.findViewById(R.id.btn_kakao_txt).performClick();
		assertEquals("카카오톡이 설치되어 있지 않습니다.", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the original send intent, which still carries the result text.
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).startsWith("증여세 계산\n"));
	}

	/**
	 * Only a package and an activity name are set, enough for the package manager to match an
	 * intent.
	 */
	private static ResolveInfo resolveInfo(String packageName)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		return info;
	}

	/** Options, then message options: the text and its place, saved. */
	private static void saveMessage(MainActivity main, int place)
	{
		tab(main, "DashboardActivity").findViewById(R.id.btn_option).performClick();
		// The dashboard tab's button starts the options screen, and the started helper builds it
		// from that intent.
		OptionActivity options = started(main, OptionActivity.class);
		options.findViewById(R.id.btn_message_option).performClick();
		MessageOptionActivity message = started(options, MessageOptionActivity.class);
		type(message, R.id.et_message, SIGN);
		message.findViewById(place).performClick();
		// Confirm saves the text together with the chosen top or bottom place.
		message.findViewById(R.id.btn_confirm).performClick();
	}

	/** 7억 to a spouse: 1억 over the 6억 deduction at 10 %, 10,000,000 less 3 %: 9,700,000. */
	private static GiftTaxResultActivity giftTaxResult(MainActivity main)
	{
		GiftTaxActivity tab = openTab(main, R.id.btn_gift_tax);
		tab.findViewById(R.id.rb_gift_0).performClick();
		type(tab, R.id.et_property, "700000000");
		tab.findViewById(R.id.calculateBtn).performClick();
		// Calculating starts a separate result activity, which is built here from its intent.
		return started(tab, GiftTaxResultActivity.class);
	}
}
