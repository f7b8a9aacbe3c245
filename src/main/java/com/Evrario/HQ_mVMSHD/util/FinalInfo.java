/*
 * Process-wide flag that MainActivity.setIndexBG reads to ignore clicks on the live index; it
 * starts enabled.
 */
package com.Evrario.HQ_mVMSHD.util;

public class FinalInfo {
	// False while a device save runs, so the live index cannot be opened meanwhile.
	private static boolean sLivePlayBackButtonEnable = true;

	public static void setLivePlayBackButtonEnable(boolean isEnable) {
		sLivePlayBackButtonEnable = isEnable;
	}

	public static boolean isLivePlayBackButtonEnable() {
		return sLivePlayBackButtonEnable;
	}
}
