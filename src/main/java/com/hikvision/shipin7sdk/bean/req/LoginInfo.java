/*
 * Login form fields; the password setter keeps only the MD5 hex digest, so the plain text is never
 * held or sent.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.utils.MD5Util;

public class LoginInfo extends BaseInfo {
	private String account, password;

	public void setAccount(String v) { account = v; }
	// sent as the digest registUser stores
	public void setPassword(String v) { password = MD5Util.md5Crypto(v); }
}
