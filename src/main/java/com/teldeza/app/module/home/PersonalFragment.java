/*
 * Personal tab of the home screen: it shows either the login prompt or the signed-in user's
 * avatar, name and signature, sends taps to other screens, and runs an endless zoom-and-pan
 * animation on the background image. An avatar change goes from the pick dialog through the crop
 * steps in onActivityResult to uploadPhoto. uploadPhoto runs UploadTask on a new thread, which
 * saves the returned URL and posts a result code to uiHandler, and uiHandler updates avatarView.
 * initListeners and initData both use the views found in initViews, so those views must be bound
 * first.
 */
package com.teldeza.app.module.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.user.User;
import com.teldeza.app.module.company.MyCompanyActivity;
import com.teldeza.app.module.coupon.MyCouponActivity;
import com.teldeza.app.module.mine.MyOrderActivity;
import com.teldeza.app.module.setting.ContactUsActivity;
import com.teldeza.app.module.setting.SettingsActivity;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.BitmapHolder;
import com.teldeza.app.state.UserChangedEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.PhotoUtils;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Log tag, also used by UploadTask.
	 */
	static final String TAG = PersonalFragment.class.getSimpleName();
	private ImageView backgroundImage;
	/**
	 * Window size in pixels, filled by initScreenSize. screenWidth sets the pan distance;
	 * contentHeight is the height minus the status bar.
	 */
	private int screenWidth;
	private int contentHeight;
	private RelativeLayout loginLayout = null;
	private TextView loginButton = null, topRightButton = null;
	private RelativeLayout loggedInLayout = null;
	ImageView avatarView = null;
	private TextView userNameView = null, signatureView = null;
	private LinearLayout collectLayout = null, couponLayout = null,
			orderLayout = null, companyLayout = null;
	private TextView companyText = null;

	private LinearLayout settingsLayout = null;
	private RelativeLayout contactLayout = null;

	/**
	 * Signed-in user cached by refreshLoginState. UploadTask reads the user id from here, so the
	 * field stays null until a refresh runs while logged in.
	 */
	User user = null;

	/**
	 * Created along with the fragment, so it handles messages on the thread that built the
	 * fragment. UploadTask posts its result codes here from the worker thread.
	 */
	Handler uiHandler = new UploadHandler(this);

	/**
	 * Runs on the upload thread: it reloads the stored user, replaces the avatar URL and writes
	 * the user back, so the session keeps the server URL after a successful upload.
	 */
	void saveHeadPic(String headPicUrl) {
		User user = UserSession
				.getUser(this.getActivity());
		user.setHeadPicUrl(headPicUrl);
		UserSession.saveUser(this.getActivity(), user);
	}

	/**
	 * Bottom sheet. The camera label goes on the takePicture view, whose listener passes 0
	 * (camera) to pickPhoto. The gallery label goes on selectPicture, which passes 1 (gallery).
	 */
	private void showPhotoPickDialog(String txtGallery,
			String txtCamera) {
		View layout = this.getActivity().getLayoutInflater()
				.inflate(R.layout.dialog_menu, null);
		final Dialog dialog = DialogUtils.createDialog(getActivity(), layout);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Full width and content height, pinned to the bottom with a transparent window
		// background, so the menu layout shows as a sheet rising from the bottom edge.
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomSheetDialog);
		window.setBackgroundDrawable(new ColorDrawable(getActivity()
				.getResources().getColor(android.R.color.transparent)));
		dialog.show();
		TextView btnTakePic = (TextView) layout
				.findViewById(R.id.dialogmenu_textview_takePicture);
		TextView btnSelectPic = (TextView) layout
				.findViewById(R.id.dialogmenu_textview_selectPicture);
		TextView btnCancel = (TextView) layout
				.findViewById(R.id.dialogmenu_textview_cancelTakePicture);
		btnTakePic.setText(txtCamera);
		btnSelectPic.setText(txtGallery);
		// Each listener gets the dialog so it can dismiss it after its action.
		btnTakePic.setOnClickListener(new CameraPickListener(this, dialog));
		btnSelectPic.setOnClickListener(new GalleryPickListener(this, dialog));
		btnCancel.setOnClickListener(new CancelPickListener(this, dialog));
	}

	private void refreshLoginState() {
		// The login layout and the signed-in layout switch with INVISIBLE rather than GONE, so
		// each keeps its space in the layout while hidden.
		if (UserSession.isLoggedIn(this.getActivity())) {
			loginLayout.setVisibility(View.INVISIBLE);
			loggedInLayout.setVisibility(View.VISIBLE);

			user = UserSession
					.getUser(this.getActivity());
			if (user != null) {
				ImageLoader.getInstance().displayImage(
						user.getHeadPicUrl(), avatarView,
						CommonUtils.getDisplayOptions(R.drawable.f_personal_default_avatar));
				userNameView.setText(user.getUserName());
				// An empty or null signature shows a placeholder string instead.
				if (TextUtils.isEmpty(user.getSignature())) {
					signatureView.setText(R.string.personal_no_sightnature_set);
				} else {
					signatureView.setText(user.getSignature());
				}
			} else {
				// Logged in but no stored user: only the avatar is reset, and the name and
				// signature keep their last text.
				avatarView.setImageResource(R.drawable.f_personal_default_avatar);
			}
			// The company entry shows only for logged-in company users; it is hidden in both other
			// cases.
			if (UserSession
					.isCompanyUser(this.getActivity())) {
				companyLayout.setVisibility(View.VISIBLE);
				companyText.setVisibility(View.VISIBLE);
			} else {
				companyLayout.setVisibility(View.GONE);
				companyText.setVisibility(View.GONE);
			}
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.INVISIBLE);
			companyLayout.setVisibility(View.GONE);
			companyText.setVisibility(View.GONE);
		}
	}

	private void initScreenSize() {
		Point point = new Point();
		getActivity().getWindow().getWindowManager().getDefaultDisplay()
				.getSize(point);
		screenWidth = point.x;
		contentHeight = point.y;
		// Example: a 1920 px display with a 60 px status bar gives contentHeight 1860.
		contentHeight = contentHeight - CommonUtils.getStatusBarHeight(getActivity());
	}

	private void startBackgroundAnimation() {
		AnimatorSet animatorScaleSet = new AnimatorSet();
		final AnimatorSet animatorSetAgain = new AnimatorSet();
		// MAX_SCALE is the instant zoom at the start; X_SCALE is the zoom kept while panning.
		float MAX_SCALE = 2.0f;
		float X_SCALE = 1.3f;

		// 开始
		ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(backgroundImage,
				"scaleX", new float[] { MAX_SCALE });
		scaleUpX.setDuration(0l);
		ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(backgroundImage,
				"scaleY", new float[] { MAX_SCALE });
		scaleUpY.setDuration(0l);
		ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(backgroundImage,
				"scaleX", new float[] { X_SCALE });
		scaleDownX.setDuration(7000l);
		ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(backgroundImage,
				"scaleY", new float[] { X_SCALE });
		scaleDownY.setDuration(7000l);
		// The pan distance is half the overflow of the scaled image, screenWidth * (X_SCALE - 1) /
		// 2. With the default centred pivot this keeps both edges covered. Example: a width of
		// 1080 gives 1080 * 0.3 / 2 = 162 px, so the intro pans from 0 to -162 over 5 s.
		ObjectAnimator introPanLeft = ObjectAnimator.ofFloat(backgroundImage,
				"translationX",
				new float[] { 0,
						-(screenWidth * (X_SCALE - 1) / 2), });
		introPanLeft.setDuration(5000l);
		// 右移
		ObjectAnimator panRight = ObjectAnimator
				.ofFloat(
						backgroundImage,
						"translationX",
						new float[] {
								-(screenWidth * (X_SCALE - 1) / 2),
								screenWidth * (X_SCALE - 1) / 2, });
		// panRight goes from -162 to 162 and panLeft goes back, 7 s each. One loop therefore lasts
		// 14 s and starts where the intro pan ends.
		panRight.setDuration(7000l);
		// 左移
		ObjectAnimator panLeft = ObjectAnimator
				.ofFloat(
						backgroundImage,
						"translationX",
						new float[] {
								screenWidth * (X_SCALE - 1) / 2,
								-((X_SCALE - 1) * screenWidth / 2) });
		panLeft.setDuration(7000l);

		// Timeline: both axes jump to 2.0 at once, shrink together to 1.3 over 7 s, then the 5 s
		// intro pan runs, so the set ends after about 12 s.
		animatorScaleSet.play(scaleUpX).with(scaleUpY);
		animatorScaleSet.play(scaleDownX).with(scaleDownY);
		animatorScaleSet.play(scaleDownX).after(scaleUpX);
		animatorScaleSet.play(introPanLeft).after(scaleDownX);
		animatorScaleSet.start();

		// after the intro, keep panning the background back and forth
		animatorScaleSet.addListener(new ScaleLoopListener(this,
				animatorSetAgain, panRight, panLeft));

		// Restarts the pan set each time it ends, which makes the back-and-forth endless.
		// ScaleLoopListener fills the set and starts it the first time.
		animatorSetAgain.addListener(new RestartAnimationListener(this,
				animatorSetAgain));
	}

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_personal, null);
	}

	@Override
	public void initData() {
		// The screen must be measured before the animation starts, because the pan offsets are
		// computed from screenWidth when the animators are built. With a width of 0 there would be
		// no pan.
		refreshLoginState();
		initScreenSize();
		startBackgroundAnimation();
	}

	@Override
	public void initViews(View view) {
		backgroundImage = (ImageView) view
				.findViewById(R.id.fp_backgroud_imageview);
		loginLayout = (RelativeLayout) view
				.findViewById(R.id.fp_login_relativelayout);
		loginButton = (TextView) view.findViewById(R.id.btn_login);
		// Register gets its listener here; the other buttons get theirs in initListeners.
		view.findViewById(R.id.btn_register).setOnClickListener(this);
		topRightButton = (TextView) view
				.findViewById(R.id.fp_toprightmessage_button);
		loggedInLayout = (RelativeLayout) view
				.findViewById(R.id.fp_avatar_imageview_relativelayout);
		avatarView = (ImageView) view.findViewById(R.id.pi_headpic);
		userNameView = (TextView) view.findViewById(R.id.pi_username);
		signatureView = (TextView) view.findViewById(R.id.fp_sightnature_txt);

		collectLayout = (LinearLayout) view
				.findViewById(R.id.fp_collect_relativelayout);
		couponLayout = (LinearLayout) view
				.findViewById(R.id.fp_coupon_relativelayout);
		orderLayout = (LinearLayout) view
				.findViewById(R.id.fp_order_relativelayout);
		companyLayout = (LinearLayout) view
				.findViewById(R.id.fp_company_relativelayout);
		companyText = (TextView) view.findViewById(R.id.p_company_text);

		settingsLayout = (LinearLayout) view
				.findViewById(R.id.fp_setting_relativelayout);
		contactLayout = (RelativeLayout) view
				.findViewById(R.id.fp_about_relativelayout);
	}

	@Override
	public void initListeners() {
		loginButton.setOnClickListener(this);
		topRightButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		// The avatar and the layout around it have separate handlers: a tap on the avatar opens
		// the photo dialog, and a tap elsewhere on the layout opens user info.
		loggedInLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	public void uploadPhoto() {
		// Shows a loading dialog, which UploadHandler dismisses when any result code arrives, then
		// uploads off the main thread.
		DialogUtils.showLoading(this.getActivity(), "上传图片中");
		new Thread(new UploadTask(this)).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logDebugTag(TAG, "onactivity result : requsetcode= "
				+ requestCode + "+resultCode=" + resultCode);
		// Code 1 crops the Uri returned in the intent, code 2 crops picture.jpg, and code 3 (a
		// finished crop) starts the upload.
		switch (requestCode) {
		case 1:
			// Nothing happens unless the result is OK and the intent carries a Uri.
			if (resultCode == Activity.RESULT_OK && data.getData() != null)
				PhotoUtils.cropPhoto(this.getActivity(), data.getData());
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK)
				PhotoUtils.cropPhoto(this.getActivity(),
						PhotoUtils.getPhotoUri("picture.jpg"));
			break;
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				uploadPhoto();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Coupons, orders and company need a login and open the login screen when signed out.
		// Settings, contact, collections and messages open without a check here.
		switch (view.getId()) {
		case R.id.btn_login:
			Navigator.openLogin(this.getActivity(),
					(String) null);
			break;
		case R.id.btn_register:
			Navigator.openRegister(this.getActivity());
			break;
		case R.id.fp_avatar_imageview_relativelayout:
			Navigator.openUserInfo(this.getActivity());
			break;
		case R.id.fp_toprightmessage_button:
			Navigator.openMessages(this.getActivity());
			break;
		case R.id.pi_headpic:
			// Labels are passed gallery first and camera second, matching the parameter order.
			showPhotoPickDialog("从相册选择", "拍照");
			break;
		case R.id.fp_collect_relativelayout:
			Navigator.openCollections(this.getActivity());
			break;
		case R.id.fp_coupon_relativelayout:
			if (UserSession.isLoggedIn(this.getActivity()))
				CommonUtils.startActivity(this.getActivity(),
						MyCouponActivity.class, null);
			else
				Navigator.openLogin(this
						.getActivity(), (String) null);
			break;
		case R.id.fp_order_relativelayout:
			if (UserSession.isLoggedIn(this.getActivity()))
				CommonUtils.startActivity(this.getActivity(), MyOrderActivity.class,
						null);
			else
				Navigator.openLogin(this
						.getActivity(), (String) null);
			break;
		case R.id.fp_company_relativelayout:
			if (UserSession.isLoggedIn(this.getActivity()))
				CommonUtils.startActivity(this.getActivity(),
						MyCompanyActivity.class, null);
			else
				Navigator.openLogin(this
						.getActivity(), (String) null);
			break;
		case R.id.fp_setting_relativelayout:
			CommonUtils.startActivity(this.getActivity(), SettingsActivity.class,
					null);
			break;
		case R.id.fp_about_relativelayout:
			CommonUtils.startActivity(this.getActivity(), ContactUsActivity.class,
					null);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so registration covers the fragment's whole
		// life, not only the time it is visible.
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHolder.getInstance().unregister(this);
	}

	public void onEvent(UserChangedEvent holder) {
		// Any non-null user change reruns refreshLoginState, which also refreshes the cached user.
		if (holder != null)
			refreshLoginState();
	}

	public void onEvent(BitmapHolder holder) {
		// Shows a posted bitmap directly in the avatar; a null holder or null bitmap leaves it
		// unchanged.
		if (holder != null)
			if (holder.getBitmap() != null)
				avatarView.setImageBitmap(holder.getBitmap());
	}

	// for statistic
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart so the analytics agent pairs
		// start and end.
		MobclickAgent.onPageEnd("page_main_personal");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_main_personal");
	}
}
