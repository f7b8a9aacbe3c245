/*
 * Starts the camera as soon as it is created and, when the picture comes back, turns its bitmap
 * into luminance data for the zxing QR reader. The decoded text goes into the alias field of the
 * device settings fragment that MainActivity holds; a toast reports any failure instead. The
 * activity always finishes after one result, so each start gives exactly one capture.
 */
package com.Evrario.HQ_mVMSHD.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.Evrario.HQ_mVMSHD.R;
import com.Evrario.HQ_mVMSHD.component.CustomToast;
import com.Evrario.HQ_mVMSHD.manager.AppManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Takes a picture with the camera and writes the QR code found in it into the device form's alias
 * field.
 */
public class CaptureActivity extends Activity {
	private static final int REQUEST_CAPTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String text = null;
		if (resultCode == RESULT_OK && data != null) {
			// Without an output uri, the camera returns a small bitmap of the picture in the
			// "data" extra. A cancelled capture or a missing intent leaves text null, which leads
			// to the toast.
			text = decode((Bitmap) data.getParcelableExtra("data"));
		}
		if (text == null) {
			CustomToast.makeText(this, R.string.kNoQRCode, Toast.LENGTH_SHORT).show();
		} else {
			AppManager.getInstance().getMainActivity().getSettingsDeviceFragment()
					.getDeviceAliasEditText().setText(text);
		}
		finish();
	}

	private String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Pixels are read as packed ARGB ints with a stride of one row, which is the layout
		// RGBLuminanceSource expects. Any reader exception, such as finding no code, makes the
		// method return null.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (Exception e) {
			// no QR code in the picture
			return null;
		}
	}
}
