/*
 * Sets up the main screen. It first initializes the app-wide AppManager with itself, which loads
 * the stored devices, then builds the channel index list and the live window grid from them, adds
 * the device settings fragment and shows the settings page. A background thread then logs every
 * stored device in once and posts back to the main thread to run the listener, update the online
 * marks and redraw the index. The index buttons switch between the live and settings pages, and
 * other parts reach the fragment and the controls through the getters.
 */
package com.Evrario.HQ_mVMSHD.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.Evrario.HQ_mVMSHD.R;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;
import com.Evrario.HQ_mVMSHD.fragment.SettingsDeviceFragment;
import com.Evrario.HQ_mVMSHD.manager.AppManager;
import com.Evrario.HQ_mVMSHD.manager.ChannelIndexControl;
import com.Evrario.HQ_mVMSHD.manager.WindowControl;
import com.Evrario.HQ_mVMSHD.util.FinalInfo;

/**
 * The start: an index bar over the live page and the device settings page, which is shown first.
 */
public class MainActivity extends Activity {

	/**
	 * Called on the main thread once every device in the start-up login has been tried.
	 */
	public interface OnRefreshDeviceListener {
		void onDeviceRefesh();
	}

	private OnRefreshDeviceListener mRefreshDeviceListener;
	private ChannelIndexControl mChannelIndexControl;
	private WindowControl mWindowControl;
	private SettingsDeviceFragment mSettingsDeviceFragment;
	private View mLiveIndex;
	private View mSettingsIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because the device list, handler and database that the index and the
		// login thread use are created here.
		AppManager.getInstance().init(this);
		setContentView(R.layout.main);
		mChannelIndexControl = new ChannelIndexControl(this);
		// The row data is static, so it is rebuilt from the device list before the adapter shows
		// it.
		ChannelIndexControl.createChannelIndexData();
		((ListView) findViewById(R.id.main_channel_index_list)).setAdapter(mChannelIndexControl);
		mWindowControl = new WindowControl(findViewById(R.id.main_live_windows));

		mLiveIndex = findViewById(R.id.id_main_index_live);
		mSettingsIndex = findViewById(R.id.id_main_index_settings);
		View.OnClickListener indexListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setIndexBG(v.getId(), true);
			}
		};
		mLiveIndex.setOnClickListener(indexListener);
		mSettingsIndex.setOnClickListener(indexListener);

		mSettingsDeviceFragment = SettingsDeviceFragment.newInstance();
		getFragmentManager().beginTransaction()
				.add(R.id.main_settings_page, mSettingsDeviceFragment).commit();
		// Passed as not a click, so the settings page is shown no matter what the live flag says.
		setIndexBG(R.id.id_main_index_settings, false);
		loginDevices();
	}

	/** Logs the stored devices in once, so that their online marks show. */
	private void loginDevices() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (DeviceInfo4500 device : AppManager.getInstance().getDeviceList()) {
					// The listener is set before login, so a changed channel count posts a rebuild
					// of the index.
					mChannelIndexControl.setUpdateChannelNameCallBack(device);
					// A failed login reports no update, so only devices whose channel count
					// changed have their stored channels replaced.
					if (device.login(true).isNeedUpdateChannelList()) {
						AppManager.getInstance().getDbEngine().reCreateDeviceChannels(device);
					}
				}
				// Views may only change on the main thread; this runs once after the loop has
				// tried every device.
				AppManager.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (mRefreshDeviceListener != null) {
							mRefreshDeviceListener.onDeviceRefesh();
						}
						ChannelIndexControl.updateOnLineDeviceMark();
						mChannelIndexControl.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * Marks the index button as selected and shows its page. A click (isClick) on the live index
	 * is ignored while a device save runs.
	 */
	public void setIndexBG(int indexId, boolean isClick) {
		boolean isLive = indexId == R.id.id_main_index_live;
		// Only a click on the live index is blocked; calls with isClick false always switch pages.
		if (isClick && isLive && !FinalInfo.isLivePlayBackButtonEnable()) {
			return;
		}
		mLiveIndex.setSelected(isLive);
		mSettingsIndex.setSelected(!isLive);
		findViewById(R.id.main_live_page).setVisibility(isLive ? View.VISIBLE : View.GONE);
		findViewById(R.id.main_settings_page).setVisibility(isLive ? View.GONE : View.VISIBLE);
	}

	public void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so the keyboard hides whichever view has focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public void setRefreshDeviceListener(OnRefreshDeviceListener listener) {
		mRefreshDeviceListener = listener;
	}

	public ChannelIndexControl getChannelIndexControl() {
		return mChannelIndexControl;
	}

	public WindowControl getWindowControl() {
		return mWindowControl;
	}

	public SettingsDeviceFragment getSettingsDeviceFragment() {
		return mSettingsDeviceFragment;
	}
}
