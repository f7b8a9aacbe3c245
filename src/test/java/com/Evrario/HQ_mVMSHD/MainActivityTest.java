package com.Evrario.HQ_mVMSHD;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Evrario.HQ_mVMSHD.activity.CaptureActivity;
import com.Evrario.HQ_mVMSHD.util.FinalInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start live, the index bar and the QR capture, as MainActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheDeviceList() throws Exception {
		start();
		// At start the settings page shows its device list; the live page and the edit form are
		// hidden.
		assertEquals(View.VISIBLE, view(R.id.main_settings_page).getVisibility());
		assertEquals(View.GONE, view(R.id.main_live_page).getVisibility());
		assertEquals(mActivity.getString(R.string.kDeviceManage),
				((TextView) view(R.id.device_manager_title)).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.setting_device_list_frame).getVisibility());
		assertEquals(View.GONE, view(R.id.setting_device_edit_frame).getVisibility());
	}

	@Test
	public void startLiveShowsAWindowPerChannel() throws Exception {
		start();
		addForm("Shop", "127.0.0.1", "8000", "12345");
		save();
		click(R.id.deviceedit_startlive_button);
		assertEquals(View.VISIBLE, view(R.id.main_live_page).getVisibility());
		assertEquals(View.GONE, view(R.id.main_settings_page).getVisibility());
		GridLayout windows = (GridLayout) view(R.id.main_live_windows);
		// There is one window per channel: the device saved with four channels gives four, and the
		// third one is titled Camera 03 because numbering starts at 01.
		assertEquals(4, windows.getChildCount());
		assertEquals("Camera 03", ((TextView) windows.getChildAt(2)).getText().toString());
		// The device's row, then its four channels
		assertEquals(5, ((ListView) view(R.id.main_channel_index_list)).getAdapter().getCount());

		// The index bar's settings entry switches back to the settings page.
		click(R.id.id_main_index_settings);
		assertEquals(View.VISIBLE, view(R.id.main_settings_page).getVisibility());
	}

	@Test
	public void liveIndexIsRefusedWhileASaveRuns() throws Exception {
		start();
		addForm("Shop", "127.0.0.1", "8000", "12345");
		// No idle here, so the save's posted tasks can be run one at a time below.
		view(R.id.device_add_button).performClick();
		// Step the save until its first post has locked the live index
		for (int i = 0; i < 100 && FinalInfo.isLivePlayBackButtonEnable(); i++) {
			Thread.sleep(10);
			// runOneTask runs a single posted task; the loop stops once isLivePlayBackButtonEnable
			// turns false, or after 100 tries.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// While that lock holds, the live page stays hidden; after settle the same click opens it.
		view(R.id.id_main_index_live).performClick();
		assertEquals(View.GONE, view(R.id.main_live_page).getVisibility());
		settle();
		click(R.id.id_main_index_live);
		assertEquals(View.VISIBLE, view(R.id.main_live_page).getVisibility());
	}

	@Test
	public void captureWritesTheQRCodeIntoTheAliasField() throws Exception {
		start();
		click(R.id.device_add_button);
		click(R.id.device_dbarcode_btn);
		// The scan button starts CaptureActivity, which in turn asks the camera for a picture.
		Intent captureIntent = shadowOf(mActivity).getNextStartedActivity();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, captureIntent)
				.setup().get();
		ShadowActivity shadow = shadowOf(capture);
		Intent cameraIntent = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());

		// The code is drawn pixel by pixel into a 200 by 200 bitmap, black where the matrix bit is
		// set, because the camera result carries a Bitmap rather than text.
		BitMatrix matrix = new QRCodeWriter().encode("shop01", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		// The picture comes in the "data" extra, as a camera thumbnail does; the decoded text
		// lands in the alias field and the capture screen finishes.
		shadow.receiveResult(cameraIntent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals("shop01", text(R.id.device_edit_alias));
		assertTrue(capture.isFinishing());

		// A picture without a code
		capture = Robolectric.buildActivity(CaptureActivity.class, captureIntent).setup().get();
		// A blank bitmap holds no code, so a kNoQRCode toast shows and the capture screen still
		// finishes.
		shadowOf(capture).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent().putExtra(
				"data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertEquals(mActivity.getString(R.string.kNoQRCode), ShadowToast.getTextOfLatestToast());
		assertTrue(capture.isFinishing());
	}
}
