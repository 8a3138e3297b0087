/*
 * Click handler for the cancel entry of the avatar photo dialog. It only dismisses the dialog and
 * never reads the stored fragment.
 */
package com.teldeza.app.module.home;

import android.app.Dialog;
import android.view.View;

class CancelPickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	final Dialog dialog;

	CancelPickListener(PersonalFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
