/*
 * Mutable holder for one store's registration data: identity and category, contact numbers, email
 * and homepage, two address forms with coordinates, refresh counters, flag strings, timestamps
 * kept as strings, a password and a list of advertising locations. Every field has a default:
 * empty strings, zeros, 10 for MaxSelectLocationCount and an empty list. Getters therefore return
 * null only after a setter was given null. Nothing validates or links fields, and each setter
 * stores its argument as given.
 */
package model;

import java.util.ArrayList;

public class Store {

	/**
	 * Id 0 is the default for a store that has not been given an id.
	 */
	private int Id = 0;
    private int StoreCategory = 0;
    private String StoreName = "";
	private String LicenseNumber= "";
	private String StoreNumber1= "";
	private String StoreNumber2= "";
	private String PhoneNumber1= "";
	private String PhoneNumber2= "";
	private String FaxNumber= "";
	private String Email= "";
	private String Hompage= "";
	private String JibunAddress= "";
	private String WayAddress= "";
    /**
     * Both coordinates default to 0, so an unset position reads as 0,0 rather than as missing.
     */
    private double Latitude = 0; // 위도
	private double Longitude = 0; // 경도
	private String Description= "";
	/**
	 * Refresh counters are independent ints; no setter keeps RemainRefreshCount within
	 * MaxRefreshCount or above zero.
	 */
	private int MaxRefreshCount = 0;
	private int RemainRefreshCount = 0;
	private String RefreshTime= "";
	/**
	 * The Yn fields and times are free strings, and no format is checked here.
	 */
	private String UseYn= "";
	/**
	 * The only non-zero numeric default; setAdvertiseLocationList does not check the list size
	 * against it.
	 */
	private int MaxSelectLocationCount = 10;
	private String PremiumYn= "";
	private String RegisteredTime= "";
	private String DeletedTime= "";
	private String DeletedYn= "";
    private String Password = "";

    /**
     * Leaves every field at its initializer value.
     */
    public Store() {

    }

    /**
     * Returns the live list, so adding to it changes this store.
     */
    public ArrayList<Address> getAdvertiseLocationList() {
        return advertiseLocationList;
    }

    /**
     * Keeps the given list reference, replacing the default empty list; null is accepted.
     */
    public void setAdvertiseLocationList(ArrayList<Address> advertiseLocationList) {
        this.advertiseLocationList = advertiseLocationList;
    }

    /**
     * Declared after its accessors, but field initializers run before any constructor body, so the
     * list exists as soon as the object does.
     */
    private ArrayList<Address> advertiseLocationList = new ArrayList<Address>();

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Stored as the plain string passed in, like every other field.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
    public int getStoreCategory() {
        return StoreCategory;
    }

    public void setStoreCategory(int storeCategory) {
        StoreCategory = storeCategory;
    }

    public String getLicenseNumber() {
		return LicenseNumber;
	}
	public void setLicenseNumber(String licenseNumber) {
		LicenseNumber = licenseNumber;
	}
	public String getStoreNumber1() {
		return StoreNumber1;
	}
	public void setStoreNumber1(String storeNumber1) {
		StoreNumber1 = storeNumber1;
	}
	public String getStoreNumber2() {
		return StoreNumber2;
	}
	public void setStoreNumber2(String storeNumber2) {
		StoreNumber2 = storeNumber2;
	}
	public String getPhoneNumber1() {
		return PhoneNumber1;
	}
	public void setPhoneNumber1(String phoneNumber1) {
		PhoneNumber1 = phoneNumber1;
	}
	public String getPhoneNumber2() {
		return PhoneNumber2;
	}
	public void setPhoneNumber2(String phoneNumber2) {
		PhoneNumber2 = phoneNumber2;
	}
	public String getFaxNumber() {
		return FaxNumber;
	}
	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	/**
	 * Getter and setter keep the Hompage spelling of the field.
	 */
	public String getHompage() {
		return Hompage;
	}
	public void setHompage(String hompage) {
		Hompage = hompage;
	}
	public String getJibunAddress() {
		return JibunAddress;
	}
	public void setJibunAddress(String jibunAddress) {
		JibunAddress = jibunAddress;
	}
	public String getWayAddress() {
		return WayAddress;
	}
	public void setWayAddress(String wayAddress) {
		WayAddress = wayAddress;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getMaxRefreshCount() {
		return MaxRefreshCount;
	}
	public void setMaxRefreshCount(int maxRefreshCount) {
		MaxRefreshCount = maxRefreshCount;
	}
	public int getRemainRefreshCount() {
		return RemainRefreshCount;
	}
	public void setRemainRefreshCount(int remainRefreshCount) {
		RemainRefreshCount = remainRefreshCount;
	}
	public String getRefreshTime() {
		return RefreshTime;
	}
	public void setRefreshTime(String refreshTime) {
		RefreshTime = refreshTime;
	}
	public String getUseYn() {
		return UseYn;
	}
	public void setUseYn(String useYn) {
		UseYn = useYn;
	}
	public int getMaxSelectLocationCount() {
		return MaxSelectLocationCount;
	}
	public void setMaxSelectLocationCount(int maxSelectLocationCount) {
		MaxSelectLocationCount = maxSelectLocationCount;
	}
	public String getPremiumYn() {
		return PremiumYn;
	}
	public void setPremiumYn(String premiumYn) {
		PremiumYn = premiumYn;
	}
	public String getRegisteredTime() {
		return RegisteredTime;
	}
	public void setRegisteredTime(String registeredTime) {
		RegisteredTime = registeredTime;
	}
	public String getDeletedTime() {
		return DeletedTime;
	}
	public void setDeletedTime(String deletedTime) {
		DeletedTime = deletedTime;
	}
	public String getDeletedYn() {
		return DeletedYn;
	}
	public void setDeletedYn(String deletedYn) {
		DeletedYn = deletedYn;
	}
}
