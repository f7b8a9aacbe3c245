/*
 * Process-wide singleton that holds the main activity, a main-thread handler, the database helper
 * and the device manager. init must run before any getter is used, because every field stays null
 * until then. MainActivity calls it first in onCreate, which also loads the stored devices.
 */
package com.Evrario.HQ_mVMSHD.manager;

import android.os.Handler;
import android.os.Looper;

import com.Evrario.HQ_mVMSHD.activity.MainActivity;
import com.Evrario.HQ_mVMSHD.db.DbEngine;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;
import com.Evrario.HQ_mVMSHD.device.DeviceManager;

import java.util.List;

/**
 * Holds the app's parts, which MainActivity creates at start.
 */
public class AppManager {
	private static AppManager sInstance = new AppManager();
	private MainActivity mMainActivity;
	private Handler mHandler;
	private DbEngine mDbEngine;
	private DeviceManager mDeviceManager;

	public static AppManager getInstance() {
		return sInstance;
	}

	public void init(MainActivity mainActivity) {
		mMainActivity = mainActivity;
		// Bound to the main looper, so runnables posted from the login thread run on the UI
		// thread.
		mHandler = new Handler(Looper.getMainLooper());
		mDbEngine = new DbEngine(mainActivity.getApplicationContext());
		mDeviceManager = new DeviceManager(mDbEngine);
	}

	public MainActivity getMainActivity() {
		return mMainActivity;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public DbEngine getDbEngine() {
		return mDbEngine;
	}

	public DeviceManager getDeviceManager() {
		return mDeviceManager;
	}

	public List<DeviceInfo4500> getDeviceList() {
		return mDeviceManager.getDeviceList();
	}
}
