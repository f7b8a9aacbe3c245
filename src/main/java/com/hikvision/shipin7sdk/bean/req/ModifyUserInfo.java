/*
 * Form fields for editing the profile; only fields set to non-null values become parameters, so a
 * caller can send just the ones it changes.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class ModifyUserInfo extends BaseInfo {
	/**
	 * Apart from nickName, these names match UserDto fields, so values read from its getters can
	 * be passed straight back.
	 */
	private String category, companyAddress, contact, email, fixedPhone, location, phone, nickName;

	public void setCategory(String v) { category = v; }
	public void setCompanyAddress(String v) { companyAddress = v; }
	public void setContact(String v) { contact = v; }
	public void setEmail(String v) { email = v; }
	public void setFixedPhone(String v) { fixedPhone = v; }
	public void setLocation(String v) { location = v; }
	public void setPhone(String v) { phone = v; }
	public void setNickName(String v) { nickName = v; }
}
