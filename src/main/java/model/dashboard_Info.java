package model;

/**
 * One dashboard banner from ad_info.txt (keys URL, CALL, index). Strings default to "".
 */
public class dashboard_Info {
	private String URL = "";
	private String CALL = "";
	private String index = "";

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getCALL() {
		return CALL;
	}

	public void setCALL(String CALL) {
		this.CALL = CALL;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}
}
