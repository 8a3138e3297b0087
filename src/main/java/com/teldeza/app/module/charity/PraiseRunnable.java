/*
 * Delayed step of the detail screen's praise tap; it sends the praise request after the loading
 * dialog appears.
 */
package com.teldeza.app.module.charity;

class PraiseRunnable implements Runnable {

    final CharityDetailActivity activity;

    PraiseRunnable(CharityDetailActivity charityDetailActivity) {
        activity = charityDetailActivity;
    }

    @Override
    public void run() {
        activity.submitPraise();
    }
}
