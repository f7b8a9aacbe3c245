/*
 * Form fields for a password change; both values are stored and sent exactly as given.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class ModifyPwdInfo extends BaseInfo {
	private String oldPassword, newPassword;

	public void setOldPassword(String v) { oldPassword = v; }
	public void setNewPassword(String v) { newPassword = v; }
}
