/*
 * Form fields for setting a new password with an SMS code; every value is sent as given.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class ResetPwdInfo extends BaseInfo {
	private String account, smsCode, newPassword;

	public void setAccount(String v) { account = v; }
	public void setSmsCode(String v) { smsCode = v; }
	public void setNewPassword(String v) { newPassword = v; }
}
