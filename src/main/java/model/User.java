/*
 * Holds a flat set of values for a user record and the store, favorite, address, category and
 * query settings that travel with it, all reached through plain getters and setters. Each setter
 * stores its argument unchanged and each getter returns it unchanged, with no checks, conversions
 * or links between fields. Keeping related fields consistent is left entirely to callers. Every
 * field is a primitive or a String, so clone produces a fully independent copy and default Java
 * serialization writes every field.
 */
package model;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping any field changes that value, and instances
 * serialized before the change then fail to deserialize. Cloneable is what lets clone below reach
 * Object.clone without throwing.
 */
public class User implements Serializable, Cloneable {
    /**
     * location_code and userLocation are separate Strings, and neither is derived from
     * address_code or any address field further down.
     */
    private String location_code;
    private String userLocation;
    /**
     * All five ids are longs that default to 0 until set, so reading a getter cannot tell an unset
     * id from a stored 0.
     */
    private long id, user_category_id, category_id, parent_category_id, parent_id;
    /**
     * userId is a separate field from the String user_id declared below. Each has its own accessor
     * pair, and writing one leaves the other unchanged.
     */
    private String userId, keyword, msg, call_keyword, block_fl, block_me_fl;
    /**
     * limit and offset start at 0 and are never range-checked, so zero or negative values pass
     * straight through to whatever reads them.
     */
    private int limit, offset, payment_gb;
    /**
     * The store's first number is held in store_phone, not store_phone1, while the favorite copies
     * further down are numbered 1 to 3. Line them up by position when copying one set into the
     * other.
     */
    private String spot_nm, business_num, store_nm, store_content, store_phone, store_phone2, store_phone3;
    /**
     * user_pw is an ordinary String returned as is by its getter. toString prints only user_nm, so
     * it is left out there, but clone and default serialization carry it like every other field.
     */
    private String admin_address_nm, favorite_admin_fl, user_pw, user_id, del_fl, company_nm, company_desc, admin_address_code, admin_fl;
    /**
     * These are names only. The matching ids are the long fields category_id and
     * parent_category_id above, and nothing here keeps a name and its id in step.
     */
    private String category_nm, parent_category_nm, code_nm, code_full_nm;
    /**
     * Each upload_ image field is independent of its plain counterpart, such as upload_profile_img
     * and profile_img; nothing copies one into the other. The favorite_ fields on this line are
     * set separately from the unprefixed ones they resemble.
     */
    private String upload_profile_img, upload_bg_img, user_image_paths, profile_img, user_nm, user_st, bg_img, phone, favorite_phone, favorite_user_nm, favorite_msg, favorite_userId, favorite_profile_img, favorite_user_st;
    /**
     * store_url and favorite_store_url are separate from the url and favorite_url fields declared
     * further down.
     */
    private String store_img, upload_store_img, store_url, favorite_store_url;
    /**
     * The counters are plain ints. Setters accept any value, including negatives, and nothing
     * above Integer.MAX_VALUE can be held.
     */
    private int user_gb, like_cnt, today_hit_cnt, hit_cnt, favorite_cnt;
    private int level, favorite_user_gb;
    /**
     * start_date and end_date are Strings, so no date format or ordering is enforced. Comparing
     * them as text gives date order only if every value uses one fixed-width, year-first format.
     */
    private String favorite_fl, start_date , end_date,content,service_content,favorite_service_content,here,url,store_msg,link;
    /**
     * sum_coin is a long, unlike the int counters above. The unit of created_time and updated_time
     * is not fixed by this class.
     */
    private long sum_coin, all_user_id, created_time, updated_time;
    /**
     * The misspelling thumnail is part of both the field and accessor names, so callers and any
     * name-based mapping must use it exactly as written.
     */
    private String upload_video, upload_video_thumnail, upload_store_video, upload_store_video_thumnail;
    /**
     * Both default to 0.0, which is also a valid coordinate, so an unset position cannot be told
     * apart from one at 0,0.
     */
    private double latitude, longitude;
    /**
     * The way, jibun and detail forms exist once without a prefix and once under favorite_.
     * position is a separate String beside them.
     */
    private String way_address, jibun_address, detail_address, favorite_jibun_address, favorite_way_address, favorite_detail_address, position;
    /**
     * Neither value carries a unit or a range check, and both start at 0.0.
     */
    private double distance, radius;


