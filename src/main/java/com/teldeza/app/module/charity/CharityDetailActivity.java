/*
 * Shows one charity event over its list poster. The poster slides from the tapped row's screen
 * offset to the top while growing, then a blurred copy of it backs a details panel that is filled
 * from a server fetch. The intent supplies the charity id, the row's top offset and height, and
 * the poster URL, and the animation listeners and callbacks in this package read these fields. A
 * praise goes through a loading dialog, a half-second delay and a server call whose reply updates
 * the praise text. Close and back both run the reverse animation, which finishes the activity when
 * it ends.
 */
package com.teldeza.app.module.charity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Navigator;
import com.teldeza.base.BaseActivity;

/**
 * 公益详情
 *
 */
public class CharityDetailActivity extends BaseActivity implements View.OnClickListener {

    final static String TAG = CharityDetailActivity.class.getSimpleName();
    // layout
    ImageView closeButton = null;
    ImageView posterImage = null;
    FrameLayout detailPanel = null;
    LinearLayout contentLayout;
    private TextView titleView = null;
    private TextView organiserView = null;
    private ImageView organiserLogoView = null;
    private TextView launchCountView = null;

    private TextView siteView = null;
    private TextView addressView = null;
    private TextView dateRangeView = null;
    private TextView precept = null;
    private TextView detailsView = null;
    private TextView deadlineView = null;
    TextView praiseView = null;
    // action
    private TextView signUpButton = null;
    private ProgressBar progressBar;
    String charityId = null;
    /**
     * Null until LoadCharityCallback stores the fetched charity; bindData does nothing while it is
     * null.
     */
    Charity charity = null;

    /**
     * Y offset in pixels that the poster starts from on entry and returns to on exit; it is 0 when
     * the intent has no value.
     */
    private int topOffset = 0;
    /**
     * Height the poster shrinks back to on exit; ShowAnimationListener grows it to 1.4 times this
     * value on entry.
     */
    int imageHeight = 0;
    private String imageUrl = "";

    /**
     * Copies the charity's fields into the views. It is called from initData and again by
     * LoadCharityCallback once the server answers. The sign-up button's text and clickability
     * follow isCanApply.
     */
    final void bindData() {
        if (charity != null) {
            ImageLoader.getInstance().displayImage(charity.getOrganiserLogoUrl(),
                    organiserLogoView, CommonUtils.getDisplayOptions(R.drawable.default_charity_logo));
            organiserView.setText(charity.getOrganiser());
            launchCountView.setText("已发起 1 次");

            titleView.setText(charity.getTitle());
            siteView.setText(charity.getSite());
            addressView.setText(charity.getAddress());

            String beginDate = DateUtil.formatDateTime(charity.getBeginDate());
            String endDate = DateUtil.formatDateTime(charity.getEndDate());
            dateRangeView.setText(beginDate + " 至 " + endDate);

            precept.setText(charity.getPrecept());

            detailsView.setText(charity.getDetails());
            String deadline = DateUtil.formatDateTime(charity.getApplyDeadline());
            deadlineView.setText(deadline + " 截止");
            praiseView.setText("点赞(" + charity.getPraiseCount() + ")");

            if (charity.isCanApply()) {
                signUpButton.setText("我要报名");
                signUpButton.setClickable(true);
            } else {
                signUpButton.setText("报名已截止");
                signUpButton.setClickable(false);
            }
        }
    }

    /**
     * Runs from PraiseRunnable after the delay; DetailPraiseCallback dismisses the loading dialog
     * and shows the returned count.
     */
    final void submitPraise() {
        BizApi.addCharityPraise(charityId, new DetailPraiseCallback(this));
    }

    private void playEnterAnimation() {
        ImageLoader.getInstance().displayImage(imageUrl, posterImage,
                CommonUtils.getDisplayOptions(R.drawable.default_charity_poster));

        // Moves from topOffset pixels back to 0, so the poster starts where the tapped row was;
        // e.g. a topOffset of 480 starts it 480 pixels below its final place.
        TranslateAnimation ta = new TranslateAnimation(0, 0, topOffset, 0);
        ta.setDuration(300);
        // The listener's start and end hooks grow the poster and then show the blurred panel, so
        // the panel appears only after the slide.
        ta.setAnimationListener(new ShowAnimationListener(this));

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(ta);

        posterImage.startAnimation(animationSet);
    }

    private void playExitAnimation() {
        // Hides the details first, so only the poster is seen moving back.
        detailPanel.setVisibility(View.INVISIBLE);
        // Returns the poster to the row height while the translate below moves it back down by
        // topOffset; both last 300 ms, so they finish together.
        ObjectAnimator anim = ObjectAnimator.ofInt(new HeightWrapper(posterImage),
                "height", imageHeight);
        anim.setDuration(300).start();

        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, topOffset);
        ta.setDuration(300);
        // HideAnimationListener finishes the activity when this translate ends, so closing waits
        // for the animation.
        ta.setAnimationListener(new HideAnimationListener(this));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(ta);
        posterImage.startAnimation(animationSet);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_charity_detail);
    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.charity_close);
        posterImage = (ImageView) findViewById(R.id.charity_image);
        contentLayout = (LinearLayout) findViewById(R.id.charity_content_layout);

        organiserView = (TextView) findViewById(R.id.charity_organiser);
        organiserLogoView = (ImageView) findViewById(R.id.charity_organiser_logo);
        launchCountView = (TextView) findViewById(R.id.charity_launch_count);

        detailPanel = (FrameLayout) findViewById(R.id.charity_detail_panel);
        titleView = (TextView) findViewById(R.id.charity_title);

        siteView = (TextView) findViewById(R.id.charity_site);
        addressView = (TextView) findViewById(R.id.charity_address);
        dateRangeView = (TextView) findViewById(R.id.charity_date_range);
        precept = (TextView) findViewById(R.id.charity_precept);
        detailsView = (TextView) findViewById(R.id.charity_details);
        deadlineView = (TextView) findViewById(R.id.charity_deadline);
        praiseView = (TextView) findViewById(R.id.charity_praise);

        signUpButton = (TextView) findViewById(R.id.charity_sign_up);

        progressBar = (ProgressBar) findViewById(R.id.charity_progress);


        // Same factor the list adapter passes for its row images, so the poster here starts at the
        // size it had in the list.
        double scaleH = 0.53125;
        posterImage.setLayoutParams(CommonUtils.getScaledLayoutParams(this, scaleH));
    }

    @Override
    public void initData() {
        // Needs initExtras to have filled imageUrl, topOffset and charityId first.
        playEnterAnimation();
        bindData();
        BizApi.getCharityById(charityId, new LoadCharityCallback(this));
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            charityId = intent.getStringExtra("charityId");
            // Missing extras default to 0 pixels for both the offset and the height.
            topOffset = intent.getIntExtra("top", 0);
            imageHeight = intent.getIntExtra("height", 0);
            imageUrl = intent.getStringExtra("imageUrl");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charity_close:
                playExitAnimation();
                break;
            case R.id.charity_praise:
                // The dialog stays open until DetailPraiseCallback dismisses it. The Handler posts
                // to this thread's looper, and the praise request starts 500 ms later.
                DialogUtils.showLoading(CharityDetailActivity.this, "点赞中");
                Handler handler = new Handler();
                handler.postDelayed(new PraiseRunnable(this), 500);
                break;
            case R.id.charity_sign_up:
                // Passes the charity loaded so far to the sign-up screen.
                Navigator.openCharitySignUp(this, charity);
                break;
        }
    }

    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here, so the exit animation closes the activity in place of the default
        // finish; other keys go to the base class.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playExitAnimation();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }
}
