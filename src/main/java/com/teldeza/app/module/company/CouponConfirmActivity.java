/*
 * Shows one coupon passed in by Intent and lets the user spend it. initExtras reads the serialized
 * coupon extra. initData fills the name and number views and keeps the number for submitCoupon,
 * which calls BizApi.useCoupon with ConfirmCallback. That callback calls showResultDialog, which
 * shows a success or failure dialog and closes it after the given delay through
 * DismissCountDownTimer. Dismissal finishes the activity only after a success, so a failed use
 * leaves the screen open for another try.
 */
package com.teldeza.app.module.company;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

public class CouponConfirmActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = CouponConfirmActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;
    private TextView couponNameView;
    private TextView couponNumberView;
    private TextView submitView;
    /**
     * Package-private so DismissCountDownTimer can read it; replaced by each showResultDialog
     * call.
     */
    Dialog resultDialog;

    private Coupon coupon;
    /**
     * Set only from a non-null coupon in initData. It stays null otherwise, and that null is what
     * submitCoupon sends.
     */
    private String couponNumber;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_coupon_confirm);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
        couponNameView = (TextView) findViewById(R.id.tv_coupon_name);
        couponNumberView = (TextView) findViewById(R.id.tv_coupon_number);
        submitView = (TextView) findViewById(R.id.tv_coupon_confirm);
    }

    @Override
    public void initData() {
        if (coupon != null) {
            couponNameView.setText(coupon.getCouponName());
            couponNumberView.setText(coupon.getNumber());
            couponNumber = coupon.getNumber();
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new CouponConfirmBackListener(this));
        submitView.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which initData handles by leaving the views empty.
            coupon = (Coupon) intent.getSerializableExtra("coupon");
            Logger.logDebugTag(TAG, "coupon=" + coupon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_coupon_confirm:
                submitCoupon(couponNumber);
                break;
        }
    }

    private void submitCoupon(String number) {
        // When offline there is only a toast: no request is made and no result dialog appears.
        if (NetworkUtil.isNetworkConnected()) {
            DialogUtils.showLoading(this, "加载中");
            BizApi.useCoupon(UserSession.getUserId(this), number, new ConfirmCallback(this));
        } else {
            CommonUtils.showToast(this, "当前网络已断开连接");
        }
    }

    final void showResultDialog(boolean isSuccess, long delay) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_use_coupon, null);
        resultDialog = DialogUtils.createDialog(this, view);
        resultDialog.setCanceledOnTouchOutside(true);
        //获取屏幕分辨率
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Window window = resultDialog.getWindow();
        //设置弹出框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // 90% of the display width: a 1080 px display gives 972 px.
        lp.width = (int) (display.getWidth() * 0.9);    //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//   设置高度
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_coupon_result);
        TextView textView = (TextView) view.findViewById(R.id.tv_coupon_result);
        //显示结果
        if (isSuccess) {
            imageView.setImageResource(R.drawable.coupon_confirm_success);
            textView.setText("验证成功");
            textView.setTextColor(getResources().getColor(R.color.light_green));
        } else {
            imageView.setImageResource(R.drawable.coupon_confirm_failed);
            textView.setText("验证失败");
            textView.setTextColor(getResources().getColor(R.color.highlight_red));
        }
        resultDialog.show();
        // The dismiss listener finishes this activity only when isSuccess is true. A touch outside
        // also dismisses the dialog, so it too finishes the activity after a success.
        resultDialog.setOnDismissListener(new FinishOnDismissListener(this, isSuccess));
        // Created after resultDialog is assigned, because the timer captures that field when
        // constructed. It dismisses after delay ms, such as the 2000 from ConfirmCallback, ticking
        // every 1000 ms with no work per tick.
        new DismissCountDownTimer(this, delay, 1000).start();
    }
}
