/*
 * Returns hex SHA-256 or MD5 digests of a string's bytes in the platform default charset.
 */
package util;

import java.security.MessageDigest;

public class EncryptUtil {

	public static String getEncSHA256(String txt) throws Exception{
		final StringBuffer sb = new StringBuffer();
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(txt.getBytes());
		byte[] msgStr = md.digest();
		
		for( int i=0; i < msgStr.length; i++ ) {
			// Adding 0x100 and dropping the first digit keeps a leading zero, e.g. 0x0a gives
			// "10a" then "0a", so the result is 64 hex characters.
			sb.append(Integer.toString((msgStr[i] & 0xff) + 0x100, 16).substring(1));
		}
		return sb.toString();
	}
	
	public static String getEncMD5(String txt) throws Exception{
		final StringBuffer sb = new StringBuffer();
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(txt.getBytes());
		byte[] msgStr = md.digest();

		for( int i=0; i < msgStr.length; i++ ) {
			sb.append(Integer.toHexString(msgStr[i] & 0xFF));
		}

		return sb.toString();
	}
}
