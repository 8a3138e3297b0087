/*
 * Sets up process-wide services in onCreate. It starts a Baidu location client whose fixes go to
 * LocationReceiver, configures the Universal Image Loader singleton, and copies the display
 * metrics into ScreenUtils' static fields. It also exposes itself through a static instance,
 * lazily creates one shared 5-thread executor, and offers a package-info lookup that never returns
 * null.
 */
package com.teldeza.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.teldeza.app.util.ScreenUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GuanaiApp extends Application {

    /**
     *  全局唯一对象
     *
     */
    private static GuanaiApp instance = null;
    private boolean locationStarted = false;
    private ExecutorService executor;
    /**
     * Public because LocationReceiver stops this client once a fix with a city arrives.
     */
    public LocationClient locationClient = null;
    /**
     * Built in the field initializer, so it already exists when onCreate registers it.
     */
    public LocationReceiver locationListener = new LocationReceiver(this);

    /**
     * Null until onCreate has run.
     */
    public static GuanaiApp getInstance() {
        return instance;
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, plus address, location description and POI list, so
        // fixes can carry the city name LocationReceiver waits for.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Scan span in milliseconds: 1000000 ms is about 16.7 minutes between periodic fixes,
        // though LocationReceiver usually stops the client after the first fix with a city.
        option.setScanSpan(1000000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        // Needs locationClient to be assigned already, which is why onCreate creates the client
        // before calling this.
        locationClient.setLocOption(option);
    }

    public void initDisplayMetrics() {
        // Filled only from onCreate, so these static values reflect the screen at launch.
        ScreenUtils.screenWidth = getResources().getDisplayMetrics().widthPixels;
        ScreenUtils.screenHeight = getResources().getDisplayMetrics().heightPixels;
        ScreenUtils.density = getResources().getDisplayMetrics().density;
        ScreenUtils.scaledDensity = getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 初始化ImageLoader
     *
     */
    public void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);

        // Decoded images are capped at 800x800 in a 2 MB (2,097,152-byte) LRU memory cache, with
        // one size per image kept in memory. Files go under the app cache directory with hash-code
        // names. Downloads run on AsyncTask's shared pool in FIFO order, and the decoder has
        // logging on.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(800, 800)
                .taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                .taskExecutorForCachedImages(AsyncTask.THREAD_POOL_EXECUTOR)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        // Must run before any displayImage call, such as the one in AdvertisementActivity.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Created with 5 threads on the first call; every later call returns the same pool.
     */
    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        return executor;
    }

    /**
     * If the lookup fails, a blank PackageInfo with default fields is returned, for example a null
     * versionName, so callers need no null check on the object itself.
     */
    public PackageInfo getPackageInfoSafe() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info != null) {
            return info;
        } else {
            return new PackageInfo();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动百度定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        initLocationOption();
        locationClient.start();
        // getInstance() returns null until this line runs.
        instance = this;
        initImageLoader();
        initDisplayMetrics();
    }
}
