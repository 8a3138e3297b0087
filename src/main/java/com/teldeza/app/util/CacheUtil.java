/*
 * Stores any object as a file in the app's cache directory, named by the given key, and reads it
 * back. writeCache turns the object into JSON, encodes it as Base64 text and writes the file.
 * readCache undoes these steps in reverse order and returns null on any failure.
 */
package com.teldeza.app.util;

import android.util.Base64;

import com.teldeza.app.GuanaiApp;
import com.teldeza.app.util.io.FileUtil;
import com.teldeza.app.util.io.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;

public class CacheUtil {

    public static <T> T readCache(String key, Type typeOfT) {
        T ret = null;
        try {
            // A missing file, bad Base64 or JSON that does not match typeOfT all end in the empty
            // catch, so callers see null.
            FileInputStream stream = new FileInputStream(GuanaiApp.getInstance().getCacheDir().getPath() + File.separator + key);
            String content = StreamUtil.readString(stream);
            byte[] decode = Base64.decode(content, Base64.DEFAULT);
            content = new String(decode);
            ret = CommonUtils.fromJson(content, typeOfT);
        } catch (Exception ignore) {
        }
        return ret;
    }


    public static void writeCache(String key, Object data) {
        try {
            File file = new File(GuanaiApp.getInstance().getCacheDir().getPath() + File.separator + key);
            String content = CommonUtils.toJson(data);
            // getBytes and new String use the platform default charset on both sides, so the two
            // methods must stay paired.
            byte[] bytes = content.getBytes();
            String encode = new String(Base64.encode(bytes, Base64.DEFAULT));
            FileUtil.writeString(file, encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
