package model;

/**
 * A name and code pair for the real-price spinners. Both default to "".
 */
public class item_Info {
	private String name = "";
	private String code = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
		return name;
	}
}
