package realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import activity.InvestmentActivity;
import activity.InvestmentIntroActivity;
import activity.InvestmentResultActivity;

import cwsf.dapal.realestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Investment return: loan = price - own money - deposit; yearly income = rent × 12 - loan × rate. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest extends CalcTest
{
	/**
	 * 5억 bought with 1억 own money and a 2억 deposit needs a 2억 loan (40 %); at 4 % it costs 8,000,000 a year
	 * (666,666 a month). Rent 1,500,000 a month leaves 10,000,000 a year (833,333 a month): 10.0 % on 1억.
	 */
	@Test
	public void returnOnOwnMoney()
	{
		InvestmentActivity tab = openTab(startApp(), R.id.btn_investment);
		tab.findViewById(R.id.calculateBtn).performClick();
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertEquals("금액 미입력", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		type(tab, R.id.buyMoneyEdit, "500000000");
		type(tab, R.id.investMoneyEdit, "100000000");
		type(tab, R.id.depositMoneyEdit, "200000000");
		type(tab, R.id.rentMonthEdit, "1500000");
		type(tab, R.id.rentInterestEdit, "4");
		tab.findViewById(R.id.calculateBtn).performClick();

		InvestmentResultActivity result = started(tab, InvestmentResultActivity.class);
		assertEquals("200,000,000원", text(result, R.id.Investment_Need_loan_Money));
		assertEquals("40.0%", text(result, R.id.Investment_loan_Percentage));
		assertEquals("4.0%", text(result, R.id.Investment_Need_loan_Interest));
		assertEquals("666,666원", text(result, R.id.Investment_loan_Interest));
		assertEquals("833,333원", text(result, R.id.Investment_Month_Real_Income));
		assertEquals("10,000,000원", text(result, R.id.Investment_Year_Real_Income));
		assertEquals("10.0%", text(result, R.id.Investment_Income_Interest));

		tab.findViewById(R.id.view_per_investBtn).performClick();
		started(tab, InvestmentIntroActivity.class);
	}
}
