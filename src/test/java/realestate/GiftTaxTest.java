/*
 * Drives the gift-tax tab: pick a recipient radio button, type the amount, then press calculate.
 * The test then either builds and reads the result screen it started, or reads that intent's
 * extras directly. Each test starts the app and opens the tab anew. Within a test, the recipient
 * and amount are changed before each calculation.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import activity.GiftTaxActivity;
import activity.GiftTaxResultActivity;
import activity.GiftTaxWordTableActivity;

import android.content.Intent;
import android.widget.ImageView;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gift tax: the deduction by recipient, the 10-50 % brackets, the 30 % generation-skipping surcharge, 3 % credit. */
@RunWith(RobolectricTestRunner.class)
public class GiftTaxTest extends CalcTest
{
	/** 3억 to an adult child: less 5천만, 2.5억 at 20 % less 1천만 = 40,000,000; less the 3 % credit, 38,800,000. */
	@Test
	public void adultChild()
	{
		// Opening through openTab leaves no earlier screen queued, so started() below reads the
		// calculate button's screen.
		GiftTaxActivity tab = openTab(startApp(), R.id.btn_gift_tax);
		tab.findViewById(R.id.rb_gift_2).performClick();
		type(tab, R.id.et_property, "300000000");
		tab.findViewById(R.id.calculateBtn).performClick();

		GiftTaxResultActivity result = started(tab, GiftTaxResultActivity.class);
		assertEquals("직계비속(19세 이상 자녀 + 한 세대인 경우)", text(result, R.id.tv_type));
		assertEquals("50,000,000원", text(result, R.id.tv_deduction_money));
		assertEquals("250,000,000원", text(result, R.id.tv_standard_assessment));
		assertEquals("20%", text(result, R.id.tv_per_gift_tax));
		assertEquals("40,000,000원", text(result, R.id.tv_gift_tax_temp_result));
		assertEquals("1,200,000원", text(result, R.id.tv_self_deduction_money));
		assertEquals("38,800,000원", text(result, R.id.tv_result));

		// The word-table button starts its own screen from the same tab, and that screen's image
		// must load.
		tab.findViewById(R.id.btn_gift_tax_word_table).performClick();
		GiftTaxWordTableActivity words = started(tab, GiftTaxWordTableActivity.class);
		assertNotNull(((ImageView) words.findViewById(R.id.iv_gift_tax)).getDrawable());
	}

	/**
	 * Skipping a generation to an adult adds 30 %: 40,000,000 + 12,000,000, less 3 % = 50,440,000. A spouse's
	 * 6억 deduction leaves 5억 untaxed; a stranger has none (1억 at 10 %). No amount: a prompt, no result.
	 */
	@Test
	public void deductionsAndSurcharge()
	{
		GiftTaxActivity tab = openTab(startApp(), R.id.btn_gift_tax);
		// With no amount typed, calculate only shows a toast and starts no screen.
		tab.findViewById(R.id.calculateBtn).performClick();
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertEquals("증여재산을 입력해주세요.", ShadowToast.getTextOfLatestToast());

		tab.findViewById(R.id.rb_gift_4).performClick();
		type(tab, R.id.et_property, "300000000");
		tab.findViewById(R.id.calculateBtn).performClick();
		GiftTaxResultActivity skip = started(tab, GiftTaxResultActivity.class);
		assertEquals("직계비속(19세 이상 자녀 + 한 세대를 뛰어 넘는 경우)", text(skip, R.id.tv_type));
		assertEquals("12,000,000원", text(skip, R.id.tv_one_whole_add_gift_tax));
		assertEquals("50,440,000원", text(skip, R.id.tv_result));

		tab.findViewById(R.id.rb_gift_0).performClick();
		type(tab, R.id.et_property, "500000000");
		// The default of -1 keeps a missing extra from passing as the expected 0.
		assertEquals(0L, calculate(tab).getLongExtra("result", -1));

		tab.findViewById(R.id.rb_gift_7).performClick();
		type(tab, R.id.et_property, "100000000");
		Intent stranger = calculate(tab);
		// With defaults of 0, both checks fail if the extras are absent.
		assertEquals(10L, stranger.getLongExtra("per_gift_tax", 0));
		assertEquals(10000000L, stranger.getLongExtra("gift_tax_temp_result", 0));
	}

	/**
	 * Reads the result intent's extras instead of building the result screen. The class check
	 * makes sure the right screen was requested.
	 */
	private static Intent calculate(GiftTaxActivity tab)
	{
		tab.findViewById(R.id.calculateBtn).performClick();
		Intent result = shadowOf(tab).getNextStartedActivity();
		assertEquals(GiftTaxResultActivity.class.getName(), result.getComponent().getClassName());
		return result;
	}
}
