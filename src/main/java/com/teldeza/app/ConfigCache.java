/*
 * Stores sections of the downloaded app configuration through CacheUtil under fixed keys, and
 * reads them back as lists. cacheAppConfig writes a section only when its list is non-empty, so a
 * missing or empty section keeps the copy cached earlier. Each getter returns null rather than an
 * empty list when nothing usable is cached. The advertisement section also sets the "hasAd"
 * preference, which SplashHandler reads to decide whether to show the ad screen. Each getter's key
 * must match the key cacheAppConfig writes.
 */
package com.teldeza.app;

import com.teldeza.app.model.config.ADBean;
import com.teldeza.app.model.config.Advertisement;
import com.teldeza.app.model.config.AppConfigModel;
import com.teldeza.app.model.config.Banner;
import com.teldeza.app.model.config.BannerBean;
import com.teldeza.app.model.config.EventBean;
import com.teldeza.app.model.config.MerchantGroup;
import com.teldeza.app.model.config.MerchantGroupBean;
import com.teldeza.app.model.config.MetroLineBean;
import com.teldeza.app.model.config.MetroNewsBean;
import com.teldeza.app.model.config.ProductGroup;
import com.teldeza.app.model.config.ProductGroupBean;
import com.teldeza.app.model.station.SubwayLine;
import com.teldeza.app.util.CacheUtil;
import com.teldeza.app.util.PreferenceHelper;

import java.util.List;

public class ConfigCache {

    /**
     * Reads the same key cacheAppConfig writes for metro data; returns null for no cache, a null
     * list or an empty list alike.
     */
    public static List<SubwayLine> getMetroLines() {
        MetroLineBean lines = CacheUtil.readCache("SharedPreferences_metro_lines", MetroLineBean.class);
        if (lines == null || lines.getMetroInfo() == null || lines.getMetroInfo().isEmpty()) {
            return null;
        }

        return lines.getMetroInfo();
    }

    /**
     * 缓存返回的结果
     *
     * @param appConfig 获取的APP配置
     */
    public static void cacheAppConfig(AppConfigModel appConfig) {
        // A null config is a no-op and every cached section stays as it was.
        if (appConfig == null) {
            return;
        }

        BannerBean banner = appConfig.getBanner();
        MetroLineBean metroLineBean = appConfig.getMetro();
        ProductGroupBean productGroup = appConfig.getCddtMerchant();
        MerchantGroupBean merchantGroup = appConfig.getMetroMerchant();
        MetroNewsBean informationList = appConfig.getInformation();
        EventBean eventList = appConfig.getEvent();
        ADBean adlist = appConfig.getAdvertisement();

        // This guard appears for each section: a null bean, a null list or an empty list skips the
        // write rather than overwriting good cached data with nothing.
        if (banner != null && banner.getBannerInfo() != null && !banner.getBannerInfo().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_banner", banner);
        }

        if (metroLineBean != null && metroLineBean.getMetroInfo() != null && !metroLineBean.getMetroInfo().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_metro_lines", metroLineBean);
        }
        if (productGroup != null && productGroup.getProductGroup() != null && !productGroup.getProductGroup().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_product_group", productGroup);
        }
        if (merchantGroup != null && merchantGroup.getMerchantGroup() != null && !merchantGroup.getMerchantGroup().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_store_group", merchantGroup);
        }
        // News is nested one level deeper, so the check walks getList().getList() before deciding
        // to write.
        if (informationList != null && informationList.getList() != null && informationList.getList().getList() != null && !informationList.getList().getList().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_news_list", informationList);
        }
        if (eventList != null && eventList.getEventInfo() != null && eventList.getEventInfo() != null && !eventList.getEventInfo().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_event_list", eventList);
        }

        // hasAd is updated only inside this branch, so a response with no ads leaves the flag at
        // its previous value.
        if (adlist != null && adlist.getAdvertiseInfo() != null && !adlist.getAdvertiseInfo().isEmpty()) {
            CacheUtil.writeCache("SharedPreferences_advertisement_list", adlist);
            // Only the first entry decides: if it is enabled, hasAd is true; if it is null or
            // disabled, hasAd is false even when later entries are enabled. This matches
            // getAdvertisement, which also returns index 0.
            if (adlist.getAdvertiseInfo().get(0) != null && adlist.getAdvertiseInfo().get(0).isEnabled()) {
                PreferenceHelper.putBoolean("hasAd",true);
            } else {
                PreferenceHelper.putBoolean("hasAd",false);
            }
        }
    }

    /**
     * 获取缓存的轮播图List
     *
     * @return 轮播图List，如果没有缓存返回null
     */
    public static List<Banner> getBanners() {
        // Banner list from the key cacheAppConfig writes; null when nothing usable is stored.
        BannerBean bannerBean = CacheUtil.readCache("SharedPreferences_banner", BannerBean.class);
        if (bannerBean == null || bannerBean.getBannerInfo() == null || bannerBean.getBannerInfo().isEmpty()) {
            return null;
        }

        return bannerBean.getBannerInfo();
    }

    /**
     * 获取缓存的产品字典List
     *
     * @return 产品字典List，如果没有缓存返回null
     */
    public static List<ProductGroup> getProductGroups() {
        // Product groups come from the section cacheAppConfig takes from getCddtMerchant.
        ProductGroupBean productGroupBean = CacheUtil.readCache("SharedPreferences_product_group", ProductGroupBean.class);
        if (productGroupBean == null || productGroupBean.getProductGroup() == null || productGroupBean.getProductGroup().isEmpty()) {
            return null;
        }

        return productGroupBean.getProductGroup();
    }

    /**
     * 获取缓存的商户字典List
     *
     * @return 商户字典List，如果没有缓存返回null
     */
    public static List<MerchantGroup> getMerchantGroups() {
        // Merchant groups are stored under the "store_group" key, taken from the config's metro
        // merchant section.
        MerchantGroupBean merchantGroupBean = CacheUtil.readCache("SharedPreferences_store_group", MerchantGroupBean.class);
        if (merchantGroupBean == null || merchantGroupBean.getMerchantGroup() == null || merchantGroupBean.getMerchantGroup().isEmpty()) {
            return null;
        }

        return merchantGroupBean.getMerchantGroup();
    }

    /**
     * 获取缓存的活动List
     *
     * @return 活动List，如果没有缓存返回null
     */
    public static List<EventBean.Event> getEvents() {
        // Null rather than an empty list, so callers test for null only.
        EventBean eventBean = CacheUtil.readCache("SharedPreferences_event_list", EventBean.class);
        if (eventBean == null || eventBean.getEventInfo() == null || eventBean.getEventInfo().isEmpty()) {
            return null;
        }

        return eventBean.getEventInfo();
    }

    /**
     * 获取缓存的第一条广告
     *
     * @return 广告，如果没有缓存返回null
     */
    public static Advertisement getAdvertisement() {
        // Returns entry 0, the same entry whose enabled flag set hasAd; enabled is not checked
        // again here.
        ADBean adBean = CacheUtil.readCache("SharedPreferences_advertisement_list", ADBean.class);
        if (adBean == null || adBean.getAdvertiseInfo() == null || adBean.getAdvertiseInfo().isEmpty()) {
            return null;
        }

        return adBean.getAdvertiseInfo().get(0);
    }

}
