/*
 * Settings screen: shows entries for feedback, update check, agreement, about and logout, and
 * routes all their clicks through its own onClick. The logout button is visible only with a
 * logged-in session; logging out goes through a confirmation dialog whose LogoutDialogListener
 * reaches back into logoutButton. Update checks use Umeng's agent with an UpdateListener created
 * once per activity.
 */
package com.teldeza.app.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.AlertDialogBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	// widgets
	private HeaderLayout header = null;
	private RelativeLayout feedBackLayout = null;
	private RelativeLayout updateLayout = null;
	private RelativeLayout agreementLayout = null;
	private RelativeLayout aboutLayout = null;
	/**
	 * Package-private so LogoutDialogListener can hide it after a confirmed logout.
	 */
	TextView logoutButton = null;

	/**
	 * Created with the activity, so every update check reports its toasts on this screen.
	 */
	private UmengUpdateListener updateListener = new UpdateListener(this);
	static final String TAG = SettingsActivity.class.getSimpleName();

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	public void initViews() {
		header = (HeaderLayout) findViewById(R.id.headerLayout);
		feedBackLayout = (RelativeLayout) findViewById(R.id.lly_feedback);
		updateLayout = (RelativeLayout) findViewById(R.id.lly_update);
		agreementLayout = (RelativeLayout) findViewById(R.id.lly_agreement);
		aboutLayout = (RelativeLayout) findViewById(R.id.lly_about_us);
		logoutButton = (TextView) findViewById(R.id.tv_logout_button);
	}

	/**
	 * Dereferences logoutButton, so initViews must already have run; initListeners relies on the
	 * same order.
	 */
	@Override
	public void initData() {
		if (UserSession.isLoggedIn(this)) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListeners() {
		header.setOnLeftImageViewClickListener(new SettingsCloseListener(this));
		feedBackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.lly_feedback:
			// FeedBackSubmitListener sends the session's user id, so without a session the login
			// screen opens instead, with no phone number passed.
			if (UserSession.isLoggedIn(this)) {
				CommonUtils.startActivity(this, FeedBackActivity.class, null);
			} else {
				Navigator.openLogin(this, null);
			}
			break;
		case R.id.lly_update:
			// The listener is registered again before each forced check so the result reaches this
			// screen's UpdateListener.
			UmengUpdateAgent.setUpdateListener(updateListener);
			UmengUpdateAgent.forceUpdate(getApplicationContext());
			break;
		case R.id.lly_agreement:
			Navigator.openWebView(this,
					"http://api.transit-app.example/user/Agreement",
					"用户协议");
			break;
		case R.id.lly_about_us:
			CommonUtils.startActivity(this, AboutUsActivity.class, null);
			break;
		case R.id.tv_logout_button:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a non-cancelable confirmation, so the user must pick a button; the listener needs the
	 * dialog itself to dismiss it, which is why the dialog is built before the listener is
	 * attached.
	 */
	private void showLogoutDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(this, "退出登录",
				"确定");
		builder.setMessage("您确定要退出登录吗？");
		builder.setNegativeText(R.string.cancel);
		builder.setCancelable(false);
		builder.setTitleColor(R.color.black);
		builder.setMessageColor(R.color.black);
		builder.setNegativeColor(R.color.text_color_orange);
		builder.setPositiveColor(R.color.text_color_gray_1);
		AlertDialog2 dialog = builder.build();
		dialog.setDialogListener(new LogoutDialogListener(this, dialog));
		dialog.show();
	}

}
