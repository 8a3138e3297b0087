/*
 * Confirm and cancel handler for the logout dialog built in SettingsActivity.showLogoutDialog.
 * Confirming clears the session, hides the logout button, posts UserChangedEvent(false) so
 * subscribers drop the user, then closes the dialog and the settings screen; cancelling only
 * dismisses.
 */
package com.teldeza.app.module.setting;

import android.view.View;

import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.UserChangedEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class LogoutDialogListener implements DialogListener {

	final SettingsActivity activity;
	final AlertDialog2 dialog;

	LogoutDialogListener(SettingsActivity activity, AlertDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		UserSession.clearSession();
		CommonUtils.showToast(activity, "退出登录成功");
		activity.logoutButton.setVisibility(View.GONE);

		// notify user center
		EventBusHolder.getInstance().post(new UserChangedEvent(false));

		// close the dialog and finish
		dialog.dismiss();
		// Dismiss happens before finish so the dialog is not left showing over a finishing
		// activity.
		activity.finish();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
