/*
 * Immutable pair of a channel's number and display name, either loaded from the channel table or
 * built at login.
 */
package com.Evrario.HQ_mVMSHD.device;

/**
 * One channel (camera) of a recorder.
 */
public class ChannelInfo {
	private int mChannelNo;
	private String mName;

	public ChannelInfo(int channelNo, String name) {
		mChannelNo = channelNo;
		mName = name;
	}

	public int getChannelNo() {
		return mChannelNo;
	}

	public String getName() {
		return mName;
	}
}
