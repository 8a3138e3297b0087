/*
 * Finishes CaptureActivity when the header's left image is clicked, as set up in initListeners.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.ActivityCallback;

class CaptureBackListener implements ActivityCallback {
    final CaptureActivity activity;

    CaptureBackListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
