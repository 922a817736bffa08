package model;

/**
 * One road-name search result. Strings default to "": detailBuilding is set only when a building
 * name exists, and callers trim it. x and y are the map position from the result's map link.
 */
public class address_Info {
	private String addressWay = "";
	private String address = "";
	private String postNumber = "";
	private String detailBuilding = "";
	private double x;
	private double y;
	private String z = "";

	public String getAddressWay() {
		return addressWay;
	}

	public void setAddressWay(String addressWay) {
		this.addressWay = addressWay;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostNumber(String postNumber) {
		this.postNumber = postNumber;
	}

	public String getDetailBuilding() {
		return detailBuilding;
	}

	public void setDetailBuilding(String detailBuilding) {
		this.detailBuilding = detailBuilding;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getZ() {
		return z;
	}

	public void setZ(String z) {
		this.z = z;
	}
}
