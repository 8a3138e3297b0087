/*
 * Owns the single Camera used by the scanner. All of its state sits behind the object's lock,
 * because onPreviewFrame arrives from the camera. The calls go in this order: openDriver binds the
 * camera to a surface and fixes the preview size, startPreview starts the preview, each
 * requestPreviewFrame arms a one-shot callback that forwards one frame, and stopPreview or
 * closeDriver ends it. cameraResolution is the landscape preview size, which DecodeHandler
 * receives as each frame's width and height.
 */
package com.teldeza.app.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for a portrait screen and hands single preview frames to a handler.
 */
public final class CameraManager implements Camera.PreviewCallback {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    /**
     * Frames are requested only while this is true, and it makes each start and each stop happen
     * once.
     */
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call reuses the open camera and only sets its parameters and surface again.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null on a device that has no back-facing camera.
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters);
        parameters.setPreviewSize(size.width, size.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The screen is portrait and the sensor landscape, so the preview is turned by 90 degrees.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        cameraResolution = new Point(size.width, size.height);
    }

    /**
     * The supported size closest to the screen turned to landscape.
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        // Sorting the screen's two sides makes the match independent of how the screen reports
        // them; a 1080x1920 screen gives longSide 1920 and shortSide 1080.
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        // When the camera gives no list of sizes, its current preview size is kept.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Each size is scored by its distance from the landscape screen. On that screen,
                // 1920x1080 scores 0 and 1280x720 scores 640+360 = 1000, so 1920x1080 wins; on a
                // tie, the size listed first stays.
                int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing the camera also resets the preview state, so a reopened camera starts with
            // no preview running and no request waiting.
            previewing = false;
            previewHandler = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The armed one-shot callback is cancelled before stopping, so no frame arrives after
            // the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // This is cleared even when no preview is running, so a late frame has no handler to go
        // to.
        previewHandler = null;
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's width in arg1,
     * its height in arg2 and the NV21 bytes in obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        // A request made while the camera is closed or stopped does nothing, and no message is
        // ever sent for it.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null && cameraResolution != null) {
            previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            // Clearing the handler after one frame makes each request deliver exactly one message.
            previewHandler = null;
        }
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }
}
