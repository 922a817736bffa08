/*
 * Serializable holder whose private fields have no accessors or methods.
 */
package model;

import java.io.Serializable;

public class Userlocationmap implements Serializable {
    private long parent_id;
    private long id;
    private int order_by, img_cnt;
    private String category_nm;
}
