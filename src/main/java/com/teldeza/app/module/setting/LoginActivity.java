/*
 * Logs a user in with a phone number and an SMS code. A number passed in the telNumber extra is
 * copied into the phone box and triggers a code request at once; otherwise tapping get-code
 * validates the number first. Each code request starts a 60-second LoginCountDownTimer and calls
 * sendSmsCode with LoginSmsCallback. Login validates both fields and calls
 * UserSession.loginWithCode with LoginResultListener. finishRegisterActivity lets other code close
 * a RegisterActivity still on the stack.
 */
package com.teldeza.app.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.ActivityStack;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.view.TelEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    final static String tag = LoginActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    private TelEditText telEdit = null;
    private EditText codeEdit = null;

    /**
     * getCodeButton and smsToken are package-private so classes in the same package can reach
     * them.
     */
    TextView getCodeButton = null;

    private TextView loginButton = null;

    /**
     * Set from the intent extra, then overwritten from the phone box on each validation;
     * startCountdown sends the code to whatever value it holds.
     */
    private String telNumber = null;

    /**
     * This class only reads it; any value comes from same-package code.
     */
    String smsToken = null;

    private String verifyCode = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        telEdit = (TelEditText) findViewById(R.id.et_common_phone);
        codeEdit = (EditText) findViewById(R.id.et_login_code);
        getCodeButton = (TextView) findViewById(R.id.tv_common_get_code);
        loginButton = (TextView) findViewById(R.id.tv_login_login);
    }

    @Override
    public void initData() {
        // telNumber is filled only by initExtras, so the prefill and the automatic request happen
        // only if that hook has run before this one.
        if (!TextUtils.isEmpty(telNumber)) {
            telEdit.setText(telNumber);
            startCountdown(60);
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new LoginCloseListener(this));
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            telNumber = intent.getStringExtra("telNumber");
            Logger.logDebugTag(tag, "telNumber=" + telNumber);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_get_code:
                // checkTelInput also stores the box's number in telNumber, which startCountdown
                // then uses as the recipient.
                if (checkTelInput()) {
                    startCountdown(60);
                }
                break;
            case R.id.tv_login_login:
                if (checkLoginInput()) {
                    doLogin();
                }
                break;
        }
    }

    /**
     * 开始倒计时并请求短信验证码
     */
    private void startCountdown(int seconds) {
        // The duration is in milliseconds with a tick each second: 60 gives 60000 ms and about 60
        // ticks. The int product overflows only past about 2.1 million seconds.
        new LoginCountDownTimer(this, seconds * 1000, 1000L).start();
        // The 0 argument is passed to sendSmsCode unchanged, and the timer is started before the
        // request is made.
        BizApi.sendSmsCode(telNumber, 0, new LoginSmsCallback(this));
    }

    /**
     * Checks run in order: phone empty, phone format, code empty, code under 4 characters. Only
     * the first failure is shown. It also stores telNumber and verifyCode for doLogin.
     */
    private boolean checkLoginInput() {
        boolean result = false;
        telNumber = telEdit.getTelText();
        verifyCode = codeEdit.getText().toString();
        if (TextUtils.isEmpty(telNumber)) {
            CommonUtils.showToast(this, getString(R.string.tel_empty));
        } else if (!CommonUtils.isPhoneNumber(telNumber)) {
            CommonUtils.showToast(this, getString(R.string.tel_invalid));
        } else if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showToast(this, getString(R.string.verify_code_empty));
        } else if (verifyCode.length() < 4) {
            CommonUtils.showToast(this, getString(R.string.verify_code_invalid));
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkTelInput() {
        telNumber = telEdit.getTelText();
        boolean result = false;
        if (TextUtils.isEmpty(telNumber)) {
            CommonUtils.showToast(this, getString(R.string.tel_empty));
        } else if (!CommonUtils.isPhoneNumber(telNumber)) {
            CommonUtils.showToast(this, getString(R.string.tel_invalid));
        } else {
            result = true;
        }
        return result;
    }

    private void doLogin() {
        // The loading dialog is shown before the request, so it stays on screen while the login
        // runs.
        DialogUtils.showLoading(this, "登录中");
        // smsToken is passed as it is and may be null.
        UserSession.loginWithCode(this, telNumber, verifyCode, smsToken, new LoginResultListener(this));
    }

    /**
     * 关闭注册页面
     */
    final void finishRegisterActivity() {
        // Only the instance that ActivityStack returns is finished; if none is found, nothing
        // happens.
        Activity activity = ActivityStack.getInstance().getActivity(RegisterActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }
}
