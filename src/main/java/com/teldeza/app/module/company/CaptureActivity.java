/*
 * Runs a camera scanner that checks each decoded code as a coupon. onResume creates a
 * CameraManager and either opens the camera at once or waits for surfaceCreated. onPause quits the
 * decode handler and closes the camera. Decoded text from handleDecode and codes typed into the
 * dialog opened by the header's right image both go to verifyCoupon, which calls
 * BizApi.validateCoupon with CouponCallback. The framing rect maps the on-screen scan frame into
 * camera pixels. hasSurface, captureHandler and couponDialog carry state across these callbacks.
 */
package com.teldeza.app.module.company;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.scan.camera.CameraManager;
import com.teldeza.app.scan.capture.BeepManager;
import com.teldeza.app.scan.capture.CaptureActivityHandler;
import com.teldeza.app.scan.capture.InactivityTimer;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.google.zxing.Result;

import java.io.IOException;

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    /**
     * Stays null until calculateFramingRect runs after the camera opens, so getFramingRect returns
     * null before then.
     */
    private Rect framingRect = null;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume opens the
     * camera at once or waits for the callback, and whether onPause removes the callback.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private HeaderLayout headerLayout = null;
    private SurfaceView surfaceView = null;
    private RelativeLayout previewLayout;
    private RelativeLayout scanFrameLayout;
    private ImageView scanLine;

    /**
     * Null until showCouponDialog first runs and replaced on each call. CouponCallback and
     * DismissDialogClickListener read it to close the dialog.
     */
    Dialog couponDialog;

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initLayout() {
        // Keeps the screen on while this window is shown, so the display does not dim during
        // scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
        surfaceView = (SurfaceView) findViewById(R.id.sv);
        previewLayout = (RelativeLayout) findViewById(R.id.container);
        scanFrameLayout = (RelativeLayout) findViewById(R.id.rl_scan_frame);
        scanLine = (ImageView) findViewById(R.id.rl_scan_line);
    }

    @Override
    public void initData() {
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from the top of its parent to 90% of the parent's height over 4500
        // ms, then jumps back and repeats forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new CaptureBackListener(this));
        headerLayout.setOnRightImageViewClickListener(new CaptureDialogListener(this));
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second call while the camera is open only logs a warning; nothing is reopened.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
        } else {
            try {
                cameraManager.openDriver(surfaceHolder);
                // onResume sets the handler to null, so a new one is built after each resume, and
                // only once the driver has opened.
                if (captureHandler == null) {
                    captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
                }
                // Runs after openDriver because it reads the camera resolution.
                calculateFramingRect();
            } catch (IOException ioe) {
                Log.w(TAG, ioe);
                showCameraError();
            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected error initializing camera", e);
                showCameraError();
            }
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this);
        builder.setTitle(getString(R.string.mistake));
        builder.setMessage("打开相机出错，请确认您已对本应用开启相机权限！");
        builder.setPositiveButton("OK", new FinishOnClickListener(this));
        builder.setOnCancelListener(new FinishOnCancelListener(this));
        builder.show();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The handler is quit and nulled first, so restartPreviewDelayed posts nothing while
        // paused.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // If the surface never appeared, the callback added in onResume is removed, so a late
        // surfaceCreated cannot open the camera while paused. Otherwise surfaceDestroyed clears
        // the flag.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager on each resume. It must exist before initCamera runs, and onPause
        // closes its driver.
        cameraManager = new CameraManager(getApplication());
        captureHandler = null;
        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be called; init the camera here.
            initCamera(surfaceView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    public void restartPreviewDelayed(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * Maps the scan frame from view pixels into camera pixels, using the resolution's y as the
     * width and x as the height, with integer division. Example: resolution x=1920 and y=1080,
     * preview 1080x1600, frame at window (140, 500) sized 800x800, status bar 60 and header 140.
     * Then top = 500-60-140 = 300, left = 140*1080/1080 = 140, top = 300*1920/1600 = 360, right =
     * 140+1080*800/1080 = 940, and bottom = 360+1920*800/1600 = 1320.
     */
    private void calculateFramingRect() {
        int dw = cameraManager.getCameraResolution().y;
        int dh = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        scanFrameLayout.getLocationInWindow(location);
        int left = location[0];
        int top = location[1] - CommonUtils.getStatusBarHeight(this) - headerLayout.getHeight();
        int frameWidth = scanFrameLayout.getWidth();
        int frameHeight = scanFrameLayout.getHeight();
        int cw = previewLayout.getWidth();
        int ch = previewLayout.getHeight();
        // 按照比例换算为实际坐标
        left = left * dw / cw;
        top = top * dh / ch;
        int right = left + dw * frameWidth / cw;
        int bottom = top + dh * frameHeight / ch;
        framingRect = new Rect(left, top, right, bottom);
        Logger.logDebugTag("jelly", framingRect.toString());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here. initCamera then throws IllegalStateException.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag stops a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Every decode counts as activity for the inactivity timer and beeps before validation.
     * result.getText() takes the same path as a code typed into the dialog.
     */
    public void handleDecode(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        //获取扫描结果
        verifyCoupon(result.getText());
    }

    /**
     * Called by handleDecode and CouponSubmitClickListener. When online, CouponCallback dismisses
     * the loading dialog shown here. When offline, a toast shows and the preview restarts after
     * 2000 ms so scanning resumes.
     */
    void verifyCoupon(String number) {
        if (NetworkUtil.isNetworkConnected()) {
            DialogUtils.showLoading(this, "加载中");
            BizApi.validateCoupon(UserSession.getUserId(this), number, new CouponCallback(this));
        } else {
            CommonUtils.showToast(this, "当前网络已断开连接");
            restartPreviewDelayed(2000);
        }
    }

    final void showCouponDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_input_coupon, null);
        couponDialog = DialogUtils.createDialog(this, view);
        couponDialog.setCanceledOnTouchOutside(true);
        //获取屏幕分辨率
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Window window = couponDialog.getWindow();
        //设置弹出框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // 90% of the display width, truncated: a 1080 px display gives 972 px.
        lp.width = (int) (display.getWidth() * 0.9);    //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//   设置高度
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        EditText codeEditText = (EditText) view.findViewById(R.id.et_coupon_code);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView submitView = (TextView) view.findViewById(R.id.tv_dialog_submit);

        couponDialog.show();
        // Submit passes the typed code to verifyCoupon, and cancel closes this dialog.
        submitView.setOnClickListener(new CouponSubmitClickListener(this, codeEditText));
        cancelView.setOnClickListener(new DismissDialogClickListener(this));
    }
}
