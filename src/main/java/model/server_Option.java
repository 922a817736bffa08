/*
 * Holds a flat, mutable set of per-feature values with no logic beyond field access. Each feature
 * key (Mediation, Way_Name, Interest, Investment, Acquisition, Transfer, HousePrice,
 * DTI_house_buy, DTI_house_loan, Real_Price, MoveDay, Gift) has an int block flag with a message,
 * an int ad flag, three numbered slot strings and three ad_Info objects. MonthPayment has only a
 * block flag and message. Every getter returns the stored field and every setter overwrites it
 * without checks, so any int, any string and null are accepted. No call order is required: a read
 * sees whatever was last set, or the field default.
 */
package model;

import java.util.ArrayList;

/**
 * No constructor is declared, so Java supplies a public no-argument one. All starting state comes
 * from the field initializers below. No field is final, so any value can be replaced after
 * construction, and no method is synchronized.
 */
public class server_Option {
    /**
     * Starts as an empty string. getAPPVersion hands it back exactly as stored, with no parsing or
     * comparison here, so any format check happens wherever it is read.
     */
    private String APPVersion = "";
    /**
     * The thirteen block flags all start at 0, while the ad flags further down start at 1. Nothing
     * in this class tests either kind, so which values mean on or off is decided by the code that
     * reads them.
     */
    private int blockMediation = 0;
    private int blockWay_Name = 0;
    private int blockInterest = 0;
    private int blockInvestment = 0;
    private int blockAcquisition = 0;
    private int blockTransfer = 0;
    private int blockHousePrice = 0;
    private int blockDTI_house_buy = 0;
    private int blockMonthPayment = 0;
    /**
     * MonthPayment has a block flag and a matching message. Unlike the other keys, it has no ad
     * flag, slot strings or ad_Info fields in this class.
     */
    private int blockDTI_house_loan = 0;
    private int blockReal_Price = 0;
    private int blockMoveDay = 0;
    private int blockGift = 0;
    /**
     * Kept as a plain String that defaults to empty. setUpdateURL stores it with no URL parsing or
     * validation.
     */
    private String updateURL = "";
    /**
     * These two Transfer texts are separate from blockTransfer_message. Each has its own getter
     * and setter, and nothing here links them to blockTransfer or to each other.
     */
    private String Transfer_special_message = "";
    private String Transfer_message = "";
    /**
     * Each block flag above has a message here under the same key, and each starts empty. A fresh
     * object therefore reports flag 0 with message "" for every one of the thirteen keys. Setting
     * a flag never changes its message, and the reverse also holds.
     */
    private String blockMediation_message = "";
    private String blockWay_Name_message = "";
    private String blockInterest_message = "";
    private String blockInvestment_message = "";
    private String blockAcquisition_message = "";
    private String blockTransfer_message = "";
    private String blockHousePrice_message = "";
    private String blockDTI_house_buy_message = "";
    private String blockMonthPayment_message = "";
    private String blockDTI_house_loan_message = "";
    private String blockReal_Price_message = "";
    private String blockMoveDay_message = "";
    private String blockGift_message = "";
    /**
     * Twelve ad flags, each defaulting to 1. Because block flags default to 0, a fresh object
     * shows the opposite starting value for the two kinds of flag under the same key.
     */
    private int adMediation = 1;
    private int adWay_Name = 1;
    private int adInterest = 1;
    private int adInvestment = 1;
    private int adAcquisition = 1;
    private int adTransfer = 1;
    private int adHousePrice = 1;
    private int adDTI_house_buy = 1;
    private int adDTI_house_loan = 1;
    private int adReal_Price = 1;
    private int adMoveDay = 1;
    private int adGift = 1;
    /**
     * Three numbered slots per ad key, 36 strings in all, each defaulting to the string "0" rather
     * than empty. A caller that tests isEmpty() on an untouched slot therefore gets false.
     */
    private String adMediation_1 ="0";
    private String adMediation_2 ="0";
    private String adMediation_3 ="0";
    private String adWay_Name_1 ="0";
    private String adWay_Name_2 ="0";
    private String adWay_Name_3 ="0";
    private String adInterest_1 ="0";
    private String adInterest_2 ="0";
    private String adInterest_3 ="0";
    private String adInvestment_1 ="0";
    private String adInvestment_2 ="0";
    private String adInvestment_3 ="0";
    private String adAcquisition_1 ="0";
    private String adAcquisition_2 ="0";
    private String adAcquisition_3 ="0";
    private String adTransfer_1 ="0";
    private String adTransfer_2 ="0";
    private String adTransfer_3 ="0";
    private String adHousePrice_1 ="0";
    private String adHousePrice_2 ="0";
    private String adHousePrice_3 ="0";
    private String adDTI_house_buy_1 ="0";
    private String adDTI_house_buy_2 ="0";
    private String adDTI_house_buy_3 ="0";
    private String adDTI_house_loan_1 ="0";
    private String adDTI_house_loan_2 ="0";
    private String adDTI_house_loan_3 ="0";
    private String adReal_Price_1 ="0";
    private String adReal_Price_2 ="0";
    private String adReal_Price_3 ="0";
    private String adMoveDay_1 ="0";
    private String adMoveDay_2 ="0";
    private String adMoveDay_3 ="0";
    private String adGift_1 ="0";
    private String adGift_2 ="0";
    private String adGift_3 ="0";
    /**
     * Four phone strings exist only for slot 1 of Acquisition, each starting empty. No other slot
     * or key has phone fields, and nothing here relates them to adAcquisition_1 or
     * adAcquisition_1_info.
     */
    private String adAcquisition_1_phone_number_1 ="";
    private String adAcquisition_1_phone_number_2 ="";
    private String adAcquisition_1_phone_number_3 ="";
    private String adAcquisition_1_phone_number_4 ="";

