/*
 * Opens the system camera, gallery or crop screen for a result. The calling activity's
 * onActivityResult tells them apart by request code: 2 for camera, 1 for gallery, 3 for crop.
 * Camera and crop both write to picture.jpg at the external storage root, so they share one output
 * file.
 */
package com.teldeza.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像：拍照或相册取图（请求码2、1），再裁剪（请求码3）到picture.jpg
 */
public class PhotoUtils {

    /**
     * @param type 0 拍照，1 相册
     */
    public static void pickPhoto(Activity activity, int type) {
        Intent intent;
        int requestCode;
        if (type == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera saves the full picture to this file instead of returning it in the result
            // Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri("picture.jpg"));
            requestCode = 2;
        } else {
            // Any type other than 0 opens the gallery picker.
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            requestCode = 1;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** 裁剪成300x300的正方形，写入picture.jpg */
    public static void cropPhoto(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The cropped bitmap is not sent back in the Intent; the result is read from picture.jpg.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri("picture.jpg"));
        activity.startActivityForResult(intent, 3);
    }

    public static Uri getPhotoUri(String fileName) {
        // Resolves to a file directly under the external storage root, so the same name always
        // gives the same Uri.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
    }
}
