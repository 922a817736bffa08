/*
 * Holds the fixed list of Korean provinces and metropolitan cities, each paired with a two-digit
 * region code. The constructor builds the list once, in a set order, for callers to read.
 */
package array;

import java.util.ArrayList;

import model.item_Info;

public class RealPriceSidoArray {
    private ArrayList<item_Info> sidoList = new ArrayList<>();

    public RealPriceSidoArray() {


        addItem("서울특별시", "11");
        addItem("부산광역시", "26");
        addItem("대구광역시", "27");
        addItem("인천광역시", "28");
        addItem("광주광역시", "29");
        addItem("대전광역시", "30");
        addItem("울산광역시", "31");
        addItem("세종특별자치시", "36");
        addItem("경기도", "41");
        addItem("충청북도", "43");
        addItem("충청남도", "44");
        addItem("전라남도", "46");
        addItem("경상북도", "47");
        addItem("경상남도", "48");
        addItem("제주특별자치도", "50");
        addItem("강원특별자치도", "51");
        addItem("전북특별자치도", "52");
    }

    /**
     * Wraps one name/code pair in a new item_Info and appends it, so the list order follows the
     * order of calls.
     */
    private void addItem(String sido, String code){
        item_Info item = new item_Info();
        item.setName(sido);
        item.setCode(code);
        sidoList.add(item);
    }
    /**
     * Returns the live list, not a copy, so changes made by a caller also change this object's
     * list.
     */
    public ArrayList<item_Info> getSidoList() {
        return sidoList;
    }

    public void setSidoList(ArrayList<item_Info> sidoList) {
        this.sidoList = sidoList;
    }
}