    /**
     * Each slot string pairs by name with an ad_Info here, for example adMediation_1 with
     * adMediation_1_info. The class keeps the two in separate fields and never updates one from
     * the other.
     */
    private ad_Info adMediation_1_info = new ad_Info();
    /**
     * Every ad_Info is created when the object is built, so each server_Option holds 36 ad_Info
     * instances even if none is used. As a result, a getter returns a non-null default until a
     * setter replaces it.
     */
    private ad_Info adMediation_2_info = new ad_Info();
    private ad_Info adMediation_3_info = new ad_Info();
    private ad_Info adWay_Name_1_info = new ad_Info();
    private ad_Info adWay_Name_2_info = new ad_Info();
    private ad_Info adWay_Name_3_info = new ad_Info();
    private ad_Info adInterest_1_info = new ad_Info();
    private ad_Info adInterest_2_info = new ad_Info();
    private ad_Info adInterest_3_info = new ad_Info();
    private ad_Info adInvestment_1_info = new ad_Info();
    private ad_Info adInvestment_2_info = new ad_Info();
    private ad_Info adInvestment_3_info = new ad_Info();
    private ad_Info adAcquisition_1_info = new ad_Info();
    private ad_Info adAcquisition_2_info = new ad_Info();
    private ad_Info adAcquisition_3_info = new ad_Info();
    private ad_Info adTransfer_1_info = new ad_Info();
    private ad_Info adTransfer_2_info = new ad_Info();
    private ad_Info adTransfer_3_info = new ad_Info();
    private ad_Info adHousePrice_1_info = new ad_Info();
    private ad_Info adHousePrice_2_info = new ad_Info();
    private ad_Info adHousePrice_3_info = new ad_Info();
    private ad_Info adDTI_house_buy_1_info = new ad_Info();
    private ad_Info adDTI_house_buy_2_info = new ad_Info();
    private ad_Info adDTI_house_buy_3_info = new ad_Info();
    private ad_Info adDTI_house_loan_1_info = new ad_Info();
    private ad_Info adDTI_house_loan_2_info = new ad_Info();
    private ad_Info adDTI_house_loan_3_info = new ad_Info();
    private ad_Info adReal_Price_1_info = new ad_Info();
    private ad_Info adReal_Price_2_info = new ad_Info();
    private ad_Info adReal_Price_3_info = new ad_Info();
    private ad_Info adMoveDay_1_info = new ad_Info();
    private ad_Info adMoveDay_2_info = new ad_Info();
    private ad_Info adMoveDay_3_info = new ad_Info();
    private ad_Info adGift_1_info = new ad_Info();
    private ad_Info adGift_2_info = new ad_Info();
    private ad_Info adGift_3_info = new ad_Info();

    /**
     * Both location lists start empty and non-null. Their getters hand out these same list
     * objects, so adding to or clearing a returned list changes this object's state directly.
     */
    private ArrayList<location_Info> mediationLocationArray = new ArrayList<>();
    private ArrayList<location_Info> transferLocationArray = new ArrayList<>();

    /**
     * Starts as an empty, non-null list. It is exposed through a getter that returns the live list
     * and a setter that swaps in another list reference.
     */
    private ArrayList<dashboard_Info> dashboardArray = new ArrayList<>();

    /**
     * Returns "" until setTransfer_special_message is called. After that it returns whatever
     * string or null was passed in.
     */
    public String getTransfer_special_message() {
        return Transfer_special_message;
    }

    /**
     * Assigns without this. because the field name begins with an uppercase T and the parameter
     * with a lowercase t, so the two names do not clash.
     */
    public void setTransfer_special_message(String transfer_special_message) {
        Transfer_special_message = transfer_special_message;
    }

    public String getTransfer_message() {
        return Transfer_message;
    }

    /**
     * Follows the same pattern as the special message setter. The uppercase field name and
     * lowercase parameter name let the plain assignment reach the field.
     */
    public void setTransfer_message(String transfer_message) {
        Transfer_message = transfer_message;
    }

    /**
     * Returns the stored list itself, not a copy. On a fresh object this is the empty list created
     * at field initialization. After setDashboardArray(null), it returns null.
     */
    public ArrayList<dashboard_Info> getDashboardArray() {
        return dashboardArray;
    }

    /**
     * Returns 0 on a fresh object. There is no ad counterpart for MonthPayment to consult
     * alongside it.
     */
    public int getBlockMonthPayment() {
        return blockMonthPayment;
    }

