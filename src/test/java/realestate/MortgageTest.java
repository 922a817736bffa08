package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import cwsf.dapal.realestate.R;

import model.principal_Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mortgage for a purchase (DTI, reverse DTI, repayment schedule, income estimate). */
@RunWith(RobolectricTestRunner.class)
public class MortgageTest extends CalcTest
{
	/** Picks a spinner row as a user does; its listener runs on the next layout. */
	static void select(Activity screen, int spinner, int position)
	{
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		idle(100);
	}

	/** Fills the loan: amount, months, grace months, rate %, no other debt. */
	private static void loan(Activity screen, String amount, String months, String grace, String rate)
	{
		type(screen, R.id.et_loan, amount);
		type(screen, R.id.et_loan_period, months);
		type(screen, R.id.et_loan_term, grace);
		type(screen, R.id.et_loan_interest, rate);
		type(screen, R.id.et_debt, "0");
		type(screen, R.id.et_debt_interest, "0");
	}

	private static ListAdapter schedule(Activity screen)
	{
		ListView list = screen.findViewById(R.id.lv_months_result);
		waitFor(() -> list.getAdapter() != null);
		return list.getAdapter();
	}

	private static principal_Info row(ListAdapter schedule, int index)
	{
		return (principal_Info) schedule.getItem(index);
	}

