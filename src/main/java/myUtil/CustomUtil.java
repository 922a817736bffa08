/*
 * Provides a reflection lookup for a private field and a phone-number-to-contact-name search
 * through the contacts provider.
 */
package myUtil;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.lang.reflect.Field;

import util.LogUtil;

public class CustomUtil {
	/**
	 * Tries the exact field name first. If it is missing, returns the first declared field whose
	 * type equals type, made accessible, or null if there is none. Only the class's own fields are
	 * searched, not superclass fields.
	 */
	private Field findField(Class objectClass, Class type, String name) {
		try {
			Field field = objectClass.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			for(Field field: objectClass.getDeclaredFields()) {
				if(field.getType()==type) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}
    
	/**
	 * 전화번호로 설정된 연락처에서 이름을 찾는다
	 * @param context 컨텍스트
	 * @param number 전화번호
	 * @return 이름
	 */
	public static String getDisplayName(Context context, String number) {
		// Dashes are removed both from the stored number, in SQL, and from the argument, so a
		// stored number with dashes matches the same digits given without them.
		String namePhoneData = "REPLACE("+CommonDataKinds.Phone.NUMBER+", '-', '')"+" = ?";
		String[] selectionArgs = { number.replace("-", "") };
		String[] projection = {
				Contacts.DISPLAY_NAME, 
				CommonDataKinds.Phone.NUMBER 
		};
		// Results are sorted by display name ascending, so when several contacts share the number,
		// the first name alphabetically is returned.
		Cursor cursor = context.getContentResolver().query(
				Phone.CONTENT_URI, projection, namePhoneData , selectionArgs, Contacts.DISPLAY_NAME + " ASC");		
		if (cursor.moveToNext()) {
			String displayName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
			// "data1" is the column behind Phone.NUMBER, read here only for the log line.
			String no = cursor.getString(cursor.getColumnIndex("data1"));
			LogUtil.e("aa", "displayName="+displayName+"&number="+no);
			cursor.close();
			return displayName;
		}
		cursor.close();
		// Returns null when no contact has the number.
		return null;
	}
}
