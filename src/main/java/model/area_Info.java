package model;

/**
 * A KB area (sido, sigungu or dong) from the local area database.
 */
public class area_Info {
	private String code = "";
	private String name = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * toString gives the name, which an ArrayAdapter shows and the KB link sends.
	 */
	@Override
	public String toString() {
		return name;
	}
}
