/*
 * Finishes MyCompanyActivity when its header's left image is clicked, as set up in initListeners.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.ActivityCallback;

class MyCompanyBackListener implements ActivityCallback {
    final MyCompanyActivity activity;

    MyCompanyBackListener(MyCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
