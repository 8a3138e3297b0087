/*
 * Closes the sign-up screen when the header's left image is tapped, discarding any form input.
 */
package com.teldeza.app.module.charity;

import com.teldeza.base.ActivityCallback;

class HeaderBackListener implements ActivityCallback {

    final CharitySignUpActivity activity;

    HeaderBackListener(CharitySignUpActivity charitySignUpActivity) {
        activity = charitySignUpActivity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
