/*
 * Request bean asking for one device's status by serial.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class GetDevStatus extends BaseInfo {
	private String deviceSerial;

	public void setDeviceSerial(String v) { deviceSerial = v; }
}
