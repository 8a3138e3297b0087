/*
 * Robolectric tests of the app's start-up path against the StubServer. The welcome screen loads
 * the config into ConfigCache and then opens the guide, the ad or the main screen. The tests also
 * cover the ad's countdown, skip and tap, the refresh of a saved session's token and user, the
 * location fix, the main tab bar, and the offline toast with double-back exit. Each test relies on
 * AppTest's reset, steps the looper clock to fire the timers that screens post, and inspects
 * started screens through next and nextIntent.
 */
package com.teldeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldeza.app.model.user.TokenBean;
import com.teldeza.app.model.user.User;
import com.teldeza.app.module.guide.AppGuideActivity;
import com.teldeza.app.module.home.CharityListFragment;
import com.teldeza.app.module.home.HomeFragment;
import com.teldeza.app.module.home.PersonalFragment;
import com.teldeza.app.module.home.SurroundFragment;
import com.teldeza.app.module.webview.AdWebViewActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.PreferenceHelper;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.TabWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

/** Issue 2: the start, the guide, the ad, the signed-in start, location and the main screen. */
public class StartAppTest extends AppTest {

    /** The README's start: splash, config, then the next screen; prints its texts and writes target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        // Marks the app as already run, so the welcome screen skips the guide.
        PreferenceHelper.putBoolean("isFirstRun", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Non-null banners show that the config answer has been parsed and cached.
        waitFor("the config", () -> ConfigCache.getBanners() != null);
        assertEquals(3, ConfigCache.getBanners().size());
        assertFalse(ConfigCache.getMetroLines().isEmpty());
        assertFalse(ConfigCache.getMerchantGroups().isEmpty());
        assertFalse(ConfigCache.getProductGroups().isEmpty());
        assertFalse(ConfigCache.getEvents().isEmpty());
        assertTrue(PreferenceHelper.getBoolean("hasAd", false));
        assertTrue(com.teldeza.app.util.ScreenUtils.screenWidth > 0);
        // Every test here assumes two seconds of looper time is enough for the splash to start its
        // next screen.
        advance(2000);
        AdvertisementActivity ad = next(AdvertisementActivity.class);
        advance(50); // the first layout pass, so that the picture shows the screen
        View root = ad.getWindow().getDecorView();
        System.out.println("Screen: " + ad.getClass().getSimpleName() + " " + texts(root));
        // A skip button with real width proves the layout pass ran, so the bitmap below is not
        // blank.
        assertTrue(ad.findViewById(R.id.btn_skip).getWidth() > 0);
        // Draws the decor view into an ARGB_8888 bitmap the size of the window. The NATIVE
        // graphics mode on this test is what makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/start.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    @Test
    public void secondConfigOnFirstRunOpensTheGuideOnce() {
        // config2 has no events and no ad, so hasAd ends up false, and with no isFirstRun set the
        // guide opens.
        server.setConfig("config2");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the config", () -> ConfigCache.getBanners() != null);
        assertNull(ConfigCache.getEvents());
        assertFalse(PreferenceHelper.getBoolean("hasAd", true));
        advance(2000);
        AppGuideActivity guide = next(AppGuideActivity.class);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guide_start).performClick();
        next(MainActivity.class);
        // A second start from the welcome screen goes straight to MainActivity, because the guide
        // has been seen once.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        advance(2000);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void emptyConfigCachesNothingAndGoesToMain() {
        // With no config on the server nothing is cached, yet the welcome screen still moves on to
        // MainActivity.
        server.setConfig(null);
        PreferenceHelper.putBoolean("isFirstRun", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waits on the server's call log, because no cache field changes to signal that the answer
        // arrived.
        waitFor("the config call", () -> server.calls().contains("/api/AppConfig/GetAppConfig"));
        advance(2000);
        assertNull(ConfigCache.getBanners());
        assertNull(ConfigCache.getAdvertisement());
        next(MainActivity.class);
    }

    @Test
    public void adCountsDownAndSkipGoesOn() {
        PreferenceHelper.putBoolean("isFirstRun", false);
        cacheConfig();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        android.widget.TextView skip = ad.findViewById(R.id.btn_skip);
        // After one second the skip label starts with its fixed word and a line break.
        advance(1000);
        assertTrue(skip.getText().toString().startsWith("跳过\n"));
        skip.performClick();
        advance(10);
        next(MainActivity.class);
        assertTrue(ad.isFinishing());
        // back leaves the ad for good: its timer ends with it and shows or posts nothing more
        org.robolectric.android.controller.ActivityController<AdvertisementActivity> left = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        advance(1000);
        skip = left.get().findViewById(R.id.btn_skip);
        // Captured after one second, then compared again once the activity is destroyed and four
        // more seconds have passed.
        String shown = skip.getText().toString();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        advance(4000);
        assertEquals(shown, skip.getText().toString());
    }

    @Test
    public void adTimerEndGoesOnAndTapOpensItsPage() {
        PreferenceHelper.putBoolean("isFirstRun", false);
        cacheConfig();
        Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // Seven half-second steps, 3.5 seconds in all, run the ad's timer out, and the ad then
        // starts MainActivity by itself.
        for (int i = 0; i < 7; i++) advance(500);
        next(MainActivity.class);
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // A second ad screen. Tapping its image opens the config's ad URL in AdWebViewActivity,
        // and back from there continues to MainActivity.
        ad.findViewById(R.id.ad_image).performClick();
        AdWebViewActivity web = next(AdWebViewActivity.class);
        assertEquals("http://www.transit-app.example/ad", web.getIntent().getStringExtra("url"));
        web.onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void signedInStartRefreshesUserAndToken() {
        JsonObject token = server.issueToken("u1");
        TokenBean tb = CommonUtils.fromJson(token.toString(), TokenBean.class);
        // Backdates the issue time so exactly one hour of lifetime remains: issue + expires − now
        // = 3600000 ms. For example, expires 7200000 puts issue one hour before now.
        tb.setIssue_Time(System.currentTimeMillis() - tb.getExpires_In() + 3600000L);
        UserSession.saveToken(tb);
        // A saved user with an outdated name. The start replaces it with the server's record and
        // also swaps the token.
        User stale = CommonUtils.fromJson("{\"userId\":\"u1\",\"userName\":\"old\"}", User.class);
        UserSession.saveUser(RuntimeEnvironment.getApplication(), stale);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Context ctx = RuntimeEnvironment.getApplication();
        waitFor("the user", () -> "小明".equals(UserSession.getUser(ctx).getUserName()));
        // A changed access token shows the refresh ran even though the token had not expired yet.
        waitFor("a new token", () -> !tb.getAccess_Token().equals(UserSession.getAccessToken()));
    }

    @Test
    public void refusedRefreshSignsOutAndNoAnswerDoesNot() throws Exception {
        // Issue time 1 and lifetime 1 make this token long expired, and its refresh token is one
        // the server refuses.
        TokenBean tb = CommonUtils.fromJson("{\"access_Token\":\"gone\",\"refresh_Token\":\"bad\",\"issue_Time\":1,\"expires_In\":1}", TokenBean.class);
        UserSession.saveToken(tb);
        UserSession.saveUser(RuntimeEnvironment.getApplication(), CommonUtils.fromJson("{\"userId\":\"u1\"}", User.class));
        // Binding port 0 picks a free port, and closing it at once leaves an address where
        // connections are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // No retries, so the single failed request ends quickly.
        com.teldeza.app.api.ApiClient.getAsyncClient().setMaxRetriesAndTimeout(0, 0);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waits for the failed request and then runs its answer. A call that never reached the
        // server must leave the user signed in.
        finishRequests();
        advance(10);
        assertTrue(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()));
        System.setProperty("api.base.url", server.baseUrl());
        // Against the server the bad refresh token is refused, which signs the user out with a
        // toast.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("sign-out", () -> !UserSession.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals("登录信息已过期，请重新登录！", toast());
    }

    @Test
    public void locationFixIsStored() {
        GuanaiApp app = (GuanaiApp) RuntimeEnvironment.getApplication();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.657);
        l.setLongitude(104.066);
        l.setTime(System.currentTimeMillis());
        // Seeds a GPS fix and a geocoder answer, so the location client gets both a position and a
        // city with no hardware.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address a = new Address(Locale.CHINA);
        a.setLocality("成都市");
        shadowOf(app.locationClient.geocoder).setFromLocation(Collections.singletonList(a));
        app.locationClient.start();
        waitFor("the fix", () -> PreferenceHelper.getString("locationcity", null) != null);
        assertEquals("成都市", PreferenceHelper.getString("locationcity", null));
        // Stored as strings, so the double's plain form is compared: 104.066 becomes "104.066".
        assertEquals("104.066", PreferenceHelper.getString("Longitude", null));
        assertEquals("30.657", PreferenceHelper.getString("Latitude", null));
    }

    @Test
    public void mainTabsSwitchAndKeepState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(R.id.tab_widget);
        assertEquals(4, tabs.getChildCount());
        // A TabWidget built in code with no attributes must measure without error and hold no
        // tabs.
        TabWidget bare = new TabWidget(main); // one made in code, with no labels
        bare.measure(0, 0);
        assertEquals(0, bare.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("indexfragment") instanceof HomeFragment);
        Class<?>[] types = {HomeFragment.class, SurroundFragment.class, CharityListFragment.class, PersonalFragment.class};
        // Walks the tabs from last to first. After each click only the chosen tab's fragment is
        // shown, and the assert message names any fragment that breaks this.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            advance(10);
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), types[i].isInstance(f), !f.isHidden());
            }
        }
        // Keeping the home view across a switch away and back checks that the fragment is hidden
        // and shown, not recreated.
        View home = main.getSupportFragmentManager().findFragmentByTag("indexfragment").getView();
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(0).performClick();
        advance(10);
        assertTrue(home == main.getSupportFragmentManager().findFragmentByTag("indexfragment").getView());
    }

    @Test
    public void offlineToastAndBackTwiceLeaves() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("请您检查网络是否连接", toast());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the exit prompt.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.confirm_exit), toast());
        // More than the double-press window has passed, so this press again only prompts.
        advance(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        SecurityManager old = System.getSecurityManager();
        // Turns any System.exit call into a SecurityException so the test JVM keeps running. Every
        // other permission check passes, and finally restores the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Runs the welcome screen until the ad config is cached and the next screen has started, then
     * takes that intent off the list so a test's next() sees only the screens it starts itself.
     */
    private static void cacheConfig() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the config", () -> ConfigCache.getAdvertisement() != null);
        advance(2000);
        nextIntent();
    }
}
