package model;

/**
 * A KB sido spinner item.
 */
public class sido_Info {
	private String sido = "";
	private String sido_code = "";
	private String code = "";

	public String getSido() {
		return sido;
	}

	public void setSido(String sido) {
		this.sido = sido;
	}

	public void setSido_code(String sido_code) {
		this.sido_code = sido_code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * toString gives the name, which an ArrayAdapter shows and the KB request sends.
	 */
	@Override
	public String toString() {
		return sido;
	}
}
