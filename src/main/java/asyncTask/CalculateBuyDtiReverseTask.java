package asyncTask;

import alert.DTIHouseLoanAlert;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import model.principal_Info;

import util.LogUtil;

import widget.CustomProgressDialog;

/**
 * Works back from a target DTI to the annual income that would give it, and builds a
 * month-by-month repayment schedule. repayment 1 means equal principal and interest, and 2 means
 * equal principal. 3 (bullet) builds no schedule. Any other value returns an empty list.
 */
public class CalculateBuyDtiReverseTask extends AsyncTask<Void, Void, ArrayList<principal_Info>> {
	private Context context;
	CustomProgressDialog progressDialog;

	//UI 표시 값
	private int repayment;
	private long loan;
	private long loan_period;
	private long loan_term;
	/**
	 * This is an annual rate as a fraction, and dividing it by 12 gives the monthly rate.
	 */
	private float loan_interest;
	private long income;
	private long debt;
	private float debt_interest;
	private EditText et_dti;
	private View view_months_result;
	private ListView lv_months_result;
	private EditText et_income;

	//계산 관련 중간값
	float month_repayment = 0.0f;
	/**
	 * These intermediate values are set in doInBackground and read in onPostExecute, which
	 * AsyncTask runs afterwards.
	 */
	long ta_debt = 0;
	float first_interest =0.0f;
	float month_loan = 0.0f;

	private float dtiValue;

	public CalculateBuyDtiReverseTask(Context context,
						  int repayment, long loan, long loan_period, long loan_term, float loan_interest,
						  long income, long debt, float ta_debt_interest,
						  EditText et_dti, View view_months_result, ListView lv_months_result, float dtiValue, EditText et_income) {
		this.context = context;
		this.repayment = repayment;
		this.loan = loan;
		this.loan_period = loan_period;
		this.loan_term = loan_term;
		this.loan_interest = loan_interest;

		this.income = income;
		this.debt = debt;
		this.debt_interest = ta_debt_interest;

		this.et_dti = et_dti;

		this.view_months_result = view_months_result;
		this.lv_months_result = lv_months_result;

		this.dtiValue = dtiValue;

		this.et_income = et_income;
	}

