/*
 * Starts registration from a phone number. The next button checks that the number is present and
 * well formed and that the agreement box is ticked. It then shows a loading dialog and asks the
 * server, through RegisterCheckCallback, whether the number already exists. showRegisteredDialog
 * is the path for an existing number and offers to go to login. The other buttons open the login
 * page or the user agreement in a web view.
 */
package com.teldeza.app.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.AlertDialogBuilder;
import com.teldeza.base.view.TelEditText;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    final static String tag = RegisterActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    private TelEditText telEdit = null;

    private CheckBox agreeCheck = null;

    private TextView agreementText = null;

    private TextView nextButton = null;

    private TextView loginButton = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        telEdit = (TelEditText) findViewById(R.id.et_common_phone);
        agreeCheck = (CheckBox) findViewById(R.id.cb_register_agree);
        agreementText = (TextView) findViewById(R.id.tv_register_agreement);
        nextButton = (TextView) findViewById(R.id.tv_register_next);
        loginButton = (TextView) findViewById(R.id.tv_login_login);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new RegisterCloseListener(this));
        nextButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_next:
                if (checkRegisterInput()) {
                    // The number is read from the box again rather than taken from
                    // checkRegisterInput, which keeps no copy.
                    requestSmsCode(telEdit.getTelText());
                }
                break;
            case R.id.tv_login_login:
                // Opens login without closing this page; LoginActivity.finishRegisterActivity can
                // close it later.
                Navigator.openLogin(RegisterActivity.this, null);
                break;
            case R.id.tv_register_agreement:
                String url = "http://api.metroapp.example/user/Agreement";
                // The agreement opens in an in-app web view titled 用户协议, at a fixed address.
                Navigator.openWebView(this, url, "用户协议");
                break;
        }
    }

    private void requestSmsCode(String phoneNumber) {
        DialogUtils.showLoading(this, "请稍后");
        // The callback is built with this page and the number, so it can act on both once the
        // check returns.
        BizApi.checkPhoneExists(phoneNumber, new RegisterCheckCallback(this, phoneNumber));
    }

    private boolean checkRegisterInput() {
        // Only the first failing check is shown, in the order empty, format, agreement.
        boolean result = false;
        String phoneStr = telEdit.getTelText();
        if (TextUtils.isEmpty(phoneStr)) {
            CommonUtils.showToast(this, getString(R.string.tel_empty));
        } else if (!CommonUtils.isPhoneNumber(phoneStr)) {
            CommonUtils.showToast(this, getString(R.string.tel_invalid));
        } else if (!agreeCheck.isChecked()) {
            CommonUtils.showToast(this, getString(R.string.register_agreement_unchecked));
        } else {
            result = true;
        }
        return result;
    }

    final void showRegisteredDialog(String phoneStr) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, "提示", "去登录");
        builder.setMessage("该手机已注册，您可以直接登录");
        builder.setNegativeText(R.string.cancel);
        // The dialog is not cancelable, so it closes only through its buttons and
        // RegisterDialogListener.
        builder.setCancelable(false);
        builder.setPositiveColor(R.color.text_color_orange);
        builder.setNegativeColor(R.color.text_color_gray_1);
        AlertDialog2 dialog = builder.build();
        // The listener is given both the dialog and the number it was shown for.
        dialog.setDialogListener(new RegisterDialogListener(this, phoneStr, dialog));
        dialog.show();
    }
}
