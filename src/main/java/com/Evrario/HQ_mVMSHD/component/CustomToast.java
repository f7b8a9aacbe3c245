/*
 * Thin wrappers over Toast.makeText; the resource variant resolves the string through the context
 * and calls the text variant.
 */
package com.Evrario.HQ_mVMSHD.component;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}

	public static Toast makeText(Context context, String text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
