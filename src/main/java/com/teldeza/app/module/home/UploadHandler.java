package com.teldeza.app.module.home;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.PhotoUtils;

import java.io.IOException;

/**
 * Turns upload results into UI feedback on the handler's thread. Result 0 shows the new avatar, 1
 * reports a network error, 3 an expired login and any other value reports a failed upload.
 */
class UploadHandler extends Handler {
	final PersonalFragment fragment;

	UploadHandler(PersonalFragment fragment) {
		super();
		this.fragment = fragment;
	}

	// what: 0 = uploaded, 1 = network error, 3 = login expired, other = upload failed
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		DialogUtils.dismissLoading();
		if (message.what == 0) {
			Bitmap bitmap = null;
			try {
				// The avatar is reloaded from the local picture.jpg, not the server URL. If
				// reading fails the bitmap stays null and the avatar is cleared.
				bitmap = MediaStore.Images.Media.getBitmap(
						fragment.getActivity().getContentResolver(),
						PhotoUtils.getPhotoUri("picture.jpg"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			fragment.avatarView.setImageBitmap(bitmap);
			CommonUtils.showToast(fragment.getActivity(), "上传成功");
		} else if (message.what == 3) {
			CommonUtils.onLoginExpired();
		} else if (message.what == 1) {
			CommonUtils.showToast(fragment.getActivity(), "网络错误");
		} else {
			CommonUtils.showToast(fragment.getActivity(), "上传失败");
		}

	}
}
