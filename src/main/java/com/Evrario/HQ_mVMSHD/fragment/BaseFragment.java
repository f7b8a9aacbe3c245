/*
 * Base for the app's fragments, giving them their host activity already cast to MainActivity.
 */
package com.Evrario.HQ_mVMSHD.fragment;

import android.app.Fragment;

import com.Evrario.HQ_mVMSHD.activity.MainActivity;

public class BaseFragment extends Fragment {

	public MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}
}