    /**
     * Both are free text stored as given. This class does not limit them to any set of allowed
     * values.
     */
    private String groupBy, orderBy;
    /**
     * image_paths is a separate String from user_image_paths. Any list format inside either one is
     * not parsed here.
     */
    private String now_read_fl, image_paths, favorite_url, favorite_store_msg, favorite_store_content;
    /**
     * favoritestore_type has no underscore between favorite and store, and its accessors keep that
     * spelling. It is a separate int from favorite_type.
     */
    private int favoritestore_type, favorite_type;
    /**
     * favorite_user_id is a long, unlike the String favorite_userId above. They are separate
     * fields and are never converted into each other.
     */
    private long favorite_store_id, favorite_user_id;
    /**
     * These follow the same 0.0 default as latitude and longitude, so an unset favorite position
     * reads as 0,0.
     */
    private double favorite_latitude, favorite_longitude;
    /**
     * business_img and business_img_2 are two independent Strings with their own accessors.
     */
    private String like_fl, favorite_store_nm, favorite_store_phone1, favorite_store_phone2, favorite_store_phone3, favorite_store_img, business_img, business_img_2;
    /**
     * address_details is a separate field from detail_address above, and address_code is separate
     * from admin_address_code.
     */
    private String address_details, address_code, intro_msg;


    /**
     * The explicit false matches the Java default. The accessors are isAutoLogin and setAutoLogin,
     * so bean-style tools see a property named autoLogin even though the field is named
     * isAutoLogin.
     */
    private boolean isAutoLogin = false;
    /**
     * isCheck and isChecked are two distinct flags with the accessor pairs isCheck/setCheck and
     * isChecked/setChecked. Setting one leaves the other as it was.
     */
    private boolean isCheck = false;
    private boolean isChecked = false;


    /**
     * Returns user_nm as is. The text form is therefore null when no name has been set, and two
     * objects with the same name print the same whatever their ids.
     */
    @Override
    public String toString() {
        return user_nm;
    }

    /**
     * super.clone copies every field value into a new User. Because each field is a primitive or a
     * String, later setter calls on either object never show in the other. Narrowing the return
     * type to User saves callers a cast, and with Cloneable implemented Object.clone does not
     * throw here.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }


    /**
     * id is a long that is never derived from userId or user_id, and none of the three is filled
     * from another.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdmin_fl() {
        return admin_fl;
    }

    public void setAdmin_fl(String admin_fl) {
        this.admin_fl = admin_fl;
    }

    public String getDel_fl() {
        return del_fl;
    }

    public void setDel_fl(String del_fl) {
        this.del_fl = del_fl;
    }

    public String getUser_nm() {
        return user_nm;
    }

    public void setUser_nm(String user_nm) {
        this.user_nm = user_nm;
    }

    /**
     * company_id is declared further down the class body. Field position does not affect access,
     * so this compiles and reads the same field.
     */
    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_nm() {
        return company_nm;
    }

    public void setCompany_nm(String company_nm) {
        this.company_nm = company_nm;
    }

    public String getCompany_desc() {
        return company_desc;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }

