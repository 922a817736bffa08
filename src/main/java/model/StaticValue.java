package model;

public class StaticValue {

    public static final int COMPANY_ID = 1;
    /**
     * Not final, unlike COMPANY_ID, so it can be reassigned at runtime.
     */
    public static int UPLOAD_IMAGE_MAX_SIZE = 800;

	public static final String TEMP_PHOTO_FILE_PATH = "/RealEstate/"; // 사진 파일 저장 경로
    public static final String TEMP_PHOTO_FILE_HIDDEN_PATH = "/.RealEstate/Upload/"; // 사진 파일 저장 경로

    /**
     * LOGIN LOGIC FLAG
     */
    public static final int GO_JOIN = 2;
    /**
     * The login, permission and service flags together use the distinct values 1 to 8. A new flag
     * should not reuse any of them.
     */
    public static final int GO_JOIN_APP = 4;
    public static final int GO_JOIN_NON_MEMBER = 3;
    public static final int ADD_CUSTOMER = 1;
    /**
     * REQUEST PERMISSION FLAG
     */
    public static final int REQUEST_PERMISSIONS = 7;
    public static final int REQUEST_OVERLAY_PERMISSION = 8;

    /**
     * SERVICE FLAG
     */
    public static final int VALIDATE_PHONE = 5;
    public static final int VALIDATE_USER_ID = 6;

    /**
     * Call Management 관련 STATIC VALUE
     */
    public static final int CALL_POPUP_NOTIFICATION_ID = 9900;

    /**
     * TIME OUT
     */

    public static int TIMEOUT_CONNECTION_LOGIN = 15000;
    /**
     * The login values are 15000 and the short ones 2000. All four are non-final and can be
     * reassigned at runtime.
     */
    public static int TIMEOUT_CONNECTION_SHORT = 2000;
    public static int TIMEOUT_SO_LOGIN = 15000;
    public static int TIMEOUT_SO_SHORT = 2000;
}
