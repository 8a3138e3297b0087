/*
 * Shows the contact page, with rows for phone, email and qq that react to taps. The activity is
 * its own click listener, and onClick picks the action by view id. It uses the text currently
 * shown in the matching TextView as the target, so the displayed text is what gets dialed or
 * mailed. The header's left icon closes the page through ContactUsCloseListener.
 */
package com.teldeza.app.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.util.Navigator;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    final static String tag = ContactUsActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    /**
     * Each row layout is the tap target, while its paired TextView holds the value the action
     * uses.
     */
    private LinearLayout callPhoneLayout = null;
    private TextView callPhoneText = null;

    private LinearLayout emailLayout = null;
    private TextView emailText = null;

    private LinearLayout qqLayout = null;
    private TextView qqText = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        callPhoneLayout = (LinearLayout) findViewById(R.id.layout_contact_phone);
        callPhoneText = (TextView) findViewById(R.id.tv_contact_phone);
        emailLayout = (LinearLayout) findViewById(R.id.layout_contact_email);
        emailText = (TextView) findViewById(R.id.tv_contact_email);
        qqLayout = (LinearLayout) findViewById(R.id.layout_contact_qq);
        qqText = (TextView) findViewById(R.id.tv_contact_qq);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new ContactUsCloseListener(this));
        callPhoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_contact_phone:
                // The number is passed as displayed; nothing here strips spaces or other
                // formatting.
                Navigator.dial(this, callPhoneText.getText().toString());
                break;
            case R.id.layout_contact_email:
                // Only the recipient is set; the two null arguments leave the rest of the mail to
                // Navigator.
                Navigator.sendMail(this, emailText.getText().toString(), null, null);
                break;
            case R.id.layout_contact_qq:
                Navigator.sendMail(this, qqText.getText().toString(), null, null);
                break;
        }
    }
}
