/*
 * Static helpers that open the app's screens. Each one builds an explicit Intent, adds the extras
 * the target activity reads by key, and usually starts it through CommonUtils.startActivity. The
 * extra key strings are a contract with the target activities, and several are shared:
 * "productOrder" by payment and order detail, "telNumber" by login and register confirm, "url" by
 * both web views, and "storeId" by both store comment screens. handleUrl maps in-page links onto
 * dial and openSubwayMarket.
 */
package com.teldeza.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.model.product.AddressBeanForChoose;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.module.charity.CharityDetailActivity;
import com.teldeza.app.module.charity.CharitySignUpActivity;
import com.teldeza.app.module.company.CouponConfirmActivity;
import com.teldeza.app.module.coupon.CouponDetailActivity;
import com.teldeza.app.module.imagebrowser.ImagePagerActivity;
import com.teldeza.app.module.market.SubwayMarketActivity;
import com.teldeza.app.module.mine.OrderDetailActivity;
import com.teldeza.app.module.news.NewsListActivity;
import com.teldeza.app.module.product.ProductChooseAddressActivity;
import com.teldeza.app.module.product.ProductDetailActivity;
import com.teldeza.app.module.product.ProductPaymentActivity;
import com.teldeza.app.module.product.ProductSubmitOrderActivity;
import com.teldeza.app.module.setting.LoginActivity;
import com.teldeza.app.module.setting.RegisterActivity;
import com.teldeza.app.module.setting.RegisterConfirmActivity;
import com.teldeza.app.module.setting.UserInfoActivity;
import com.teldeza.app.module.store.StoreCommentListActivity;
import com.teldeza.app.module.store.StoreDetailActivity;
import com.teldeza.app.module.store.StorePublishCommentActivity;
import com.teldeza.app.module.webview.AdWebViewActivity;
import com.teldeza.app.module.webview.BaseWebViewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 页面跳转帮助类
 *
 */
public class Navigator {

