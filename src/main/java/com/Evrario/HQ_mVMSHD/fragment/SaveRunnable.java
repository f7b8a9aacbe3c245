/*
 * Defers a device save until it is run. It builds a SaveAsyncTask inside the given
 * SettingsDeviceFragment with the device and the delete and add flags, then starts it. The
 * fragment posts it to AppManager's handler after switching its form to the read-only frame.
 */
package com.Evrario.HQ_mVMSHD.fragment;

import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;
import com.Evrario.HQ_mVMSHD.util.CustomLog;

class SaveRunnable implements Runnable {
	private DeviceInfo4500 mDevice;
	private boolean mIsNeedDelete;
	private boolean mIsAddAction;
	final SettingsDeviceFragment fragment;

	public SaveRunnable(SettingsDeviceFragment fragment, DeviceInfo4500 deviceInfo,
			boolean isNeedDelete, boolean isAddAction) {
		this.fragment = fragment;
		mDevice = deviceInfo;
		mIsNeedDelete = isNeedDelete;
		mIsAddAction = isAddAction;
	}

	@Override
	public void run() {
		CustomLog.printLogI(SettingsDeviceFragment.TAG, SettingsDeviceFragment.TAG + "  save2");
		SettingsDeviceFragment.SaveAsyncTask task = fragment.new SaveAsyncTask(mDevice, mIsNeedDelete, mIsAddAction);
		if (task != null) {
			CustomLog.printLogI(SettingsDeviceFragment.TAG, SettingsDeviceFragment.TAG + "  save3");
			task.execute(null, null, null);
		}
	}
}
