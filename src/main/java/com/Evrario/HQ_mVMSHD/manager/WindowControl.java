/*
 * Fills the live grid with one black tile per channel of the given device, each showing the
 * channel's name. Every call clears the grid first, so it only ever shows the last device passed
 * in.
 */
package com.Evrario.HQ_mVMSHD.manager;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.Evrario.HQ_mVMSHD.device.ChannelInfo;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;

/**
 * The live windows of the live page, one for each channel of the live screen's device. The video
 * itself needs a recorder and a renderer, which are not here: each window shows its channel's name.
 */
public class WindowControl {
	private GridLayout mWindowLayout;
	private DeviceInfo4500 mLiveDevice;

	public WindowControl(GridLayout windowLayout) {
		mWindowLayout = windowLayout;
	}

	public void saveLiveScreenStatus(DeviceInfo4500 device) {
		mLiveDevice = device;
		mWindowLayout.removeAllViews();
		for (ChannelInfo channel : device.getChannelVector()) {
			TextView window = new TextView(mWindowLayout.getContext());
			window.setText(channel.getName());
			window.setTextColor(Color.WHITE);
			window.setBackgroundColor(Color.BLACK);
			window.setGravity(Gravity.CENTER);
			// Width 0 with a column weight of 1 makes the tiles share each row's width evenly; the
			// height is a fixed 160 pixels with a 2 pixel margin.
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(
					GridLayout.spec(GridLayout.UNDEFINED),
					GridLayout.spec(GridLayout.UNDEFINED, 1f));
			params.width = 0;
			params.height = 160;
			params.setMargins(2, 2, 2, 2);
			mWindowLayout.addView(window, params);
		}
	}
}
