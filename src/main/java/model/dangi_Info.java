/*
 * Holds one record of text amounts, floor and area, with an integer month and an integer day-range
 * code, and turns that code into a day-range label for a given year.
 */
package model;

import java.util.Calendar;

public class dangi_Info {
	private String AMT = "";	//실거래가
	private String DEPOSIT = "";	//보증금액
	private int DAY = 0;	//일
	private String FLOOR = "";	//층
	private int MONTH = 0;	//월
	private String gubunCode = "";
	private String MONTYLY = "";
	private String AREA = "";
	private String jongryuCode = "";
	
	public String getJongryuCode() {
		return jongryuCode;
	}

	public void setJongryuCode(String jongryuCode) {
		this.jongryuCode = jongryuCode;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getMONTYLY() {
		return MONTYLY;
	}

	public void setMONTYLY(String mONTYLY) {
		MONTYLY = mONTYLY;
	}

	public String getGubunCode() {
		return gubunCode;
	}

	public void setGubunCode(String gubunCode) {
		this.gubunCode = gubunCode;
	}

	public String getDEPOSIT() {
		return DEPOSIT;
	}

	public void setDEPOSIT(String dEPOSIT) {
		DEPOSIT = dEPOSIT;
	}

	public String getFLOOR() {
		return FLOOR;
	}

	public void setFLOOR(String fLOOR) {
		FLOOR = fLOOR;
	}

	public String getAMT() {
		return AMT;
	}

	public void setAMT(String aMT) {
		AMT = aMT;
	}

	public int getDAY() {
		return DAY;
	}

	public void setDAY(int dAY) {
		DAY = dAY;
	}

	/**
	 * Codes 1 and 2 give fixed ranges, code 3 gives a range ending on the month's real last day,
	 * and any other code gives an empty string.
	 */
	public String getDAYText(String strYear) {
		if (DAY == 1) {
			return "1~10";
		} else if (DAY == 2) {
			return "11~20";
		} else if (DAY == 3) {
			Calendar cal = Calendar.getInstance();
			// The day is set to 1 before the month so that the month cannot roll over. For
			// example, on the 31st, moving to a 30-day month would otherwise spill into the next
			// month.
			cal.set(Calendar.DATE, 1);
			// Calendar months are zero-based and MONTH is passed as is, so MONTH 1 means February,
			// and in a leap year the label is "21~29".
			cal.set(Calendar.MONTH, MONTH);
			// strYear must be numeric, or Integer.valueOf throws NumberFormatException.
			cal.set(Calendar.YEAR, Integer.valueOf(strYear));
			int lastDate = cal.getActualMaximum(Calendar.DATE);
			return "21~" + lastDate;
		} else {
			return "";
		}
	}
	
	public int getMONTH() {
		return MONTH;
	}

	public void setMONTH(int mONTH) {
		MONTH = mONTH;
	}
}
