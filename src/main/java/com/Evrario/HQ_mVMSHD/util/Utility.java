/*
 * Formats numbers for channel names; values of two or more digits stay as they are, so 12 gives
 * "12" and 123 gives "123".
 */
package com.Evrario.HQ_mVMSHD.util;

public class Utility {

	/** Two digits at least: 1 gives "01". */
	public static String pad(int value) {
		return String.format("%02d", value);
	}
}
