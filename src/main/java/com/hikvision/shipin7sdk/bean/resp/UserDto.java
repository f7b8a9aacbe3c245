/*
 * Profile data that Gson fills from the user-info answer, with getters for every field except
 * userName, which is read directly. A key missing from the answer leaves its field null.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class UserDto {
	public String userName, category, companyAddress, contact, email, fixedPhone, location, phone, homeTitle;

	public String getCategory() { return category; }
	public String getCompanyAddress() { return companyAddress; }
	public String getContact() { return contact; }
	public String getEmail() { return email; }
	public String getFixedPhone() { return fixedPhone; }
	public String getLocation() { return location; }
	public String getPhone() { return phone; }
	public String getHomeTitle() { return homeTitle; }
}
