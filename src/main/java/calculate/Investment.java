/*
 * Computes return figures for a property investment and opens InvestmentResultActivity with them
 * as extras. The loan needed is the price minus own money and deposit, and the yearly net income
 * is monthly income × 12 minus loan × rate. The yield and loan ratio are percentages rounded to
 * one decimal by scaling by 1000, rounding, and dividing by 10 when the extras are put. The loan
 * interest rate is a yearly fraction.
 */
package calculate;

import activity.InvestmentResultActivity;

import android.content.Context;
import android.content.Intent;

import util.LogUtil;

/**
 * 투자수익률 계산기
 */
public class Investment {
	public static void calculate(long Investment_Buy_Money, long Investment_Investment_Money,
			long Investment_Deposit_Money, long Investment_Month_Money,
			float Investment_Need_loan_Interest,
			Context context) {
		
		// 필요한 대출금 계산
		long Investment_Need_loan_Money = Investment_Buy_Money
				- Investment_Investment_Money - Investment_Deposit_Money;

		// 필요한 대출금 이자율값 계산
		float Investment_Need_loan_Interest_value = Investment_Need_loan_Money
				* Investment_Need_loan_Interest;
		
		// 실질수익금액  = 매월수입금 x 12 - (대출금 x 이자율)
		
		long Investment_Year_Real_Income = Investment_Month_Money * 12
				- (long) Investment_Need_loan_Interest_value;
		// If own money plus deposit exceed the price, the loan is negative, and its "interest"
		// raises net income.
		long Investment_Month_Real_Income = Investment_Year_Real_Income / 12;
		
		// 투자원금 : 연 실질수입금 
		float Investment_Income_Interest = 0;
		// For example, a price of 500,000,000, own money 100,000,000, deposit 300,000,000, rate
		// 0.04 and monthly income 1,000,000 give a net of 8,000,000 and 80 here, shown as 8.0.
		// Zero own money divides by zero, and Math.round of Infinity is Integer.MAX_VALUE.
		Investment_Income_Interest = Math.round((float)Investment_Year_Real_Income/Investment_Investment_Money*1000);
		
		// 대출금 비율
		float Investment_loan_Percentage = Math.round((float)Investment_Need_loan_Money/Investment_Buy_Money*1000);
		
		// 대출이자
		long Investment_loan_Interest = (long) (Investment_Need_loan_Interest_value/12);
		LogUtil.e("111111111", "Investment_loan_Interest : " + Investment_loan_Interest );
		Intent intent = new Intent(context, InvestmentResultActivity.class);
		intent.putExtra("Investment_Buy_Money", Investment_Buy_Money);
		intent.putExtra("Investment_Investment_Money", Investment_Investment_Money);
		intent.putExtra("Investment_Deposit_Money", Investment_Deposit_Money);
		intent.putExtra("Investment_Month_Money", Investment_Month_Money);
		intent.putExtra("Investment_Need_loan_Money", Investment_Need_loan_Money);
		// The division by 10 happens only here, so these two extras carry one decimal place.
		intent.putExtra("Investment_loan_Percentage", Investment_loan_Percentage/10);
		intent.putExtra("Investment_Need_loan_Interest", Investment_Need_loan_Interest);
		intent.putExtra("Investment_Month_Real_Income", Investment_Month_Real_Income);
		intent.putExtra("Investment_loan_Interest", Investment_loan_Interest);
		intent.putExtra("Investment_Year_Real_Income", Investment_Year_Real_Income);
		intent.putExtra("Investment_Income_Interest", Investment_Income_Interest/10);
		context.startActivity(intent);
	}

}
