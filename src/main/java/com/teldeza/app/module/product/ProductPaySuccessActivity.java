/*
 * Confirms a completed purchase and offers an underlined link to the order list. Opening that link
 * also finishes this screen, and ProductPaySuccessBackListener handles the header's right image.
 */
package com.teldeza.app.module.product;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.module.mine.MyOrderActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

/**
 * 购买成功
 */
public class ProductPaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private HeaderLayout headerLayout = null;
	private TextView viewOrderView = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_product_paysuccess_firstpage);
	}

	@Override
	public void initViews() {
		headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
		viewOrderView = (TextView) findViewById(R.id.tv_see);
	}

	@Override
	public void initData() {
		SpannableString content = new SpannableString("查看订单详情");
		// The underline spans the whole label, from index 0 to its length. The exclusive bounds
		// mean text inserted at either edge is not underlined.
		content.setSpan(new UnderlineSpan(), 0, "查看订单详情".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewOrderView.setText(content);
	}

	@Override
	public void initListeners() {
		viewOrderView.setOnClickListener(this);
		headerLayout.setOnRightImageViewClickListener(new ProductPaySuccessBackListener(this));
	}

	@Override
	public void initExtras() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_see:
			// 查看订单
			CommonUtils.startActivity(this, MyOrderActivity.class, null);
			// Finishing after starting MyOrderActivity removes this screen from the back stack, so
			// pressing back from the orders does not return to the success page.
			finish();
			break;

		default:
			break;
		}
	}

}
