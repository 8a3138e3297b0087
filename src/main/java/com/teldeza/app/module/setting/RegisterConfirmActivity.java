/*
 * Finishes registration by SMS code for the number passed in the telNumber extra. An incoming
 * number at once starts a 60-second RegisterCountDownTimer and a sendSmsCode request, and the
 * get-code button repeats both. Confirming checks the code and calls UserSession.loginWithCode
 * with RegisterResultListener, the same call the login page uses. finishRegisterActivities lets
 * other code clear RegisterActivity from the stack.
 */
package com.teldeza.app.module.setting;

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

public class RegisterConfirmActivity extends BaseActivity implements View.OnClickListener {

    final static String tag = RegisterConfirmActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    private EditText codeEdit = null;

    TextView getCodeButton = null;

    private TextView confirmButton = null;

    private String telNumber = null;

    /**
     * Read as it stands when registering; this class never assigns it.
     */
    String smsToken = null;

    private String verifyCode = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_register_confirm);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        codeEdit = (EditText) findViewById(R.id.et_login_code);
        getCodeButton = (TextView) findViewById(R.id.tv_common_get_code);
        confirmButton = (TextView) findViewById(R.id.tv_register_confirm);
    }

    @Override
    public void initData() {
        // With no number from the intent, no countdown or request starts here.
        if (!TextUtils.isEmpty(telNumber)) {
            startCountdown(60);
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new RegisterConfirmCloseListener(this));
        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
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
                // Unlike the login page, no number check runs here; the request goes to telNumber
                // from the intent.
                startCountdown(60);
                break;
            case R.id.tv_register_confirm:
                checkCodeInput();
                break;
        }
    }

    /**
     * 开始倒计时并请求短信验证码
     */
    private void startCountdown(int seconds) {
        // 60 seconds become 60000 ms, with one tick per 1000 ms.
        new RegisterCountDownTimer(this, seconds * 1000, 1000L).start();
        BizApi.sendSmsCode(telNumber, 0, new RegisterSmsCallback(this));
    }

    private void checkCodeInput() {
        verifyCode = codeEdit.getText().toString();
        // Empty is reported before too short, and a code of 4 or more characters goes straight to
        // doRegister.
        if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showToast(this, getString(R.string.verify_code_empty));
        } else if (verifyCode.length() < 4) {
            CommonUtils.showToast(this, getString(R.string.verify_code_invalid));
        } else {
            doRegister();
        }
    }

    private void doRegister() {
        DialogUtils.showLoading(this, "注册中");
        // Registration reuses the login-with-code call; only the result listener differs from
        // LoginActivity's.
        UserSession.loginWithCode(this, telNumber, verifyCode, smsToken
                , new RegisterResultListener(this));
    }

    final void finishRegisterActivities() {
        // Passes the class, so ActivityStack decides which RegisterActivity instances to finish.
        ActivityStack.getInstance().finishActivities(RegisterActivity.class);
    }
}
