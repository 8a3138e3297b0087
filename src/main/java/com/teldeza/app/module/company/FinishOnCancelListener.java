/*
 * Finishes CaptureActivity when the camera-error dialog is cancelled instead of confirmed, so both
 * ways out of that dialog close the scanner.
 */
package com.teldeza.app.module.company;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final CaptureActivity activity;

    FinishOnCancelListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
