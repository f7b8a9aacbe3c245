/*
 * Login answer data; getSessionId returns the sessionId that Gson filled in.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class LoginRespData {
	public String sessionId, userName;

	public String getSessionId() { return sessionId; }
}
