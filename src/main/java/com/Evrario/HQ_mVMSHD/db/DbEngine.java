/*
 * Stores devices in a device table and their channels in a channel table keyed by device_id, in a
 * version 1 SQLite file. loadDevices builds DeviceInfo4500 objects with their channel vectors at
 * start. The add, modify and remove calls write changes, and reCreateDeviceChannels replaces a
 * device's channel rows after a login changes its count. Device ids come from the autoincrement
 * key, so a device must be inserted before its channels are written.
 */
package com.Evrario.HQ_mVMSHD.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Evrario.HQ_mVMSHD.device.ChannelInfo;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the devices and their channels in SQLite.
 */
public class DbEngine extends SQLiteOpenHelper {

	public DbEngine(Context context) {
		super(context, "devices.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE device (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
				+ " alias TEXT, reg_mode INTEGER, address TEXT, ddns_address TEXT, port INTEGER,"
				+ " user_name TEXT, password TEXT)");
		// Channel rows are tied to a device only by device_id, so the code deletes them itself on
		// remove and on re-create.
		db.execSQL("CREATE TABLE channel (device_id INTEGER, channel_no INTEGER, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The stored devices in stored order, with their channels. */
	public List<DeviceInfo4500> loadDevices() {
		List<DeviceInfo4500> devices = new ArrayList<DeviceInfo4500>();
		SQLiteDatabase db = getReadableDatabase();
		// Ordering by the autoincrement id keeps the devices in the order they were added.
		Cursor c = db.query("device", null, null, null, null, null, "id");
		while (c.moveToNext()) {
			// Column indexes follow the CREATE TABLE order. The constructor puts column 4 into
			// either the address or the DDNS address depending on reg mode, so both are set again
			// below from their own columns.
			DeviceInfo4500 device = new DeviceInfo4500(c.getString(1), c.getString(2),
					c.getInt(3), c.getString(4), c.getInt(6), c.getString(7), c.getString(8));
			device.setID(c.getLong(0));
			device.setAddress(c.getString(4));
			device.setDDNSAddress(c.getString(5));
			// Channels come back ordered by channel_no, for example 1, 2, 3, whatever order they
			// were inserted in.
			Cursor channels = db.query("channel", new String[] { "channel_no", "name" },
					"device_id = ?", new String[] { "" + device.getID() }, null, null,
					"channel_no");
			while (channels.moveToNext()) {
				device.getChannelVector().add(
						new ChannelInfo(channels.getInt(0), channels.getString(1)));
			}
			channels.close();
			devices.add(device);
		}
		c.close();
		return devices;
	}

	/** Stores a new device with its channels and gives it its id. */
	public void addDevice(DeviceInfo4500 device) {
		// insert returns the new row id, or -1 on failure; the channels are then written under
		// that id.
		device.setID(getWritableDatabase().insert("device", null, toValues(device)));
		reCreateDeviceChannels(device);
	}

	public void modifyDevice(DeviceInfo4500 device) {
		getWritableDatabase().update("device", toValues(device), "id = ?",
				new String[] { "" + device.getID() });
	}

	public void removeDevice(long id) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes the device's channel rows as well, since nothing else deletes them.
		db.delete("channel", "device_id = ?", new String[] { "" + id });
		db.delete("device", "id = ?", new String[] { "" + id });
	}

	/** Replaces the device's stored channels with its channel vector. */
	public void reCreateDeviceChannels(DeviceInfo4500 device) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts run in one transaction, so no reader sees the device with
		// only some of its channels. endTransaction commits only because setTransactionSuccessful
		// ran first.
		db.beginTransaction();
		db.delete("channel", "device_id = ?", new String[] { "" + device.getID() });
		for (ChannelInfo channel : device.getChannelVector()) {
			ContentValues values = new ContentValues();
			values.put("device_id", device.getID());
			values.put("channel_no", channel.getChannelNo());
			values.put("name", channel.getName());
			db.insert("channel", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Leaves out id, so update never changes the key and insert lets SQLite assign it.
	 */
	private ContentValues toValues(DeviceInfo4500 device) {
		ContentValues values = new ContentValues();
		values.put("name", device.getName());
		values.put("alias", device.getAliaName());
		values.put("reg_mode", device.getRegMode());
		values.put("address", device.getAddress());
		values.put("ddns_address", device.getDDNSAddress());
		values.put("port", device.getPort());
		values.put("user_name", device.getUserName());
		values.put("password", device.getPassword());
		return values;
	}
}
