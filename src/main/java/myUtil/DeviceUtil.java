package myUtil;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Pattern;

import util.LogUtil;

public class DeviceUtil {
	/**
	 * 이메일 수집
	 * @param context 컨텍스트
	 * @return 이메일
	 */
	public static ArrayList<String> getMyAccountEmails(Context context){ 
		ArrayList<String> uEmail = new ArrayList<String>();
		
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		
		Account[] accounts = AccountManager.get(context).getAccounts(); 
		
		// Matching addresses are kept in account order, and duplicates are dropped, unlike
		// getEmailAccounts.
		for (Account account : accounts) { 
			if (emailPattern.matcher(account.name).matches()) {
				String email = account.name;
				
				boolean existingEmail = false;
				for (int i = 0; i < uEmail.size(); i++) {
					if(uEmail.get(i).equals(email)) {
						existingEmail = true;
						break;
					}
				}
				if(!existingEmail) {
					LogUtil.e("aa", "email=" + email);
					uEmail.add(email);
				}
			}
		}
		
		return uEmail;
	}
	
	/**
	 * 스마트폰에 설정된 내 전화번호 리턴<br>
	 * SIM카드에 설정한 내 전화번호를 리턴한다.<br>
	 * @param context 컨텍스트
	 * @return 전화번호
	 */
	public static String getMyPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
		
		// Devices that do not expose the number give null, and this returns "".
		if(phoneNumber==null) {
			return "";
		}
		
		// Spaces are removed before the country code is replaced. For example, "+82 10-1234-5678"
		// becomes "+821012345678" and then "01012345678".
		phoneNumber = phoneNumber.replace("#", "");
		phoneNumber = phoneNumber.replace("-", "");
		phoneNumber = phoneNumber.replace(" ", "");
		phoneNumber = phoneNumber.replace("+82", "0");
		
		return phoneNumber;
	}
	
	public static String getMyPhoneNumberFormat(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
		
		if(phoneNumber==null) {
			return "";
		}
		
		// Unlike getMyPhoneNumber, "#" is kept before formatting.
		phoneNumber = phoneNumber.replace("-", "");
		phoneNumber = phoneNumber.replace(" ", "");
		phoneNumber = phoneNumber.replace("+82", "0");
		
		return PhoneNumberUtils.formatNumber(phoneNumber);
	}
	
	/**
	 * 이메일 포맷 정규식으로 찾기
	 * @param context 컨텍스트
	 * @return 이메일 주소
	 */
	public static ArrayList<String> getEmailAccounts(Context context) {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		
		Account[] accounts = AccountManager.get(context).getAccounts();
		
		ArrayList<String> emailList = new ArrayList<String>();

		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;

				LogUtil.e("aa", "possibleEmail=" + possibleEmail);
				emailList.add(possibleEmail);
			}
		}
		
		return emailList;
	}
	
	/**
	 * 스마트폰에서 구글 이메일을 리턴하는 함수
	 * @param context 컨텍스트
	 * @return 이메일 주소
	 */
	public static String getGmailAccount(Context context) {
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		
		Account[] accounts = AccountManager.get(context).getAccounts();
		
		// Returns the first gmail.com account in account order, or "" if there is none.
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				
				if(possibleEmail.contains("@gmail.com")) {
					return possibleEmail;
				}
			}
		}
		
		return "";
	}
	
	/**
	 * 기기 시리얼 번호 얻기
	 * 일부 디바이스에서는 null 값을 리턴하기도 한다.
	 * @return 시리얼 번호
	 */
	public static String getDeviceSerialNumber() { 
		try {
			// Read by reflection, so any failure, including a missing field, gives null.
			return (String) Build.class.getField("SERIAL").get(null);
		} catch (Exception ignored) {
			return null;
		}
	}
	
	/**
	 * 기기의 IMEI 값을 얻기
	 * 퍼미션이 AndroidManifest.xml에 등록해야 함.<br>
	 * android.permission.READ_PHONE_STATE<br>
	 * @return IMEI 값
	 */
	public static String getDeviceId(Context context) { 
		return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(); 
	}
	
	/**
	 * Mac Address 얻기
	 * 퍼미션이 AndroidManifest.xml에 등록해야 함.<br>
	 * android.permission.ACCESS_WIFI_STATE<br>
	 * @return Mac Address
	 */
	public static String getMacAddress(Context context)	{
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress(); 
	}
	
	/**
	 * OSName 얻기
	 */
	public static String getOSName(Context context) {
		String OS_NAME = "";
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		Field[] fields=Build.VERSION_CODES.class.getFields();
		for (Field field : fields) {
		    String fieldName = field.getName();
		    int fieldValue=-1;
		
		    try {
		        // The object argument is ignored for static fields. A field that is not an int
		        // throws, is caught, and keeps -1, so it never matches.
		        fieldValue = field.getInt(new Object());
		    } catch (IllegalArgumentException e) {
		        e.printStackTrace();
		    } catch (IllegalAccessException e) {
		        e.printStackTrace();
		    } catch (NullPointerException e) {
		        e.printStackTrace();
		    }
		
		    // If several codes share the current API level, the last field in the array wins. If
		    // none match, the result is "".
		    if (fieldValue == currentapiVersion) {
		        OS_NAME = fieldName;
		    }
		}
		
		return OS_NAME;
	}
	
	/**
	 * OS 버전 얻기
	 * @param context 컨텍스트
	 * @return OS 버전
	 */
	public static String getOSVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 기기 모델명 얻기
	 * @return 기기 모델명
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}
}
