/*
 * Checks the brokerage fee tab from amount entry to the intent it starts, comparing the result
 * screen's texts, or the long extras the tab puts on the intent, with hand-worked fees. It covers
 * the fee table link and the cap on low sales. It also covers 월세 turned into a deposit sum, the
 * rate picker that must answer before a non-house fee is shown, and the three VAT choices.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.GetPerActivity;
import activity.MainActivity;
import activity.MediationActivity;
import activity.MediationResultActivity;
import activity.WebViewActivity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Brokerage fee: the house table's brackets and caps, 월세 conversion, the rate picker for 주택외, VAT. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest extends CalcTest
{
	/**
	 * 5억 house sale: 0.4 % bracket without cap, 2,000,000; VAT 10 % 200,000; 2,200,000 in all. The tab's menu
	 * item and its 중개보수 안내 button open the fee table.
	 */
	@Test
	public void houseSaleFeeWithVat()
	{
		MainActivity main = startApp();
		MediationActivity tab = openTab(main, R.id.btn_mediation);
		Toolbar toolbar = main.findViewById(R.id.toolbar);
		assertTrue(toolbar.getMenu().findItem(R.id.menu_mediation_table).isVisible());
		// The fee table opens both from the toolbar menu item and from the tab's button, and the
		// two intents must carry the same URL.
		shadowOf(main).clickMenuItem(R.id.menu_mediation_table);
		Intent table = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), table.getComponent().getClassName());
		assertTrue(table.getStringExtra("url").endsWith("/image/mediation/mediation_table.png"));
		tab.findViewById(R.id.IntroducingBtn).performClick();
		assertEquals(table.getStringExtra("url"), shadowOf(tab).getNextStartedActivity().getStringExtra("url"));

		type(tab, R.id.sellEdit, "500000000");
		tab.findViewById(R.id.calculateBtn).performClick();

		MediationResultActivity result = started(tab, MediationResultActivity.class);
		assertEquals("500,000,000원", text(result, R.id.Mediation_TextView_Standard_Money));
		// 500,000,000 × 0.4 % = 2,000,000; VAT at 10 % adds 200,000.
		assertEquals("0.4%", text(result, R.id.Mediation_TextView_Mediation_Per));
		// With no cap in this bracket, the cap row shows the rate range label instead of an
		// amount.
		assertEquals("수수료 요율 범위", text(result, R.id.Mediation_TextView_UpperMoney));
		assertEquals("2,000,000원", text(result, R.id.Mediation_TextView_Mediation_Final_Result));
		assertEquals("200,000원", text(result, R.id.Mediation_TextView_VAT));
		assertEquals("2,200,000원", text(result, R.id.Mediation_TextView_Mediation_Vat_Final_Result));
	}

	/** Caps of the low brackets; 월세 counts ×100, or ×70 when that sum is under 5천만. */
	@Test
	public void capsAndMonthlyRentConversion()
	{
		MediationActivity tab = openTab(startApp(), R.id.btn_mediation);
		type(tab, R.id.sellEdit, "45000000");
		// calculateBtn_notVat starts the result screen directly, so the fee extras can be read off
		// the intent.
		tab.findViewById(R.id.calculateBtn_notVat).performClick();
		Intent sale = shadowOf(tab).getNextStartedActivity();
		// 45,000,000 × 0.6 % = 270,000 before the cap and 250,000 after it.
		assertEquals(270000L, sale.getLongExtra("mediResult", 0));
		assertEquals(250000L, sale.getLongExtra("mediFinalResult", 0));

		tab.findViewById(R.id.rentMonthsBtn).performClick();
		type(tab, R.id.rentEdit, "10000000");
		type(tab, R.id.rentMonthsEdit, "300000");
		tab.findViewById(R.id.calculateBtn_notVat).performClick();
		Intent small = shadowOf(tab).getNextStartedActivity();
		// 10,000,000 + 300,000 × 100 = 40,000,000 is under 5천만, so ×70 applies: 10,000,000 +
		// 21,000,000 = 31,000,000, and the fee 155,000 is 0.5 % of that.
		assertEquals(31000000L, small.getLongExtra("standardMoney", 0));
		assertEquals(155000L, small.getLongExtra("mediFinalResult", 0));

		type(tab, R.id.rentEdit, "30000000");
		type(tab, R.id.rentMonthsEdit, "500000");
		tab.findViewById(R.id.calculateBtn_notVat).performClick();
		Intent large = shadowOf(tab).getNextStartedActivity();
		// 30,000,000 + 500,000 × 100 = 80,000,000 is not under 5천만, so the ×100 sum stands.
		assertEquals(80000000L, large.getLongExtra("standardMoney", 0));
		assertEquals(300000L, large.getLongExtra("mediFinalResult", 0));
	}

	/** 주택외: the fee waits for the rate picked in GetPerActivity, then shows 0.5 % of 3억. */
	@Test
	public void nonHouseRateFromPicker()
	{
		MainActivity main = startApp();
		MediationActivity tab = openTab(main, R.id.btn_mediation);
		tab.findViewById(R.id.liveNotBtn).performClick();
		type(tab, R.id.sellEdit, "300000000");
		tab.findViewById(R.id.calculateBtn_notVat).performClick();

		GetPerActivity picker = started(tab, GetPerActivity.class);
		// No result intent is queued yet, because the fee waits on the picker's answer.
		assertNull(shadowOf(tab).getNextStartedActivity());
		picker.findViewById(R.id.Btn_5).performClick();
		picker.findViewById(R.id.confirmBtn).performClick();
		assertTrue(picker.isFinishing());
		// Once the shell is returned to, the tab starts the result screen with the picked rate.
		returnTo(main);

		MediationResultActivity result = started(tab, MediationResultActivity.class);
		assertEquals("0.5%", text(result, R.id.Mediation_TextView_Mediation_Per));
		// 300,000,000 × 0.5 % = 1,500,000.
		assertEquals("1,500,000원", text(result, R.id.Mediation_TextView_Mediation_Final_Result));
	}

	/** VAT 4 % or none (its rows hidden); an empty amount only alerts. */
	@Test
	public void vatChoiceAndEmptyAmount()
	{
		MediationActivity tab = openTab(startApp(), R.id.btn_mediation);
		tab.findViewById(R.id.calculateBtn).performClick();
		// An empty amount starts nothing; only the alert appears.
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertEquals("금액 미입력", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		type(tab, R.id.sellEdit, "500000000");
		tab.findViewById(R.id.calculateMidBtn).performClick();
		MediationResultActivity mid = started(tab, MediationResultActivity.class);
		assertEquals("부가세 4%", text(mid, R.id.Vat_Label_TextView));
		// 2,000,000 × 4 % = 80,000, which makes 2,080,000 in all.
		assertEquals("80,000원", text(mid, R.id.Mediation_TextView_VAT));
		assertEquals("2,080,000원", text(mid, R.id.Mediation_TextView_Mediation_Vat_Final_Result));

		tab.findViewById(R.id.calculateBtn_notVat).performClick();
		MediationResultActivity none = started(tab, MediationResultActivity.class);
		// Without VAT, the row holding the VAT text is hidden through its parent.
		assertEquals(View.GONE, ((View) none.findViewById(R.id.Mediation_TextView_VAT).getParent()).getVisibility());
		assertEquals("2,000,000원", text(none, R.id.Mediation_TextView_Mediation_Final_Result));
	}
}
