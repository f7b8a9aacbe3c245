/*
 * Shared steps for Robolectric tests of MainActivity: start builds the activity and waits, click
 * and type drive views, addForm and save fill and submit the device form, and settle polls until
 * background work ends. Work posted to the main looper runs only when a step idles it, so each
 * step that triggers work idles before anything is read. devices reads the app-wide device list
 * that the screens share.
 */
package com.Evrario.HQ_mVMSHD;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.Evrario.HQ_mVMSHD.activity.MainActivity;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;
import com.Evrario.HQ_mVMSHD.manager.AppManager;
import com.Evrario.HQ_mVMSHD.util.FinalInfo;

import org.robolectric.Robolectric;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity and works its screen as a person would.
 */
abstract class AppTestBase {
	MainActivity mActivity;

	MainActivity start() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return mActivity;
	}

	/** Lets the background work (start-up logins, a save) finish. */
	void settle() throws Exception {
		// Up to 250 rounds of 20 ms, about 5 s. Because stopping also needs i > 5, the first six
		// rounds always run, so a save that has not yet locked the buttons is not taken as
		// finished.
		for (int i = 0; i < 250 && !(view(R.id.device_add_button).isEnabled()
				&& FinalInfo.isLivePlayBackButtonEnable() && i > 5); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	View view(int id) {
		return mActivity.findViewById(id);
	}

	String text(int id) {
		return ((EditText) view(id)).getText().toString();
	}

	void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the add form and fills it for a device reached by address and port. */
	void addForm(String name, String address, String port, String password) {
		click(R.id.device_add_button);
		((Spinner) view(R.id.device_register_type_spinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		type(R.id.device_edit_name, name);
		type(R.id.device_edit_address, address);
		type(R.id.device_edit_port, port);
		type(R.id.device_edit_password, password);
	}

	void save() throws Exception {
		// The same button that opens the form submits it once the form is open.
		click(R.id.device_add_button);
		settle();
	}

	List<DeviceInfo4500> devices() {
		return AppManager.getInstance().getDeviceList();
	}

	String error(int id) {
		// Codes start at 8030: error(8030) is kDeviceErrors[0] and error(8039) is
		// kDeviceErrors[9].
		return mActivity.getResources().getStringArray(R.array.kDeviceErrors)[id - 8030];
	}
}
