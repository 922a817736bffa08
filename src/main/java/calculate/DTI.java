/*
 * Static loan and income calculators that write their results straight into the views passed in.
 * calculate_buy_dti works out a debt-service percentage for three repayment types: 1 equal
 * installments, 2 equal principal and 3 principal at maturity. It shows the result layout, and for
 * types 1 and 2 it returns a month-by-month schedule of principal_Info rows; other types get an
 * empty list. The other methods estimate a yearly amount from three monthly amounts, or from one
 * amount divided by a rate, or work out a loan limit from deposit figures. They write
 * comma-formatted text through EditComma.
 */
package calculate;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import model.principal_Info;

import util.EditComma;
import util.LogUtil;

public class DTI {

	/**
	 * The formulas use loan_interest as a yearly fraction, and date and grace_date as month
	 * counts. For example, Money 100,000,000 with loan_interest 0.036 gives 300,000 of interest a
	 * month.
	 */
	public static ArrayList<principal_Info> calculate_buy_dti (Context context, int date_Type,
			long Money, long date, long grace_date, float loan_interest, long year_money,
			long year_repayment, float monthly_repayment, EditText resultEt, View resultLayoutView,
			ListView resulLit) {

		// date : 상환기간
		// grace_date : 거치기간
		// year_money : 연소득
		// year_repayment : 모든 금융부채 연상환액(원리금)
		// monthly_repayment : 다른대출 이자율(% 입력)
		// loan_interest : 대출 이자율(% 입력)

		// 월 이자율
		float loan_interest_monthly = loan_interest / 12;
		// 총 상환기간
		long total_date = date - grace_date;
		// 다른대출 월 이자액
		long monthly_Interest = (long) (year_repayment * monthly_repayment / 12);

		// For type 2, monthly_Principal is Money / total_date in long division; when date does
		// not exceed grace_date it is the whole of Money. 120,000,000 over 120 months gives
		// 1,000,000.
		float monthly_Principal = 0;
		// 원금상환분
		long integer_Value = 0;
		// 상환이자
		long interest_amount = 0;
		// 전세이자
		long jeon_amount = 0;
		// 총 월상환금
		float payment_amount = 0;

		// 원리금 균등
		if (date_Type == 1) {
			// 총 월상환금 구하기
			payment_amount = (float) (Money / 1000L * loan_interest_monthly * Math
					.pow(1 + loan_interest_monthly, total_date))
					/ (float) (Math.pow(1 + loan_interest_monthly, total_date) - 1);
			// 천 단위로 복원
			payment_amount = payment_amount * 1000L;
			// The annuity payment is P·r·(1+r)^n/((1+r)^n−1), computed on Money in thousands and
			// then scaled back. It is added to the other loans' monthly interest and divided by
			// the monthly income year_money/12, a long division. For example, a monthly total of
			// 3,000,000 against a year_money of 60,000,000 shows 60.00.
			resultEt.setText(String.valueOf(String.format("%.2f",
					((payment_amount + monthly_Interest) / (year_money / 12) * 100))));
		}
		// 분할
		else if (date_Type == 2) {
			// 매달 상환원금
			monthly_Principal = total_date > 0 ? Money / total_date : Money;
			// TDSR
			resultEt.setText(String.valueOf(String.format("%.2f",
					((monthly_Principal + (Money * loan_interest_monthly) + monthly_Interest) / (year_money / 12) * 100))));
		}
		// 만기 일시
		else if (date_Type == 3) {
			// TDSR
			resultEt.setText(String.valueOf(String.format("%.2f",
					((Money * loan_interest_monthly + monthly_Interest) / (year_money / 12) * 100))));
		}
		// The layout is shown for any date_Type, including unknown ones where resultEt keeps its
		// old text.
		resultLayoutView.setVisibility(View.VISIBLE);

		ArrayList<principal_Info> list = new ArrayList<principal_Info>();
		LogUtil.e("KCR", "도나0 : " + String.valueOf(monthly_Interest));

		// Grace months pay interest only, on the full Money. Later months pay payment_amount,
		// split into interest on the previous row's balance and principal for the rest. The last
		// month repays whatever balance remains. Balances chain through list.get(i - 1), so rows
		// must be added in period order.
		if (date_Type == 1) {
			LogUtil.e("KCR", "도나 1");
			int total = 0;
			for (int i = 0; i < date; i++) {
				principal_Info info = new principal_Info();
				info.setPeriod(i + 1);
				LogUtil.e("KCR", "도나 2 " + String.valueOf(i));
				// The first row is handled on its own because there is no previous row to read a
				// balance from; with date 1 this branch builds the only row.
				if (i == 0) {
					if (i < grace_date) {
						interest_amount = (int) (Money * loan_interest / 12);
						total = (int) (total + interest_amount);
						info.setInterest(interest_amount);
						info.setCapital_repayment(0);
						info.setLoan_balance(Money);
						info.setResult(interest_amount);
					} else {
						info.setResult((int) payment_amount);
						interest_amount = (int) (Money * loan_interest / 12);
						info.setInterest(interest_amount);
						// interest_amount is reused here to hold the principal part of the
						// payment.
						interest_amount = (int) (payment_amount - interest_amount);
						info.setCapital_repayment(interest_amount);

						info.setLoan_balance((int) (Money - interest_amount));
					}
				} else {
					// This is checked before the grace test, so the final month repays the balance
					// even when date does not exceed grace_date.
					if ((i + 1) == date) {
						long interest_jan = list.get(i - 1)
								.getLoan_balance();
						jeon_amount = (int) (interest_jan * loan_interest / 12);

						info.setCapital_repayment(interest_jan);

						info.setInterest(jeon_amount);
						info.setLoan_balance(0);

						total = (int) (total + interest_jan) + (int) jeon_amount;
						LogUtil.e("KCR", "최종합 : " + String.valueOf(total));

						info.setResult(interest_jan + jeon_amount);
					} else {
						if (i < grace_date) {
							interest_amount = (int) (Money * loan_interest / 12);
							info.setInterest(interest_amount);
							info.setCapital_repayment(0);
							info.setLoan_balance(Money);
							info.setResult(interest_amount);
						} else {
							long interest_jan = list.get(i - 1)
									.getLoan_balance();
							info.setResult((int) payment_amount);
							jeon_amount = (int) (interest_jan * loan_interest / 12);
							info.setInterest(jeon_amount);
							integer_Value = (int) (payment_amount - jeon_amount);

							info.setCapital_repayment(integer_Value);

							info.setLoan_balance((int) (interest_jan - integer_Value));
						}
					}
				}
				list.add(info);
			}
		} else if (date_Type == 2) {
			LogUtil.e("KCR", "도나 3 ");
			for (int i = 0; i < date; i++) {
				principal_Info info = new principal_Info();
				info.setPeriod(i + 1);
				LogUtil.e("KCR", "도나 4 " + String.valueOf(i));
				if (i == 0) {
					if (i < grace_date) {
						jeon_amount = (int) (Money * loan_interest / 12);
						info.setInterest(jeon_amount);
						info.setCapital_repayment(0);
						info.setLoan_balance(Money);
						info.setResult(jeon_amount);
					} else {
						integer_Value = (int) monthly_Principal;
						info.setCapital_repayment(integer_Value);
						jeon_amount = (int) (Money * loan_interest / 12);
						info.setInterest(jeon_amount);
						info.setResult(jeon_amount + integer_Value);
						info.setLoan_balance((int) (Money - integer_Value));
					}
				} else {
					if ((i + 1) == date) {
						long interest_jan = list.get(i - 1)
								.getLoan_balance();
						info.setCapital_repayment(interest_jan);
						jeon_amount = (int) (interest_jan * loan_interest / 12);
						info.setInterest(jeon_amount);
						info.setLoan_balance(0);
						info.setResult(interest_jan + jeon_amount);
					} else {
						long interest_jan = list.get(i - 1)
								.getLoan_balance();
						if (i < grace_date) {
							jeon_amount = (int) (Money * loan_interest / 12);
							info.setInterest(jeon_amount);
							info.setCapital_repayment(0);
							info.setLoan_balance(Money);
							info.setResult(jeon_amount);
						} else {
							integer_Value = (int) monthly_Principal;
							info.setCapital_repayment(integer_Value);
							jeon_amount = (int) (interest_jan * loan_interest / 12);
							info.setInterest(jeon_amount);
							info.setLoan_balance((int) (interest_jan - integer_Value));
							info.setResult(jeon_amount + integer_Value);
						}
					}
				}
				list.add(info);
			}
		}
		// date_Type 3 and unknown types return an empty list.
		return list;
	}

