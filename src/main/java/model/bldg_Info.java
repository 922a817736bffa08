/*
 * Holds one record of string-valued fields plus an integer month, each read and written through a
 * plain getter and setter with no checks or conversion. Every String field starts as an empty
 * string and MM as 0, so a record that was never filled returns those defaults rather than null.
 */
package model;

public class bldg_Info {
	private String BLDG_AREA = "";
	private String APTFNO = "";
	private String RIGHT_AMT = "";
	/**
	 * The day is kept as text while the month next to it is an int, so callers must compare or
	 * format the two differently.
	 */
	private String DD = "";	//일
	private int MM = 0;	//월
	/**
	 * Amounts are stored as strings, so any caller doing arithmetic has to parse them, including
	 * any separators they contain.
	 */
	private String SUM_AMT = "";
	private String RIGHT_GBN = "";
	/**
	 * gubunCode and jongryuCode also appear in dangi_Info under the same names.
	 */
	private String gubunCode = "";
	private String jongryuCode = "";
	private String DONG_NM = "";
	private String JIMOK_NM = "";
	private String USE_REGN_NM = "";
	private String JIBUN_GBN = "";
	private String JIMOK_CD = "";
	private String USE_REGN = "";
	
	public String getDONG_NM() {
		return DONG_NM;
	}
	
	public void setDONG_NM(String dONG_NM) {
		DONG_NM = dONG_NM;
	}
	
	public String getJIBUN_GBN() {
		return JIBUN_GBN;
	}
	
	public void setJIBUN_GBN(String jIBUN_GBN) {
		JIBUN_GBN = jIBUN_GBN;
	}
	
	public String getJIMOK_CD() {
		return JIMOK_CD;
	}
	
	public void setJIMOK_CD(String jIMOK_CD) {
		JIMOK_CD = jIMOK_CD;
	}
	
	public String getJIMOK_NM() {
		return JIMOK_NM;
	}
	
	public void setJIMOK_NM(String jIMOK_NM) {
		JIMOK_NM = jIMOK_NM;
	}
	
	public String getUSE_REGN() {
		return USE_REGN;
	}
	
	public void setUSE_REGN(String uSE_REGN) {
		USE_REGN = uSE_REGN;
	}
	
	public String getUSE_REGN_NM() {
		return USE_REGN_NM;
	}
	
	public void setUSE_REGN_NM(String uSE_REGN_NM) {
		USE_REGN_NM = uSE_REGN_NM;
	}
	
	public String getDD() {
		return DD;
	}

	public void setDD(String dD) {
		DD = dD;
	}

	public String getGubunCode() {
		return gubunCode;
	}
	public void setGubunCode(String gubunCode) {
		this.gubunCode = gubunCode;
	}
	public String getJongryuCode() {
		return jongryuCode;
	}
	public void setJongryuCode(String jongryuCode) {
		this.jongryuCode = jongryuCode;
	}
	public String getBLDG_AREA() {
		return BLDG_AREA;
	}
	
	public void setBLDG_AREA(String bLDG_AREA) {
		BLDG_AREA = bLDG_AREA;
	}

	public String getAPTFNO() {
		return APTFNO;
	}

	public void setAPTFNO(String aPTFNO) {
		APTFNO = aPTFNO;
	}

	public String getRIGHT_AMT() {
		return RIGHT_AMT;
	}

	public void setRIGHT_AMT(String rIGHT_AMT) {
		RIGHT_AMT = rIGHT_AMT;
	}

	public int getMM() {
		return MM;
	}

	public void setMM(int mM) {
		MM = mM;
	}

	public String getSUM_AMT() {
		return SUM_AMT;
	}

	public void setSUM_AMT(String sUM_AMT) {
		SUM_AMT = sUM_AMT;
	}

	public String getRIGHT_GBN() {
		return RIGHT_GBN;
	}

	public void setRIGHT_GBN(String rIGHT_GBN) {
		RIGHT_GBN = rIGHT_GBN;
	}
}
