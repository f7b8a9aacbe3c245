/*
 * Holds one stored recorder's connection settings, its login session and its channel list. The
 * constructor routes the given address by reg mode, and login picks its host by the same mode.
 * Login then opens a session through RecorderNetSDK and, when the recorder reports a different
 * channel count, rebuilds the channel list and tells the listener. getTarget reduces the settings
 * to one string, which DeviceManager and isNeedDeleteOldDevice compare to tell whether two entries
 * point at the same recorder.
 */
package com.Evrario.HQ_mVMSHD.device;

import com.Evrario.HQ_mVMSHD.stub.RecorderNetSDK;
import com.Evrario.HQ_mVMSHD.util.Utility;

import java.util.Vector;

/**
 * One recorder as the user stored it. Reg mode 0 reaches it by its domain (the alias) through the
 * DDNS server, mode 1 by address and port, mode 2 by its identity (the alias) through the server.
 */
public class DeviceInfo4500 {

	/** Told when a login has changed the device's channels. */
	public interface OnChannelNameChangeListener {
		void onChannelNameChange(DeviceInfo4500 device);
	}

	/**
	 * Stays -1 until the database assigns an id; DeviceManager compares ids to tell entries apart.
	 */
	private long mID = -1;
	private String mName;
	private String mAliasName = "";
	private int mRegMode;
	private String mAddress = "";
	private String mDDNSAddress = "";
	private int mPort;
	private String mUserName;
	private String mPassword;
	private boolean mOnLine;
	/**
	 * -1 while no session is open; login and logout keep it in step with mOnLine.
	 */
	private int mSession = -1;
	/**
	 * Filled by login on a background thread and read by the index on the main thread.
	 */
	private Vector<ChannelInfo> mChannelVector = new Vector<ChannelInfo>();
	private OnChannelNameChangeListener mChannelNameChangeListener;

	/** address is the device's own in reg mode 1 and the server's in modes 0 and 2. */
	public DeviceInfo4500(String name, String aliasName, int regMode, String address, int port,
			String userName, String password) {
		mName = name;
		mAliasName = aliasName;
		mRegMode = regMode;
		if (regMode == 1) {
			mAddress = address;
		} else {
			mDDNSAddress = address;
		}
		mPort = port;
		mUserName = userName;
		mPassword = password;
	}

	/**
	 * Logs in at the target of the reg mode. On success the channels are rebuilt when the recorder
	 * reports another count.
	 */
	public synchronized LoginDeviceUpdateStruct login(boolean isNotifyChannelName) {
		// Reg mode 1 dials the stored address; modes 0 and 2 pass the alias as the host.
		String host = (mRegMode == 1) ? mAddress : mAliasName;
		mSession = RecorderNetSDK.login(host, mPort, mUserName, mPassword);
		// A negative session counts as failure, and the failed result carries the SDK's last error
		// code.
		mOnLine = mSession >= 0;
		if (!mOnLine) {
			return new LoginDeviceUpdateStruct(false, false, RecorderNetSDK.getLastError());
		}
		int channelCount = RecorderNetSDK.getChannelCount(mSession);
		// Only the count is compared. With 4 stored and 4 reported, nothing changes; with 4 stored
		// and 8 reported, the list becomes Camera 01 to Camera 08 and replaces any stored names.
		boolean isNeedUpdate = channelCount != mChannelVector.size();
		if (isNeedUpdate) {
			mChannelVector.clear();
			for (int i = 1; i <= channelCount; i++) {
				mChannelVector.add(new ChannelInfo(i, "Camera " + Utility.pad(i)));
			}
		}
		// isNotifyChannelName lets a caller rebuild quietly; the listener is told only when the
		// list was actually rebuilt.
		if (isNeedUpdate && isNotifyChannelName && mChannelNameChangeListener != null) {
			mChannelNameChangeListener.onChannelNameChange(this);
		}
		return new LoginDeviceUpdateStruct(true, isNeedUpdate, -1);
	}

	public synchronized void logout() {
		// Skips the SDK call when no session is open, so calling logout twice is harmless.
		if (mSession >= 0) {
			RecorderNetSDK.logout(mSession);
		}
		mSession = -1;
		mOnLine = false;
	}

	/** Drops the stored id and the channels, so that the device is stored as a new entry. */
	public void reNewDevice() {
		mID = -1;
		mChannelVector.clear();
	}

	/** True when the edited device points at another recorder than this one. */
	public boolean isNeedDeleteOldDevice(DeviceInfo4500 editedDevice) {
		// Compares targets only, so changing the name, user or password keeps the old entry, and
		// so does changing the alias in mode 1.
		return !getTarget().equals(editedDevice.getTarget());
	}

	/** The recorder this entry points at. */
	String getTarget() {
		// Example: mode 1 with address A and port 8000 gives 1|A:8000; mode 0 with DDNS address D,
		// alias X and port 8000 gives 0|D/X:8000.
		String address = (mRegMode == 1) ? mAddress : mDDNSAddress + "/" + mAliasName;
		return mRegMode + "|" + address + ":" + mPort;
	}

	public long getID() {
		return mID;
	}

	public void setID(long id) {
		mID = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getAliaName() {
		return mAliasName;
	}

	public void setAliasName(String aliasName) {
		mAliasName = aliasName;
	}

	public int getRegMode() {
		return mRegMode;
	}

	public void setRegMode(int regMode) {
		mRegMode = regMode;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public String getDDNSAddress() {
		return mDDNSAddress;
	}

	public void setDDNSAddress(String ddnsAddress) {
		mDDNSAddress = ddnsAddress;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int port) {
		mPort = port;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public boolean isOnLine() {
		return mOnLine;
	}

	public Vector<ChannelInfo> getChannelVector() {
		return mChannelVector;
	}

	public void setOnChannelNameChangeListener(OnChannelNameChangeListener listener) {
		mChannelNameChangeListener = listener;
	}
}
