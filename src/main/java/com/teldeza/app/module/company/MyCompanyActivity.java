/*
 * Entry screen for the company features. The scan entry opens CaptureActivity, the coupon entry
 * opens ValidatedCouponActivity, and the header's left image finishes the screen. Both entries
 * share this activity's onClick, which picks the target by view id.
 */
package com.teldeza.app.module.company;

import android.view.View;
import android.widget.LinearLayout;

import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = MyCompanyActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;
    private LinearLayout scanEntry = null;
    private LinearLayout couponEntry = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_company);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
        scanEntry = (LinearLayout) findViewById(R.id.ll_my_company_scan);
        couponEntry = (LinearLayout) findViewById(R.id.ll_my_company_coupon);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new MyCompanyBackListener(this));
        scanEntry.setOnClickListener(this);
        couponEntry.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_company_scan: //扫码验票
                // The null argument means the new screen gets no extras.
                CommonUtils.startActivity(this, CaptureActivity.class,null);
                break;
            case R.id.ll_my_company_coupon: //已验证票券
                // Same call shape as the scan entry, with no extras passed.
                CommonUtils.startActivity(this, ValidatedCouponActivity.class, null);
                break;
        }
    }
}
