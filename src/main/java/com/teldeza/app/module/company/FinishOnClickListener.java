/*
 * Finishes CaptureActivity when the camera-error dialog's OK button is pressed; the which argument
 * is ignored.
 */
package com.teldeza.app.module.company;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;

    FinishOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
