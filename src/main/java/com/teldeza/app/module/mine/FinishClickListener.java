/*
 * Finishes the wrapped MyOrderActivity when onClose fires; MyOrderActivity registers it on its
 * header's left image view.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.ActivityCallback;

class FinishClickListener implements ActivityCallback{
	final MyOrderActivity activity;
	FinishClickListener(MyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClose() {
		activity.finish();
	}

}
