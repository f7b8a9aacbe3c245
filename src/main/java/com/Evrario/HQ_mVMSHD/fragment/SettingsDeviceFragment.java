/*
 * Runs the device settings screen: a list of stored devices and one form, shown read-only, for
 * adding or for editing depending on mCurrentDeviceFrame. Clicks set that frame, and
 * DeviceFrameInit then redraws the title, button image, visible frame and editable fields from it.
 * Saving checks the form with checkDeviceInfo, copies it into mEditDevice, switches to the
 * read-only form and posts a SaveRunnable. Its SaveAsyncTask logs the device in and updates the
 * device manager off the UI thread, and onPostExecute then refreshes the list and the channel
 * index. The register-type spinner rewrites the address, alias and port fields, and
 * mSpinnerSetPort keeps it from resetting a port just loaded from a device.
 */
package com.Evrario.HQ_mVMSHD.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Evrario.HQ_mVMSHD.R;
import com.Evrario.HQ_mVMSHD.activity.CaptureActivity;
import com.Evrario.HQ_mVMSHD.activity.MainActivity;
import com.Evrario.HQ_mVMSHD.component.CustomToast;
import com.Evrario.HQ_mVMSHD.device.DeviceInfo4500;
import com.Evrario.HQ_mVMSHD.device.DeviceManager;
import com.Evrario.HQ_mVMSHD.device.LoginDeviceUpdateStruct;
import com.Evrario.HQ_mVMSHD.manager.AppManager;
import com.Evrario.HQ_mVMSHD.manager.ChannelIndexControl;
import com.Evrario.HQ_mVMSHD.manager.InfoManager;
import com.Evrario.HQ_mVMSHD.util.CustomLog;
import com.Evrario.HQ_mVMSHD.util.FinalInfo;
import com.Evrario.HQ_mVMSHD.util.LocalConfigUtil;
import com.Evrario.HQ_mVMSHD.util.Utility;
import com.Evrario.HQ_mVMSHD.widget.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsDeviceFragment extends BaseFragment {

	/**
	 * Package-private so SaveRunnable can log under the same tag.
	 */
	static String TAG = "SettingsDeviceFragment";
	private TextView mTitleTextView;
	private ImageView mAddSaveEditButton;
	private LinearLayout mCancleFrame;
	private Button mCancleButton;

	/**
	 * One map per device, each holding a single entry under the key "device_item". It is rebuilt
	 * in AppManager's device-list order, which the list click handler relies on to map a row
	 * position back to a device.
	 */
	private List<HashMap<String, SettingsDeviceListItemInfo>> mListData = new ArrayList<HashMap<String, SettingsDeviceListItemInfo>>();
	private SettingsDeviceListAdapter mAdapter;
	private ListView mListView;
	private LinearLayout mSettingDeviceListFrame;
	private ScrollView mSettngDeviceEditFrame;
	private WaitDialog mWaitDialog;

	private EditText mDeviceNameEditText;
	private TableRow mDeviceAliasTableRow;
	private TextView mDeviceAliasTitle;
	private EditText mDeviceAliasEditText;
	private ImageView mDbarCodeBtn;
	private TextView mAddressTextView;
	private EditText mAddressEditText;
	private TableRow mPortTableRow;
	private EditText mPortEditText;
	private EditText mUserNameEditText;
	private EditText mPasswordEditText;
	private EditText mChannelNumEditText;
	/**
	 * Device shown in the read-only and modify frames. It is set to null on entering add from the
	 * list, and set to the new object once an add is saved.
	 */
	private DeviceInfo4500 mEditDevice;
	private TextView mLoginInfoTextView;
	private Spinner mRegisterTypeSpinner;
	private Button mStartLiveButton;

	private AdapterView.OnItemSelectedListener mSpinnerListener;

	/**
	 * LIST_FRAME shows the device list; the other three show the form, read-only in READ_FRAME and
	 * editable in ADD_EDIT and MODIFY_EDIT.
	 */
	public enum DeviceFrameEnum {
		LIST_FRAME, READ_FRAME, ADD_EDIT, MODIFY_EDIT
	}

	private DeviceFrameEnum mCurrentDeviceFrame;
	private static final String DEFAULT_USERNAME = "admin";
	private static final String DEFAULT_PASSWORD = "12345";
	private static final String DEFAULT_PORT = "8000";
	private DeviceManager mDeviceManager;

	/**
	 * Register mode of the form, set by the spinner listener and by DeviceFrameInit in ADD_EDIT.
	 * It equals the spinner position and picks which address, alias and port fields are read on
	 * save.
	 */
	private int mRegisterType = 0;

	private LinearLayout mViewParent;
	private Handler mHandler;

	private MainActivity.OnRefreshDeviceListener mRefreshListener;
	/**
	 * Spinner labels; the index of each label is the register mode stored on a device.
	 */
	private String[] DEVREGMODE = new String[2];
	private CustomSpinnerAdapter mRegisterTypeSpinnerAdpater = null;
	/**
	 * When true, the spinner listener writes DEFAULT_PORT into the port field in modes 0 and 1.
	 * setComponentValuesByDevice clears it so a loaded device keeps its own port, and the listener
	 * sets it back to true at the end of each selection.
	 */
	private boolean mSpinnerSetPort = true;

	/**
	 * Draws both the closed spinner and its dropdown rows from items, reusing convertView when one
	 * is given, with the same text size for both.
	 */
	private class CustomSpinnerAdapter extends ArrayAdapter<String> {
		String[] items = new String[] {};
		Context context;

		public CustomSpinnerAdapter(Context ctx, int txtViewResourceId,
				String[] objects) {
			super(ctx, txtViewResourceId, objects);
			items = objects;
			context = ctx;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater li = LayoutInflater.from(context);
				convertView = li.inflate(android.R.layout.simple_spinner_dropdown_item,
						parent, false);
			}
			TextView tv = convertView.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			// getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX or the size
			// would be scaled a second time.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.common_textsize_device_editview));
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater li = LayoutInflater.from(context);
				convertView = li.inflate(android.R.layout.simple_spinner_item,
						parent, false);
			}
			TextView tv = convertView.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.common_textsize_device_editview));
			return convertView;
		}
		
	}
	

	/**
	 * Returns a bare instance; nothing is passed in or read from arguments.
	 */
	public static SettingsDeviceFragment newInstance() {
		return new SettingsDeviceFragment();
	}

	/**
	 * Saves one device. Logout, login and device-manager updates run in doInBackground, and the UI
	 * refresh runs in onPostExecute. mIsAddAction is true to add a new device and false to edit an
	 * existing one.
	 */
	class SaveAsyncTask extends AsyncTask<Object, Object, Object> {

		private DeviceInfo4500 mDeviceInfo;
		private boolean mIsNeedDelete;
		private boolean mIsAddAction;

		public SaveAsyncTask(DeviceInfo4500 deviceInfo, boolean isNeedDelete,
				boolean isAddAction) {
			mDeviceInfo = deviceInfo;
			mIsNeedDelete = isNeedDelete;
			mIsAddAction = isAddAction;
		}

		@Override
		protected Object doInBackground(Object... params) {
			CustomLog.printLogI(TAG, TAG + "  save4");
			// Dialog and button state are changed through a post to AppManager's handler, not
			// directly from the background thread.
			AppManager.getInstance().getHandler().post(new Runnable() {
			
				@Override
				public void run() {
					mWaitDialog.show();
					FinalInfo.setLivePlayBackButtonEnable(false);
				}
			});
			
			LoginDeviceUpdateStruct ret;
			// Editing logs the device out first. If isNeedDelete is set, the device is removed by
			// ID, renewed and added again before logging in. Otherwise it logs in, is modified in
			// place, and its stored channels are rebuilt only when login succeeded and reported a
			// changed channel list.
			if (mIsAddAction == false) {
				mDeviceInfo.logout();
				if (mIsNeedDelete) {
					mDeviceManager.removeDevice(mDeviceInfo.getID());
					mDeviceInfo.reNewDevice();
					mDeviceManager.addDevice(mDeviceInfo);
					ret = mDeviceInfo.login(true);
				} else {
					ret = mDeviceInfo.login(true);
					mDeviceManager.modifyDevice(mDeviceInfo);

					if (ret.isLoginSuccess() == true
							&& ret.isNeedUpdateChannelList() == true) {
						AppManager.getInstance().getDbEngine()
								.reCreateDeviceChannels(mDeviceInfo);
					}
				}
			} else {
				// Adding logs in first and then registers the device; the login result is returned
				// whether or not the login succeeded.
				ret = mDeviceInfo.login(true);
				mDeviceManager.addDevice(mDeviceInfo);
			}
			CustomLog.printLogI(TAG, TAG + "  save5");
			// The result reaches onPostExecute on the UI thread as an Object and is cast back
			// there.
			return ret;
		}

		@Override
		protected void onPostExecute(Object result) {
			CustomLog.printLogI(TAG, TAG + "  save6");
			ChannelIndexControl.updateOnLineDeviceMark();
			LoginDeviceUpdateStruct ret = (LoginDeviceUpdateStruct) result;
			// Re-enables the save button that the click handler disabled before posting the save.
			mAddSaveEditButton.setEnabled(true);
			// An error code of -1 counts like a successful login here. In that case the default
			// admin credentials draw a warning; any other failure shows the message for the
			// login's last network error code.
			if (ret.isLoginSuccess() || ret.getLastNetErrorCode() == -1) {
				if (mDeviceInfo.getUserName().equals(DEFAULT_USERNAME)
						&& mDeviceInfo.getPassword().equals(DEFAULT_PASSWORD)) {
					CustomToast
							.makeText(getMainActivity(), R.string.kDefaultPasswordWarning,
									Toast.LENGTH_LONG).show();
				}
			} else {
				String errorStr = InfoManager.getInstance().getErrorStringByID(
						ret.getLastNetErrorCode());
				CustomToast
						.makeText(getMainActivity(), errorStr, Toast.LENGTH_LONG)
						.show();
			}

			mStartLiveButton.setEnabled(true);
			mStartLiveButton.setVisibility(View.VISIBLE);

			// Channel index data is rebuilt after the login, the list icons are refreshed, and the
			// channel count field shows the channel vector size as it stands after login.
			ChannelIndexControl.createChannelIndexData();
			AppManager.getInstance().getMainActivity().getChannelIndexControl()
					.notifyDataSetChanged();
			AppManager.getInstance().getMainActivity().getChannelIndexControl()
					.setUpdateChannelNameCallBack(mDeviceInfo);
			refreshListData();
			mChannelNumEditText.setText("" + mDeviceInfo.getChannelVector().size());

			// The mode saved here is the one DeviceFrameInit preselects the next time a device is
			// added.
			LocalConfigUtil.getInstance().saveThisRegMode(mDeviceInfo.getRegMode());
			CustomLog.printLogI(TAG, TAG + "  save7");
			// Dismissal goes through the same handler as the show in doInBackground and is posted
			// after it.
			AppManager.getInstance().getHandler().post(new Runnable() {
			
				@Override
				public void run() {
					mWaitDialog.dismiss();
					FinalInfo.setLivePlayBackButtonEnable(true);
				}
			});
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The device manager is fetched once and kept if the view is created again.
		if (mDeviceManager == null) {
			mDeviceManager = AppManager.getInstance().getDeviceManager();
		}
		mViewParent = (LinearLayout) inflater.inflate(
				R.layout.settings_device_fragment, container, false);
		// A no-argument Handler binds to the looper of the thread running onCreateView, the UI
		// thread. It must exist before findViews registers the refresh listener that posts to it.
		mHandler = new Handler();
		findViews(mViewParent);
		setListener();
		// The frame must be set before DeviceFrameInit, which switches on it; onCreateView always
		// opens the screen on the device list.
		setCurrentDeviceFrame(DeviceFrameEnum.LIST_FRAME);
		DeviceFrameInit();
		return mViewParent;
	}

	private void findViews(View parentView) {
		mTitleTextView = parentView
				.findViewById(R.id.device_manager_title);
		mAddSaveEditButton = parentView
				.findViewById(R.id.device_add_button);
		mCancleFrame = parentView
				.findViewById(R.id.device_cancle_button_layout);
		mCancleButton = parentView.findViewById(R.id.device_cancle_button);
		mCancleButton.setPadding(16, 0, 10, 0);
		// mAdapter must exist before refreshListData runs below, because that method calls
		// notifyDataSetChanged on it.
		mAdapter = new SettingsDeviceListAdapter(getMainActivity(), this, mListData);
		mListView = parentView.findViewById(R.id.setting_device_listview);
		mListView.setAdapter(mAdapter);
		mSettingDeviceListFrame = parentView
				.findViewById(R.id.setting_device_list_frame);
		mSettngDeviceEditFrame = parentView
				.findViewById(R.id.setting_device_edit_frame);
		// Used only by SaveAsyncTask, which shows it at the start of a save and dismisses it at
		// the end.
		mWaitDialog = new WaitDialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		mWaitDialog.setCancelable(false);

		mDeviceNameEditText = parentView
				.findViewById(R.id.device_edit_name);
		mDeviceAliasTableRow = parentView.findViewById(R.id.device_alias_row);
		mDeviceAliasTitle = parentView.findViewById(R.id.device_alias_title);
		mDeviceAliasEditText = parentView
				.findViewById(R.id.device_edit_alias);
		mDbarCodeBtn = parentView.findViewById(R.id.device_dbarcode_btn);
		mAddressTextView = parentView.findViewById(R.id.device_address_title);
		mAddressEditText = parentView
				.findViewById(R.id.device_edit_address);
		mPortTableRow = parentView.findViewById(R.id.device_port_row);
		mPortEditText = parentView.findViewById(R.id.device_edit_port);
		mUserNameEditText = parentView
				.findViewById(R.id.device_edit_user_name);
		mUserNameEditText.setText(DEFAULT_USERNAME);
		mPasswordEditText = parentView
				.findViewById(R.id.device_edit_password);
		mPasswordEditText.setText(DEFAULT_PASSWORD);
		mChannelNumEditText = parentView
				.findViewById(R.id.device_edit_channel);
		mLoginInfoTextView = parentView
				.findViewById(R.id.login_device_info_textview);
		mLoginInfoTextView.setVisibility(View.INVISIBLE);

		mRegisterTypeSpinner = parentView
				.findViewById(R.id.device_register_type_spinner);
		mStartLiveButton = parentView
				.findViewById(R.id.deviceedit_startlive_button);
		refreshListData();
		createSpinnerApater();
		// Posting to mHandler runs refreshListData on the thread that created the view, whichever
		// thread calls onDeviceRefesh.
		mRefreshListener = new MainActivity.OnRefreshDeviceListener() {

			@Override
			public void onDeviceRefesh() {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						refreshListData();
					}
				});
			}
		};
		getMainActivity().setRefreshDeviceListener(mRefreshListener);
	}

	public void createSpinnerApater() {
		// Entry order fixes the mode numbers: position 0 is mode 0 and position 1 is mode 1, which
		// the spinner listener and the save path rely on.
		DEVREGMODE[0] = "ddns.example";
		DEVREGMODE[1] = "IP/Domain";
		mRegisterTypeSpinnerAdpater = new CustomSpinnerAdapter(getMainActivity(),
				android.R.layout.simple_spinner_item, DEVREGMODE);
		mRegisterTypeSpinner.setAdapter(mRegisterTypeSpinnerAdpater);
		mRegisterTypeSpinner.setPrompt(getString(R.string.kRegType));
		
	}

	public void refreshListData() {
		// The list is cleared and rebuilt whole, so removed devices drop out; each icon shows the
		// device's online state at the moment of the refresh.
		mListData.clear();
		List<DeviceInfo4500> deviceList = AppManager.getInstance().getDeviceList();
		SettingsDeviceListItemInfo itemInfo = null;
		for (DeviceInfo4500 deviceInfo : deviceList) {
			if (deviceInfo.isOnLine()) {
				itemInfo = new SettingsDeviceListItemInfo(R.drawable.list_device,
						deviceInfo.getName(), deviceInfo);
			} else {
				itemInfo = new SettingsDeviceListItemInfo(R.drawable.list_device_offline,
						deviceInfo.getName(), deviceInfo);
			}
			HashMap<String, SettingsDeviceListItemInfo> map = new HashMap<String, SettingsDeviceListItemInfo>();
			map.put("device_item", itemInfo);
			mListData.add(map);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void setEditsEnable(boolean isEnable) {
		// Focus is cleared before the fields are disabled, so no disabled field keeps focus.
		mDeviceNameEditText.clearFocus();
		mDeviceAliasEditText.clearFocus();
		mAddressEditText.clearFocus();
		mPortEditText.clearFocus();
		mUserNameEditText.clearFocus();
		mPasswordEditText.clearFocus();

		mDeviceNameEditText.setEnabled(isEnable);
		mDeviceAliasEditText.setEnabled(isEnable);
		mAddressEditText.setEnabled(isEnable);
		mPortEditText.setEnabled(isEnable);
		mUserNameEditText.setEnabled(isEnable);
		mPasswordEditText.setEnabled(isEnable);
		mRegisterTypeSpinner.setEnabled(isEnable);
	}

	private void DeviceFrameInit() {
		// The same header button adds, enters edit mode or saves depending on the frame, so each
		// case sets its image along with the title and which frame is visible.
		mLoginInfoTextView.setVisibility(View.INVISIBLE);
		switch (getCurrentDeviceFrame()) {
		case LIST_FRAME: {
			mTitleTextView.setText(R.string.kDeviceManage);
			mAddSaveEditButton.setImageResource(R.drawable.device_add_selector);
			mSettingDeviceListFrame.setVisibility(View.VISIBLE);
			mSettngDeviceEditFrame.setVisibility(View.GONE);
			mCancleFrame.setVisibility(View.GONE);
			break;
		}
		case READ_FRAME: {
			setEditsEnable(false);
			mTitleTextView.setText(R.string.kDeviceInfo);
			mAddSaveEditButton.setImageResource(R.drawable.images_enter_edit_s);
			mSettingDeviceListFrame.setVisibility(View.GONE);
			mSettngDeviceEditFrame.setVisibility(View.VISIBLE);
			mCancleFrame.setVisibility(View.VISIBLE);
			mCancleButton.setText(R.string.kDeviceManage);
			break;
		}
		case ADD_EDIT: {

			setEditsEnable(true);
			mTitleTextView.setText(R.string.kAddDevice);
			mAddSaveEditButton.setImageResource(R.drawable.device_save_selector);
			mSettingDeviceListFrame.setVisibility(View.GONE);
			mSettngDeviceEditFrame.setVisibility(View.VISIBLE);
			mCancleFrame.setVisibility(View.VISIBLE);
			mCancleButton.setText(R.string.kDeviceManage);
			// Propose the first "Demo NN" name not used by an existing device
			String deviceName = "Demo 01";
			// With n devices there are n+1 candidate names, so at least one is free. Example: with
			// devices named "Demo " + pad(1) and "Demo " + pad(3), i=0 is taken and i=1 gives
			// "Demo " + pad(2), which is chosen.
			for (int i = 0; i < AppManager.getInstance().getDeviceList().size() + 1; i++) {
				String tmpName = "Demo " + Utility.pad(i + 1);
				boolean isHaved = false;
				for (DeviceInfo4500 device : AppManager.getInstance().getDeviceList()) {
					if (tmpName.equals(device.getName())) {
						isHaved = true;
						break;
					}
				}
				if (isHaved == false) {
					deviceName = tmpName;
					break;
				}
			}
			// The last saved register mode preselects the spinner; mode 0 also gets a fixed server
			// address in a locked field.
			mRegisterType = LocalConfigUtil.getInstance().getLastRegMode();
			mRegisterTypeSpinner.setSelection(mRegisterType);
			mDeviceNameEditText.setText(deviceName);
			mDeviceAliasEditText.setText("");
			if (mRegisterType == 0) {
				mAddressEditText.setText("update.ddns.example");
			} else {
				mAddressEditText.setText("");
			}
			mPortEditText.setText(DEFAULT_PORT);
			mUserNameEditText.setText(DEFAULT_USERNAME);
			mPasswordEditText.setText(DEFAULT_PASSWORD);
			// A device not yet logged in shows zero channels.
			mChannelNumEditText.setText("0");
				if (mRegisterType == 0) {
				mAddressEditText.setEnabled(false);
			}
			else
				mAddressEditText.setEnabled(true);
			break;
		}
		case MODIFY_EDIT: {
			setEditsEnable(true);
			mTitleTextView.setText(R.string.kEditDevice);
			mAddSaveEditButton.setImageResource(R.drawable.device_save_selector);
			mSettingDeviceListFrame.setVisibility(View.GONE);
			mSettngDeviceEditFrame.setVisibility(View.VISIBLE);
			mCancleFrame.setVisibility(View.VISIBLE);
			mCancleButton.setText(R.string.kCancel);
			// MODIFY_EDIT reuses mRegisterType from the last spinner selection, which for a loaded
			// device is its own mode once the listener has run.
			if (mRegisterType == 0) {
				mAddressEditText.setEnabled(false);
			}
			else
				mAddressEditText.setEnabled(true);
			break;
		}
		}
	}

	/**
	 * Copies a device into the form, its port too, so no earlier device's port stays in the
	 * field. The address comes from getAddress in mode 1 and from getDDNSAddress otherwise.
	 */
	private void setComponentValuesByDevice(DeviceInfo4500 deviceInfo) {
		String tempAddress;
		if (deviceInfo.getRegMode() == 1) {
			tempAddress = deviceInfo.getAddress();
		} else {
			tempAddress = deviceInfo.getDDNSAddress();
		}
		mPortEditText.setText("" + deviceInfo.getPort());
		mDeviceNameEditText.setText(deviceInfo.getName());
		mDeviceAliasEditText.setText(deviceInfo.getAliaName());

		mAddressEditText.setText(tempAddress);
		// The flag is cleared before setSelection so the listener call that follows keeps the port
		// written above instead of writing DEFAULT_PORT.
		setSpinnerSetPort(false);
		mRegisterTypeSpinner.setSelection(deviceInfo.getRegMode());

		mUserNameEditText.setText(deviceInfo.getUserName());
		mPasswordEditText.setText("" + deviceInfo.getPassword());
		int channelNum = deviceInfo.getChannelVector().size();
		mChannelNumEditText.setText("" + channelNum);
		mViewParent.requestLayout();
	}

	private void setListener() {

		mSpinnerListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The position equals the register mode. Each case rewrites the address field and
				// its label and shows or hides the alias and port rows. It restores the stored
				// alias and address only when mEditDevice already uses that mode, and blanks them
				// otherwise.
				switch (position) {
				// In mode 0 the alias row holds the domain, and the address is fixed and locked.
				case 0: {
					mRegisterType = 0;
					mDeviceAliasTableRow.setVisibility(View.VISIBLE);
					mDeviceAliasTitle.setText(R.string.kDeviceDomain);
					if (mEditDevice != null && mEditDevice.getRegMode() == 0) {
						mDeviceAliasEditText.setText(mEditDevice.getAliaName());
					} else {
						mDeviceAliasEditText.setText("");
					}
					mDbarCodeBtn.setVisibility(View.GONE);
					mPortTableRow.setVisibility(View.VISIBLE);
					mAddressTextView.setText(R.string.kServerAddress);
					mAddressEditText.setEnabled(false);
					mAddressEditText.setText("update.ddns.example");
					if (isSpinnerSetPort()) {
						mPortEditText.setText(DEFAULT_PORT);
					}
					break;
				}
				case 1: {
					// Mode 1 hides the alias row and leaves the address as free text, reloaded
					// from the device's plain address when it was already in mode 1.
					if (mEditDevice != null && 1 == mEditDevice.getRegMode()) {
						mAddressEditText.setText(mEditDevice.getAddress());
						mDeviceAliasEditText.setText(mEditDevice.getAliaName());
					} else {
						mDeviceAliasEditText.setText("");
						mAddressEditText.setText("");
					}
					mDbarCodeBtn.setVisibility(View.GONE);
					mRegisterType = 1;
					mDeviceAliasTableRow.setVisibility(View.GONE);
					mPortTableRow.setVisibility(View.VISIBLE);
					mAddressTextView.setText(R.string.kAddress);
					mAddressEditText.setEnabled(true);
					if (isSpinnerSetPort()) {
						mPortEditText.setText(DEFAULT_PORT);
					}
					break;
				}

				// Mode 2 hides the port row because saving uses a fixed port in that mode.
				case 2: {
					if (mEditDevice != null && 2 == mEditDevice.getRegMode()) {
						mDeviceAliasEditText.setText(mEditDevice.getAliaName());
						mAddressEditText.setText(mEditDevice.getDDNSAddress());
					} else {
						mDeviceAliasEditText.setText("");
						mAddressEditText.setText("");
					}
					mAddressEditText.setEnabled(true);
					mDbarCodeBtn.setVisibility(View.GONE);
					mPortTableRow.setVisibility(View.GONE);
					mDeviceAliasTableRow.setVisibility(View.VISIBLE);
					mDeviceAliasTitle.setText(R.string.kDeviceIdentity);
					mRegisterType = 2;
					mAddressTextView.setText(R.string.kServerAddress);
					break;
				}
				default: {

				}
				}
				// Reset after each selection, so only the selection made by
				// setComponentValuesByDevice skips the port default.
				setSpinnerSetPort(true);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};

		mRegisterTypeSpinner.setOnItemSelectedListener(mSpinnerListener);

		mAddSaveEditButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppManager.getInstance().getMainActivity().hideSoftInputWindow();
				DeviceFrameEnum oldDeviceFrame = getCurrentDeviceFrame();
				// At most 256 devices can be added
				if (oldDeviceFrame == DeviceFrameEnum.ADD_EDIT) {
					// The limit applies only when adding; editing an existing device does not
					// reach this check.
					if (AppManager.getInstance().getDeviceList().size() >= 256) {
						String errorString = InfoManager.getInstance()
								.getErrorStringByID(8041);
						CustomToast
								.makeText(getActivity(), errorString, Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}

				// The form is read by mode: mode 1 drops the alias, mode 2 ignores the port field,
				// and an empty port field falls back to 8000 in modes 0 and 1.
				if (oldDeviceFrame == (DeviceFrameEnum.ADD_EDIT)
						|| oldDeviceFrame == (DeviceFrameEnum.MODIFY_EDIT)) {
					String deviceNameStr = mDeviceNameEditText.getText().toString()
							.trim();
					String deviceAliasName = "";
					if (mRegisterType == 1) {
						deviceAliasName = "";
					} else if (mRegisterType == 0 || mRegisterType == 2) {
						deviceAliasName = mDeviceAliasEditText.getText().toString()
								.trim();
					}
					String deviceAddressStr = mAddressEditText.getText().toString()
							.trim();
					int devicePort = 8000;
					if (1 == mRegisterType) {
						if (mPortEditText.getText().toString() == null
								|| mPortEditText.getText().toString().equals("")) {
							devicePort = 8000;
						} else {
							devicePort = Integer.valueOf(mPortEditText.getText()
									.toString());
						}
					} else if (mRegisterType == 0) {
						if (mPortEditText.getText().toString() == null
								|| mPortEditText.getText().toString().equals("")) {
							devicePort = 8000;
						} else {
							devicePort = Integer.valueOf(mPortEditText.getText()
									.toString());
						}
					} else if (2 == mRegisterType) {
						// Register mode 2 always uses this fixed port
						devicePort = 7071;
					}
					String userNameStr = mUserNameEditText.getText().toString();
					String passwdStr = mPasswordEditText.getText().toString();
					// Validation runs on the raw port text before any device is built; a non-null
					// result is the message shown in the else branch below.
					String infoError = checkDeviceInfo(deviceNameStr, deviceAliasName,
							mRegisterType, deviceAddressStr, mPortEditText.getText().toString(),
							userNameStr, passwdStr);
					if (infoError == null) {
						// A fresh DeviceInfo4500 is built even when editing. It is used for the
						// duplicate checks and for isNeedDeleteOldDevice, while the edit itself is
						// applied to mEditDevice.
						DeviceInfo4500 deviceInfo = new DeviceInfo4500(deviceNameStr,
								deviceAliasName, mRegisterType, deviceAddressStr,
								devicePort, userNameStr, passwdStr);
						boolean isNeedDelete = false;
						boolean isAddAction = false;
						// An ID of -1 marks an add, which is how the ID test below separates the
						// two paths.
						if (oldDeviceFrame == DeviceFrameEnum.MODIFY_EDIT) {
							deviceInfo.setID(mEditDevice.getID());
							isAddAction = false;
						} else {
							deviceInfo.setID(-1L);
							isAddAction = true;
						}
						if (deviceInfo.getID() > -1L) {
							// When editing, the name check also receives mEditDevice; when adding,
							// any existing device with the name blocks the save. Both cases show
							// error 8031.
							if (mDeviceManager.isModifyDeviceNameExist(deviceInfo.getName(),
									mEditDevice)) {
								String errorResult = InfoManager.getInstance()
										.getErrorStringByID(8031);
								CustomToast.makeText(getMainActivity(), errorResult,
										Toast.LENGTH_SHORT).show();
								return;
							}

						} else {
							if (mDeviceManager.deviceNameExist(deviceInfo.getName()) == true) {
								String errorResult = InfoManager.getInstance()
										.getErrorStringByID(8031);
								CustomToast.makeText(getMainActivity(), errorResult,
										Toast.LENGTH_SHORT).show();
								return;
							}
						}
						// A true result from isDeviceExist stops the save with error 8040, in both
						// add and edit.
						boolean isExist = mDeviceManager.isDeviceExist(deviceInfo);
						if (isExist == true) {
							String errorResult = InfoManager.getInstance()
									.getErrorStringByID(8040);
							CustomToast.makeText(getMainActivity(), errorResult,
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (oldDeviceFrame == DeviceFrameEnum.MODIFY_EDIT) {
							// isNeedDeleteOldDevice must run before the setters below, while
							// mEditDevice still holds the old values. Its result decides whether
							// SaveAsyncTask removes and re-adds the device.
							isNeedDelete = mEditDevice.isNeedDeleteOldDevice(deviceInfo);
							mEditDevice.setName(deviceNameStr);
							mEditDevice.setRegMode(mRegisterType);
							// Only the fields of the chosen mode are written, so switching to mode
							// 1, for example, leaves the old alias and DDNS address on the object.
							if (mRegisterType == 0) {
								mEditDevice.setAliasName(deviceAliasName);
								mEditDevice.setDDNSAddress(deviceAddressStr);
								mEditDevice.setPort(devicePort);
							} else if (mRegisterType == 1) {
								mEditDevice.setAddress(deviceAddressStr);
								mEditDevice.setPort(devicePort);
							} else if (mRegisterType == 2) {
								mEditDevice.setAliasName(deviceAliasName);
								mEditDevice.setDDNSAddress(deviceAddressStr);
							}
							mEditDevice.setUserName(userNameStr);
							mEditDevice.setPassword(passwdStr);
							// Refilling the form from the object shows the trimmed name and
							// address that will be saved.
							setComponentValuesByDevice(mEditDevice);

						} else {
							// Adding makes the new object mEditDevice, so READ_FRAME and
							// start-live act on it after the save.
							mEditDevice = deviceInfo;
							setComponentValuesByDevice(deviceInfo);
						}

						// The button stays disabled until onPostExecute, which blocks a second
						// save while one is in progress.
						mAddSaveEditButton.setEnabled(false);
						switch (oldDeviceFrame) {
						case READ_FRAME: {
							setCurrentDeviceFrame(DeviceFrameEnum.MODIFY_EDIT);
							break;
						}
						case ADD_EDIT:
						case MODIFY_EDIT:
							// After a save the form becomes read-only before the background work
							// starts.
							setCurrentDeviceFrame(DeviceFrameEnum.READ_FRAME);
							break;
						case LIST_FRAME:
							setCurrentDeviceFrame(DeviceFrameEnum.ADD_EDIT);
							break;
						default:
							break;
						}
						DeviceFrameInit();
						CustomLog.printLogI(TAG, TAG + "  save1");
						// The save is posted to AppManager's handler rather than started inside
						// the click handler.
						AppManager.getInstance().getHandler()
								.post(new SaveRunnable(SettingsDeviceFragment.this, mEditDevice,
										isNeedDelete, isAddAction));
					} else {
						CustomToast
								.makeText(getMainActivity(), infoError, Toast.LENGTH_SHORT)
								.show();
					}
				} else if (oldDeviceFrame == (DeviceFrameEnum.LIST_FRAME)
						|| oldDeviceFrame == (DeviceFrameEnum.READ_FRAME)) {
					// Entering add from the list clears mEditDevice so the spinner listener does
					// not restore the alias or address of the device viewed last.
					if (oldDeviceFrame == DeviceFrameEnum.LIST_FRAME) {
						mEditDevice = null;
					}
					switch (oldDeviceFrame) {
					case READ_FRAME:
						// Start-live is hidden while editing; cancel from MODIFY_EDIT shows it
						// again.
						mStartLiveButton.setVisibility(Button.GONE);
						setCurrentDeviceFrame(DeviceFrameEnum.MODIFY_EDIT);
						break;
					case ADD_EDIT:
					case MODIFY_EDIT:
						setCurrentDeviceFrame(DeviceFrameEnum.READ_FRAME);
						break;
					case LIST_FRAME:
						setCurrentDeviceFrame(DeviceFrameEnum.ADD_EDIT);
						break;
					default:
						break;
					}
					DeviceFrameInit();
				}
			}
		});

		mCancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().getMainActivity().hideSoftInputWindow();
				// Cancel from READ_FRAME or ADD_EDIT returns to the list. From MODIFY_EDIT it
				// refills the form from mEditDevice, which drops unsaved edits, and returns to
				// read-only.
				switch (getCurrentDeviceFrame()) {
				case READ_FRAME:
					setCurrentDeviceFrame(DeviceFrameEnum.LIST_FRAME);
					mStartLiveButton.setVisibility(Button.GONE);
					break;
				case ADD_EDIT:
					setCurrentDeviceFrame(DeviceFrameEnum.LIST_FRAME);
					break;
				case MODIFY_EDIT:
					setComponentValuesByDevice(mEditDevice);
					setCurrentDeviceFrame(DeviceFrameEnum.READ_FRAME);
					mStartLiveButton.setVisibility(Button.VISIBLE);
					break;
				default:
					break;
				}
				DeviceFrameInit();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes straight into AppManager's device list, matching the
				// order refreshListData used. The frame is drawn before the fields are filled.
				setCurrentDeviceFrame(DeviceFrameEnum.READ_FRAME);
				DeviceFrameInit();
				mEditDevice = AppManager.getInstance().getDeviceList().get(position);

				setComponentValuesByDevice(mEditDevice);
				mStartLiveButton.setVisibility(Button.VISIBLE);
			}

		});

		mStartLiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startLiveButtonAciton();
			}
		});

		mDbarCodeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts CaptureActivity without asking for a result.
				Intent openCameraIntent = new Intent();
				openCameraIntent.setClass(getMainActivity(), CaptureActivity.class);
				getMainActivity().startActivity(openCameraIntent);
			}
		});
	}


	/**
	 * Checks fields in a fixed order and returns the message for the first failure, or null when
	 * all pass. An empty address gives 8032 in mode 1 and 8033 in other modes, and the alias is
	 * required only in modes 0 and 2.
	 */
	private String checkDeviceInfo(String deviceName, String deviceAliasName,
			int regMode, String address, String port,
			String userName, String password) {
		InfoManager im = InfoManager.getInstance();
		if (deviceName == null || deviceName.equals("")) {
			return im.getErrorStringByID(8030);
		}
		if (address == null || address.equals("")) {
			return (regMode == 1) ? im.getErrorStringByID(8032) : im
					.getErrorStringByID(8033);
		}
		if (regMode != 1) {
			if (regMode == 0) {
				if (deviceAliasName == null || deviceAliasName.equals("")) {
					return im.getErrorStringByID(8034);
				}
			} else if (regMode == 2) {
				if (deviceAliasName == null || deviceAliasName.equals("")) {
					return im.getErrorStringByID(8035);
				}
			}
			

		}
		if (port == null || port.equals("")) {
			return im.getErrorStringByID(8036);
		}

		// The port is parsed from the port field and must be 1 to 65535: "0" and "65536" both
		// return 8039, while "8000" passes.
		int portNumber = Integer.valueOf(mPortEditText.getText().toString());
		if (portNumber < 1 || portNumber > 65535) {
			return im.getErrorStringByID(8039);
		}
		if (userName == null || userName.equals("")) {
			return im.getErrorStringByID(8037);
		}
		if (password == null || password.equals("")) {
			return im.getErrorStringByID(8038);
		}

		return null;
	}

	private void startLiveButtonAciton() {
		// Hands mEditDevice to the window control, then switches the main activity to its live
		// index.
		getMainActivity().getWindowControl().saveLiveScreenStatus(mEditDevice);
		getMainActivity().setIndexBG(R.id.id_main_index_live, false);
	}

	private void setCurrentDeviceFrame(DeviceFrameEnum currentDeviceFrame) {
		mCurrentDeviceFrame = currentDeviceFrame;
	}

	private DeviceFrameEnum getCurrentDeviceFrame() {
		return mCurrentDeviceFrame;
	}

	private void setSpinnerSetPort(boolean isSetPort) {
		mSpinnerSetPort = isSetPort;
	}

	private boolean isSpinnerSetPort() {
		return mSpinnerSetPort;
	}

	public EditText getDeviceAliasEditText() {
		return mDeviceAliasEditText;
	}
	
	public SettingsDeviceListAdapter getAdapter() {
		return mAdapter;
	}
}
