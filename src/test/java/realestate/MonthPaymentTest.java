/*
 * Drives the monthly-payment tab: it types a loan, a term, a grace choice and a rate, runs the
 * calculation, then reads the schedule rows from the result list and the SMS intent that the share
 * button starts. The first case is an annuity with one year of grace. The second is a bullet
 * repayment, chosen from the repayment spinner. Each test waits until the result list has an
 * adapter before reading any row.
 */
package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import cwsf.dapal.realestate.R;

import model.principal_Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monthly payment schedule, shared by message. */
@RunWith(RobolectricTestRunner.class)
public class MonthPaymentTest extends CalcTest
{
	/**
	 * 1.2억 at 3.6 % over 11 years, the first of them grace: twelve months of 360,000 interest, then the
	 * annuity over the other 120 months, P·r·(1+r)^n / ((1+r)^n − 1) with r = 0.003: 1,192,260.
	 */
	@Test
	public void scheduleWithGracePeriodFromTheTab()
	{
		MainActivity main = startApp();
		Activity screen = openTab(main, R.id.btn_month_payment);
		type(screen, R.id.et_loan, "120000000");
		// 132 months is the 11 years in the test's comment: 12 months of grace plus 120 of
		// repayment.
		type(screen, R.id.et_loan_period, "132");
		// The term button picks one year of grace. That is why row 11, the twelfth month, is still
		// interest only and row 12 is the first annuity payment.
		screen.findViewById(R.id.btn_year_term_1).performClick();
		type(screen, R.id.et_loan_interest, "3.6");
		screen.findViewById(R.id.btn_cal_dti).performClick();

		ListView list = screen.findViewById(R.id.lv_months_result);
		// The schedule is read only once the list has an adapter, so an empty list is not mistaken
		// for a result.
		waitFor(() -> list.getAdapter() != null);
		ListAdapter schedule = list.getAdapter();
		assertEquals(132, schedule.getCount());
		// 120,000,000 × 0.036 / 12 = 360,000 of interest in a grace month.
		assertEquals(360000, ((principal_Info) schedule.getItem(11)).getResult());
		long payment = ((principal_Info) schedule.getItem(12)).getResult();
		// A tolerance of 100 won allows for how the payment is rounded.
		assertEquals(1192260, payment, 100);
		// Row 131 is the last of the 132 rows, and it must bring the balance to exactly zero.
		assertEquals(0, ((principal_Info) schedule.getItem(131)).getLoan_balance());

		screen.findViewById(R.id.btn_sms).performClick();
		// The composer intent is read from the host activity's shadow, not from the tab's.
		Intent sms = shadowOf(main).getNextStartedActivity();
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.contains("첫달 월납입액 : 360,000원"));
		// The check reuses the schedule's own payment, formatted with grouping, instead of the
		// approximate constant.
		assertTrue(body, body.contains(String.format("거치가 끝난후 월납입액 : %,d원", payment)));
	}

	/** 만기일시: 1억 at 3 % over 24 months pays 250,000 interest a month and the loan in the last; 6,000,000 in all. */
	@Test
	public void bulletRepaymentSchedule()
	{
		MainActivity main = startApp();
		Activity screen = openTab(main, R.id.btn_month_payment);
		((Spinner) screen.findViewById(R.id.sp_repayment)).setSelection(3);
		// No grace here, so all 24 rows follow the bullet rule.
		screen.findViewById(R.id.btn_year_term_0).performClick();
		type(screen, R.id.et_loan, "100000000");
		type(screen, R.id.et_loan_period, "24");
		type(screen, R.id.et_loan_interest, "3");
		screen.findViewById(R.id.btn_cal_dti).performClick();

		ListView list = screen.findViewById(R.id.lv_months_result);
		waitFor(() -> list.getAdapter() != null);
		ListAdapter schedule = list.getAdapter();
		assertEquals(24, schedule.getCount());
		// 100,000,000 × 0.03 / 12 = 250,000 of interest a month.
		assertEquals(250000, ((principal_Info) schedule.getItem(22)).getResult());
		// The last row adds the whole principal: 100,000,000 + 250,000.
		assertEquals(100250000, ((principal_Info) schedule.getItem(23)).getResult());
		// 250,000 × 24 months = 6,000,000 of total interest.
		assertEquals("6,000,000원", text(screen, R.id.tv_total_interest));
		// The total shows the loan plus the interest: 100,000,000 + 6,000,000.
		assertEquals("106,000,000원", text(screen, R.id.tv_total_principal));

		screen.findViewById(R.id.btn_sms).performClick();
		String body = shadowOf(main).getNextStartedActivity().getStringExtra("sms_body");
		// Spinner position 3, chosen above, appears in the message as 만기일시상환.
		assertTrue(body, body.contains("상환방법 : 만기일시상환"));
		assertTrue(body, body.contains("월납입액 : 250,000원"));
	}
}
