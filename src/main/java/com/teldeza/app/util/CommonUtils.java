/*
 * Static helpers shared across the app: toasts, starting activities, image options, JSON through
 * one shared Gson, the device id, session expiry, number and distance formatting, text and phone
 * checks, and layout sizing. The only shared state is the static toast and the Gson instance.
 */
package com.teldeza.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.teldeza.app.GuanaiApp;
import com.teldeza.app.api.ApiClient;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.UserChangedEvent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * The last toast shown, so a new one replaces it and the exit path can cancel it.
     */
    public static Toast toast;

    private static final Gson gson = new Gson();

    /** 大陆手机号：1开头的11位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void showToast(Context context, String message) {
        // Cancelling the previous toast first means a burst of messages shows only the latest one
        // instead of queueing them.
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the toast from holding on to an activity that is
        // closing.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A null request code starts the activity plainly; otherwise its decimal text is the request
     * code of startActivityForResult.
     */
    public static void startActivity(Activity activity, Intent intent, String requestCode) {
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            // The text must be a decimal integer, for example "3" for request code 3; any other
            // text makes Integer.parseInt throw NumberFormatException.
            activity.startActivityForResult(intent, Integer.parseInt(requestCode));
        }
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /**
     * 图片加载选项：加载中、空地址和失败时都显示同一张图，内存和磁盘缓存
     */
    public static DisplayImageOptions getDisplayOptions(int drawableRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableRes)
                .showImageForEmptyUri(drawableRes)
                .showImageOnFail(drawableRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String getDeviceId() {
        // The id is read through the application instance, so no Context is needed, but that
        // instance must already exist.
        return Settings.Secure.getString(GuanaiApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Code 1002 from the server: the stored login is dropped, the personal tab is told, and the user is asked to log in again.
     */
    public static void onLoginExpired() {
        // The session is cleared before the event goes out, so subscribers already see the
        // logged-out state.
        UserSession.clearSession();
        EventBusHolder.getInstance().post(new UserChangedEvent(false));
        showToast(GuanaiApp.getInstance(), "登录信息已过期，请重新登录！");
    }

    /**
     * True until the guide has been seen; AppGuideActivity writes the flag.
     */
    public static boolean isFirstRun(Context context) {
        // The flag is stored under the key isFirstRun and defaults to true when the key is absent.
        return PreferenceHelper.getBoolean("isFirstRun", true, context);
    }

    /** 金额保留两位小数，如 12.5 显示 "12.50" */
    public static String formatPrice(BigDecimal price) {
        if (price == null) {
            return "0.00";
        }
        // Rounds half up: 12.345 gives "12.35" and 12.344 gives "12.34"; toPlainString keeps large
        // amounts out of exponent form.
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 评分保留一位小数，如 4.5 */
    public static String formatScore(BigDecimal score) {
        // DecimalFormat rounds half to even, so 4.25 shows as "4.2" and 4.35 as "4.4".
        return score == null ? "0.0" : new DecimalFormat("0.0").format(score);
    }

    public static String formatScore(float score) {
        return new DecimalFormat("0.0").format(score);
    }

    public static String formatScore(int score) {
        return String.valueOf(score);
    }

    public static String format(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /** 距离（米）：不足1000米显示米，否则显示公里，如 "350m"、"1.2km" */
    public static String format(long meters) {
        if (meters < 1000) {
            // 999 gives "999m"; 1234 becomes 1.234 and shows as "1.2km". Negative values also take
            // the meter branch.
            return meters + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000.0) + "km";
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isPhoneNumber(String phone) {
        // A null number fails. matches needs the whole text to fit, so any space or country prefix
        // also fails.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isUrlValid(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /** 资讯详情的网页地址 */
    public static String buildNewsUrl(String newsId) {
        return ApiClient.prependBaseUrl("/Information/Detail?id=" + newsId);
    }

    /**
     * Full screen width, height = width * ratio. LinearLayout params, so the view must sit in a
     * LinearLayout.
     */
    public static ViewGroup.LayoutParams getScaledLayoutParams(Activity activity, double ratio) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a width of 1080 and a ratio of 0.5625 give a height of 607.
        return new LinearLayout.LayoutParams(width, (int) (width * ratio));
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status bar dimension by name and returns 0 when there is none.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void startAnimation(Context context, View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }

    /** 结束箭头的旋转动画并换上给定图标 */
    public static void setArrowIcon(Activity activity, ImageView arrow, int drawableRes) {
        // Clearing the animation first stops a running rotation, so the new icon shows without it.
        arrow.clearAnimation();
        arrow.setImageResource(drawableRes);
    }
}
