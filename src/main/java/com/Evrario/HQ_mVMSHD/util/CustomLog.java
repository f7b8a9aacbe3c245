/*
 * Passes info-level messages straight to Android's Log.i with the given tag.
 */
package com.Evrario.HQ_mVMSHD.util;

import android.util.Log;

public class CustomLog {

	public static void printLogI(String tag, String msg) {
		Log.i(tag, msg);
	}
}
