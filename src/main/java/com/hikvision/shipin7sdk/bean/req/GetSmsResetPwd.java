/*
 * Form fields for requesting a password-reset SMS code; each field set to a non-null value becomes
 * one parameter.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class GetSmsResetPwd extends BaseInfo {
	private String account, identyCode, imageCode;

	public void setAccount(String v) { account = v; }
	public void setIdentyCode(String v) { identyCode = v; }
	public void setImageCode(String v) { imageCode = v; }
}
