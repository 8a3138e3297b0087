/*
 * Tests for the nearby-stores tab, tab 1 of MainActivity. It has a metro line picker, a strip of
 * that line's stations, a store list paged from the merchants endpoint, a group filter, pull to
 * refresh, and empty and error states. Each test sets the fields tab, list and strip through
 * showTab and then drives Robolectric's clock in small steps, because reloads are posted with
 * delays and view animations advance one frame per step. calls() counts requests to the store
 * endpoint, which is how a test proves that a reload happened or did not.
 */
package com.teldeza.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.teldeza.app.AppTest;
import com.teldeza.app.ConfigCache;
import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.app.WelcomeActivity;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.module.adapter.ListItemViewHolder;
import com.teldeza.app.module.adapter.StationAdapter;
import com.teldeza.app.module.store.StoreDetailActivity;
import com.teldeza.app.util.PreferenceHelper;
import com.teldeza.base.TabWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 4, jobs 1-5: the nearby stores tab (tab 1 of MainActivity). */
public class NearbyTabTest extends AppTest {
    /**
     * Calls are counted by exact match of the recorded path against this string.
     */
    static final String GET = "/api/Merchant/GetMerchants";
    SurroundFragment tab;
    ListView list;
    RecyclerView strip;

    /** The start caches the config; then MainActivity on tab 1 with its first load done. */
    void openTab() {
        // start and showTab are kept apart so that a test can make the server fail after the
        // config is cached but before the first store call.
        start();
        showTab();
    }

    /** The app's start, which fetches and caches the config. */
    void start() {
        PreferenceHelper.putBoolean("isFirstRun", false);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The welcome screen has cached the config once the metro lines are set.
        waitFor("the config", () -> ConfigCache.getMetroLines() != null);
        advance(2000);
        // The welcome screen's hand-off intent is dropped, and the welcome activity is then taken
        // down so it does not linger.
        nextIntent();
        welcome.pause().stop().destroy();
    }

