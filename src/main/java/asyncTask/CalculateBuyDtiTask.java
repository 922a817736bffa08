/*
 * Computes a DTI percentage and a month-by-month repayment table for one loan off the UI thread,
 * then fills the given views with the results. The constructor only stores inputs and target
 * views. onPreExecute shows a progress dialog. doInBackground writes the dti and sum_interest
 * fields and builds the table, and onPostExecute reads those fields back on the UI thread. The
 * repayment code 1, 2 or 3 selects both the DTI formula and the table loop; any other code leaves
 * dti empty and yields an empty table. Months inside loan_term pay interest only, on the full
 * loan.
 */
package asyncTask;

import adapter.PrincipalMonthAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import model.principal_Info;

import util.EditComma;
import util.LogUtil;
import util.ScreenUtil;

import widget.CustomProgressDialog;

// 매수 계산기 - 원리합금 상환방식, 원금균등 상환방식, 만기일시 상환방식 async task
public class CalculateBuyDtiTask extends AsyncTask<Void, Void, ArrayList<principal_Info>> {

    /**
     * Shown in onPreExecute and dismissed at the end of onPostExecute.
     */
    CustomProgressDialog progressDialog;
    private Context context;
    /**
     * Written by doInBackground and read by onPostExecute; stays "" when repayment is not 1, 2 or
     * 3.
     */
    private String dti = "";
    /**
     * Reset to 0 and accumulated by the table loops; onPostExecute shows it both alone and with
     * loan added.
     */
    private long sum_interest; // 이자 총합

    private int repayment; // 상환 방식
    private long loan; // 대출금액
    private long loan_period; // 대출 기간
    private long loan_term; // 거치기간
    /**
     * Used as an annual fraction: loan * loan_interest / 12 is one month's interest throughout the
     * table loops.
     */
    private float loan_interest; // 대출금리
    private long income; // 연소득
    private long debt; // 연간 부채
    /**
     * Also an annual fraction; only the monthly interest on debt enters the DTI, never its
     * principal.
     */
    private float debt_interest; // 부채 금리

    private EditText et_dti;
    private View view_months_result;
    private ListView lv_months_result;
    /**
     * Filled only in onPostExecute; et_dti may be null and is then skipped.
     */
    private TextView tv_total_interest, tv_total_principal;

    // context : 컨텍스트, repayment : 상환방식(1.원리금균등상환, 2.원금균등상환, 3.만기일시상환), loan : 대출금액, loan_period : 대출기간, loan_term : 거치기간,
    // loan_interest : 대출금리
    // income : 연소득, debt : 연간부채, debt_interest : 부채금리
    // et_dti : DTI를 담을 edittext, view_months_result : 상환기간 담을 뷰, lv_months_result : 상환기간 담을 리스트뷰, tv_total_interest : 이자총액을 담을 뷰, tv_total_principal :
    // 원리금 총액을 담을 뷰
    public CalculateBuyDtiTask(Context context, int repayment, long loan, long loan_period, long loan_term, float loan_interest, long income, long debt, float debt_interest, EditText et_dti, View view_months_result, ListView lv_months_result, TextView tv_total_interest, TextView tv_total_principal) {
        super();
        this.context = context;
        this.repayment = repayment;
        this.loan = loan;
        this.loan_period = loan_period;
        this.loan_term = loan_term;
        this.loan_interest = loan_interest;
        this.income = income;
        this.debt = debt;
        this.debt_interest = debt_interest;
        this.et_dti = et_dti;
        this.view_months_result = view_months_result;
        this.lv_months_result = lv_months_result;
        this.tv_total_interest = tv_total_interest;
        this.tv_total_principal = tv_total_principal;
        System.gc();
    }

