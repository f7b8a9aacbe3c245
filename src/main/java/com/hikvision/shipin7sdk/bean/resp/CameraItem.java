/*
 * One element of the camera list; Gson fills the public fields by name.
 */
package com.hikvision.shipin7sdk.bean.resp;

public class CameraItem {
	public String deviceSerial, cameraName;
	public int channelNo;
}