    /**
     * open register page
     *
     * @param activity
     */
    public static void openRegister(Activity activity) {

        // No extras are added, so the register screen starts with no input.
        Intent intent = new Intent(activity, RegisterActivity.class);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open image browser
     *
     * @param activity
     * @param index
     * @param urls
     */
    public static void openImagePager(Activity activity, int index, List<String> urls) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_index", index);
        // List itself is not Serializable, so the cast selects the Serializable overload of
        // putExtra. The runtime list must be serializable, such as an ArrayList, or the cast
        // throws ClassCastException.
        intent.putExtra("image_urls", (Serializable) urls);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open charity sign up page
     *
     * @param activity
     * @param charity
     */
    public static void openCharitySignUp(Activity activity, Charity charity) {
        Intent intent = new Intent(activity, CharitySignUpActivity.class);
        // The Charity object goes into the intent whole, so the target screen gets a copy rebuilt
        // from the bundle, not the caller's instance.
        intent.putExtra("charity", charity);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open coupon detail
     *
     * @param activity
     * @param coupon
     */
    public static void openCouponDetail(Activity activity, Coupon coupon) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra("coupon", coupon);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * 打开支付页面
     *
     * @param activity
     * @param productOrder
     */
    public static void openProductPayment(Activity activity, ProductOrder productOrder) {
        Intent intent = new Intent(activity, ProductPaymentActivity.class);
        intent.putExtra("productOrder", productOrder);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * 打开选择地址
     *
     * @param activity
     * @param addressBean
     * @param requestCode
     */
    public static void openChooseAddress(Activity activity, AddressBeanForChoose addressBean, int requestCode) {
        Intent intent = new Intent(activity, ProductChooseAddressActivity.class);
        intent.putExtra("addressBean", addressBean);
        // The request code is passed as a string, for example 3 becomes "3". Every other helper
        // here passes null in this position.
        CommonUtils.startActivity(activity, intent, requestCode + "");
    }

    /**
     * 打开提交订单页面
     *
     * @param activity
     * @param product
     */
    public static void openProductSubmitOrder(Activity activity, Product product) {
        Intent intent = new Intent(activity, ProductSubmitOrderActivity.class);
        intent.putExtra("product", product);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open store detail
     *
     * @param activity
     * @param store
     */
    public static void openStoreDetail(Activity activity, Store store) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("store", store);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open login page
     *
     * @param activity
     * @param telNumber 电话号码
     */
    public static void openLogin(Activity activity, String telNumber) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The same "telNumber" key is used by openRegisterConfirm.
        intent.putExtra("telNumber", telNumber);
        CommonUtils.startActivity(activity, intent, null);
    }


    /**
     * open charity detail page
     *
     * @param activity
     * @param id
     */
    public static void openCharityDetail(Activity activity, String id, int viewTop, int viewHeight, String imgUrl) {
        Intent intent = new Intent(activity, CharityDetailActivity.class);
        // The detail screen gets the id, not a Charity object, plus the image data below.
        intent.putExtra("charityId", id);

        // 传递图片的starty和height
        intent.putExtra("top", viewTop);
        intent.putExtra("height", viewHeight);
        intent.putExtra("imageUrl", imgUrl);
        // The no-animation flag together with overridePendingTransition(0, 0) turns off the
        // default transition. This lets the target screen run its own animation from the passed
        // image position.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The activity is started directly instead of through CommonUtils.startActivity, unlike
        // the other helpers.
        activity.startActivity(intent);
        // This must come right after startActivity to replace the transition for that launch.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * open web view
     * @param activity
     * @param url
     * @param title
     */
    public static void openWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        // BaseWebViewActivity reads "url" and "title". openAdWebView sends only "url".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        CommonUtils.startActivity(activity, intent, null);
    }


    /**
     * 打开邮箱发邮件
     *
     * @param activity
     * @param address
     * @param subject
     * @param text
     */
    public static void sendMail(Activity activity, String address, String subject, String text) {
        try {
            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
            // addresses.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + address));
            // Subject and body are added only when they are non-empty, so empty or null values
            // leave those fields out.
            if (!TextUtils.isEmpty(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }

            CommonUtils.startActivity(activity, intent, null);
        } catch (Exception e) {
            CommonUtils.showToast(activity, "该设备不支持此功能");
        }

    }

    /**
     * 我的消息：还没有这个页面
     *
     * @param activity
     */
    public static void openMessages(Activity activity) {
        // No screen is opened; only a toast is shown.
        CommonUtils.showToast(activity, "敬请期待");
    }

    /**
     * 我的收藏：还没有这个页面
     *
     * @param activity
     */
    public static void openCollections(Activity activity) {
        CommonUtils.showToast(activity, "敬请期待");
    }

    /**
     * 打开用户信息页面
     *
     * @param activity
     */
    public static void openUserInfo(Activity activity) {

        Intent intent = new Intent(activity, UserInfoActivity.class);
        CommonUtils.startActivity(activity, intent, null);
    }


    /**
     * 打开优惠券确认信息页面
     *
     * @param activity
     * @param coupon
     */
    public static void openCouponConfirm(Activity activity, Coupon coupon) {
        Intent intent = new Intent(activity, CouponConfirmActivity.class);
        intent.putExtra("coupon", coupon);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * 打开订单详情页面
     *
     * @param activity
     * @param order
     */
    public static void openOrderDetail(Activity activity, ProductOrder order) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The extra key is "productOrder", the same key openProductPayment uses.
        intent.putExtra("productOrder", order);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * 打开信息详情页面
     *
     * @param activity
     * @param product
     */
    public static void openProductDetail(Activity activity, Product product) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("product", product);
        CommonUtils.startActivity(activity, intent, null);
    }


    /**
     * 打开注册确认页面
     *
     * @param activity
     * @param telNumber 电话号码
     */
    public static void openRegisterConfirm(Activity activity, String telNumber) {
        Intent intent = new Intent(activity, RegisterConfirmActivity.class);
        intent.putExtra("telNumber", telNumber);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * 打开新闻页面
     * @param activity
     */
    public static void openNewsList(Activity activity) {

        Intent intent = new Intent(activity, NewsListActivity.class);
        CommonUtils.startActivity(activity, intent, null);
    }


    /**
     * open ad web view
     * @param activity
     * @param url
     */
    public static void openAdWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, AdWebViewActivity.class);
        intent.putExtra("url", url);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open store publish comment
     * @param activity
     * @param storeId
     */
    public static void openStorePublishComment(Activity activity, String storeId) {
        Intent intent = new Intent(activity, StorePublishCommentActivity.class);
        intent.putExtra("storeId", storeId);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open store comment list
     * @param activity
     * @param storeId
     */
    public static void openStoreCommentList(Activity activity, String storeId) {
        Intent intent = new Intent(activity, StoreCommentListActivity.class);
        intent.putExtra("storeId", storeId);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * open subway market
     * @param activity
     * @param groupId
     */
    public static void openSubwayMarket(Activity activity, String groupId) {
        Intent intent = new Intent(activity, SubwayMarketActivity.class);
        // handleUrl calls this with the id query parameter, which may be null.
        intent.putExtra("groupId", groupId);
        CommonUtils.startActivity(activity, intent, null);
    }

    /**
     * handle custom url
     * @param activity
     * @param url
     * @return true if the url was handled
     */
    public static boolean handleUrl(Activity activity, String url) {
        // This does nothing while Logger.isLogEnabled returns false.
        Logger.logDebug("url = " + url);
        // It starts as true, and each branch that does not match sets it to false.
        boolean handled = true;
        if (!TextUtils.isEmpty(url)) {
            // This matches "tel:" anywhere in the string, and the first four characters are
            // dropped. For example, "tel:4001234567" dials "4001234567", and dial adds the prefix
            // back.
            if (url.indexOf("tel:") >= 0) {
                Navigator.dial(activity, url.substring(4, url.length()));
            } else if (url.startsWith("CDMetro://productGroup")) {
                Uri uri = Uri.parse(url);
                Navigator.openSubwayMarket(activity, uri.getQueryParameter("id"));
            } else {
                handled = false;
            }
        } else {
            // A null or empty URL is reported as not handled.
            handled = false;
        }
        return handled;
    }

    /**
     * dial phone number
     * @param activity
     * @param number
     */
    public static void dial(Activity activity, String number) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            CommonUtils.startActivity(activity, intent, null);
        } catch (Exception e) {
            CommonUtils.showToast(activity, "该设备不支持此功能");
        }
    }


}
