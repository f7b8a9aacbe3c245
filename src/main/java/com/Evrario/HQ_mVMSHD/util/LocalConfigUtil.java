/*
 * Remembers the last chosen reg mode in the private local_config preferences, reached through
 * AppManager's main activity, so AppManager must be initialized first.
 */
package com.Evrario.HQ_mVMSHD.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.Evrario.HQ_mVMSHD.manager.AppManager;

/**
 * The app's preferences.
 */
public class LocalConfigUtil {
	private static final String REG_MODE = "last_reg_mode";
	private static LocalConfigUtil sInstance = new LocalConfigUtil();

	public static LocalConfigUtil getInstance() {
		return sInstance;
	}

	private SharedPreferences getPreferences() {
		return AppManager.getInstance().getMainActivity()
				.getSharedPreferences("local_config", Context.MODE_PRIVATE);
	}

	public void saveThisRegMode(int regMode) {
		// apply writes to disk in the background, but the in-memory value is read back at once by
		// getLastRegMode.
		getPreferences().edit().putInt(REG_MODE, regMode).apply();
	}

	public int getLastRegMode() {
		// Returns mode 0 when none has been saved.
		return getPreferences().getInt(REG_MODE, 0);
	}
}
