package model;

import java.util.ArrayList;

/**
 * A right-menu entry from /mobile/menu/search.do, mapped by Gson from the keys id, menu_nm,
 * menu_type (1, 2 or 3) and childList. childList is empty when the key is missing.
 */
public class Menu {
	private long id;
	private String menu_nm = "";
	private int menu_type;
	private ArrayList<Menu> childList = new ArrayList<Menu>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMenu_nm() {
		return menu_nm;
	}

	public int getMenu_type() {
		return menu_type;
	}

	public ArrayList<Menu> getChildList() {
		return childList;
	}
}
