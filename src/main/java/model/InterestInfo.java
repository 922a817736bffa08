/*
 * Holds an interest rate with its monthly and yearly payment amounts, and both payments start at
 * 0.
 */
package model;

public class InterestInfo {
	private float interest;
	private long monthPay = 0;
	private long yearPay = 0;
	public float getInterest() {
		return interest;
	}
	public void setInterest(float interest) {
		this.interest = interest;
	}
	public long getMonthPay() {
		return monthPay;
	}
	public void setMonthPay(long monthPay) {
		this.monthPay = monthPay;
	}
	public long getYearPay() {
		return yearPay;
	}
	public void setYearPay(long yearPay) {
		this.yearPay = yearPay;
	}	
	
	/**
	 * An int overload that widens into the same long field.
	 */
	public void setYearPay(int yearPay) {
		this.yearPay = yearPay;
	}


}
