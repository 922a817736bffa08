/*
 * Holds one customer sign-up as four plain strings, each starting as an empty string, so a getter
 * reads "" rather than null until a setter stores another value.
 */
package model;

import java.io.Serializable;

/**
 * A customer sign-up. Serializable, since it is passed back in an Intent extra.
 */
public class Customer implements Serializable {
	private String userid = "";
	private String password = "";
	private String email = "";
	private String phone_1 = "";

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Returns the password exactly as stored by setPassword; this class does no hashing or checks.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone_1(String phone_1) {
		this.phone_1 = phone_1;
	}
}
