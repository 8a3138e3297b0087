/*
 * Profile editing screen for nickname and signature. initData fills the fields from the session
 * user and records the trimmed starting values; the back key and header close go through
 * exitIfUnchanged, which finishes or asks via the unsaved dialog. Validation stores the trimmed
 * text in nickname and signature, which the save listener, the dialog listener and saveLocalUser
 * all read, so validateInput must run before submitUserInfo. UserInfoSubmitCallback handles the
 * reply, updating the stored user and closing the screen on success.
 */
package com.teldeza.app.module.setting;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.UserChangedEvent;
import com.teldeza.app.model.user.User;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.AlertDialogBuilder;

public class UserInfoActivity extends BaseActivity {

	// widgets
	private HeaderLayout header;
	private EditText nicknameEdit;
	private EditText signatureEdit;

	// instances
	String nickname;
	String signature;
	private String userId;
	private String originalNickname;
	private String originalSignature;
	private User user;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_user_info);
	}

	@Override
	public void initViews() {
		header = (HeaderLayout) findViewById(R.id.header_view);
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		signatureEdit = (EditText) findViewById(R.id.et_signature);
	}

	@Override
	public void initData() {
		user = UserSession.getUser(this);
		if (user != null) {
			userId = user.getUserId();
			nicknameEdit.setText(user.getUserName());
			// An empty signature is shown as a hint, not text, so the field's text stays empty and
			// the recorded original is empty too.
			if (TextUtils.isEmpty(user.getSignature())) {
				signatureEdit.setHint(R.string.personal_no_sightnature_set);
			} else {
				signatureEdit.setText(user.getSignature());
			}
		}

		// Captured after filling the fields and trimmed like later reads, so an untouched screen
		// compares equal; with no session user these hold whatever the layout starts with.
		originalNickname = nicknameEdit.getText().toString().trim();
		originalSignature = signatureEdit.getText().toString().trim();
	}

	@Override
	public void initListeners() {
		header.setOnLeftImageViewClickListener(new UserInfoCloseListener(this));
		header.setOnRightImageViewClickListener(new UserInfoSaveListener(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitIfUnchanged();
			// Consuming the back key stops the default finish and leaves the choice to
			// exitIfUnchanged.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void exitIfUnchanged() {
		nickname = nicknameEdit.getText().toString().trim();
		signature = signatureEdit.getText().toString().trim();

		// Comparison is on trimmed text, e.g. adding only trailing spaces to the nickname still
		// counts as unchanged and exits at once.
		if (originalNickname.equals(nickname)
				&& originalSignature.equals(signature)) {
			finish();
		} else {
			showUnsavedDialog();
		}
	}

	public void submitUserInfo(String nickname, String signature) {

		// check network connection
		if (!NetworkUtil.isNetworkConnected()) {
			CommonUtils.showToast(this, "当前无网络连接");
			return;
		}

		// With no session user nothing is sent and no message is shown.
		if (null != user) {
			DialogUtils.showLoading(this, "提交中");
			BizApi.editAccount(user.getUserId(), nickname, signature,
					user.getPhoneNumber(), new UserInfoSubmitCallback(this));
		}

	}

	final boolean validateInput() {
		// Only the first empty field is reported, and the fields are updated even when validation
		// fails.
		boolean flag = false;

		nickname = nicknameEdit.getText().toString().trim();
		signature = signatureEdit.getText().toString().trim();

		if (TextUtils.isEmpty(nickname)) {
			CommonUtils.showToast(this, "昵称不能为空哦");
		} else if (TextUtils.isEmpty(signature)) {
			CommonUtils.showToast(this, "签名不能为空哦");
		} else {
			flag = true;
		}

		return flag;
	}

	final void saveLocalUser() {
		// update local user
		User user = UserSession.getUser(UserInfoActivity.this);
		user.setUserName(nickname);
		user.setSignature(signature);

		UserSession.saveUser(UserInfoActivity.this, user);

		// notify subscriber
		EventBusHolder.getInstance().post(new UserChangedEvent(true));
	}

	private void showUnsavedDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(this, "提示", "保存");
		builder.setMessage("您有修改的信息未保存，现在保存吗？");
		builder.setNegativeText("不保存");
		builder.setCancelable(false);
		builder.setNegativeColor(R.color.text_color_orange);
		builder.setPositiveColor(R.color.text_color_gray_1);
		AlertDialog2 dialog = builder.build();
		dialog.setDialogListener(new UnsavedDialogListener(this, dialog));
		dialog.show();
	}
}
