/*
 * Turns an error number into a message from the main activity's resources, falling back to a
 * generic message that includes the number.
 */
package com.Evrario.HQ_mVMSHD.manager;

import com.Evrario.HQ_mVMSHD.R;
import com.Evrario.HQ_mVMSHD.stub.RecorderNetSDK;

/**
 * Messages for the app's error numbers.
 */
public class InfoManager {
	private static InfoManager sInstance = new InfoManager();

	public static InfoManager getInstance() {
		return sInstance;
	}

	public String getErrorStringByID(int id) {
		android.content.res.Resources res = AppManager.getInstance().getMainActivity()
				.getResources();
		if (id >= 8030 && id <= 8041) {
			// Example: id 8032 gives array entry 2, so the array needs 12 entries to cover 8030 to
			// 8041.
			return res.getStringArray(R.array.kDeviceErrors)[id - 8030];
		} else if (id == RecorderNetSDK.ERROR_PASSWORD) {
			return res.getString(R.string.kErrorPassword);
		} else if (id == RecorderNetSDK.ERROR_CONNECT) {
			return res.getString(R.string.kErrorConnect);
		}
		return res.getString(R.string.kErrorOther, id);
	}
}