    void showTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(R.id.tab_widget)).getChildAt(1).performClick();
        advance(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SurroundFragment) tab = (SurroundFragment) f;
        list = tab.getView().findViewById(R.id.mingche_store_list);
        strip = tab.getView().findViewById(R.id.station_list);
        // Every store call is counted, failed ones included, so this also returns once the first
        // call has failed.
        loaded(1);
    }

    /** Lets the posted and delayed reload go out and waits for the answer to the n-th store call. */
    void loaded(long n) {
        // The clock moves in 100 ms steps, at most 3 s, until the n-th call has gone out. The wait
        // then needs exactly n calls, so an extra reload fails the test, and a stopped spinner.
        // The last 400 ms let the list draw the answer.
        for (int t = 0; t < 30 && calls() < n; t++) advance(100);
        waitFor("store call " + n, () -> calls() == n && !tab.refreshLayout.isRefreshing());
        advance(400);
    }

    static long calls() {
        return server.calls().stream().filter(GET::equals).count();
    }

    int rows() {
        // Header views are not counted, so the result is the number of stores.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    List<String> row(int i) {
        // The offset by the header count makes row(0) the first store.
        return texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
    }

    View station(int i) {
        // Only laid-out positions have a holder; for any other position this throws a
        // NullPointerException.
        return strip.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The size in sp of the station's shown name (even places above the dot, odd below). */
    float size(int i) {
        // Station names alternate above and below the line's dots, so even positions read the top
        // label and odd ones the bottom label.
        TextView t = station(i).findViewById(i % 2 == 0 ? R.id.station_name_top : R.id.station_name_bottom);
        // Pixels divided by the scaled density give sp. For example, 32 px at a scaled density of
        // 2 is 16 sp.
        return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The station names that the strip shows. */
    List<String> strip() {
        List<String> out = new ArrayList<>();
        // The first text of each station item is taken as its shown name.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) out.add(texts(station(i)).get(0));
        return out;
    }

    @Test
    public void opensOnTheFirstLineAndStationWithNearbyStores() {
        openTab();
        assertEquals("1号线", tab.lineNameText.getText().toString());
        assertEquals(Arrays.asList("天府广场", "骡马市", "文殊院", "锦江宾馆"), strip());
        // The current station shows its name at 16 sp and the others at 14 sp.
        assertEquals(16f, size(0), 0.1f);
        assertEquals(14f, size(1), 0.1f);
        StationAdapter stations = (StationAdapter) strip.getAdapter();
        // A holder is built and bound by hand, so the test controls the order in which one holder
        // is reused for the last and the first station.
        ListItemViewHolder h = stations.createStationHolder(strip, 0);
        stations.bindStation(h, 3);
        stations.bindStation(h, 0); // a recycled holder keeps both connectors right
        assertEquals(View.VISIBLE, h.rightLineView.getVisibility());
        stations.bindStation(h, 3);
        assertEquals(View.VISIBLE, h.leftLineView.getVisibility());
        assertEquals(10, rows());
        assertEquals(Arrays.asList("老王面馆", "距该站0m", "4.3分", "老王面馆，地铁口旁"), row(0));
        // Position 1 is the first store below the list's single header.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.static_rating)).getRating(), 0.01f);
        String img = server.baseUrl() + "/img/store1.png";
        // The image counts as loaded once the image loader's memory cache holds a bitmap for its
        // URL.
        waitFor("the store image", () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(img, ImageLoader.getInstance().getMemoryCache()).isEmpty());
        assertFalse(texts(tab.getView()).contains(tab.getString(R.string.merchant_null_tip)));
        list.performItemClick(first, 1, 1);
        Store store = (Store) next(StoreDetailActivity.class).getIntent().getSerializableExtra("store");
        assertEquals("s1", store.getId());
    }

    @Test
    public void linePickerRebuildsTheStripAndReloads() {
        openTab();
        tab.getView().findViewById(R.id.line_select_layout).performClick();
        assertTrue(tab.linePopup.isShowing());
        // The arrow has an animation while the popup is open, and closing the popup clears it and
        // sets the down-arrow drawable again.
        assertNotNull("the arrow turns", tab.arrowIcon.getAnimation());
        ListView lines = tab.linePopup.getContentView().findViewById(R.id.lines_list);
        assertEquals(Arrays.asList("1号线"), texts(lines.getAdapter().getView(0, null, lines)));
        assertEquals(View.VISIBLE, lines.getAdapter().getView(0, null, lines).findViewById(R.id.line_tick).getVisibility());
        View second = lines.getAdapter().getView(1, null, lines);
        assertEquals(Arrays.asList("2号线"), texts(second));
        lines.performItemClick(second, 1, 1);
        assertFalse(tab.linePopup.isShowing());
        assertNull("the arrow turns back", tab.arrowIcon.getAnimation());
        assertEquals(R.drawable.ico_arrow_down, shadowOf(tab.arrowIcon.getDrawable()).getCreatedFromResId());
        assertEquals("2号线", tab.lineNameText.getText().toString());
        // Choosing a line reloads the stores, which is the second store call.
        loaded(2);
        assertEquals(Arrays.asList("春熙路", "东门大桥", "人民公园"), strip());
        assertEquals(16f, size(0), 0.1f);
        assertEquals("好邻居超市", row(0).get(0));
    }

    @Test
    public void anotherStationIsHighlightedAndReloadsTheCurrentOneDoesNothing() {
        openTab();
        station(0).performClick();
        // Two seconds of clock plus settle give any reload time to go out. The count must stay at
        // 1, since tapping the current station asks for nothing.
        for (int t = 0; t < 20; t++) advance(100);
        settle();
        assertEquals(1, calls());
        station(2).performClick();
        loaded(2);
        assertEquals(16f, size(2), 0.1f);
        assertEquals(14f, size(0), 0.1f);
        assertEquals("星星便利店", row(0).get(0));
    }

    @Test
    public void groupFilterShowsItsNameClosesAndReloadsWithTheGroup() {
        openTab();
        CheckBox filter = tab.getView().findViewById(R.id.category_cb);
        RecyclerView groups = tab.getView().findViewById(R.id.shop_kinds_list);
        filter.performClick();
        // The group list shows after 400 ms of clock.
        advance(400);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals(3, groups.getAdapter().getItemCount());
        List<String> names = Arrays.asList("全部", "美食", "便利店");
        for (int i = 0; i < 3; i++) assertEquals(names.get(i), texts(groups.findViewHolderForAdapterPosition(i).itemView).get(0));
        groups.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("便利店", ((TextView) tab.getView().findViewById(R.id.title)).getText().toString());
        // Choosing a group unchecks the filter box, which closes the list.
        assertFalse(filter.isChecked());
        loaded(2);
        // The closing animation runs one frame per clock step; after 310 of them the list is gone.
        frames(310);
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals(5, rows());
        for (int i = 0; i < 5; i++) assertTrue(Arrays.asList("星星便利店", "好邻居超市", "红旗连锁", "全家便利", "舞东风超市").contains(row(i).get(0)));
        assertEquals("全家便利", row(0).get(0));
    }

    @Test
    public void pullRefreshesAndScrollingLoadsMoreUntilTheLastPage() {
        openTab();
        scrollToEnd();
        waitFor("page 2", () -> rows() == 12);
        // settle lets any extra page request still on its way arrive before the count is taken.
        settle();
        long n = calls();
        scrollToEnd();
        settle();
        assertEquals("the last page asks for no more", n, calls());
        assertEquals(12, rows());
        // A new store is added on the server, so the refresh is seen to bring new data.
        JsonObject s = server.table("merchants").get(0).getAsJsonObject().deepCopy();
        s.addProperty("id", "s13");
        s.addProperty("name", "新开张");
        server.table("merchants").add(s);
        // The list is scrolled back to its top, since the pull only starts a refresh there.
        scroll(-1);
        pull(tab.refreshLayout);
        loaded(n + 1);
        // A refresh starts paging again, so only the first 10 stores are shown.
        assertEquals(10, rows());
        assertTrue(Arrays.asList(row(0).get(0), row(1).get(0)).contains("新开张"));
    }

    @Test
    public void noStoresShowsTheHint() {
        while (server.table("merchants").size() > 0) server.table("merchants").remove(0);
        openTab();
        assertEquals(0, rows());
        assertTrue(texts(tab.getView()).contains("该站点附近暂无商家"));
    }

    @Test
    public void networkErrorSaysSoAndStopsTheSpinner() {
        start();
        // The config is already cached, so only the store call fails.
        server.setFailing(true);
        showTab();
        assertEquals("网络错误", toast());
        assertFalse(tab.refreshLayout.isRefreshing());
        assertEquals(0, rows());
    }

    /**
     * Lets a request that is on its way reach the server. (RefreshLayout may ask for one more page while the
     * last one is still on its way: a layout pass at the list's end counts as a scroll there.)
     */
    static void settle() {
        // The clock steps come first. The wait then runs on wall time, because its condition reads
        // System.currentTimeMillis and not the looper's clock.
        advance(600);
        long end = System.currentTimeMillis() + 300;
        waitFor("a while", () -> System.currentTimeMillis() > end);
    }

    /** Screen frames, one per millisecond: a view animation moves one frame per clock step. */
    static void frames(int n) {
        // Each step moves the clock by 1 ms.
        for (int i = 0; i < n; i++) advance(1);
    }

    /** Scrolls the list to its end, where the refresh layout asks for more. */
    void scrollToEnd() {
        scroll(1);
        // The extra 600 ms let the load-more request go out and its answer arrive.
        advance(600);
    }

    /** Scrolls the list to its end (1) or top (-1). */
    void scroll(int direction) {
        // At most 30 scrolls of half the list's height each, stopping early once the list cannot
        // scroll further that way. Each scroll is followed by 20 ms so the list can lay out.
        for (int i = 0; i < 30 && list.canScrollVertically(direction); i++) {
            list.scrollListBy(direction * list.getHeight() / 2);
            advance(20);
        }
    }

    /**
     * A finger drags the list down from its top by 300 dp and lets go. The spinner tells its listener from
     * View.onAnimationEnd, which Robolectric's view animations never call, so that call is made here.
     */
    public static void pull(ViewGroup layout) {
        // Touch points are given in dp and multiplied by the density. The drag moves from 10 dp to
        // 310 dp, with moves 10 ms apart and the release at 100 ms.
        float d = layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 20, 40, 100, 200, 310};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0] * d, 0));
        for (int i = 1; i < ys.length; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, ys[i] * d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, ys[ys.length - 1] * d, 0));
        // 300 frames let the spinner's animation run to its end.
        frames(300);
        // The spinner child is matched by its simple class name. A layout without such a child
        // gets no call.
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView"))
                ReflectionHelpers.callInstanceMethod(View.class, layout.getChildAt(i), "onAnimationEnd");
    }
}
