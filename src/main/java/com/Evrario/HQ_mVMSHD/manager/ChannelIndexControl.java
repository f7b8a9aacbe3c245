/*
 * Feeds the live page's index list from a flat static row list in which each device is followed by
 * its channels, built from AppManager's device list. Rows keep a copy of the online flag, so
 * updateOnLineDeviceMark must run after logins and before notifyDataSetChanged for the icons to
 * change. As each device's channel listener, it posts a full rebuild to the main thread whenever a
 * login rebuilds that device's channels.
 */
package com.Evrario.HQ_mVMSHD.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Evrario.HQ_mVMSHD.R;
import com.Evrario.HQ_mVMSHD.device.ChannelInfo;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel index of the live page: a row for each device, then a row for each of its channels.
 */
public class ChannelIndexControl extends BaseAdapter implements
		DeviceInfo4500.OnChannelNameChangeListener {

	private static class IndexRow {
		DeviceInfo4500 mDevice;
		// null on a device row
		ChannelInfo mChannel;
		/**
		 * A copy taken when the row was built or the marks were last updated, not read live from
		 * the device.
		 */
		boolean mOnLine;
	}

	/**
	 * Static and shared by every instance; each rebuild clears and refills it.
	 */
	private static List<IndexRow> sIndexData = new ArrayList<IndexRow>();
	private Context mContext;

	public ChannelIndexControl(Context context) {
		mContext = context;
	}

	/** Rebuilds the rows from the app's device list. */
	public static void createChannelIndexData() {
		sIndexData.clear();
		for (DeviceInfo4500 device : AppManager.getInstance().getDeviceList()) {
			IndexRow deviceRow = new IndexRow();
			deviceRow.mDevice = device;
			// Channel rows keep mOnLine false until the marks are updated; only device rows draw
			// the icon.
			deviceRow.mOnLine = device.isOnLine();
			sIndexData.add(deviceRow);
			for (ChannelInfo channel : device.getChannelVector()) {
				IndexRow channelRow = new IndexRow();
				channelRow.mDevice = device;
				channelRow.mChannel = channel;
				sIndexData.add(channelRow);
			}
		}
	}

	public static void updateOnLineDeviceMark() {
		for (IndexRow row : sIndexData) {
			// Every row, channel rows included, takes its device's current flag.
			row.mOnLine = row.mDevice.isOnLine();
		}
	}

	public void setUpdateChannelNameCallBack(DeviceInfo4500 device) {
		device.setOnChannelNameChangeListener(this);
	}

	@Override
	public void onChannelNameChange(DeviceInfo4500 device) {
		// Logins run in the background; the rows change on the main thread.
		AppManager.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				createChannelIndexData();
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return sIndexData.size();
	}

	@Override
	public Object getItem(int position) {
		return sIndexData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		IndexRow row = sIndexData.get(position);
		TextView text = convertView.findViewById(android.R.id.text1);
		if (row.mChannel == null) {
			text.setText(row.mDevice.getName());
			text.setCompoundDrawablesWithIntrinsicBounds(row.mOnLine ? R.drawable.list_device
					: R.drawable.list_device_offline, 0, 0, 0);
		} else {
			// The leading spaces indent channel rows under their device row.
			text.setText("    " + row.mChannel.getName());
			text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		return convertView;
	}
}
