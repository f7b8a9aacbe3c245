/*
 * Server data parsed by Gson; serverTime is read as a long number.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class ServerInfo {
	public String serverAddr;
	public long serverTime;
}
