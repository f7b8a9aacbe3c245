/*
 * Registration form fields; buidParams turns each non-null field into a parameter named after it,
 * so the field names are the wire format.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class RestRegistInfo extends BaseInfo {
	/**
	 * Renaming a field renames its form parameter; all values are strings, including flag-like
	 * ones such as enableFeatureCode, and go out unchanged.
	 */
	private String companyAddress, contact, cuName, domicile, email, enableFeatureCode, featureCode, fixedPhone, password, phoneNumber, smsCode, userName, userType;

	public void setCompanyAddress(String v) { companyAddress = v; }
	public void setContact(String v) { contact = v; }
	public void setCuName(String v) { cuName = v; }
	public void setDomicile(String v) { domicile = v; }
	public void setEmail(String v) { email = v; }
	public void setEnableFeatureCode(String v) { enableFeatureCode = v; }
	public void setFeatureCode(String v) { featureCode = v; }
	public void setFixedPhone(String v) { fixedPhone = v; }
	public void setPassword(String v) { password = v; }
	public void setPhoneNumber(String v) { phoneNumber = v; }
	public void setSmsCode(String v) { smsCode = v; }
	public void setUserName(String v) { userName = v; }
	public void setUserType(String v) { userType = v; }
}
