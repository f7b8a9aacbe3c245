/*
 * Request bean naming a device serial and feature code for deletion, plus the inherited common
 * fields.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class DelDev extends BaseInfo {
	private String deviceSerial, featureCode;

	public void setDeviceSerial(String v) { deviceSerial = v; }
	public void setFeatureCode(String v) { featureCode = v; }
}
