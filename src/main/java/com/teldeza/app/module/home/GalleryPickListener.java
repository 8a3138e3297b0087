/*
 * Click handler for the gallery entry of the avatar photo dialog: it starts a photo pick in mode
 * 1, then closes the dialog.
 */
package com.teldeza.app.module.home;

import android.app.Dialog;
import android.view.View;

import com.teldeza.app.util.PhotoUtils;

class GalleryPickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	final Dialog dialog;

	GalleryPickListener(PersonalFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.pickPhoto(fragment.getActivity(), 1);
		this.dialog.dismiss();
	}
}
