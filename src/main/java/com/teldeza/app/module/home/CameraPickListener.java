/*
 * Click handler for the camera entry of the avatar photo dialog: it starts a photo pick in mode 0,
 * then closes the dialog.
 */
package com.teldeza.app.module.home;

import android.app.Dialog;
import android.view.View;

import com.teldeza.app.util.PhotoUtils;

class CameraPickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	final Dialog dialog;

	CameraPickListener(PersonalFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.pickPhoto(fragment.getActivity(), 0);
		this.dialog.dismiss();
	}
}
