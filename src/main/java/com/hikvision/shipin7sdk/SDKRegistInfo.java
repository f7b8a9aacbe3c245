/*
 * Plain holder for an account registration's fields, all strings, set one by one and read back
 * through the getters; nothing here checks or formats them.
 */
package com.hikvision.shipin7sdk;

public class SDKRegistInfo {
	/**
	 * Every field stays null until its setter runs, and the getters return it unchanged.
	 */
	private String mCompanyAddress, mContact, mCuName, mDomicile, mEmail, mEnableFeatureCode, mFeatureCode,
			mFixedPhone, mPassword, mPhoneNum, mVcode, mUserName, mUserType;

	public String getmCompanyAddress() { return mCompanyAddress; }
	public String getContact() { return mContact; }
	public String getCuName() { return mCuName; }
	public String getDomicile() { return mDomicile; }
	public String getEmail() { return mEmail; }
	public String getEnableFeatureCode() { return mEnableFeatureCode; }
	public String getFeatureCode() { return mFeatureCode; }
	public String getmFixedPhone() { return mFixedPhone; }
	public String getPassword() { return mPassword; }
	public String getPhoneNum() { return mPhoneNum; }
	public String getVcode() { return mVcode; }
	public String getUserName() { return mUserName; }
	public String getUserType() { return mUserType; }

	/**
	 * Each setter stores the value as given, null or empty included.
	 */
	public void setCompanyAddress(String v) { mCompanyAddress = v; }
	public void setContact(String v) { mContact = v; }
	public void setCuName(String v) { mCuName = v; }
	public void setDomicile(String v) { mDomicile = v; }
	public void setEmail(String v) { mEmail = v; }
	public void setEnableFeatureCode(String v) { mEnableFeatureCode = v; }
	public void setFeatureCode(String v) { mFeatureCode = v; }
	public void setFixedPhone(String v) { mFixedPhone = v; }
	public void setPassword(String v) { mPassword = v; }
	public void setPhoneNum(String v) { mPhoneNum = v; }
	public void setVcode(String v) { mVcode = v; }
	public void setUserName(String v) { mUserName = v; }
	public void setUserType(String v) { mUserType = v; }
}