	private static String reverse(Activity screen)
	{
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.btn_cal_income).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * 1.2억 over 10 years at 3.6 %, equal payments: P·r·(1+r)^n / ((1+r)^n − 1) with r = 0.003, n = 120 is
	 * 1,192,260 a month. Income estimated from a card total of 15,400,000 at 38.5 %: 40,000,000, so DTI is
	 * 1,192,260 / (40,000,000 / 12) = 35.8 %.
	 */
	@Test
	public void equalPaymentsFromTheTab()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_buy);
		select(screen, R.id.sp_cal_customer_income_way, 3);
		type(screen, R.id.et_year, "15400000");
		assertEquals("40,000,000원", text(screen, R.id.et_income));
		type(screen, R.id.et_loan, "120000000");
		screen.findViewById(R.id.btn_year_loan_10).performClick();
		screen.findViewById(R.id.btn_year_term_0).performClick();
		type(screen, R.id.et_loan_interest, "3.6");
		type(screen, R.id.et_debt, "0");
		type(screen, R.id.et_debt_interest, "0");
		screen.findViewById(R.id.btn_cal_dti).performClick();

		ListAdapter schedule = schedule(screen);
		assertEquals("35.8", text(screen, R.id.et_dti));
		assertEquals(120, schedule.getCount());
		assertEquals(1192260, row(schedule, 0).getResult(), 100);
		assertEquals(360000, row(schedule, 0).getInterest());
		assertEquals(0, row(schedule, 119).getLoan_balance());
		long interest = Long.parseLong(text(screen, R.id.tv_total_interest).replaceAll("[,원]", ""));
		assertEquals(1192260 * 120 - 120000000, interest, 2000);
		assertEquals(String.format("%,d원", 120000000 + interest), text(screen, R.id.tv_total_principal));
	}

	/**
	 * Equal principal, 1.2억 over 132 months with 12 of grace at 3.6 %: grace months pay 360,000 interest only,
	 * the 13th pays 1,000,000 + 360,000; with an income of 40,800,000 (3,400,000 a month) DTI is 40.0 %.
	 * With all 12 months in grace at 3 %, each pays 300,000 and the last also repays the loan; the reverse DTI
	 * at 40 % takes the whole loan as the first month's principal: (120,000,000 + 300,000) / 0.4 × 12, in floats.
	 */
	@Test
	public void equalPrincipalAfterGracePeriod()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_buy);
		select(screen, R.id.sp_repayment, 2);
		loan(screen, "120000000", "132", "12", "3.6");
		type(screen, R.id.et_income, "40800000");
		screen.findViewById(R.id.btn_cal_dti).performClick();

		ListAdapter schedule = schedule(screen);
		assertEquals("40.0", text(screen, R.id.et_dti));
		assertEquals(132, schedule.getCount());
		assertEquals(360000, row(schedule, 11).getResult());
		assertEquals(0, row(schedule, 11).getCapital_repayment());
		assertEquals(1360000, row(schedule, 12).getResult());
		assertEquals(118000000, row(schedule, 13).getLoan_balance());

		loan(screen, "120000000", "12", "12", "3");
		screen.findViewById(R.id.btn_cal_dti).performClick();
		ListView list = screen.findViewById(R.id.lv_months_result);
		waitFor(() -> list.getAdapter() != schedule);
		ListAdapter allGrace = list.getAdapter();
		assertEquals(12, allGrace.getCount());
		assertEquals(300000, row(allGrace, 0).getResult());
		assertEquals(120300000, row(allGrace, 11).getResult());
		type(screen, R.id.et_dti, "40");
		assertEquals("년 소득금액이 3,608,999,680원 이상이 되어야 합니다", reverse(screen));
	}

	/**
	 * 1.2억 at 3 %: paid at maturity, the monthly 300,000 interest over an income of 36,000,000 is a DTI of
	 * 10.00 %, and that DTI gives back the income; the loan itself is repaid in the last of the 120 months, and
	 * shared the schedule names its method; equal principal over 120 months first pays 1,000,000 +
	 * 300,000, which at a DTI of 40 % needs 1,300,000 / 0.4 × 12 = 39,000,000.
	 */
	@Test
	public void reverseDtiGivesTheIncome()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_buy);
		select(screen, R.id.sp_repayment, 3);
		loan(screen, "120000000", "120", "0", "3");
		type(screen, R.id.et_income, "36000000");
		screen.findViewById(R.id.btn_cal_dti).performClick();
		ListAdapter schedule = schedule(screen);
		assertEquals("10.00", text(screen, R.id.et_dti));
		assertEquals(120, schedule.getCount());
		assertEquals(120300000, row(schedule, 119).getResult());
		screen.findViewById(R.id.btn_sms).performClick();
		String body = shadowOf(screen.getParent()).getNextStartedActivity().getStringExtra("sms_body");
		assertTrue(body, body.contains("상환방법 : 만기일시상환"));
		assertEquals("년 소득금액이 36,000,000원 이상이 되어야 합니다", reverse(screen));

		select(screen, R.id.sp_repayment, 2);
		type(screen, R.id.et_dti, "40");
		assertEquals("년 소득금액이 39,000,000원 이상이 되어야 합니다", reverse(screen));
	}

	/** 국민연금 at a typed 12.5 %: 250,000 a month is 250,000 × 12 / 0.125 = 24,000,000 a year. */
	@Test
	public void pensionEstimateUsesTheTypedPercent()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_buy);
		select(screen, R.id.sp_cal_customer_income_way, 2);
		type(screen, R.id.et_national_pension_percent, "12.5");
		assertEquals("계산식 : 최근 3개월 국민연금 평균값 ÷ 12.5% X 12", text(screen, R.id.tv_explain));
		type(screen, R.id.et_month1, "250000");
		type(screen, R.id.et_month2, "250000");
		type(screen, R.id.et_month3, "250000");
		assertEquals("24,000,000원", text(screen, R.id.et_income));
	}

	/** Two of the 60/70/80 % price columns stay ticked: ticking 80 % drops 60 %, leaving one is undone. */
	@Test
	public void twoPercentColumnsStayTicked()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_buy);
		screen.findViewById(R.id.cb_80).performClick();
		assertFalse(((CheckBox) screen.findViewById(R.id.cb_60)).isChecked());
		assertEquals("70%", text(screen, R.id.tv_percent1));
		assertEquals("80%", text(screen, R.id.tv_percent2));

		screen.findViewById(R.id.cb_70).performClick();
		assertTrue(((CheckBox) screen.findViewById(R.id.cb_70)).isChecked());
		assertEquals("두개 이상은 선택해야 합니다.", ShadowToast.getTextOfLatestToast());
	}
}
