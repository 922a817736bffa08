package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import activity.TransferActivity;
import activity.TransferResultActivity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Transfer (capital gains) tax: years held, the long-term deduction, the brackets, the couple split and the gates. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends CalcTest
{
	/**
	 * 종로구, 일반주택 held 5 years (2015-03-15 to 2020-03-16): gain 5억 - 3억 - 1천만 = 1.9억; long-term deduction
	 * 10 % 19,000,000; less the basic 2,500,000 the base is 168,500,000; 38 % gives 64,030,000, less the progressive
	 * 19,400,000 the tax is 44,630,000, with 10 % local tax 49,093,000.
	 */
	@Test
	public void generalHouseHeldFiveYears()
	{
		TransferActivity tab = openTab(startApp(), R.id.btn_transfer);
		location(tab, 0, 1);
		tab.findViewById(R.id.Transfer_TwoHouse_Btn).performClick();
		date(tab, R.id.getDayBtn, 2015, 2, 15);
		date(tab, R.id.transferDayBtn, 2020, 2, 16);
		type(tab, R.id.transferMoneyEdit, "500000000");
		type(tab, R.id.getMoneyEdit, "300000000");
		type(tab, R.id.needMoneyEdit, "10000000");
		tab.findViewById(R.id.calculateBtn).performClick();

		TransferResultActivity result = started(tab, TransferResultActivity.class);
		assertEquals("종로구", text(tab, R.id.btn_location));
		assertEquals("190,000,000원", text(result, R.id.Transfer_Deduction_Money));
		assertEquals("19,000,000원", text(result, R.id.Transfer_Old_Special_Deduction));
		assertEquals("168,500,000원", text(result, R.id.Transfer_Standard));
		assertEquals("38%", text(result, R.id.Transfer_Per));
		assertEquals("19,400,000원", text(result, R.id.Transfer_Gradual_Deduction));
		assertEquals("44,630,000원", text(result, R.id.Transfer_Transfer_Tax));
		assertEquals("49,093,000원", text(result, R.id.Transfer_TotalResult));
		assertEquals(View.GONE, result.findViewById(R.id.view_couple_total).getVisibility());
	}

	/** The deduction starts at 3 full years: one day short leaves none; held 3 years, 6 % of the 1.9억 gain. */
	@Test
	public void longTermDeductionNeedsThreeFullYears()
	{
		TransferActivity tab = filled(2015, 2, 15, 2018, 2, 14);
		tab.findViewById(R.id.Transfer_TwoHouse_Btn).performClick();
		Intent twoYears = calculate(tab);
		assertEquals(0L, twoYears.getLongExtra("Transfer_Old_Special_Deduction", -1));
		assertEquals(187500000L, twoYears.getLongExtra("Transfer_Standard", 0));

		date(tab, R.id.transferDayBtn, 2018, 2, 15);
		assertEquals(11400000L, calculate(tab).getLongExtra("Transfer_Old_Special_Deduction", 0));
	}

	/**
	 * Under a year a house is taxed 40 % flat, here of 1.9억 - 250만; as a couple each pays on half the gain
	 * (9,250만 at 40 %) and the screen doubles the total. One house held 2 years and sold for at most 9억 owes
	 * nothing.
	 */
	@Test
	public void shortHoldingCoupleAndOneHouseExemption()
	{
		TransferActivity tab = filled(2019, 0, 10, 2019, 11, 10);
		Intent solo = calculate(tab);
		assertEquals(0.4f, solo.getFloatExtra("Transfer_Per", 0), 0);
		assertEquals(75000000L, solo.getLongExtra("Transfer_Transfer_Tax", 0));

		tab.findViewById(R.id.btn_couple).performClick();
		tab.findViewById(R.id.calculateBtn).performClick();
		TransferResultActivity couple = started(tab, TransferResultActivity.class);
		assertEquals("92,500,000원", text(couple, R.id.Transfer_Standard));
		assertEquals("40,700,000원", text(couple, R.id.Transfer_TotalResult));
		assertEquals("81,400,000원", text(couple, R.id.tv_couple_total));

		date(tab, R.id.getDayBtn, 2017, 0, 10);
		assertEquals(0L, calculate(tab).getLongExtra("Transfer_TotalResult", -1));
	}

	/** A 분양권 held 1-2 years is taxed 40 % like a 건축권 (it showed 0 before): 1.875억 × 40 % = 75,000,000. */
	@Test
	public void saleRightIsTaxed()
	{
		TransferActivity tab = filled(2018, 5, 1, 2019, 11, 1);
		tab.findViewById(R.id.boonyangBtn).performClick();
		Intent result = calculate(tab);
		assertEquals(0.4f, result.getFloatExtra("Transfer_Per", 0), 0);
		assertEquals(75000000L, result.getLongExtra("Transfer_Transfer_Tax", 0));
	}

	/**
	 * No region: an alert. A date in 2021 or later is refused (the tables predate it). In a region of status 1
	 * after 2018-04-01 the server's message is shown in place of a result.
	 */
	@Test
	public void gates()
	{
		TransferActivity tab = openTab(startApp(), R.id.btn_transfer);
		tab.findViewById(R.id.calculateBtn).performClick();
		assertEquals("지역 미선택", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		String before = text(tab, R.id.transferDayBtn);
		date(tab, R.id.transferDayBtn, 2021, 0, 4);
		assertEquals(before, text(tab, R.id.transferDayBtn));

		location(tab, 0, 0);
		date(tab, R.id.getDayBtn, 2015, 2, 15);
		date(tab, R.id.transferDayBtn, 2018, 3, 1);
		type(tab, R.id.transferMoneyEdit, "500000000");
		type(tab, R.id.getMoneyEdit, "300000000");
		type(tab, R.id.needMoneyEdit, "10000000");
		tab.findViewById(R.id.calculateBtn).performClick();
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	/** The tab with 종로구 (status 0), the two dates and 5억 sold, 3억 bought, 1천만 costs. */
	private static TransferActivity filled(int y1, int m1, int d1, int y2, int m2, int d2)
	{
		TransferActivity tab = openTab(startApp(), R.id.btn_transfer);
		location(tab, 0, 1);
		date(tab, R.id.getDayBtn, y1, m1, d1);
		date(tab, R.id.transferDayBtn, y2, m2, d2);
		type(tab, R.id.transferMoneyEdit, "500000000");
		type(tab, R.id.getMoneyEdit, "300000000");
		type(tab, R.id.needMoneyEdit, "10000000");
		return tab;
	}

	/** Opens the region dialog, expands the group and picks the child. */
	private static void location(TransferActivity tab, int group, int child)
	{
		tab.findViewById(R.id.btn_location).performClick();
		idle(100);
		DialogFragment dialog = (DialogFragment) tab.getSupportFragmentManager().findFragmentByTag("select_location");
		ExpandableListView list = dialog.getView().findViewById(android.R.id.list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		adapter.getGroupView(group, false, null, list).performClick();
		adapter.getChildView(group, child, false, null, list).performClick();
		idle(100);
	}

	/** Presses the date button and sets the date in its picker (month from 0). */
	private static void date(TransferActivity tab, int button, int year, int month, int day)
	{
		tab.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
	}

	private static Intent calculate(TransferActivity tab)
	{
		tab.findViewById(R.id.calculateBtn).performClick();
		Intent result = shadowOf(tab).getNextStartedActivity();
		assertEquals(TransferResultActivity.class.getName(), result.getComponent().getClassName());
		return result;
	}
}