	@Override
	protected void onPreExecute() {
		// The dialog shown here is dismissed in onPostExecute.
		progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<principal_Info> doInBackground(Void... voids) {
		//DTI 계산

		//월 이자율
		float month_interest = loan_interest / 12;
		LogUtil.d("KCR", "월이자 : " + String.valueOf(month_interest));
		float in_month_interest = 1 + month_interest;
		LogUtil.d("KCR", "1 + 월이자 : " + String.valueOf(in_month_interest));
		//상환기간
		long repayment_period = loan_period - loan_term;
		// Principal is repaid only after the grace months, for example 360 months with 12 grace
		// months gives 348.
		LogUtil.d("KCR", "상환 기간 : " + String.valueOf(repayment_period));
		//타부채 이자금액 (=연 금리 * 잔액 / 12)
		this.ta_debt = (long)(debt * debt_interest / 12);
		LogUtil.d("KCR", "타부채 상환금 : " + String.valueOf(ta_debt));

		//DTI 계산 --> 원리금
		if(repayment == 1){
			//원리금 * (상단 & 하단)
			float top = (float)((loan/1000) * month_interest * Math.pow(in_month_interest, repayment_period));
			// This is the annuity formula P·r·(1+r)^n / ((1+r)^n − 1). The loan is divided by 1000
			// as a whole number and the result is multiplied by 1000 again. For example,
			// 100,000,000 at 0.036 over 360 months gives about 454,650 a month. When the repayment
			// period is 0 the bottom is 0, and the float division gives infinity or NaN.
			float bottom =  (float) (Math.pow(in_month_interest, repayment_period) - 1);

			//최종 값 --> 달거리 결과에서 사용하자
			this.month_repayment = (top / bottom) * 1000;
			LogUtil.d("KCR", "원리금 상단 : " + String.valueOf(top));
			LogUtil.d("KCR", "원리금 하단 : " + String.valueOf(bottom));
			LogUtil.d("KCR", "원리금 : " + String.valueOf(month_repayment));
			LogUtil.d("KCR", "타부채 : " + String.valueOf(ta_debt));
			LogUtil.d("KCR", "월소득 : " + String.valueOf((income / 12)));

			//(원리금 + 타부채) / 월소득
			LogUtil.d("KCR", "DTI : " + String.valueOf(String.format("%.2f", (((month_repayment + ta_debt) / (income / 12)) *100))));
		}
		//DTI 계산 --> 원금 균등
		else if(repayment == 2){
			// Long division drops the remainder, and the last month repays whatever balance is
			// left. A repayment period of 0 takes the whole loan as the monthly principal.
			this.month_loan = repayment_period > 0 ? loan / repayment_period : loan;
			this.first_interest = loan * month_interest;
			LogUtil.d("KCR", "DTI : " + String.valueOf(String.format("%.2f", ((((month_loan) + first_interest + ta_debt) / (income / 12)) *100 ))));
		}
		//DTI 계산 --> 만기 일시 상환
		else if(repayment == 3){
			LogUtil.d("KCR", "DTI : " + String.valueOf(String.format("%.2f", ((((loan * month_interest) + ta_debt) / (income / 12)) *100 ))));
		}


		//달거리 계산
		ArrayList<principal_Info> list_calculate = new ArrayList<>();

		//1)원리금 균등 상환방식
		if(repayment == 1) {
			// Each row after the first reads the previous row's balance, so rows must be added in
			// month order. Grace months pay interest on the full loan only. The last month repays
			// the whole previous balance, so the final balance is exactly 0.
			for (int i = 0; i < loan_period; i++) {
				principal_Info vo = new principal_Info();
				// 회차
				vo.setPeriod(i + 1);

				// 첫회차는 대출잔액대비 이자 입력
				if (i == 0)
				{
					// 거치기간 중에 있으면 대출잔액대비 이자 입력
					if(i < loan_term) {
						// 이자 계산
						long interest = (long) (loan * loan_interest / 12);
						vo.setInterest(interest);

						// 대출원금이 0원임으로
						vo.setCapital_repayment(0);

						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(loan);

						// 상환금 계산(= 대출원금 + 이자)
						vo.setResult(interest);
					}
					// 거치기간 중이 아니면 원리금균등 상환계산식 적용하여 입력
					else {
						// 상환금 계산
						vo.setResult((long) (month_repayment));

						// 이자계산
						long interest = (long) (loan * loan_interest / 12);
						vo.setInterest(interest);

						// 대출원금계산 (= 상환금 - 이자액)
						long capital_repayment = (long) (month_repayment - interest);
						// The first repaying month uses the full loan as its balance, since
						// nothing has been repaid yet.
						vo.setCapital_repayment(capital_repayment);

						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(loan - capital_repayment);
					}
				}
				// 마지막회차일경우 대출잔액 처리
				else if ((i + 1) == loan_period) {
					// 전회차 대출잔액 조회
					long prev_balance = list_calculate.get(i - 1).getLoan_balance();

					// 거치기간 중인 경우 마지막회차에 쓰임
					if (i < loan_term) {
						// 이자 계산
						long interest = (long) (prev_balance * loan_interest / 12);

						// 이자
						vo.setInterest(interest);
						// 대출원금 계산 (= 전달 대출잔액)
						vo.setCapital_repayment(prev_balance);
						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(0);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(prev_balance + interest);
					} else {

						// 이자 계산
						long interest = (long) (prev_balance * loan_interest / 12);
						// 이자
						vo.setInterest(interest);
						// 대출원금 계산 (= 전달 대출잔액)
						vo.setCapital_repayment(prev_balance);
						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(0);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(prev_balance + interest);
					}

				}
				// 그 외의 회차인경우
				else {
					// 전회차 대출잔액 조회
					long prev_balance = list_calculate.get(i - 1).getLoan_balance();

					// 거치기간 중인 경우
					if (i < loan_term) {
						// 이자 계산
						long interest = (long) (loan * loan_interest / 12);
						// 이자
						vo.setInterest(interest);
						// 대출원금
						vo.setCapital_repayment(0);
						// 상환 후 잔액 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(loan);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(interest);
					}
					// 거치기간 중이 아닌 경우 원리금균등 상환계산식
					else {
						// 상환금
						vo.setResult((long) (month_repayment));
						// 이자 계산  (= 전달의 대출잔액 * 월 이자율)
						long interest = (long) (prev_balance * loan_interest / 12);
						// 이자
						vo.setInterest(interest);
						// 대출원금 ((상환방식에 따라 다를수 잇음) = 상환금 - 이자액)
						long capital_repayment = (long) (month_repayment - interest);
						vo.setCapital_repayment(capital_repayment);
						// 상환 후 잔액 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(prev_balance - capital_repayment);
					}

				}
				list_calculate.add(vo);
			}

			return list_calculate;
		}

		//2) 원금 균등 상환방식
		if(repayment == 2) {
			// Rows must be added in month order here too, because each row reads the previous
			// row's balance.
			for (int i = 0; i < loan_period; i++) {
				principal_Info vo = new principal_Info();
				// 회차
				vo.setPeriod(i + 1);

				// 첫회차: 거치기간 중이면 대출잔액대비 이자 입력
				if (i == 0) {
					// 거치기간 중이 아니면 원금균등 상환계산식 적용하여 입력
					if (i >= loan_term) {
						// 대출원금 계산 (= 월 원금)
						vo.setCapital_repayment((long) month_loan);

						// 이자계산
						long interest = (long) (loan * loan_interest / 12);
						vo.setInterest(interest);

						// 상환금계산 (= 대출원금 + 이자액)
						long result = (long) ((long) month_loan + interest);
						vo.setResult(result);

						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(loan - (long) month_loan);
					}
					// 거치기간 중에 있으면 대출잔액대비 이자 입력
					else {
						long interest = (long) (loan * loan_interest / 12);
						vo.setInterest(interest);
						vo.setCapital_repayment(0);
						vo.setLoan_balance(loan);
						vo.setResult(interest);
					}
				}
				// 마지막회차일경우 대출잔액 처리
				else if ((i + 1) == loan_period) {
					// 전회차 대출잔액 조회
					long prev_balance = list_calculate.get(i - 1).getLoan_balance();

					// 거치기간 중인 경우 마지막회차에 쓰임
					if (i < loan_term) {
						// 이자 계산
						long interest = (long) (prev_balance * loan_interest / 12);

						// 이자
						vo.setInterest(interest);
						// 대출원금 계산 (= 전달 대출잔액)
						vo.setCapital_repayment(prev_balance);
						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(0);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(prev_balance + interest);
					} else {

						// 이자 계산
						long interest = (long) (prev_balance * loan_interest / 12);
						// 이자
						vo.setInterest(interest);
						// 대출원금 계산 (= 전달 대출잔액)
						vo.setCapital_repayment(prev_balance);
						// 상환 후 잔액 계산 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(0);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(prev_balance + interest);
					}

				}
				// 그 외의 회차인경우
				else {
					// 전회차 대출잔액 조회
					long prev_balance = list_calculate.get(i - 1).getLoan_balance();

					// 거치기간 중인 경우
					if (i < loan_term) {
						// 이자 계산
						long interest = (long) (loan * loan_interest / 12);
						// 이자
						vo.setInterest(interest);
						// 대출원금
						vo.setCapital_repayment(0);
						// 상환 후 잔액 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(loan);
						// 상환금 계산 (= 대출원금 + 이자)
						vo.setResult(interest);
					}
					// 거치기간 중이 아닌 경우 원금균등 상환계산식
					else {

						// 대출원금 (= 월 원금)
						long capital_repayment = (long) (month_loan);
						// Principal is fixed and interest falls with the balance, so each payment
						// shrinks month by month.
						vo.setCapital_repayment(capital_repayment);
						// 이자 계산  (= 전달의 대출잔액 * 월 이자율)
						long interest = (long) (prev_balance * loan_interest / 12);
						// 이자
						vo.setInterest(interest);


						// 상환금
						vo.setResult(interest + capital_repayment);
						// 상환 후 잔액 (= 전달의 대출잔액 - 대출원금)
						vo.setLoan_balance(prev_balance - capital_repayment);
					}

				}
				list_calculate.add(vo);
			}

			return list_calculate;
		}


		return list_calculate;
	}

	@Override
	protected void onPostExecute(ArrayList<principal_Info> principal_infos) {
		// doInBackground always returns a list, so the alert is always shown. For other repayment
		// values, income keeps the value passed in.
		if (principal_infos != null) {
			//원리금
			if(repayment == 1){
				LogUtil.d("KCR", "월 이자 : " +String.valueOf(month_repayment));
				LogUtil.d("KCR", "타 이자 : " +String.valueOf(ta_debt));
				LogUtil.d("KCR", "dti : " +String.valueOf(dtiValue));

				// (x / dti / 100) · 12 · 100 reduces to x · 12 / dti. For example, 1,000,000 +
				// 200,000 at dtiValue 0.4 gives 36,000,000.
				income = (long) ((((month_repayment + ta_debt) / dtiValue) / 100) * 12 * 100);

			}
			//원금 균등
			else if (repayment == 2){
				LogUtil.d("KCR", "첫 이자 : " +String.valueOf(first_interest));
				LogUtil.d("KCR", "첫 원금 : " +String.valueOf(month_loan));
				LogUtil.d("KCR", "타 이자 : " +String.valueOf(ta_debt));
				LogUtil.d("KCR", "dti : " +String.valueOf(dtiValue));

				// This uses the first month's payment, principal plus first interest, which is the
				// largest one under equal principal.
				income = (long) (((((month_loan) + first_interest + ta_debt) / dtiValue) / 100) * 12 * 100);

			}
			//만기 일시
			else if (repayment == 3){
				income = (long) (((((loan * loan_interest / 12) + ta_debt) / dtiValue) / 100) * 12 * 100);
			}
			LogUtil.d("KCR", "income : " +String.valueOf(income));

			//최종 알러트를 담아보자
			DTIHouseLoanAlert.show(context,String.valueOf(income));

		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPostExecute(principal_infos);
	}
}
