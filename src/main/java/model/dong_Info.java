package model;

/**
 * A gu or dong spinner item. dong_code is the full KAB code ("x:y"), code its part after the
 * colon (KAB) or the KB code. Strings default to "", since KB items never set dong_code.
 */
public class dong_Info {
	private String dong = "";
	private String dong_code = "";
	private String code = "";

	public String getDong() {
		return dong;
	}

	public void setDong(String dong) {
		this.dong = dong;
	}

	public String getDong_code() {
		return dong_code;
	}

	public void setDong_code(String dong_code) {
		this.dong_code = dong_code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * toString gives the name, which an ArrayAdapter shows for each item.
	 */
	@Override
	public String toString() {
		return dong;
	}
}
