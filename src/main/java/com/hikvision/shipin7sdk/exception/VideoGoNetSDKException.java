/*
 * Carries the numeric code of a failed request: either the server's nonzero resultCode or
 * NET_ERROR.
 */
package com.hikvision.shipin7sdk.exception;

public class VideoGoNetSDKException extends Exception {
	/** no answer, or one that is not the cloud's */
	public static final int NET_ERROR = 99991;

	private final int mErrorCode;

	public VideoGoNetSDKException(int errorCode) {
		// The message holds only the number, for example "error code 99991" for NET_ERROR.
		super("error code " + errorCode);
		mErrorCode = errorCode;
	}

	public int getErrorCode() { return mErrorCode; }
}
