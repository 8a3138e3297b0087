/*
 * Shows the first cached advertisement full-screen during a 3-second countdown, then leaves
 * through AdvertisementHandler, which opens the guide or main screen. The countdown timer and the
 * skip button both end in the same handler message 0. The timer writes into skipText and sends
 * through handler, which is why those two fields are package-private rather than private. Tapping
 * the image opens the advertisement's target URL instead, and only when one is present. release
 * cancels the timer so nothing fires after the screen is gone.
 */
package com.teldeza.app;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.model.config.Advertisement;
import com.teldeza.base.BaseActivity;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = AdvertisementActivity.class.getSimpleName();

	/**
	 * 广告图片
	 */
	private ImageView adImage;

	/**
	 * 跳过
	 */
	TextView skipText;

	/**
	 * Null when nothing usable is cached; then no image is loaded and taps on the image do
	 * nothing.
	 */
	private Advertisement advertisement;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private CountDownTimer countDownTimer;

	@Override
	public void initLayout() {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_advertisement);
	}

	@Override
	public void initViews() {
		adImage = (ImageView) findViewById(R.id.ad_image);
		skipText = (TextView) findViewById(R.id.btn_skip);
	}

	@Override
	public void initData() {
		advertisement = ConfigCache.getAdvertisement();
		if (advertisement != null) {
			// The ImageLoader singleton must already be initialised; GuanaiApp.onCreate does this
			// before any activity starts.
			imageLoader.displayImage(advertisement.getImgUrl(),
					adImage,
					CommonUtils.getDisplayOptions(R.drawable.res_empty)
			);
		}

		// 3000 ms total with a tick every 1000 ms, so the skip label counts down about three times
		// before onFinish navigates.
		countDownTimer = new AdvertisementCountDownTimer(this, 3000, 1000);
		countDownTimer.start();
	}

	/**
	 * Message 0 on this handler is the only way the ad screen moves on to the guide or main
	 * screen.
	 */
	Handler handler = new AdvertisementHandler(this);

	@Override
	public void initListeners() {
		adImage.setOnClickListener(this);
		skipText.setOnClickListener(this);
	}

	@Override
	public void release() {
		countDownTimer.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ad_image:
				if (advertisement != null && !TextUtils.isEmpty(advertisement.getTargetUrl())) {
					// Cancelling first keeps onFinish from also sending message 0 and opening a
					// second screen behind the web view.
					countDownTimer.cancel();

					Navigator.openAdWebView(this, advertisement.getTargetUrl());
					// Finishing means backing out of the web view does not return to the ad.
					finish();
				}
				break;

			case R.id.btn_skip:
				// Cancel before sending so the timer cannot trigger the same navigation a second
				// time.
				countDownTimer.cancel();
				handler.sendEmptyMessage(0);
				break;

			default:
				break;
		}
	}
}