	public static void calculate_buy_income(int date_Type, long Money,
			long date, long grace_date, float loan_interest, long year_money,
			float year_repayment, float monthly_repayment, EditText editText) {
		editText.setText("0");
	}

	public static void calculate_insurance_contribution(long parseLong, long parseLong2,
			long parseLong3, TextView editText, EditText resultEt, float percentage) {
		long average_Monthly_Income_Value;
		// The sum divided by 3 and the multiplication by 12 use long arithmetic; dividing by
		// percentage then switches to float, and the *100 cast /100 truncates to whole units. For
		// example, 2,000,000, 2,100,000 and 2,200,000 with percentage 0.75 give 2,100,000 × 12 /
		// 0.75 = 33,600,000.
		average_Monthly_Income_Value = (long) (((parseLong + parseLong2 + parseLong3) / 3 * 12 / percentage) * 100) / 100;
		editText.setText(EditComma.setComma(String
				.valueOf(average_Monthly_Income_Value)));
		// A zero result is shown as "0" in editText but leaves resultEt empty.
		if (average_Monthly_Income_Value != 0) {
			resultEt.setText(EditComma.setComma(String
					.valueOf(average_Monthly_Income_Value)));
		} else {
			resultEt.setText("");
		}
	}
	
	public static void calculate_national_pension(long parseLong, long parseLong2,
			long parseLong3, TextView editText, EditText resultEt, float percentage) {
		long average_Monthly_Income_Value;
		// This uses the same arithmetic as calculate_insurance_contribution; only the percentage
		// the caller passes differs.
		average_Monthly_Income_Value = (long) (((parseLong + parseLong2 + parseLong3) / 3 * 12 / percentage) * 100) / 100;
		editText.setText(EditComma.setComma(String
				.valueOf(average_Monthly_Income_Value)));
		if (average_Monthly_Income_Value != 0) {
			resultEt.setText(EditComma.setComma(String
					.valueOf(average_Monthly_Income_Value)));
		} else {
			resultEt.setText("");
		}
	}

