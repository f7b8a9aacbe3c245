/*
 * Adapts a list of maps, each holding one SettingsDeviceListItemInfo under the key device_item, to
 * rows of the settings device list. The list is kept by reference, so the owner changes it and
 * calls notifyDataSetChanged to redraw.
 */
package com.Evrario.HQ_mVMSHD.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Evrario.HQ_mVMSHD.R;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the fragment's rows; each row is the "device_item" entry of its map.
 */
public class SettingsDeviceListAdapter extends BaseAdapter {
	private Context mContext;
	private List<HashMap<String, SettingsDeviceListItemInfo>> mListData;

	public SettingsDeviceListAdapter(Context context, SettingsDeviceFragment fragment,
			List<HashMap<String, SettingsDeviceListItemInfo>> listData) {
		mContext = context;
		mListData = listData;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position).get("device_item");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every field is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.settings_device_list_item, parent, false);
		}
		// Icon and name are taken from the item, so an online change shows only once the item is
		// rebuilt with the other icon.
		SettingsDeviceListItemInfo info = (SettingsDeviceListItemInfo) getItem(position);
		((ImageView) convertView.findViewById(R.id.device_item_icon))
				.setImageResource(info.getIconResId());
		((TextView) convertView.findViewById(R.id.device_item_name)).setText(info.getName());
		return convertView;
	}
}
