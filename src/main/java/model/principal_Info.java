/*
 * Holds one row of a repayment schedule: a period number with the loan balance, principal repaid,
 * interest and total repayment as longs, each set and read without checks.
 */
package model;

public class principal_Info {
	private int period = 0;
	private long loan_balance =0;		//대출잔액
	private long capital_repayment =0;	//원금상환액
	private long interest =0;			//이자액
	/**
	 * result is set on its own, and nothing here keeps it equal to capital_repayment plus
	 * interest.
	 */
	private long result =0;				//상환액

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public long getLoan_balance() {
		return loan_balance;
	}

	public void setLoan_balance(long loan_balance) {
		this.loan_balance = loan_balance;
	}

	public long getInterest() {
		return interest;
	}

	public void setInterest(long interest) {
		this.interest = interest;
	}

	public long getResult() {
		return result;
	}
	
	public long getCapital_repayment() {
		return capital_repayment;
	}

	public void setCapital_repayment(long capital_repayment) {
		this.capital_repayment = capital_repayment;
	}
	
	public void setResult(long result) {
		this.result = result;
	}	
}
