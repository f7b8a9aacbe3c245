/*
 * Checks the device settings form as MainActivity hosts it: a new form's defaults, saving with a
 * login, viewing, modifying and cancelling, refusing invalid input, switching register mode, and
 * keeping devices across a new start. A device is matched by address and port: saving with both
 * unchanged edits the entry in place, while saving an open device under a new port stores a
 * replacement.
 */
package com.Evrario.HQ_mVMSHD;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;


import com.Evrario.HQ_mVMSHD.fragment.SettingsDeviceListItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the device settings screen does, through the fragment as MainActivity hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeviceFragmentTest extends AppTestBase {
	@Test
	public void addDeviceLogsInAndStoresIt() throws Exception {
		start();
		click(R.id.device_add_button);
		// A new form comes filled with defaults, with channel 0 until a login reports more.
		assertEquals("Demo 01", text(R.id.device_edit_name));
		assertEquals("8000", text(R.id.device_edit_port));
		assertEquals("admin", text(R.id.device_edit_user_name));
		assertEquals("0", text(R.id.device_edit_channel));
		click(R.id.device_cancle_button);

		addForm("Shop", "127.0.0.1", "8000", "12345");
		// Password 12345 logs in: the device is online, the channel field shows the 4 channels
		// found, and a kDefaultPasswordWarning toast appears.
		save();
		assertEquals(1, devices().size());
		assertTrue(devices().get(0).isOnLine());
		assertEquals("4", text(R.id.device_edit_channel));
		assertEquals(mActivity.getString(R.string.kDefaultPasswordWarning),
				ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) view(R.id.setting_device_listview)).getAdapter().getCount());

		// A wrong password is stored too, offline, with the login error's message
		click(R.id.device_cancle_button);
		addForm("Office", "127.0.0.1", "8001", "wrong");
		save();
		assertFalse(devices().get(1).isOnLine());
		assertEquals(mActivity.getString(R.string.kErrorPassword),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewModifyAndCancel() throws Exception {
		start();
		addForm("Shop", "127.0.0.1", "8000", "12345");
		save();
		click(R.id.device_cancle_button);
		ListView list = (ListView) view(R.id.setting_device_listview);
		// A tapped row opens the form read-only, with the name disabled and the start-live button
		// shown.
		list.performItemClick(null, 0, 0);
		assertEquals("Shop", text(R.id.device_edit_name));
		assertFalse(view(R.id.device_edit_name).isEnabled());
		assertEquals(View.VISIBLE, view(R.id.deviceedit_startlive_button).getVisibility());

		// Cancel puts the stored values back
		click(R.id.device_add_button);
		type(R.id.device_edit_name, "Changed");
		click(R.id.device_cancle_button);
		assertEquals("Shop", text(R.id.device_edit_name));

		// Same recorder: changed in place
		long id = devices().get(0).getID();
		click(R.id.device_add_button);
		type(R.id.device_edit_name, "Shop 2");
		save();
		assertEquals("Shop 2", devices().get(0).getName());
		// Address and port are unchanged, so the stored entry keeps its ID.
		assertEquals(id, devices().get(0).getID());

		// Another recorder: stored anew, with its channels
		click(R.id.device_add_button);
		type(R.id.device_edit_port, "8001");
		type(R.id.device_edit_password, "secret");
		save();
		// Changing the port of the open entry replaces it: there is still one device, with a new
		// ID, and the login at 8001 reports 8 channels.
		assertEquals(1, devices().size());
		assertNotEquals(id, devices().get(0).getID());
		assertEquals("8", text(R.id.device_edit_channel));

		// A mode-0 device viewed after a mode-1 one shows its own port
		click(R.id.device_cancle_button);
		click(R.id.device_add_button);
		((Spinner) view(R.id.device_register_type_spinner)).setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		type(R.id.device_edit_name, "Home");
		type(R.id.device_edit_alias, "shop01");
		save();
		click(R.id.device_cancle_button);
		list.performItemClick(null, 0, 0);
		assertEquals("8001", text(R.id.device_edit_port));
		click(R.id.device_cancle_button);
		list.performItemClick(null, 1, 0);
		// Idling lets the row's posted mode switch run before the port is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8000", text(R.id.device_edit_port));
	}

	@Test
	public void saveRefusesInvalidForms() throws Exception {
		start();
		addForm("", "127.0.0.1", "8000", "12345");
		save();
		// An empty name gives kDeviceErrors[0], and the form stays open for correction.
		assertEquals(error(8030), ShadowToast.getTextOfLatestToast());
		type(R.id.device_edit_name, "Shop");
		type(R.id.device_edit_port, "70000");
		save();
		// 70000 is above the largest TCP port, 65535, and gives kDeviceErrors[9].
		assertEquals(error(8039), ShadowToast.getTextOfLatestToast());
		type(R.id.device_edit_port, "8000");
		save();
		click(R.id.device_cancle_button);

		addForm("Shop", "127.0.0.1", "8001", "secret");
		save();
		// Reusing the stored name Shop gives kDeviceErrors[1]; a new name with the stored address
		// and port 8000 then gives kDeviceErrors[10], and nothing more is stored.
		assertEquals(error(8031), ShadowToast.getTextOfLatestToast());
		type(R.id.device_edit_name, "Other");
		type(R.id.device_edit_port, "8000");
		save();
		assertEquals(error(8040), ShadowToast.getTextOfLatestToast());
		assertEquals(1, devices().size());
	}

	@Test
	public void regModeSwitchesTheForm() throws Exception {
		start();
		click(R.id.device_add_button);
		Spinner spinner = (Spinner) view(R.id.device_register_type_spinner);
		// Mode 0 is the default: the address is fixed to a preset host and locked, and the alias
		// row shows.
		assertEquals(0, spinner.getSelectedItemPosition());
		assertEquals("update.ddns.example", text(R.id.device_edit_address));
		assertFalse(view(R.id.device_edit_address).isEnabled());
		assertEquals(View.VISIBLE, view(R.id.device_alias_row).getVisibility());
		// Mode 1 clears and unlocks the address and hides the alias row.
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(R.id.device_edit_address));
		assertTrue(view(R.id.device_edit_address).isEnabled());
		assertEquals(View.GONE, view(R.id.device_alias_row).getVisibility());
	}

	@Test
	public void devicesAreKeptAfterRestart() throws Exception {
		start();
		addForm("Shop", "127.0.0.1", "8000", "12345");
		save();
		// A second start builds a new MainActivity, yet Shop and its 4 channels are still listed.
		start();
		assertEquals(1, devices().size());
		assertEquals("Shop", devices().get(0).getName());
		assertEquals(4, devices().get(0).getChannelVector().size());
		// The start-up login has marked it online in the list
		assertEquals(R.drawable.list_device, ((SettingsDeviceListItemInfo) ((ListView) view(
				R.id.setting_device_listview)).getAdapter().getItem(0)).getIconResId());
		// The last saved reg mode is the add form's default
		click(R.id.device_add_button);
		// Position 1 because Shop was saved in mode 1 through addForm.
		assertEquals(1, ((Spinner) view(R.id.device_register_type_spinner))
				.getSelectedItemPosition());
	}
}
