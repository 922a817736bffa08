/*
 * Serializable description of a category: its id, parent id, name, image count and sort order, all
 * set field by field through setters.
 */
package model;

import java.io.Serializable;

public class Category implements Serializable {

	private long id;
	private long parent_id;
	private String category_nm;
	private int img_cnt;
    private int order_by;

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public int getImg_cnt() {
		return img_cnt;
	}
	public void setImg_cnt(int img_cnt) {
		this.img_cnt = img_cnt;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCategory_nm() {
		return category_nm;
	}
	public void setCategory_nm(String category_nm) {
		this.category_nm = category_nm;
	}
	/**
	 * Returns only the name, so it is null until setCategory_nm is called.
	 */
	@Override
	public String toString() {		
		return category_nm;
	}
	public long getParent_id() {
		return parent_id;
	}
	public void setParent_id(long parent_id) {
		this.parent_id = parent_id;
	}

}
