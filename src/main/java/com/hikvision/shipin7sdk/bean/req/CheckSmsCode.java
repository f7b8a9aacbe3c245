/*
 * Request bean carrying an account and the SMS code to check, plus the inherited common fields.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class CheckSmsCode extends BaseInfo {
	private String account, smsCode;

	public void setAccount(String v) { account = v; }
	public void setSmsCode(String v) { smsCode = v; }
}