    /**
     * Stores any int as given. For example, setBlockMonthPayment(2) leaves 2 in the field, and
     * nothing maps it to 0 or 1.
     */
    public void setBlockMonthPayment(int blockMonthPayment) {
        this.blockMonthPayment = blockMonthPayment;
    }

    public String getBlockMonthPayment_message() {
        return blockMonthPayment_message;
    }

    public void setBlockMonthPayment_message(String blockMonthPayment_message) {
        this.blockMonthPayment_message = blockMonthPayment_message;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getDashboardArray. The list created at construction is no longer held.
     */
    public void setDashboardArray(ArrayList<dashboard_Info> dashboardArray) {
        this.dashboardArray = dashboardArray;
    }

    /**
     * Same live-reference rule as the dashboard list. Callers that iterate this list while another
     * holder of the same reference adds to it share one ArrayList.
     */
    public ArrayList<location_Info> getTransferLocationArray() {
        return transferLocationArray;
    }

    /**
     * Replaces the transfer list reference without copying or null checks. The mediation list is
     * untouched, so the two lists can be set independently in any order.
     */
    public void setTransferLocationArray(ArrayList<location_Info> transferLocationArray) {
        this.transferLocationArray = transferLocationArray;
    }

    public ArrayList<location_Info> getMediationLocationArray() {
        return mediationLocationArray;
    }

    /**
     * Swaps only the mediation list reference. Passing the same ArrayList here and to
     * setTransferLocationArray makes both getters return one shared object.
     */
    public void setMediationLocationArray(ArrayList<location_Info> mediationLocationArray) {
        this.mediationLocationArray = mediationLocationArray;
    }

    /**
     * Returns the live ad_Info for Gift slot 1. Changes made to its contents through the returned
     * reference appear on the next call, with no setter needed.
     */
    public ad_Info getAdGift_1_info() {
        return adGift_1_info;
    }

    /**
     * Replaces the whole ad_Info for slot 1. A null argument is stored as is, and a later
     * getAdGift_1_info then returns null instead of the default instance.
     */
    public void setAdGift_1_info(ad_Info adGift_1_info) {
        this.adGift_1_info = adGift_1_info;
    }

    public ad_Info getAdGift_2_info() {
        return adGift_2_info;
    }

    public void setAdGift_2_info(ad_Info adGift_2_info) {
        this.adGift_2_info = adGift_2_info;
    }

    public ad_Info getAdGift_3_info() {
        return adGift_3_info;
    }

    public void setAdGift_3_info(ad_Info adGift_3_info) {
        this.adGift_3_info = adGift_3_info;
    }

    /**
     * Returns "0" until set, because of the field default. It is independent of getAdGift_1_info,
     * so setting one slot view leaves the other as it was.
     */
    public String getAdGift_1() {
        return adGift_1;
    }

    public void setAdGift_1(String adGift_1) {
        this.adGift_1 = adGift_1;
    }

    public String getAdGift_2() {
        return adGift_2;
    }

    public void setAdGift_2(String adGift_2) {
        this.adGift_2 = adGift_2;
    }

    public String getAdGift_3() {
        return adGift_3;
    }

    public void setAdGift_3(String adGift_3) {
        this.adGift_3 = adGift_3;
    }

    /**
     * Returns 1 on a fresh object. setAdGift accepts any int, including negatives, with no
     * clamping.
     */
    public int getAdGift() {
        return adGift;
    }

    public void setAdGift(int adGift) {
        this.adGift = adGift;
    }

    public String getBlockGift_message() {
        return blockGift_message;
    }

    public void setBlockGift_message(String blockGift_message) {
        this.blockGift_message = blockGift_message;
    }

    /**
     * Returns 0 until setBlockGift is called. Its message, read through getBlockGift_message,
     * keeps its own value regardless of this flag.
     */
    public int getBlockGift() {
        return blockGift;
    }

    public void setBlockGift(int blockGift) {
        this.blockGift = blockGift;
    }

    /**
     * Reads the MoveDay block flag, which defaults to 0. The MoveDay ad flag is a separate field
     * that starts at 1.
     */
    public int getBlockMoveDay() {
        return blockMoveDay;
    }

    public void setBlockMoveDay(int blockMoveDay) {
        this.blockMoveDay = blockMoveDay;
    }

    public String getBlockMoveDay_message() {
        return blockMoveDay_message;
    }

    public void setBlockMoveDay_message(String blockMoveDay_message) {
        this.blockMoveDay_message = blockMoveDay_message;
    }

    public int getAdMoveDay() {
        return adMoveDay;
    }

    public void setAdMoveDay(int adMoveDay) {
        this.adMoveDay = adMoveDay;
    }

    /**
     * Three MoveDay slot getters read adMoveDay_1 to _3, each "0" until set. The numbering matches
     * getAdMoveDay_1_info to _3_info only by name.
     */
    public String getAdMoveDay_1() {
        return adMoveDay_1;
    }

    public void setAdMoveDay_1(String adMoveDay_1) {
        this.adMoveDay_1 = adMoveDay_1;
    }

    public String getAdMoveDay_2() {
        return adMoveDay_2;
    }

    public void setAdMoveDay_2(String adMoveDay_2) {
        this.adMoveDay_2 = adMoveDay_2;
    }

    public String getAdMoveDay_3() {
        return adMoveDay_3;
    }

    public void setAdMoveDay_3(String adMoveDay_3) {
        this.adMoveDay_3 = adMoveDay_3;
    }

    /**
     * Hands back the default MoveDay slot 1 ad_Info unless a setter replaced it. Both the getter
     * and the setter work on references, never copies.
     */
    public ad_Info getAdMoveDay_1_info() {
        return adMoveDay_1_info;
    }

    public void setAdMoveDay_1_info(ad_Info adMoveDay_1_info) {
        this.adMoveDay_1_info = adMoveDay_1_info;
    }

    public ad_Info getAdMoveDay_2_info() {
        return adMoveDay_2_info;
    }

    public void setAdMoveDay_2_info(ad_Info adMoveDay_2_info) {
        this.adMoveDay_2_info = adMoveDay_2_info;
    }

    public ad_Info getAdMoveDay_3_info() {
        return adMoveDay_3_info;
    }

    public void setAdMoveDay_3_info(ad_Info adMoveDay_3_info) {
        this.adMoveDay_3_info = adMoveDay_3_info;
    }

    /**
     * The Real_Price ad_Info getters follow the same pattern. Each returns whichever instance is
     * currently stored, the default or the last one passed to its setter.
     */
    public ad_Info getAdReal_Price_1_info() {
        return adReal_Price_1_info;
    }

    public void setAdReal_Price_1_info(ad_Info adReal_Price_1_info) {
        this.adReal_Price_1_info = adReal_Price_1_info;
    }

    public ad_Info getAdReal_Price_2_info() {
        return adReal_Price_2_info;
    }

    public void setAdReal_Price_2_info(ad_Info adReal_Price_2_info) {
        this.adReal_Price_2_info = adReal_Price_2_info;
    }

    public ad_Info getAdReal_Price_3_info() {
        return adReal_Price_3_info;
    }

    public void setAdReal_Price_3_info(ad_Info adReal_Price_3_info) {
        this.adReal_Price_3_info = adReal_Price_3_info;
    }

    /**
     * For example, setAdReal_Price_1("7") followed by getAdReal_Price_1() returns "7".
     * getAdReal_Price_1_info() still returns the untouched default ad_Info.
     */
    public String getAdReal_Price_1() {
        return adReal_Price_1;
    }

    public void setAdReal_Price_1(String adReal_Price_1) {
        this.adReal_Price_1 = adReal_Price_1;
    }

    public String getAdReal_Price_2() {
        return adReal_Price_2;
    }

    public void setAdReal_Price_2(String adReal_Price_2) {
        this.adReal_Price_2 = adReal_Price_2;
    }

    public String getAdReal_Price_3() {
        return adReal_Price_3;
    }

    public void setAdReal_Price_3(String adReal_Price_3) {
        this.adReal_Price_3 = adReal_Price_3;
    }

    /**
     * Returns the Real_Price ad flag, 1 by default. The Real_Price block flag and message live in
     * their own fields below.
     */
    public int getAdReal_Price() {
        return adReal_Price;
    }

    public void setAdReal_Price(int adReal_Price) {
        this.adReal_Price = adReal_Price;
    }

    public String getBlockReal_Price_message() {
        return blockReal_Price_message;
    }

    public void setBlockReal_Price_message(String blockReal_Price_message) {
        this.blockReal_Price_message = blockReal_Price_message;
    }

    /**
     * Returns 0 until set. blockReal_Price and adReal_Price can hold any pair of values at once,
     * since no setter touches the other field.
     */
    public int getBlockReal_Price() {
        return blockReal_Price;
    }

    public void setBlockReal_Price(int blockReal_Price) {
        this.blockReal_Price = blockReal_Price;
    }

    /**
     * The DTI_house_buy and DTI_house_loan keys each keep three slot strings. Buy and loan are
     * fully separate field sets, so setting a buy slot never alters the matching loan slot.
     */
    public String getAdDTI_house_buy_1() {
        return adDTI_house_buy_1;
    }

    public void setAdDTI_house_buy_1(String adDTI_house_buy_1) {
        this.adDTI_house_buy_1 = adDTI_house_buy_1;
    }

    public String getAdDTI_house_buy_2() {
        return adDTI_house_buy_2;
    }

    public void setAdDTI_house_buy_2(String adDTI_house_buy_2) {
        this.adDTI_house_buy_2 = adDTI_house_buy_2;
    }

    public String getAdDTI_house_buy_3() {
        return adDTI_house_buy_3;
    }

    public void setAdDTI_house_buy_3(String adDTI_house_buy_3) {
        this.adDTI_house_buy_3 = adDTI_house_buy_3;
    }

    public String getAdDTI_house_loan_1() {
        return adDTI_house_loan_1;
    }

    public void setAdDTI_house_loan_1(String adDTI_house_loan_1) {
        this.adDTI_house_loan_1 = adDTI_house_loan_1;
    }

    public String getAdDTI_house_loan_2() {
        return adDTI_house_loan_2;
    }

    public void setAdDTI_house_loan_2(String adDTI_house_loan_2) {
        this.adDTI_house_loan_2 = adDTI_house_loan_2;
    }

    public String getAdDTI_house_loan_3() {
        return adDTI_house_loan_3;
    }

    public void setAdDTI_house_loan_3(String adDTI_house_loan_3) {
        this.adDTI_house_loan_3 = adDTI_house_loan_3;
    }

    /**
     * The buy ad flag starts at 1, like the loan flag read by getAdDTI_house_loan. Each has its
     * own setter.
     */
    public int getAdDTI_house_buy() {
        return adDTI_house_buy;
    }

    public void setAdDTI_house_buy(int adDTI_house_buy) {
        this.adDTI_house_buy = adDTI_house_buy;
    }

    public int getAdDTI_house_loan() {
        return adDTI_house_loan;
    }

    public void setAdDTI_house_loan(int adDTI_house_loan) {
        this.adDTI_house_loan = adDTI_house_loan;
    }

    /**
     * Returns "" until set. The loan message is a separate field with its own getter.
     */
    public String getBlockDTI_house_buy_message() {
        return blockDTI_house_buy_message;
    }

    public void setBlockDTI_house_buy_message(String blockDTI_house_buy_message) {
        this.blockDTI_house_buy_message = blockDTI_house_buy_message;
    }

    public String getBlockDTI_house_loan_message() {
        return blockDTI_house_loan_message;
    }

    public void setBlockDTI_house_loan_message(String blockDTI_house_loan_message) {
        this.blockDTI_house_loan_message = blockDTI_house_loan_message;
    }

    /**
     * The six DTI ad_Info getters below each return one of six distinct default instances. Buy
     * slot 1 and loan slot 1 are never the same object unless a caller sets them so.
     */
    public ad_Info getAdDTI_house_buy_1_info() {
        return adDTI_house_buy_1_info;
    }

    public void setAdDTI_house_buy_1_info(ad_Info adDTI_house_buy_1_info) {
        this.adDTI_house_buy_1_info = adDTI_house_buy_1_info;
    }

    public ad_Info getAdDTI_house_buy_2_info() {
        return adDTI_house_buy_2_info;
    }

    public void setAdDTI_house_buy_2_info(ad_Info adDTI_house_buy_2_info) {
        this.adDTI_house_buy_2_info = adDTI_house_buy_2_info;
    }

    public ad_Info getAdDTI_house_buy_3_info() {
        return adDTI_house_buy_3_info;
    }

    public void setAdDTI_house_buy_3_info(ad_Info adDTI_house_buy_3_info) {
        this.adDTI_house_buy_3_info = adDTI_house_buy_3_info;
    }

    public ad_Info getAdDTI_house_loan_1_info() {
        return adDTI_house_loan_1_info;
    }

    public void setAdDTI_house_loan_1_info(ad_Info adDTI_house_loan_1_info) {
        this.adDTI_house_loan_1_info = adDTI_house_loan_1_info;
    }

    public ad_Info getAdDTI_house_loan_2_info() {
        return adDTI_house_loan_2_info;
    }

    public void setAdDTI_house_loan_2_info(ad_Info adDTI_house_loan_2_info) {
        this.adDTI_house_loan_2_info = adDTI_house_loan_2_info;
    }

    public ad_Info getAdDTI_house_loan_3_info() {
        return adDTI_house_loan_3_info;
    }

    public void setAdDTI_house_loan_3_info(ad_Info adDTI_house_loan_3_info) {
        this.adDTI_house_loan_3_info = adDTI_house_loan_3_info;
    }

    /**
     * DTI block flags default to 0. Setting buy and loan to different values is allowed and
     * nothing reconciles them.
     */
    public int getBlockDTI_house_buy() {
        return blockDTI_house_buy;
    }

    public void setBlockDTI_house_buy(int blockDTI_house_buy) {
        this.blockDTI_house_buy = blockDTI_house_buy;
    }

    public int getBlockDTI_house_loan() {
        return blockDTI_house_loan;
    }

    public void setBlockDTI_house_loan(int blockDTI_house_loan) {
        this.blockDTI_house_loan = blockDTI_house_loan;
    }

    /**
     * Returns "" until set. Only Acquisition slot 1 carries phone strings, numbered 1 to 4.
     */
    public String getAdAcquisition_1_phone_number_1() {
        return adAcquisition_1_phone_number_1;
    }

    /**
     * Stores the string unchanged, with no format or length check. For example, setting "" again
     * after a value restores the default state for this field.
     */
    public void setAdAcquisition_1_phone_number_1(String adAcquisition_1_phone_number_1) {
        this.adAcquisition_1_phone_number_1 = adAcquisition_1_phone_number_1;
    }

    public String getAdAcquisition_1_phone_number_2() {
        return adAcquisition_1_phone_number_2;
    }

    public void setAdAcquisition_1_phone_number_2(String adAcquisition_1_phone_number_2) {
        this.adAcquisition_1_phone_number_2 = adAcquisition_1_phone_number_2;
    }

    public String getAdAcquisition_1_phone_number_3() {
        return adAcquisition_1_phone_number_3;
    }

    public void setAdAcquisition_1_phone_number_3(String adAcquisition_1_phone_number_3) {
        this.adAcquisition_1_phone_number_3 = adAcquisition_1_phone_number_3;
    }

    public String getAdAcquisition_1_phone_number_4() {
        return adAcquisition_1_phone_number_4;
    }

    public void setAdAcquisition_1_phone_number_4(String adAcquisition_1_phone_number_4) {
        this.adAcquisition_1_phone_number_4 = adAcquisition_1_phone_number_4;
    }

    /**
     * Returns the HousePrice slot 1 ad_Info. A fresh object gives the instance built at
     * construction, not null.
     */
    public ad_Info getAdHousePrice_1_info() {
        return adHousePrice_1_info;
    }

    public void setAdHousePrice_1_info(ad_Info adHousePrice_1_info) {
        this.adHousePrice_1_info = adHousePrice_1_info;
    }

    public ad_Info getAdHousePrice_2_info() {
        return adHousePrice_2_info;
    }

    public void setAdHousePrice_2_info(ad_Info adHousePrice_2_info) {
        this.adHousePrice_2_info = adHousePrice_2_info;
    }

    public ad_Info getAdHousePrice_3_info() {
        return adHousePrice_3_info;
    }

    public void setAdHousePrice_3_info(ad_Info adHousePrice_3_info) {
        this.adHousePrice_3_info = adHousePrice_3_info;
    }

    /**
     * The HousePrice slot strings start at "0". The ad flag from getAdHousePrice starts at 1, and
     * the block flag from getBlockHousePrice starts at 0.
     */
    public String getAdHousePrice_1() {
        return adHousePrice_1;
    }

    public void setAdHousePrice_1(String adHousePrice_1) {
        this.adHousePrice_1 = adHousePrice_1;
    }

    public String getAdHousePrice_2() {
        return adHousePrice_2;
    }

    public void setAdHousePrice_2(String adHousePrice_2) {
        this.adHousePrice_2 = adHousePrice_2;
    }

    public String getAdHousePrice_3() {
        return adHousePrice_3;
    }

    public void setAdHousePrice_3(String adHousePrice_3) {
        this.adHousePrice_3 = adHousePrice_3;
    }

    public String getBlockHousePrice_message() {
        return blockHousePrice_message;
    }

    public void setBlockHousePrice_message(String blockHousePrice_message) {
        this.blockHousePrice_message = blockHousePrice_message;
    }

    public int getAdHousePrice() {
        return adHousePrice;
    }

    /**
     * Accepts any int. setAdHousePrice(0) simply stores 0 and does not reset the slot strings or
     * ad_Info objects.
     */
    public void setAdHousePrice(int adHousePrice) {
        this.adHousePrice = adHousePrice;
    }

    public int getBlockHousePrice() {
        return blockHousePrice;
    }

    public void setBlockHousePrice(int blockHousePrice) {
        this.blockHousePrice = blockHousePrice;
    }

    /**
     * The Mediation, Way_Name, Interest, Investment, Acquisition and Transfer ad_Info getters
     * below share one rule. Each returns the current instance for its key and slot, and each
     * slot's instance is separate from every other.
     */
    public ad_Info getAdMediation_1_info() {
        return adMediation_1_info;
    }

    public void setAdMediation_1_info(ad_Info adMediation_1_info) {
        this.adMediation_1_info = adMediation_1_info;
    }

    public ad_Info getAdMediation_2_info() {
        return adMediation_2_info;
    }

    public void setAdMediation_2_info(ad_Info adMediation_2_info) {
        this.adMediation_2_info = adMediation_2_info;
    }

    public ad_Info getAdMediation_3_info() {
        return adMediation_3_info;
    }

    public void setAdMediation_3_info(ad_Info adMediation_3_info) {
        this.adMediation_3_info = adMediation_3_info;
    }

    public ad_Info getAdWay_Name_1_info() {
        return adWay_Name_1_info;
    }

    public void setAdWay_Name_1_info(ad_Info adWay_Name_1_info) {
        this.adWay_Name_1_info = adWay_Name_1_info;
    }

    public ad_Info getAdWay_Name_2_info() {
        return adWay_Name_2_info;
    }

    public void setAdWay_Name_2_info(ad_Info adWay_Name_2_info) {
        this.adWay_Name_2_info = adWay_Name_2_info;
    }

    public ad_Info getAdWay_Name_3_info() {
        return adWay_Name_3_info;
    }

    public void setAdWay_Name_3_info(ad_Info adWay_Name_3_info) {
        this.adWay_Name_3_info = adWay_Name_3_info;
    }

    public ad_Info getAdInterest_1_info() {
        return adInterest_1_info;
    }

    public void setAdInterest_1_info(ad_Info adInterest_1_info) {
        this.adInterest_1_info = adInterest_1_info;
    }

    public ad_Info getAdInterest_2_info() {
        return adInterest_2_info;
    }

    public void setAdInterest_2_info(ad_Info adInterest_2_info) {
        this.adInterest_2_info = adInterest_2_info;
    }

    public ad_Info getAdInterest_3_info() {
        return adInterest_3_info;
    }

    public void setAdInterest_3_info(ad_Info adInterest_3_info) {
        this.adInterest_3_info = adInterest_3_info;
    }

    public ad_Info getAdInvestment_1_info() {
        return adInvestment_1_info;
    }

    public void setAdInvestment_1_info(ad_Info adInvestment_1_info) {
        this.adInvestment_1_info = adInvestment_1_info;
    }

    public ad_Info getAdInvestment_2_info() {
        return adInvestment_2_info;
    }

    public void setAdInvestment_2_info(ad_Info adInvestment_2_info) {
        this.adInvestment_2_info = adInvestment_2_info;
    }

    public ad_Info getAdInvestment_3_info() {
        return adInvestment_3_info;
    }

    public void setAdInvestment_3_info(ad_Info adInvestment_3_info) {
        this.adInvestment_3_info = adInvestment_3_info;
    }

    /**
     * Acquisition slot 1 is the only slot with extra phone strings, but its ad_Info getter and
     * setter behave exactly like every other slot's.
     */
    public ad_Info getAdAcquisition_1_info() {
        return adAcquisition_1_info;
    }

    public void setAdAcquisition_1_info(ad_Info adAcquisition_1_info) {
        this.adAcquisition_1_info = adAcquisition_1_info;
    }

    public ad_Info getAdAcquisition_2_info() {
        return adAcquisition_2_info;
    }

    public void setAdAcquisition_2_info(ad_Info adAcquisition_2_info) {
        this.adAcquisition_2_info = adAcquisition_2_info;
    }

    public ad_Info getAdAcquisition_3_info() {
        return adAcquisition_3_info;
    }

    public void setAdAcquisition_3_info(ad_Info adAcquisition_3_info) {
        this.adAcquisition_3_info = adAcquisition_3_info;
    }

    public ad_Info getAdTransfer_1_info() {
        return adTransfer_1_info;
    }

    public void setAdTransfer_1_info(ad_Info adTransfer_1_info) {
        this.adTransfer_1_info = adTransfer_1_info;
    }

    public ad_Info getAdTransfer_2_info() {
        return adTransfer_2_info;
    }

    public void setAdTransfer_2_info(ad_Info adTransfer_2_info) {
        this.adTransfer_2_info = adTransfer_2_info;
    }

    public ad_Info getAdTransfer_3_info() {
        return adTransfer_3_info;
    }

    public void setAdTransfer_3_info(ad_Info adTransfer_3_info) {
        this.adTransfer_3_info = adTransfer_3_info;
    }

    /**
     * Returns "" on a fresh object. updateURL is a separate field, and setting one leaves the
     * other unchanged.
     */
    public String getAPPVersion() {
        return APPVersion;
    }

    public void setAPPVersion(String APPVersion) {
        this.APPVersion = APPVersion;
    }

    /**
     * The six block getters below return 0 for an untouched object. Each reads only its own key's
     * flag.
     */
    public int getBlockMediation() {
        return blockMediation;
    }

    public void setBlockMediation(int blockMediation) {
        this.blockMediation = blockMediation;
    }

    public int getBlockWay_Name() {
        return blockWay_Name;
    }

    public void setBlockWay_Name(int blockWay_Name) {
        this.blockWay_Name = blockWay_Name;
    }

    public int getBlockInterest() {
        return blockInterest;
    }

    public void setBlockInterest(int blockInterest) {
        this.blockInterest = blockInterest;
    }

    public int getBlockInvestment() {
        return blockInvestment;
    }

    public void setBlockInvestment(int blockInvestment) {
        this.blockInvestment = blockInvestment;
    }

    public int getBlockAcquisition() {
        return blockAcquisition;
    }

    public void setBlockAcquisition(int blockAcquisition) {
        this.blockAcquisition = blockAcquisition;
    }

    public int getBlockTransfer() {
        return blockTransfer;
    }

    public void setBlockTransfer(int blockTransfer) {
        this.blockTransfer = blockTransfer;
    }

    /**
     * Returns the string last passed to setUpdateURL, or "" if none was.
     */
    public String getUpdateURL() {
        return updateURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }

    /**
     * Each block message getter here returns "" until its setter runs. Null is returned if null
     * was stored.
     */
    public String getBlockMediation_message() {
        return blockMediation_message;
    }

    public void setBlockMediation_message(String blockMediation_message) {
        this.blockMediation_message = blockMediation_message;
    }

    public String getBlockWay_Name_message() {
        return blockWay_Name_message;
    }

    public void setBlockWay_Name_message(String blockWay_Name_message) {
        this.blockWay_Name_message = blockWay_Name_message;
    }

    public String getBlockInterest_message() {
        return blockInterest_message;
    }

    public void setBlockInterest_message(String blockInterest_message) {
        this.blockInterest_message = blockInterest_message;
    }

    public String getBlockInvestment_message() {
        return blockInvestment_message;
    }

    public void setBlockInvestment_message(String blockInvestment_message) {
        this.blockInvestment_message = blockInvestment_message;
    }

    public String getBlockAcquisition_message() {
        return blockAcquisition_message;
    }

    public void setBlockAcquisition_message(String blockAcquisition_message) {
        this.blockAcquisition_message = blockAcquisition_message;
    }

    public String getBlockTransfer_message() {
        return blockTransfer_message;
    }

    public void setBlockTransfer_message(String blockTransfer_message) {
        this.blockTransfer_message = blockTransfer_message;
    }

    /**
     * The ad flag getters below return 1 on a fresh object. They are independent of the block
     * flags for the same keys.
     */
    public int getAdMediation() {
        return adMediation;
    }

    public void setAdMediation(int adMediation) {
        this.adMediation = adMediation;
    }

    public int getAdWay_Name() {
        return adWay_Name;
    }

    public void setAdWay_Name(int adWay_Name) {
        this.adWay_Name = adWay_Name;
    }

    public int getAdInterest() {
        return adInterest;
    }

    public void setAdInterest(int adInterest) {
        this.adInterest = adInterest;
    }

    public int getAdInvestment() {
        return adInvestment;
    }

    public void setAdInvestment(int adInvestment) {
        this.adInvestment = adInvestment;
    }

    public int getAdAcquisition() {
        return adAcquisition;
    }

    /**
     * Stores the Acquisition ad flag. It does not clear or change the four phone strings or any
     * Acquisition slot.
     */
    public void setAdAcquisition(int adAcquisition) {
        this.adAcquisition = adAcquisition;
    }

    public int getAdTransfer() {
        return adTransfer;
    }

    public void setAdTransfer(int adTransfer) {
        this.adTransfer = adTransfer;
    }

    /**
     * Slot getters from here to the end return "0" until set. Each key has exactly three, numbered
     * to match its _info getters by name.
     */
    public String getAdMediation_1() {
        return adMediation_1;
    }

    public void setAdMediation_1(String adMediation_1) {
        this.adMediation_1 = adMediation_1;
    }

    public String getAdMediation_2() {
        return adMediation_2;
    }

    public void setAdMediation_2(String adMediation_2) {
        this.adMediation_2 = adMediation_2;
    }

    public String getAdMediation_3() {
        return adMediation_3;
    }

    public void setAdMediation_3(String adMediation_3) {
        this.adMediation_3 = adMediation_3;
    }

    public String getAdWay_Name_1() {
        return adWay_Name_1;
    }

    public void setAdWay_Name_1(String adWay_Name_1) {
        this.adWay_Name_1 = adWay_Name_1;
    }

    public String getAdWay_Name_2() {
        return adWay_Name_2;
    }

    public void setAdWay_Name_2(String adWay_Name_2) {
        this.adWay_Name_2 = adWay_Name_2;
    }

    public String getAdWay_Name_3() {
        return adWay_Name_3;
    }

    public void setAdWay_Name_3(String adWay_Name_3) {
        this.adWay_Name_3 = adWay_Name_3;
    }

    public String getAdInterest_1() {
        return adInterest_1;
    }

    public void setAdInterest_1(String adInterest_1) {
        this.adInterest_1 = adInterest_1;
    }

    public String getAdInterest_2() {
        return adInterest_2;
    }

    public void setAdInterest_2(String adInterest_2) {
        this.adInterest_2 = adInterest_2;
    }

    public String getAdInterest_3() {
        return adInterest_3;
    }

    public void setAdInterest_3(String adInterest_3) {
        this.adInterest_3 = adInterest_3;
    }

    public String getAdInvestment_1() {
        return adInvestment_1;
    }

    public void setAdInvestment_1(String adInvestment_1) {
        this.adInvestment_1 = adInvestment_1;
    }

    public String getAdInvestment_2() {
        return adInvestment_2;
    }

    public void setAdInvestment_2(String adInvestment_2) {
        this.adInvestment_2 = adInvestment_2;
    }

    public String getAdInvestment_3() {
        return adInvestment_3;
    }

    public void setAdInvestment_3(String adInvestment_3) {
        this.adInvestment_3 = adInvestment_3;
    }

    /**
     * Acquisition slot strings behave like the others. Slot 1 also has phone fields, read through
     * getAdAcquisition_1_phone_number_1 to _4.
     */
    public String getAdAcquisition_1() {
        return adAcquisition_1;
    }

    public void setAdAcquisition_1(String adAcquisition_1) {
        this.adAcquisition_1 = adAcquisition_1;
    }

    public String getAdAcquisition_2() {
        return adAcquisition_2;
    }

    public void setAdAcquisition_2(String adAcquisition_2) {
        this.adAcquisition_2 = adAcquisition_2;
    }

    public String getAdAcquisition_3() {
        return adAcquisition_3;
    }

    public void setAdAcquisition_3(String adAcquisition_3) {
        this.adAcquisition_3 = adAcquisition_3;
    }

    /**
     * Transfer slot 1 returns "0" until set. It is unrelated to Transfer_message and
     * Transfer_special_message.
     */
    public String getAdTransfer_1() {
        return adTransfer_1;
    }

    public void setAdTransfer_1(String adTransfer_1) {
        this.adTransfer_1 = adTransfer_1;
    }

    public String getAdTransfer_2() {
        return adTransfer_2;
    }

    public void setAdTransfer_2(String adTransfer_2) {
        this.adTransfer_2 = adTransfer_2;
    }

    public String getAdTransfer_3() {
        return adTransfer_3;
    }

    /**
     * The last Transfer slot setter stores any string or null as given, leaving slots 1 and 2 and
     * all Transfer ad_Info objects unchanged.
     */
    public void setAdTransfer_3(String adTransfer_3) {
        this.adTransfer_3 = adTransfer_3;
    }
}
