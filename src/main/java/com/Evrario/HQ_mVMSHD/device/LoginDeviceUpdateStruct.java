/*
 * Result of DeviceInfo4500.login: whether the session opened, whether the channel list was rebuilt
 * and should be stored again, and the SDK error code on failure. Only the device package can build
 * it.
 */
package com.Evrario.HQ_mVMSHD.device;

/**
 * What one login of a device gave.
 */
public class LoginDeviceUpdateStruct {
	private boolean mLoginSuccess;
	private boolean mNeedUpdateChannelList;
	// -1 while there is no error
	private int mLastNetErrorCode;

	LoginDeviceUpdateStruct(boolean isLoginSuccess, boolean isNeedUpdateChannelList,
			int lastNetErrorCode) {
		mLoginSuccess = isLoginSuccess;
		mNeedUpdateChannelList = isNeedUpdateChannelList;
		mLastNetErrorCode = lastNetErrorCode;
	}

	public boolean isLoginSuccess() {
		return mLoginSuccess;
	}

	public boolean isNeedUpdateChannelList() {
		return mNeedUpdateChannelList;
	}

	public int getLastNetErrorCode() {
		return mLastNetErrorCode;
	}
}
