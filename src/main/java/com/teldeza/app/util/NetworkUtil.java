/*
 * Reports whether the device has a connected active network, using the application instance's
 * ConnectivityManager.
 */
package com.teldeza.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldeza.app.GuanaiApp;

public class NetworkUtil {

    /**
     * 判断网络是否有连接
     * @return
     * true: 网络可连接
     * false: 无法连接网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) GuanaiApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and this case gives false.
        return info != null && info.isConnected();
    }
}
