package model;

/**
 * An administrative area from /mobile/address/search.do, mapped by Gson from the keys code,
 * code_nm and code_full_nm. code is the 10-digit area code.
 */
public class Address {
	private String code = "";
	private String code_nm = "";
	private String code_full_nm = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode_nm() {
		return code_nm;
	}

	public void setCode_nm(String code_nm) {
		this.code_nm = code_nm;
	}

	public String getCode_full_nm() {
		return code_full_nm;
	}

	public void setCode_full_nm(String code_full_nm) {
		this.code_full_nm = code_full_nm;
	}

	/**
	 * toString gives the name, which the address spinners show.
	 */
	@Override
	public String toString() {
		return code_nm;
	}
}