    protected void onPreExecute() {
        progressDialog = CustomProgressDialog.show(context, null, null, true, true, null);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<principal_Info> doInBackground(Void... params) {
        // For example, 0.036 a year gives 0.003 a month.
        float month_loan_interest = loan_interest / 12; // 월 금리
        // Number of months that repay principal. Case 2 divides a long by it; at 0 the whole loan
        // is taken as the monthly principal.
        long month_loan_period = loan_period - loan_term; // 거치기간을 뺀 상환 기간
        // Example: debt 12,000,000 at 0.05 gives 50,000 a month, truncated to a whole number.
        long loan_debt = (long) (debt * debt_interest / 12); // 타부채에 따른 월 상환 이자
        // Declared outside the switch because the case 1 table loop reuses it as the fixed monthly
        // payment after the grace months.
        float loan_month_result2 = 0; // 원리합금 상환 - 타부채 적용한 월 상환 금액
        LogUtil.d("CALC", "타부채 상환금 : " + String.valueOf(loan_debt));
        // Set only in case 2 and reused by the case 2 table loop as the fixed monthly principal.
        float month_principal = 0; // 월 원금

        // 1. DTI 구하기
        switch (repayment) {
            case 1: // 원리금 균등 상환
                // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1) over the n months after grace. loan
                // / 1000 is integer division, so the loan is cut to whole thousands before the
                // float math and scaled back by 1000. Example: 100,000,000 at r = 0.003 over n =
                // 360 gives (1+r)^n ≈ 2.94 and about 454,600 a month.
                loan_month_result2 = (float) (loan / 1000 * month_loan_interest * Math.pow(1 + month_loan_interest, month_loan_period)) / (float) (Math.pow(1 + month_loan_interest, month_loan_period) - 1) * 1000;
                // DTI = (monthly payment + monthly other-debt interest) / monthly income × 100,
                // one decimal. income / 12 is integer division; an income below 12 makes the
                // divisor 0, which in float arithmetic gives Infinity or NaN, not an exception.
                // Example: (454,600 + 50,000) / 5,000,000 × 100 gives "10.1".
                dti = String.valueOf(String.format("%.1f", (loan_month_result2 + loan_debt) / ((income / 12)) * 100));
                break;
            case 2: // 원금 균등 상환
                // Integer division drops the remainder. Example: 100,000,000 / 360 gives 277,777,
                // and the 280 left over is repaid in the last month of the table.
                month_principal = month_loan_period > 0 ? loan / month_loan_period : loan;
                LogUtil.d("CALC", "loan : " + String.valueOf(loan));
                LogUtil.d("CALC", "month_loan_interest : " + String.valueOf(month_loan_interest));
                // Interest on the full loan, which is the first repaying month's charge and the
                // largest one.
                float interest_payment = loan * month_loan_interest;
                LogUtil.d("CALC", "값 : " + String.valueOf(interest_payment));
                // Example: (300,000 + 277,777 + 50,000) / 5,000,000 × 100 gives "12.6".
                dti = String.valueOf(String.format("%.1f", (interest_payment + month_principal + loan_debt) / ((income / 12)) * 100));
                break;
            case 3: // 만기 일시 상환
                // Interest-only burden, since no principal is due before maturity; this case
                // formats with two decimals instead of one.
                dti = String.valueOf(String.format("%.2f", (loan * month_loan_interest + loan_debt) / ((income / 12)) * 100));
                break;
        }
        // 2. 테이블 구하기
        sum_interest = 0;
        // Rows are added in month order, and later rows read the previous row's balance by index i
        // − 1, so the order must hold.
        ArrayList<principal_Info> ar_principal = new ArrayList<>();
        // After grace, each month pays loan_month_result2, split into interest on the previous
        // balance and principal. The last month instead clears whatever balance remains, so
        // truncation drift ends there.
        if (repayment == 1) {
            for (int i = 0; i < loan_period; i++) {
                principal_Info principal = new principal_Info();
                principal.setPeriod(i + 1);
                // The first month has no previous row, so interest and balance are taken from loan
                // itself.
                if (i == 0) { // 첫번째 달
                    if (i < loan_term) { // 거치기간
                        long interest = (long) (loan * loan_interest / 12);
                        sum_interest = sum_interest + interest;
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest(interest);
                        principal.setCapital_repayment(0);
                        principal.setLoan_balance(loan);
                        principal.setResult(interest);
                    } else { // 거치기간 아닐때
                        // The fixed payment is truncated to a whole number for display, while the
                        // principal below is computed from the unrounded float.
                        principal.setResult((long) (loan_month_result2));
                        long interest = (long) (loan * loan_interest / 12);// 이자
                        sum_interest = sum_interest + interest; // 이자총합
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest((long) interest);
                        long _capital_repayment = (long) (loan_month_result2 - interest); // 원금(월상환액-이자)
                        principal.setCapital_repayment(_capital_repayment);
                        principal.setLoan_balance(loan - _capital_repayment); // 잔금
                    }
                } else { // 두번째 달 이상
                    // Tested before the grace check, so when loan_period equals loan_term the last
                    // month still repays the whole balance plus interest.
                    if (i + 1 == loan_period) { // 마지막달
                        // The balance left after the previous month; in a grace period this is
                        // still the full loan.
                        long loan_balance = ar_principal.get(i - 1).getLoan_balance();
                        long interest = (long) (loan_balance * loan_interest / 12);
                        principal.setCapital_repayment(loan_balance);
                        sum_interest = sum_interest + interest;
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest((long) interest);
                        LogUtil.d("CALC", "토탈합계 : " + String.valueOf(sum_interest));
                        principal.setLoan_balance(0);
                        principal.setResult(loan_balance + interest);
                    } else { // 마지막달 아닐때
                        // Grace month: interest only, and the balance stays at the full loan.
                        if (i < loan_term) { // 거치기간
                            long interest = (long) (loan * loan_interest / 12);
                            sum_interest = sum_interest + interest;
                            LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                            principal.setInterest((long) interest);
                            principal.setCapital_repayment(0);
                            principal.setLoan_balance(loan);
                            principal.setResult(interest);
                        } else { // 거치기간 아닐 때
                            long loan_balance = ar_principal.get(i - 1).getLoan_balance();
                            principal.setResult((long) (loan_month_result2));
                            long interest = (long) (loan_balance * loan_interest / 12);// 이자
                            sum_interest = sum_interest + interest;
                            LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                            principal.setInterest((long) interest);
                            // Principal grows month by month as the falling balance lowers the
                            // interest part of the fixed payment.
                            long _capital_repayment = (long) (loan_month_result2 - interest); // 원금(월상환액-이자)
                            principal.setCapital_repayment(_capital_repayment);
                            principal.setLoan_balance(loan_balance - _capital_repayment);
                        }
                    }
                }
                ar_principal.add(principal);
            }
        }
        // Principal is the fixed month_principal after grace. Interest is charged on the previous
        // balance, so the monthly total declines over time.
        if (repayment == 2) {
            for (int i = 0; i < loan_period; i++) {
                principal_Info principal = new principal_Info();
                principal.setPeriod(i + 1);
                if (i == 0) { // 첫번째 달
                    principal.setResult(1031);
                    if (i < loan_term) { // 거치기간
                        long interest = (long) (loan * loan_interest / 12);
                        sum_interest = sum_interest + interest;
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest(interest);
                        principal.setCapital_repayment(0);
                        principal.setLoan_balance(loan);
                        principal.setResult(interest);
                    } else {
                        // month_principal is truncated to a whole number for each row.
                        long capital_repayment = (long) month_principal;
                        principal.setCapital_repayment(capital_repayment);
                        long interest = (long) (loan * loan_interest / 12);// 이자
                        sum_interest = sum_interest + interest; // 이자총합
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest((long) interest);
                        principal.setResult(interest + capital_repayment);
                        principal.setLoan_balance(loan - capital_repayment); // 잔금
                    }
                } else { // 두번째 달 이상
                    // The last month repays the exact remaining balance, absorbing the division
                    // remainder. Example: 100,000,000 − 359 × 277,777 = 278,057.
                    if (i + 1 == loan_period) { // 마지막달
                        long loan_balance = ar_principal.get(i - 1).getLoan_balance();
                        long interest = (long) (loan_balance * loan_interest / 12);
                        principal.setCapital_repayment(loan_balance);
                        sum_interest = sum_interest + interest;
                        LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                        principal.setInterest((long) interest);
                        LogUtil.d("CALC", "토탈합계 : " + String.valueOf(sum_interest));
                        principal.setLoan_balance(0);
                        principal.setResult(loan_balance + interest);
                    } else { // 마지막달 아닐때
                        long loan_balance = ar_principal.get(i - 1).getLoan_balance();
                        if (i < loan_term) { // 거치기간
                            long interest = (long) (loan * loan_interest / 12);
                            sum_interest = sum_interest + interest;
                            LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                            principal.setInterest((long) interest);
                            principal.setCapital_repayment(0);
                            principal.setLoan_balance(loan);
                            principal.setResult(interest);
                        } else { // 거치기간 아닐 때
                            long capital_repayment = (long) month_principal;
                            principal.setCapital_repayment(capital_repayment);
                            long interest = (long) (loan_balance * loan_interest / 12);// 이자
                            sum_interest = sum_interest + interest; // 이자총합
                            LogUtil.d("CALC", String.valueOf(i) + " : " + String.valueOf(interest));
                            principal.setInterest((long) interest);
                            // Total for the month is interest plus the constant principal, so it
                            // shrinks as the balance falls.
                            principal.setResult(interest + capital_repayment);
                            principal.setLoan_balance(loan_balance - capital_repayment); // 잔금
                        }
                    }
                }
                ar_principal.add(principal);
            }
        }
        if (repayment == 3) {
            // Every month, grace or not, pays interest on the whole loan; the last month repays the loan.
            for (int i = 0; i < loan_period; i++) {
                principal_Info principal = new principal_Info();
                principal.setPeriod(i + 1);
                // Constant for every row because the balance stays at the full loan until the last
                // month.
                long interest = (long) (loan * loan_interest / 12); // 이자
                sum_interest = sum_interest + interest; // 이자총합
                principal.setInterest(interest);
                if (i + 1 == loan_period) { // 마지막달
                    principal.setCapital_repayment(loan);
                    principal.setLoan_balance(0);
                    principal.setResult(loan + interest);
                } else {
                    principal.setCapital_repayment(0);
                    principal.setLoan_balance(loan);
                    principal.setResult(interest);
                }
                ar_principal.add(principal);
            }
        }
        // Never null. The list is empty when loan_period is 0 or less, or when repayment is not 1
        // to 3.
        return ar_principal;
    }

    /**
     * Runs on the UI thread after doInBackground and reads the dti and sum_interest fields it
     * wrote.
     */
    protected void onPostExecute(final ArrayList<principal_Info> principal_table) {
        if (principal_table != null) {
            view_months_result.setVisibility(View.VISIBLE);
            PrincipalMonthAdapter adapter = new PrincipalMonthAdapter(context, principal_table);
            lv_months_result.setAdapter(adapter);
            if (principal_table != null && principal_table.size() != 0) {
                // Each row is given 38dp, converted to pixels for the current screen density.
                int height = ScreenUtil.getDpToPix(context, 38);
                // Sets the list height to hold every row plus one extra row height and 10 pixels.
                // Example: 12 rows at 76 px give 12 × 76 + 76 + 10 = 998. LinearLayout params
                // assume the list sits in a LinearLayout.
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (principal_table.size() * height) + height + 10);
                lv_months_result.setLayoutParams(params);
            }
            if (et_dti != null) {
                et_dti.setText(dti);
            }
            // EditComma formats the raw number string with thousands separators.
            tv_total_interest.setText(EditComma.setComma(String.valueOf(sum_interest))); // 이자총액
            // Total repaid is shown as total interest plus the loan amount, not as the sum of the
            // table's principal column.
            tv_total_principal.setText(EditComma.setComma(String.valueOf(sum_interest + loan))); // 원리금 총액
        }
        // Dismissed only after every view has been updated.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.gc();
        super.onPostExecute(principal_table);
    }
}
