/*
 * Register answer data parsed by Gson; it holds only the userName field.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class RegisterRespInfo {
	public String userName;
}