	public static void calculate_card(long parseLong, TextView editText, EditText resultEt,
			float percentage) {
		long average_Monthly_Income_Value;
		// For example, 15,000,000 with percentage 0.25 gives 60,000,000.
		average_Monthly_Income_Value = (long) ((parseLong / percentage * 100)) / 100;
		editText.setText(EditComma.setComma(String
				.valueOf(average_Monthly_Income_Value)));
		if (average_Monthly_Income_Value != 0) {
			resultEt.setText(EditComma.setComma(String
					.valueOf(average_Monthly_Income_Value)));
		} else {
			resultEt.setText("");
		}
	}

	public static void calculate_loan_dti() {

	}

	public static void calculate_loan_income() {

	}

	public static void calculate_loan(float deposit_interest, long deposit_monthly_result,
			long deposit_result, TextView editText ) {

		LogUtil.e("kcr", String.valueOf(deposit_interest));
		LogUtil.e("kcr", String.valueOf(deposit_monthly_result));
		LogUtil.e("kcr", String.valueOf(deposit_result));
		// The result is 40% of the monthly figure minus 5.5% of the deposit, divided by the rate,
		// with each long step truncated. For example, 5,000,000 and 20,000,000 give 2,000,000 −
		// 1,100,000 = 900,000, and with a rate of 0.05 the result is about 18,000,000. A negative
		// difference gives a negative result.
		long deposit_result_one = (deposit_monthly_result * 40 / 100);
		LogUtil.e("kcr", String.valueOf(deposit_result_one));
		long deposit_result_two = (deposit_result * 55 / 1000);
		LogUtil.e("kcr", String.valueOf(deposit_result_two));
		long deposit_result_three = deposit_result_one - deposit_result_two;
		LogUtil.e("kcr", String.valueOf(deposit_result_three));
		long deposit_result_four = (long) (deposit_result_three / deposit_interest);
		LogUtil.e("kcr", String.valueOf(deposit_result_four));
		editText.setText(EditComma.setComma(String
				.valueOf(deposit_result_four)));
	}

}
