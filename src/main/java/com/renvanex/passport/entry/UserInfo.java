/*
 * Carries one user's identity and binding flags as a plain bean that callers fill through its
 * setters. Until they are set, strings are null, the two ints are 0 and the four flags are false.
 */
package com.renvanex.passport.entry;

public class UserInfo {
	private String sndaId;
	private String displayAccount;
	private String inputUserId;
	
	/**
	 * userIdType and loginType are stored as given, and no range is checked.
	 */
	private int userIdType;
	private int loginType;
	
	/**
	 * The four binding flags are independent, so any combination may be set.
	 */
	private boolean bindedEkey;
	private boolean bindedEcard;
	private boolean bindedMobile;
	private boolean bindedEmail;
	public String getDisplayAccount() {
		return displayAccount;
	}
	public String getInputUserId() {
		return inputUserId;
	}
	public int getLoginType() {
		return loginType;
	}
	public String getSndaId() {
		return sndaId;
	}
	public int getUserIdType() {
		return userIdType;
	}
	public boolean isBindedEcard() {
		return bindedEcard;
	}
	public boolean isBindedEkey() {
		return bindedEkey;
	}
	public boolean isBindedEmail() {
		return bindedEmail;
	}
	public boolean isBindedMobile() {
		return bindedMobile;
	}
	public void setBindedEcard(boolean bindedEcard) {
		this.bindedEcard = bindedEcard;
	}
	public void setBindedEkey(boolean bindedEkey) {
		this.bindedEkey = bindedEkey;
	}
	public void setBindedEmail(boolean bindedEmail) {
		this.bindedEmail = bindedEmail;
	}
	public void setBindedMobile(boolean bindedMobile) {
		this.bindedMobile = bindedMobile;
	}
	public void setDisplayAccount(String displayAccount) {
		this.displayAccount = displayAccount;
	}
	public void setInputUserId(String inputUserId) {
		this.inputUserId = inputUserId;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public void setSndaId(String sndaId) {
		this.sndaId = sndaId;
	}
	public void setUserIdType(int userIdType) {
		this.userIdType = userIdType;
	}
	
	
	
}
