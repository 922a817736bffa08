package model;

/**
 * One house ad slot from the server options (keys phoneNumber, latitude, longitude, URL,
 * contents). Strings default to "".
 */
public class ad_Info {
	private String phoneNumber = "";
	private double latitude;
	private double longitude;
	private String URL = "";
	private String contents = "";

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}
}
