/*
 * Runs the main-thread side of the scan loop and shares the CameraManager with the decode thread.
 * The constructor starts the decode thread, starts the preview and makes the first frame request.
 * Each frame goes to DecodeHandler, which replies with decode_failed or decode_succeeded. A
 * failure asks for the next frame; a success stops the loop and hands the Result to the activity.
 */
package com.teldeza.app.scan.capture;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.Result;
import com.teldeza.app.R;
import com.teldeza.app.module.company.CaptureActivity;
import com.teldeza.app.scan.camera.CameraManager;

/**
 * Runs on the main thread: asks the camera for frames, lets the decode thread read them and
 * passes a decoded code to the activity. After a success no frame is asked for until
 * restart_preview arrives.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    /**
     * True while a frame-request loop runs; restartPreviewAndDecode starts a new loop only when it
     * is false, so two loops never ask for frames at the same time.
     */
    private boolean decoding;

    /**
     * @param decodeMode 0x100 bar codes, 0x200 QR codes, or both
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), activity, decodeMode);
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            decoding = false;
            // The Bundle from getData is empty here, because DecodeHandler attaches none.
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.decode_failed) {
            // Each failure asks for one new frame, which keeps the loop going until a code is read
            // or quit runs.
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    private void restartPreviewAndDecode() {
        if (!decoding) {
            decoding = true;
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread and drops every pending message, so a delayed
     * restart never reaches a closed camera.
     */
    public void quit() {
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the decode thread to end; an interrupt cuts the wait
            // short and quit carries on.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
