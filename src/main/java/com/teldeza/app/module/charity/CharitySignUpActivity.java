/*
 * Collects a name, a phone number and an SMS code to sign a user up for the charity passed in the
 * intent. Sending a code first checks the phone, then starts a 60-second countdown on the send
 * button and asks the server for a code; SmsCodeCallback stores the returned token in smsToken.
 * Submitting re-reads and checks every field, then sends the charity id, the form values and the
 * token to the server behind a loading dialog. The validators write the name, phone and verifyCode
 * fields and submitSignUp reads them, so validation must run before submission.
 */
package com.teldeza.app.module.charity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.view.TelEditText;

/**
 * 公益报名
 *
 */
public class CharitySignUpActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = CharitySignUpActivity.class.getSimpleName();
    private Charity charity;
    private HeaderLayout headerLayout = null;

    private TextView titleView = null;
    private TextView addressView = null;
    private TextView dateRangeView = null;
    private EditText nameInput = null;
    private TelEditText phoneInput = null;
    private EditText verifyCodeInput = null;
    TextView sendCodeButton = null;
    private TextView submitButton = null;

    private String name = null;
    private String phone = null;
    /**
     * Null until SmsCodeCallback stores the token from a successful code request; submitSignUp
     * sends whatever value it holds.
     */
    String smsToken = null;
    private String verifyCode = null;

    /**
     * Takes seconds; e.g. 60 becomes 60000 ms with a tick every 1000 ms. The timer starts before
     * the request, so the button stays locked even if the request then fails.
     */
    private void startCountdown(int duration) {
        final int millis = duration * 1000;
        SmsCountDownTimer timer = new SmsCountDownTimer(this, millis, 1000);
        timer.start();
        BizApi.sendSmsCode(phone, 0, new SmsCodeCallback(this));
    }

    /**
     * Checks in order and toasts only the first failure: empty name, empty phone, phone format,
     * empty code, code shorter than 4 characters. E.g. a 3-character code with a valid name and
     * phone fails only the last check.
     */
    private boolean validateForm() {
        boolean success = false;
        name = nameInput.getText().toString();
        phone = phoneInput.getTelText();
        verifyCode = verifyCodeInput.getText().toString();

        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(this, getString(R.string.name_empty));
        } else if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(this, getString(R.string.tel_empty));
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToast(this, getString(R.string.tel_invalid));
        } else if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showToast(this, getString(R.string.verify_code_empty));
        } else if (verifyCode.length() < 4) {
            CommonUtils.showToast(this, getString(R.string.verify_code_invalid));
        } else {
            success = true;
        }
        return success;
    }

    /**
     * Also stores the phone number that startCountdown sends the code request for.
     */
    private boolean validatePhone() {
        boolean success = false;
        phone = phoneInput.getTelText();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(this, getString(R.string.tel_empty));
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToast(this, getString(R.string.tel_invalid));
        } else {
            success = true;
        }
        return success;
    }

    /**
     * No request is made when the intent carried no charity; CharitySignUpCallback handles the
     * reply.
     */
    private void submitSignUp() {
        if (charity != null) {
            DialogUtils.showLoading(this, "提交中");
            BizApi.createCharityParticipant(charity.getId(), name, phone, smsToken, verifyCode,
                    new CharitySignUpCallback(this));
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_charity_sign_up);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        titleView = (TextView) findViewById(R.id.charity_title);
        addressView = (TextView) findViewById(R.id.charity_site);
        dateRangeView = (TextView) findViewById(R.id.charity_date_range);
        nameInput = (EditText) findViewById(R.id.charity_sign_up_name);
        phoneInput = (TelEditText) findViewById(R.id.charity_sign_up_phone);
        verifyCodeInput = (EditText) findViewById(R.id.charity_sign_up_code);
        sendCodeButton = (TextView) findViewById(R.id.charity_sign_up_send_code);
        submitButton = (TextView) findViewById(R.id.charity_sign_up_submit);
    }

    @Override
    public void initData() {
        if (charity != null) {
            titleView.setText(charity.getTitle());
            addressView.setText(charity.getAddress());
            String beginDate = DateUtil.formatDateTime(charity.getBeginDate());
            String endDate = DateUtil.formatDateTime(charity.getEndDate());
            dateRangeView.setText(beginDate + " 至 " + endDate);
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new HeaderBackListener(this));
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the extra is absent; initData and submitSignUp both check for that.
            charity = (Charity) intent.getSerializableExtra("charity");
            Logger.logDebugTag(TAG, "charity=" + charity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charity_sign_up_send_code:
                // 发送验证码
                if (validatePhone()) {
                    // Only a phone that passes validatePhone starts the countdown and the code
                    // request.
                    startCountdown(60);
                }
                break;
            case R.id.charity_sign_up_submit:
                if (validateForm()) {
                    submitSignUp();
                }
                break;
        }
    }
}
