/*
 * One device entry that Gson fills by field name; AddData and SearchDevice reuse it.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class DeviceItem {
	public String deviceSerial, deviceName;
	public int channelCount;
	public boolean online;
}
