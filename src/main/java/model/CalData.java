/*
 * Mutable record for one calendar cell: the constructor fixes the date parts and day of week,
 * while the holiday, good-move and today flags, lunar text and leap value are filled in afterwards
 * through setters.
 */
package model;

public class CalData {

    private int year;
    private int month;
    private int day;
    private int dayofweek;
    /**
     * Flags start false, lunar as an empty string and leap as 0, so a cell with no extra data set
     * reads as an ordinary day.
     */
    private boolean isHoliday = false;
    private boolean isGoodMove = false;
    private boolean isToday = false;
    private String lunar = "";
    private int leap = 0;


    public CalData(int year, int month, int day, int dayofweek){
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayofweek = dayofweek;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Day and day of week have no setters, unlike year and month.
     */
    public int getDay() {
        return day;
    }

    public int getDayofweek() {
        return dayofweek;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean isHoliday) {
        this.isHoliday = isHoliday;
    }

    public boolean isGoodMove() {
        return isGoodMove;
    }

    public void setGoodMove(boolean isGoodMove) {
        this.isGoodMove = isGoodMove;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }


    public int getLeap() {
        return leap;
    }

    public void setLeap(int leap) {
        this.leap = leap;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }
}
