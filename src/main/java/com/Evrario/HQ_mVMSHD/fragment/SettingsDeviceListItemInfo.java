/*
 * Row model for the settings device list: the icon resource for the device's online state, the
 * name to show, and the device the row stands for.
 */
package com.Evrario.HQ_mVMSHD.fragment;

import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;

/**
 * One row of the device list: the online or offline icon and the device's name.
 */
public class SettingsDeviceListItemInfo {
	private int mIconResId;
	private String mName;
	private DeviceInfo4500 mDevice;

	public SettingsDeviceListItemInfo(int iconResId, String name, DeviceInfo4500 device) {
		mIconResId = iconResId;
		mName = name;
		mDevice = device;
	}

	public int getIconResId() {
		return mIconResId;
	}

	public String getName() {
		return mName;
	}

	public DeviceInfo4500 getDevice() {
		return mDevice;
	}
}
