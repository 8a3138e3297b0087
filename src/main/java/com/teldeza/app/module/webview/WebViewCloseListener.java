/*
 * Handles the header's back arrow by calling finish on the given web page screen, so a subclass's
 * finish override (such as AdWebViewActivity's) also runs.
 */
package com.teldeza.app.module.webview;

import com.teldeza.base.ActivityCallback;

class WebViewCloseListener implements ActivityCallback {

    final BaseWebViewActivity activity;

    WebViewCloseListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
