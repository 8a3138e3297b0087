/*
 * Finishes the activity five minutes (300000 ms) after the last onActivity or onResume call, using
 * a single FinishTask posted on the main looper. onPause and shutdown cancel the pending task.
 */
package com.teldeza.app.scan.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a decode, so the camera does not run on.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FinishTask finishTask;

    public InactivityTimer(Activity activity) {
        finishTask = new FinishTask(activity);
    }

    public void onActivity() {
        // Removing the task before posting keeps at most one pending, so each call restarts the
        // full five minutes.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }

    private static final class FinishTask implements Runnable {
        private final Activity activity;

        FinishTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // This runs on the main thread, because the handler is bound to the main looper.
            activity.finish();
        }
    }
}
