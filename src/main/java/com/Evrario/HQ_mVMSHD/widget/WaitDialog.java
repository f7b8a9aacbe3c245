/*
 * Dialog whose whole content view is a single ProgressBar, built on the context and theme passed
 * in.
 */
package com.Evrario.HQ_mVMSHD.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a progress spinner while work runs.
 */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
