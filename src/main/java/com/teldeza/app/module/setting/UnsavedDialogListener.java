/*
 * Handles the unsaved-changes dialog of UserInfoActivity. Confirming dismisses it and submits only
 * if validation passes, so invalid input leaves the user editing; cancelling discards the edits by
 * finishing.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class UnsavedDialogListener implements DialogListener {
	final UserInfoActivity activity;
	final AlertDialog2 dialog;

	UnsavedDialogListener(UserInfoActivity activity, AlertDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		if (activity.validateInput()) {
			activity.submitUserInfo(activity.nickname, activity.signature);
		}
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
		activity.finish();
	}
}
