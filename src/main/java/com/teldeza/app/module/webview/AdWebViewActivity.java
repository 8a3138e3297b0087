/*
 * Shows the web page behind an ad and always opens MainActivity as the page closes.
 */
package com.teldeza.app.module.webview;

import android.content.Intent;

import com.teldeza.app.MainActivity;

/**
 * The page behind a tapped ad. The ad screen finished without opening the main screen, so leaving
 * this page (back or the header arrow) goes on to MainActivity.
 */
public class AdWebViewActivity extends BaseWebViewActivity {

    /**
     * Finishes even as the task's root activity (where newer Android would only move the task back),
     * so back always reaches MainActivity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Every call to finish starts MainActivity first. This includes the header arrow, which
        // goes through WebViewCloseListener, so no way out of this page skips the main screen.
        startActivity(new Intent(this, MainActivity.class));
        super.finish();
    }
}
