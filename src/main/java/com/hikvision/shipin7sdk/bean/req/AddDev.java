/*
 * Request bean for adding a device by serial and validation code; the common fields come from
 * fillCommon.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

public class AddDev extends BaseInfo {
	private String deviceSerial, validateCode;

	public void setDeviceSerial(String v) { deviceSerial = v; }
	public void setValidateCode(String v) { validateCode = v; }
}
