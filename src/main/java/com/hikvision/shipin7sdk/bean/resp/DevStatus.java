/*
 * Device status that Gson parses from an answer's data, matching fields by name.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class DevStatus {
	public String deviceSerial;
	public boolean online;
}
