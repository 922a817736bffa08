/*
 * Robolectric tests drive the acquisition tab through its buttons and amount field, press
 * calculate, and check either the result screen's formatted text or the long extras of the intent
 * that would start it. Each test opens a fresh tab, so button choices carry over only within one
 * test, where later steps rely on earlier selections. The third test also builds a separate
 * AcquisitionActivity to check that a typed fee survives into a new instance.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.AcquisitionActivity;
import activity.AcquisitionResultActivity;

import android.content.Intent;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Acquisition tax: the 2020 house rates by price band, number of houses and adjusted zone, and the fees. */
@RunWith(RobolectricTestRunner.class)
public class AcquisitionTest extends CalcTest
{
	/**
	 * 5억, one house of 85 ㎡ or less: 1 % tax 5,000,000, education tax 500,000. Estimated fees: 법무사 0.199 %
	 * 995,000 and its VAT 99,500, 채권 0.068 % 340,000, 공부 10,000, 증지 14,000, 인지 150,000: 7,108,500 in all.
	 */
	@Test
	public void oneHouseTaxAndFees()
	{
		AcquisitionActivity tab = openTab(startApp(), R.id.btn_acquisition);
		type(tab, R.id.acquireEdit, "500000000");
		// Pressing calculate starts AcquisitionResultActivity, and this test reads that started
		// screen rather than the intent.
		tab.findViewById(R.id.calculateBtn).performClick();

		AcquisitionResultActivity result = started(tab, AcquisitionResultActivity.class);
		// Education tax is a tenth of the 1 % tax, and at 85 ㎡ or less there is no rural tax, so
		// the tax total is 5,500,000.
		assertEquals("5,000,000원", text(result, R.id.Acquisition_Tax));
		assertEquals("500,000원", text(result, R.id.Acquisition_StudyTax));
		assertEquals("0원", text(result, R.id.Acquisition_FarmTax));
		assertEquals("5,500,000원", text(result, R.id.Acquisition_Result));
		assertEquals("995,000원", text(result, R.id.Acquisition_LawMediation));
		// VAT is 10 % of the 995,000 법무사 fee.
		assertEquals("99,500원", text(result, R.id.Acquisition_VAT));
		assertEquals("340,000원", text(result, R.id.Acquisition_DiscountBond));
		// 5,500,000 tax plus 995,000, 99,500, 340,000, 10,000, 14,000 and 150,000 in fees gives
		// 7,108,500.
		assertEquals("7,108,500원", text(result, R.id.Acquisition_TotalResult));
	}

	/**
	 * 5억 over 85 ㎡: two houses cost 8 % (+0.4 % education, 0.6 % rural) in an adjusted zone but 1 % outside it;
	 * four houses 12 % (+0.4 %, 1 %). 7.5억 falls in the 6억-9억 band: 7.5/1.5 - 3 = 2 %.
	 */
	@Test
	public void ratesByHousesZoneAndPrice()
	{
		AcquisitionActivity tab = openTab(startApp(), R.id.btn_acquisition);
		type(tab, R.id.acquireEdit, "500000000");
		tab.findViewById(R.id.datum85mNotBtn).performClick();
		tab.findViewById(R.id.twoHouseBtn).performClick();
		Intent adjusted = calculate(tab);
		// 8 % of 5억 is 40,000,000; 0.4 % is 2,000,000 and 0.6 % is 3,000,000.
		assertEquals(40000000L, adjusted.getLongExtra("getAcuisitionTax", 0));
		assertEquals(2000000L, adjusted.getLongExtra("getStudyTaxResult", 0));
		assertEquals(3000000L, adjusted.getLongExtra("getFarmTaxResult", 0));

		// The earlier buttons stay selected, so this reruns two houses over 85 ㎡, now outside the
		// zone at 1 %.
		tab.findViewById(R.id.regulatedAreaNoBtn).performClick();
		assertEquals(5000000L, calculate(tab).getLongExtra("getAcuisitionTax", 0));

		// With the zone still off, four houses give 12 %, 60,000,000, and 1 % rural tax,
		// 5,000,000.
		tab.findViewById(R.id.fourHouseBtn).performClick();
		Intent four = calculate(tab);
		assertEquals(60000000L, four.getLongExtra("getAcuisitionTax", 0));
		assertEquals(5000000L, four.getLongExtra("getFarmTaxResult", 0));

		// Back to one house of 85 ㎡ or less, so the price band alone sets the rate.
		tab.findViewById(R.id.datum85mBtn).performClick();
		tab.findViewById(R.id.oneHouseBtn).performClick();
		type(tab, R.id.acquireEdit, "750000000");
		Intent band = calculate(tab);
		// 7.5억 × 2 % is 15,000,000, and education tax is a tenth of it.
		assertEquals(15000000L, band.getLongExtra("getAcuisitionTax", 0));
		assertEquals(1500000L, band.getLongExtra("getStudyTaxResult", 0));
	}

	/** 주택외 4 % + 0.4 % + 0.2 %; fees typed in by hand replace the estimates and come back next time. */
	@Test
	public void nonHouseWithTypedFees()
	{
		AcquisitionActivity tab = openTab(startApp(), R.id.btn_acquisition);
		tab.findViewById(R.id.houseNotBtn).performClick();
		// This switches the fees to typed values, so payEdit and chaegwonEdit replace the
		// estimates.
		tab.findViewById(R.id.datumPayDirectBtn).performClick();
		type(tab, R.id.payEdit, "500000");
		type(tab, R.id.chaegwonEdit, "100000");
		type(tab, R.id.acquireEdit, "500000000");
		Intent result = calculate(tab);
		// 4 % of 5억 is 20,000,000; 0.4 % is 2,000,000 and 0.2 % is 1,000,000.
		assertEquals(20000000L, result.getLongExtra("getAcuisitionTax", 0));
		assertEquals(2000000L, result.getLongExtra("getStudyTaxResult", 0));
		assertEquals(1000000L, result.getLongExtra("getFarmTaxResult", 0));
		assertEquals(500000L, result.getLongExtra("getLawMediation", 0));
		// VAT is still 10 %, now of the typed 500,000 fee.
		assertEquals(50000L, result.getLongExtra("getVAT", 0));
		assertEquals(100000L, result.getLongExtra("getDiscountBond", 0));

		// A second instance built on its own still shows the fee, so the value must persist beyond
		// the first activity.
		AcquisitionActivity again = Robolectric.buildActivity(AcquisitionActivity.class).setup().get();
		assertEquals("500,000원", text(again, R.id.payEdit));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only the activity
	 * started by its own press.
	 */
	private static Intent calculate(AcquisitionActivity tab)
	{
		tab.findViewById(R.id.calculateBtn).performClick();
		Intent result = shadowOf(tab).getNextStartedActivity();
		assertEquals(AcquisitionResultActivity.class.getName(), result.getComponent().getClassName());
		return result;
	}
}
