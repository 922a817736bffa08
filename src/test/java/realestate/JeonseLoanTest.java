package realestate;

import static org.junit.Assert.assertEquals;
import static realestate.MortgageTest.select;

import android.app.Activity;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jeonse loan limit. */
@RunWith(RobolectricTestRunner.class)
public class JeonseLoanTest extends CalcTest
{
	/**
	 * 80 % of a 1억 deposit is 80,000,000 (and 60,000,000 is 80 % of 75,000,000). The limit at 3 % with an
	 * income of 50,000,000 and other debt of 20,000,000: (20,000,000 − 1,100,000) / 0.03 = 630,000,000.
	 */
	@Test
	public void limitFromTheTab()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_loan);
		screen.findViewById(R.id.btn_cal).performClick();
		assertEquals("대출금리를 입력하세요.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.tv_result));

		type(screen, R.id.wonEdit, "100000000");
		assertEquals("80,000,000원", text(screen, R.id.resultEdit));
		type(screen, R.id.resultEdit, "60000000");
		assertEquals("75,000,000원", text(screen, R.id.wonEdit));

		type(screen, R.id.et_loan_interest, "3");
		type(screen, R.id.et_income, "50000000");
		type(screen, R.id.et_debt, "20000000");
		screen.findViewById(R.id.btn_cal).performClick();
		assertEquals("630,000,000원", text(screen, R.id.tv_result));
	}

	/**
	 * Percents typed on this screen estimate its income: 250,000 a month of 국민연금 at 12.5 % is 24,000,000,
	 * a card total of 10,000,000 at 25 % is 40,000,000; the formula shows the saved percent.
	 */
	@Test
	public void estimatesUseThisScreensPercents()
	{
		Activity screen = openTab(startApp(), R.id.btn_dti_house_loan);
		select(screen, R.id.sp_cal_customer_income_way, 2);
		type(screen, R.id.et_national_pension_percent, "12.5");
		type(screen, R.id.et_month1, "250000");
		type(screen, R.id.et_month2, "250000");
		type(screen, R.id.et_month3, "250000");
		assertEquals("24,000,000원", text(screen, R.id.et_income));

		select(screen, R.id.sp_cal_customer_income_way, 3);
		type(screen, R.id.et_card_bill_percent, "25");
		type(screen, R.id.et_year, "10000000");
		assertEquals("40,000,000원", text(screen, R.id.et_income));

		select(screen, R.id.sp_cal_customer_income_way, 2);
		assertEquals("계산식 : 최근 3개월 국민연금 평균값 ÷ 12.5% X 12", text(screen, R.id.tv_explain));
	}
}
