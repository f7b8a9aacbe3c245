/*
 * Checks what DeviceInfo4500 reports when logging in to recorders known to RecorderNetSDK, and
 * which edits isNeedDeleteOldDevice counts as a different recorder. The first test changes one
 * setting at a time: password, then port, then registration mode. The second compares a device
 * against copies that each differ in one field.
 */
package com.Evrario.HQ_mVMSHD.device;

import com.Evrario.HQ_mVMSHD.stub.RecorderNetSDK;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the save flow rests on: what a login gives, and when an edit is another recorder.
 */
public class DeviceInfo4500Test {

	@Test
	public void loginResults() {
		DeviceInfo4500 device = new DeviceInfo4500("Shop", "", 1, "127.0.0.1", 8001, "admin",
				"secret");
		// A first login on a new object must succeed and also ask for a channel list update, since
		// no list existed before.
		LoginDeviceUpdateStruct ret = device.login(false);
		assertTrue(ret.isLoginSuccess() && ret.isNeedUpdateChannelList());
		assertEquals(8, device.getChannelVector().size());
		// The same channel count again: the list stays
		device.logout();
		// Logout must clear the online flag; otherwise the relogin check below would not show a
		// real second login.
		assertFalse(device.isOnLine());
		assertFalse(device.login(false).isNeedUpdateChannelList());

		device.setPassword("wrong");
		ret = device.login(false);
		// RecorderNetSDK finds the host and port but rejects the credentials, so the failure must
		// carry ERROR_PASSWORD rather than a connect error.
		assertFalse(ret.isLoginSuccess() || device.isOnLine());
		assertEquals(RecorderNetSDK.ERROR_PASSWORD, ret.getLastNetErrorCode());

		device.setPort(9999);
		// The password is still wrong, yet the code is ERROR_CONNECT: RecorderNetSDK looks up
		// host:port before comparing credentials.
		assertEquals(RecorderNetSDK.ERROR_CONNECT, device.login(false).getLastNetErrorCode());

		// Reg mode 0 reaches the recorder by its domain
		DeviceInfo4500 domain = new DeviceInfo4500("Domain", "shop01", 0, "update.ddns.example",
				8000, "admin", "12345");
		assertTrue(domain.login(false).isLoginSuccess());
		// Two channels here against eight above shows that the count comes from the recorder
		// logged in to, not from a fixed value.
		assertEquals(2, domain.getChannelVector().size());
	}

	@Test
	public void editPointsAtAnotherRecorder() {
		DeviceInfo4500 device = new DeviceInfo4500("Shop", "shop01", 0, "update.ddns.example",
				8000, "admin", "12345");
		// Changing only the name, user and password keeps the same recorder, so no delete is
		// needed.
		assertFalse(device.isNeedDeleteOldDevice(new DeviceInfo4500("Renamed", "shop01", 0,
				"update.ddns.example", 8000, "viewer", "other")));
		// Each following case changes one addressing field (the second field, the port, then reg
		// mode 0 to 1), and each must count as another recorder.
		assertTrue(device.isNeedDeleteOldDevice(new DeviceInfo4500("Shop", "shop02", 0,
				"update.ddns.example", 8000, "admin", "12345")));
		assertTrue(device.isNeedDeleteOldDevice(new DeviceInfo4500("Shop", "shop01", 0,
				"update.ddns.example", 8001, "admin", "12345")));
		assertTrue(device.isNeedDeleteOldDevice(new DeviceInfo4500("Shop", "", 1,
				"update.ddns.example", 8000, "admin", "12345")));
	}
}
