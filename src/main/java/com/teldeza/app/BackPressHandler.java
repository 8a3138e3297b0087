/*
 * Double-press-to-exit for the back key: a first press shows a confirm toast and arms exitPending,
 * and a second press within 2 seconds closes every activity through ActivityStack. ExitResetTask
 * disarms the flag when the delay runs out. Other keys are returned as not consumed.
 */
package com.teldeza.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.ActivityStack;

public class BackPressHandler {

	private Handler handler;
	private Context context;

	private Runnable resetTask = new ExitResetTask(this);
	/**
	 * Package-private so ExitResetTask can clear it.
	 */
	boolean exitPending = false;

	public BackPressHandler(Context context) {
		this.context = context;
		// Bound to the main looper so the reset runs on the UI thread, where key events also set
		// the flag.
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 处理返回键退出程序
	 *
	 * @param keyCode 按键值
	 * @param event   按键事件
	 * @return 操作结果 true：已消费 false：未消费
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {

		boolean handled = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (exitPending) {
					// Drop the pending reset, since the app is exiting anyway.
					handler.removeCallbacks(resetTask);
					if (CommonUtils.toast != null) {
						CommonUtils.toast.cancel();
					}
					//清除所有activity
					ActivityStack.getInstance().exitApp(context);
				} else {
					exitPending = true;
					CommonUtils.showToast(context, context.getString(R.string.confirm_exit));
					handler.postDelayed(resetTask, 2000);
				}

				break;
			default:
				handled = false;
				break;
		}

		return handled;
	}
}
