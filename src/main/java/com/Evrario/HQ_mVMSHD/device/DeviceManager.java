/*
 * Keeps the in-memory device list, loaded once from DbEngine, in step with the database: add and
 * remove write the database first and then the list. The name and target checks scan the list, so
 * a form can refuse duplicates before saving.
 */
package com.Evrario.HQ_mVMSHD.device;

import com.Evrario.HQ_mVMSHD.db.DbEngine;

import java.util.List;

/**
 * The stored devices, kept in stored order and in the database alike.
 */
public class DeviceManager {
	private DbEngine mDbEngine;
	private List<DeviceInfo4500> mDeviceList;

	public DeviceManager(DbEngine dbEngine) {
		mDbEngine = dbEngine;
		mDeviceList = dbEngine.loadDevices();
	}

	public List<DeviceInfo4500> getDeviceList() {
		return mDeviceList;
	}

	public synchronized void addDevice(DeviceInfo4500 device) {
		mDbEngine.addDevice(device);
		// Added after DbEngine has set the id, so the list entry already carries it.
		mDeviceList.add(device);
	}

	public synchronized void removeDevice(long id) {
		mDbEngine.removeDevice(id);
		for (int i = 0; i < mDeviceList.size(); i++) {
			if (mDeviceList.get(i).getID() == id) {
				mDeviceList.remove(i);
				break;
			}
		}
	}

	public synchronized void modifyDevice(DeviceInfo4500 device) {
		mDbEngine.modifyDevice(device);
	}

	public boolean deviceNameExist(String name) {
		return isModifyDeviceNameExist(name, null);
	}

	/** True when a device other than editedDevice has the name. */
	public boolean isModifyDeviceNameExist(String name, DeviceInfo4500 editedDevice) {
		for (DeviceInfo4500 device : mDeviceList) {
			// An exact, case-sensitive match; an edited device may keep its own name because its
			// own id is skipped.
			if (device.getName().equals(name)
					&& (editedDevice == null || device.getID() != editedDevice.getID())) {
				return true;
			}
		}
		return false;
	}

	/** True when another stored device points at the same recorder. */
	public boolean isDeviceExist(DeviceInfo4500 newDevice) {
		for (DeviceInfo4500 device : mDeviceList) {
			// Skipping the same id lets an edited device match its own entry without counting as a
			// duplicate.
			if (device.getID() != newDevice.getID()
					&& device.getTarget().equals(newDevice.getTarget())) {
				return true;
			}
		}
		return false;
	}
}