    /**
     * Declared after the accessors that use it. Java puts fields in scope throughout the class
     * body, so moving this line changes nothing.
     */
    private long company_id;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_pw() {
        return user_pw;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public String getFavorite_phone() {
        return favorite_phone;
    }

    public void setFavorite_phone(String favorite_phone) {
        this.favorite_phone = favorite_phone;
    }

    public String getFavorite_msg() {
        return favorite_msg;
    }

    public void setFavorite_msg(String favorite_msg) {
        this.favorite_msg = favorite_msg;
    }

    public String getFavorite_userId() {
        return favorite_userId;
    }

    public void setFavorite_userId(String favorite_userId) {
        this.favorite_userId = favorite_userId;
    }

    public String getFavorite_user_nm() {
        return favorite_user_nm;
    }

    public void setFavorite_user_nm(String favorite_user_nm) {
        this.favorite_user_nm = favorite_user_nm;
    }

    /**
     * The getter name drops the field's is prefix only once, giving isAutoLogin rather than
     * isIsAutoLogin.
     */
    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getUpload_profile_img() {
        return upload_profile_img;
    }

    public void setUpload_profile_img(String upload_profile_img) {
        this.upload_profile_img = upload_profile_img;
    }

    public String getUpload_bg_img() {
        return upload_bg_img;
    }

    public void setUpload_bg_img(String upload_bg_img) {
        this.upload_bg_img = upload_bg_img;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public int getUser_gb() {
        return user_gb;
    }

    public void setUser_gb(int user_gb) {
        this.user_gb = user_gb;
    }

    public String getUser_st() {
        return user_st;
    }

    public void setUser_st(String user_st) {
        this.user_st = user_st;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the String user_id, not userId. Callers must read whichever of the two was actually
     * set.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getJibun_address() {
        return jibun_address;
    }

    /**
     * The parameter is named address, but only jibun_address is written; way_address and
     * detail_address stay as they were.
     */
    public void setJibun_address(String address) {
        this.jibun_address = address;
    }

    public String getWay_address() {
        return way_address;
    }

    public void setWay_address(String way_address) {
        this.way_address = way_address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStore_phone2() {
        return store_phone2;
    }

    public void setStore_phone2(String store_phone2) {
        this.store_phone2 = store_phone2;
    }

    public String getStore_phone3() {
        return store_phone3;
    }

    public void setStore_phone3(String store_phone3) {
        this.store_phone3 = store_phone3;
    }

    public String getStore_content() {
        return store_content;
    }

    public void setStore_content(String store_content) {
        this.store_content = store_content;
    }

    public String getStore_nm() {
        return store_nm;
    }

    public void setStore_nm(String store_nm) {
        this.store_nm = store_nm;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getImage_paths() {
        return image_paths;
    }

    public void setImage_paths(String image_paths) {
        this.image_paths = image_paths;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFavorite_fl() {
        return favorite_fl;
    }

    public void setFavorite_fl(String favorite_fl) {
        this.favorite_fl = favorite_fl;
    }

    /**
     * Returns the long id form. The String favorite_userId must be read through its own getter.
     */
    public long getFavorite_user_id() {
        return favorite_user_id;
    }

    public void setFavorite_user_id(long favorite_user_id) {
        this.favorite_user_id = favorite_user_id;
    }

    public int getFavorite_type() {
        return favorite_type;
    }

    public void setFavorite_type(int favorite_type) {
        this.favorite_type = favorite_type;
    }

    public String getLike_fl() {
        return like_fl;
    }

    public void setLike_fl(String like_fl) {
        this.like_fl = like_fl;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * all_user_id is a separate long from id, and it stays 0 until set.
     */
    public long getAll_user_id() {
        return all_user_id;
    }

    public void setAll_user_id(long all_user_id) {
        this.all_user_id = all_user_id;
    }

    public String getFavorite_jibun_address() {
        return favorite_jibun_address;
    }

    public void setFavorite_jibun_address(String favorite_jibun_address) {
        this.favorite_jibun_address = favorite_jibun_address;
    }

    public String getFavorite_way_address() {
        return favorite_way_address;
    }

    public void setFavorite_way_address(String favorite_way_address) {
        this.favorite_way_address = favorite_way_address;
    }

    public double getFavorite_longitude() {
        return favorite_longitude;
    }

    public void setFavorite_longitude(double favorite_longitude) {
        this.favorite_longitude = favorite_longitude;
    }

    public double getFavorite_latitude() {
        return favorite_latitude;
    }

    public void setFavorite_latitude(double favorite_latitude) {
        this.favorite_latitude = favorite_latitude;
    }

    public String getFavorite_store_phone3() {
        return favorite_store_phone3;
    }

    public void setFavorite_store_phone3(String favorite_store_phone3) {
        this.favorite_store_phone3 = favorite_store_phone3;
    }

    public String getFavorite_store_phone2() {
        return favorite_store_phone2;
    }

    public void setFavorite_store_phone2(String favorite_store_phone2) {
        this.favorite_store_phone2 = favorite_store_phone2;
    }

    public String getFavorite_store_phone1() {
        return favorite_store_phone1;
    }

    public void setFavorite_store_phone1(String favorite_store_phone1) {
        this.favorite_store_phone1 = favorite_store_phone1;
    }

    public String getFavorite_store_content() {
        return favorite_store_content;
    }

    public void setFavorite_store_content(String favorite_store_content) {
        this.favorite_store_content = favorite_store_content;
    }

    public String getFavorite_store_nm() {
        return favorite_store_nm;
    }

    public void setFavorite_store_nm(String favorite_store_nm) {
        this.favorite_store_nm = favorite_store_nm;
    }

    public long getFavorite_store_id() {
        return favorite_store_id;
    }

    public void setFavorite_store_id(long favorite_store_id) {
        this.favorite_store_id = favorite_store_id;
    }

    public String getFavorite_profile_img() {
        return favorite_profile_img;
    }

    public void setFavorite_profile_img(String favorite_profile_img) {
        this.favorite_profile_img = favorite_profile_img;
    }

    public int getFavorite_user_gb() {
        return favorite_user_gb;
    }

    public void setFavorite_user_gb(int favorite_user_gb) {
        this.favorite_user_gb = favorite_user_gb;
    }

    public String getFavorite_user_st() {
        return favorite_user_st;
    }

    public void setFavorite_user_st(String favorite_user_st) {
        this.favorite_user_st = favorite_user_st;
    }

    public String getFavorite_admin_fl() {
        return favorite_admin_fl;
    }

    public void setFavorite_admin_fl(String favorite_admin_fl) {
        this.favorite_admin_fl = favorite_admin_fl;
    }

    /**
     * The accessor keeps the favoritestore spelling of its field, so the name differs from
     * getFavorite_type by the missing underscore.
     */
    public int getFavoritestore_type() {
        return favoritestore_type;
    }

    public void setFavoritestore_type(int favoritestore_type) {
        this.favoritestore_type = favoritestore_type;
    }

    public String getFavorite_detail_address() {
        return favorite_detail_address;
    }

    public void setFavorite_detail_address(String favorite_detail_address) {
        this.favorite_detail_address = favorite_detail_address;
    }

    public String getNow_read_fl() {
        return now_read_fl;
    }

    public void setNow_read_fl(String now_read_fl) {
        this.now_read_fl = now_read_fl;
    }

    public int getFavorite_cnt() {
        return favorite_cnt;
    }

    public void setFavorite_cnt(int favorite_cnt) {
        this.favorite_cnt = favorite_cnt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getSum_coin() {
        return sum_coin;
    }

    public void setSum_coin(long sum_coin) {
        this.sum_coin = sum_coin;
    }

    /**
     * Returns the stored text exactly; no parsing or validation takes place on the way in or out.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public int getToday_hit_cnt() {
        return today_hit_cnt;
    }

    public void setToday_hit_cnt(int today_hit_cnt) {
        this.today_hit_cnt = today_hit_cnt;
    }

    public int getHit_cnt() {
        return hit_cnt;
    }

    public void setHit_cnt(int hit_cnt) {
        this.hit_cnt = hit_cnt;
    }

    /**
     * user_image_paths is independent of image_paths, so setting one does not fill the other.
     */
    public String getUser_image_paths() {
        return user_image_paths;
    }

    public void setUser_image_paths(String user_image_paths) {
        this.user_image_paths = user_image_paths;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * userLocation is not linked to location_code, latitude or longitude; each has to be set on
     * its own.
     */
    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * The upload_store_img value is not copied into store_img, and each setter writes only its own
     * field.
     */
    public String getUpload_store_img() {
        return upload_store_img;
    }

    public void setUpload_store_img(String upload_store_img) {
        this.upload_store_img = upload_store_img;
    }

    public String getStore_img() {
        return store_img;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public String getFavorite_store_img() {
        return favorite_store_img;
    }

    public void setFavorite_store_img(String favorite_store_img) {
        this.favorite_store_img = favorite_store_img;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public String getSpot_nm() {
        return spot_nm;
    }

    public void setSpot_nm(String spot_nm) {
        this.spot_nm = spot_nm;
    }

    public String getBusiness_num() {
        return business_num;
    }

    public void setBusiness_num(String business_num) {
        this.business_num = business_num;
    }


    /**
     * Spelled thumnail to match the field, so a correctly spelled getter name would not find this
     * value.
     */
    public String getUpload_video_thumnail() {
        return upload_video_thumnail;
    }

    public void setUpload_video_thumnail(String upload_video_thumnail) {
        this.upload_video_thumnail = upload_video_thumnail;
    }

    public String getUpload_video() {
        return upload_video;
    }

    public void setUpload_video(String upload_video) {
        this.upload_video = upload_video;
    }

    public long getUser_category_id() {
        return user_category_id;
    }

    public void setUser_category_id(long user_category_id) {
        this.user_category_id = user_category_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public String getCategory_nm() {
        return category_nm;
    }

    public void setCategory_nm(String category_nm) {
        this.category_nm = category_nm;
    }

    /**
     * The parent category name and parent_category_id are set independently, so they can disagree.
     */
    public String getParent_category_nm() {
        return parent_category_nm;
    }

    public void setParent_category_nm(String parent_category_nm) {
        this.parent_category_nm = parent_category_nm;
    }

    public String getCode_nm() {
        return code_nm;
    }

    public void setCode_nm(String code_nm) {
        this.code_nm = code_nm;
    }

    public String getCode_full_nm() {
        return code_full_nm;
    }

    public void setCode_full_nm(String code_full_nm) {
        this.code_full_nm = code_full_nm;
    }

    /**
     * admin_address_nm and admin_address_code are set independently, so a name and a code on one
     * object need not match.
     */
    public String getAdmin_address_nm() {
        return admin_address_nm;
    }

    public void setAdmin_address_nm(String admin_address_nm) {
        this.admin_address_nm = admin_address_nm;
    }

    public String getAdmin_address_code() {
        return admin_address_code;
    }

    public void setAdmin_address_code(String admin_address_code) {
        this.admin_address_code = admin_address_code;
    }

    public String getUpload_store_video_thumnail() {
        return upload_store_video_thumnail;
    }

    public void setUpload_store_video_thumnail(String upload_store_video_thumnail) {
        this.upload_store_video_thumnail = upload_store_video_thumnail;
    }

    public String getUpload_store_video() {
        return upload_store_video;
    }

    public void setUpload_store_video(String upload_store_video) {
        this.upload_store_video = upload_store_video;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getFavorite_service_content() {
        return favorite_service_content;
    }

    public void setFavorite_service_content(String favorite_service_content) {
        this.favorite_service_content = favorite_service_content;
    }

    public String getStore_msg() {
        return store_msg;
    }

    public void setStore_msg(String store_msg) {
        this.store_msg = store_msg;
    }

    public String getFavorite_store_msg() {
        return favorite_store_msg;
    }

    public void setFavorite_store_msg(String favorite_store_msg) {
        this.favorite_store_msg = favorite_store_msg;
    }

    /**
     * Returns offset as set, which is 0 when it was never set. There is no check against limit.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * payment_gb is an int with no range check, and it defaults to 0.
     */
    public int getPayment_gb() {
        return payment_gb;
    }

    public void setPayment_gb(int payment_gb) {
        this.payment_gb = payment_gb;
    }

    public long getParent_category_id() {
        return parent_category_id;
    }

    public void setParent_category_id(long parent_category_id) {
        this.parent_category_id = parent_category_id;
    }

    /**
     * parent_id is a separate long from parent_category_id, and neither is derived from the other.
     */
    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getCall_keyword() {
        return call_keyword;
    }

    public void setCall_keyword(String call_keyword) {
        this.call_keyword = call_keyword;
    }

    /**
     * block_fl and block_me_fl are two separate Strings, and neither setter touches the other.
     */
    public String getBlock_fl() {
        return block_fl;
    }

    public void setBlock_fl(String block_fl) {
        this.block_fl = block_fl;
    }

    public String getBlock_me_fl() {
        return block_me_fl;
    }

    public void setBlock_me_fl(String block_me_fl) {
        this.block_me_fl = block_me_fl;
    }

    public String getHere() {
        return here;
    }

    public void setHere(String here) {
        this.here = here;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    /**
     * favorite_store_url is a separate field from favorite_url, which has its own accessors below.
     */
    public String getFavorite_store_url() {
        return favorite_store_url;
    }

    public void setFavorite_store_url(String favorite_store_url) {
        this.favorite_store_url = favorite_store_url;
    }

    public String getFavorite_url() {
        return favorite_url;
    }

    public void setFavorite_url(String favorite_url) {
        this.favorite_url = favorite_url;
    }

    public String getBusiness_img() {
        return business_img;
    }

    public void setBusiness_img(String business_img) {
        this.business_img = business_img;
    }

    public String getBusiness_img_2() {
        return business_img_2;
    }

    public void setBusiness_img_2(String business_img_2) {
        this.business_img_2 = business_img_2;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Distinct from getDetail_address, which reads detail_address instead.
     */
    public String getAddress_details() {
        return address_details;
    }

    public void setAddress_details(String address_details) {
        this.address_details = address_details;
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    public String getIntro_msg() {
        return intro_msg;
    }

    public void setIntro_msg(String intro_msg) {
        this.intro_msg = intro_msg;
    }

    /**
     * location_code has no link to address_code or admin_address_code; each is read and written
     * through its own pair.
     */
    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    /**
     * position is a String with no format enforced, kept apart from the numeric latitude and
     * longitude.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
