/*
 * Handles the already-registered dialog shown from RegisterActivity: confirming opens the login
 * screen with the checked phone number and then dismisses, cancelling just dismisses, and in both
 * cases the register screen stays open.
 */
package com.teldeza.app.module.setting;

import com.teldeza.app.util.Navigator;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class RegisterDialogListener implements DialogListener {

	final RegisterActivity activity;
	final String phone;
	final AlertDialog2 dialog;

	RegisterDialogListener(RegisterActivity activity, String phone,
			AlertDialog2 dialog) {
		this.activity = activity;
		this.phone = phone;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		Navigator.openLogin(activity, phone);
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
