/*
 * Request bean with an account and password, plus the common fields from fillCommon.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class GetSmsBind extends BaseInfo {
	private String account, password;

	public void setAccount(String v) { account = v; }
	public void setPassword(String v) { password = v; }
}
