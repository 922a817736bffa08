package model;

import java.util.ArrayList;

/**
 * A region from the server options. status is "0", "1" or "3" for a leaf. A parent (transfer
 * regions) holds its types in locationList, which is empty for a leaf. Stored with Gson in
 * preferences.
 */
public class location_Info {
	private int id;
	private String locationName = "";
	private String status = "";
	private ArrayList<location_Info> locationList = new ArrayList<location_Info>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<location_Info> getLocationList() {
		return locationList;
	}

	public void setLocationList(ArrayList<location_Info> locationList) {
		this.locationList = locationList;
	}

	/**
	 * toString gives the name, which an ArrayAdapter shows for each item.
	 */
	@Override
	public String toString() {
		return locationName;
	}
}
