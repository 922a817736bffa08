/*
 * Pairs a house name with a damhapYn text value, both defaulting to empty. toString returns only
 * the name, so any string conversion of the object shows just that name.
 */
package model;

public class house_Info {
	private String houseName = "";
	private String damhapYn = "";
	
	public String getHouseName() {
		return houseName;
	}
	
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	
	public String getDamhapYn() {
		return damhapYn;
	}
	
	public void setDamhapYn(String damhapYn) {
		this.damhapYn = damhapYn;
	}

	@Override
	public String toString() {
		return houseName;
	}
}
