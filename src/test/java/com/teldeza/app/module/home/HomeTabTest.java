/*
 * Tests for the home tab, each after a full app start. The welcome screen fetches the config named
 * by the argument from the fake server and caches the banners, grids and events, and
 * MainActivity's index fragment is then built from that cache. Most taps are checked only by the
 * intent they start, read with nextIntent. The subway screen and the web page are the only screens
 * the tests actually open.
 */
package com.teldeza.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldeza.app.AppTest;
import com.teldeza.app.ConfigCache;
import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.app.WelcomeActivity;
import com.teldeza.app.module.market.SubwayMarketActivity;
import com.teldeza.app.module.news.NewsListActivity;
import com.teldeza.app.module.subway.SubwayMainActivity;
import com.teldeza.app.module.webview.BaseWebViewActivity;
import com.teldeza.app.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 3, jobs 1-5: the home tab's banners, grids and events, and the web page they open. */
public class HomeTabTest extends AppTest {

    /** The app's start with a config from the server, on to the home tab. */
    private static View home(String config) {
        // The config name picks which set of banners, grids and events the fake server returns.
        // "config2" is the set without events.
        server.setConfig(config);
        // This flag sends the welcome screen down its non-first-run path.
        PreferenceHelper.putBoolean("isFirstRun", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the config", () -> ConfigCache.getBanners() != null);
        // The clock moves 2 s so that the welcome screen's delayed hand-off runs. The loop below
        // then drains every intent it started, so later nextIntent calls only see what a test tap
        // starts.
        advance(2000);
        while (nextIntent() != null) ;
        // MainActivity is built directly rather than from the welcome screen's intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(10);
        return main.getSupportFragmentManager().findFragmentByTag("indexfragment").getView();
    }

    /** Taps the grid cell showing this label, the way a finger does: the adapter's position and id. */
    private static void tap(GridView grid, String label) {
        // Only laid-out children are searched. Their index equals the adapter position only while
        // the grid is scrolled to its top, which holds for these short grids.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(label)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        // The failure message lists every text in the grid, which helps spot a renamed label.
        throw new AssertionError("no cell " + label + " in " + texts(grid));
    }

    private static void assertWebPage(String url, String title) {
        // This consumes the next started intent. A null title is allowed, and the event tiles pass
        // none.
        Intent i = nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
        assertEquals(title, i.getStringExtra("title"));
    }

    @Test
    public void bannersSlideAndEachTapGoesWhereItsUrlSays() {
        View home = home("config");
        ViewPager pager = ((com.teldeza.app.view.NewMainAutoSlideView) home.findViewById(R.id.auto_slide_view)).getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        waitFor("the banner images", () -> server.calls().containsAll(Arrays.asList("/img/banner1.png", "/img/banner2.png")));
        assertEquals(0, pager.getCurrentItem());
        // The auto-slide moves one page after 4 s of clock.
        advance(4000);
        assertEquals(1, pager.getCurrentItem());
        // The dot strip is the second child of the pager's parent, and only the dot for the
        // current page is checked.
        LinearLayout dots = (LinearLayout) ((android.view.ViewGroup) pager.getParent()).getChildAt(1);
        assertTrue(((CheckedTextView) dots.getChildAt(1)).isChecked());
        assertFalse(((CheckedTextView) dots.getChildAt(0)).isChecked());
        // All three pages stand beside the current one; each tap goes through Navigator.handleUrl.
        assertEquals(3, pager.getChildCount());
        waitFor("the third image", () -> server.calls().contains("/img/banner3.png"));
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pager.getChildAt(i).performClick();
            Intent in = nextIntent();
            // Intents without a component, such as the dial action, are recorded as their action
            // and data. Others are recorded as their short class name with the url extra, or the
            // groupId extra when there is no url.
            opened.add(in.getComponent() == null ? in.getAction() + " " + in.getData()
                    : in.getComponent().getShortClassName() + " " + in.getExtras().get(in.hasExtra("url") ? "url" : "groupId"));
        }
        // Sorting makes the check independent of the order of the pager's children.
        opened.sort(null);
        assertEquals(Arrays.asList(".module.market.SubwayMarketActivity pg2",
                ".module.webview.BaseWebViewActivity http://www.transit-app.example/promo",
                Intent.ACTION_DIAL + " tel:4008001234"), opened);
    }

    @Test
    public void featureGridOpensItsEightEntries() {
        GridView grid = home("config").findViewById(R.id.grid_view);
        assertEquals(8, grid.getChildCount());
        tap(grid, "地铁站");
        SubwayMainActivity subway = next(SubwayMainActivity.class);
        ListView lines = subway.findViewById(R.id.lines_list);
        RecyclerView stations = subway.findViewById(R.id.station_list);
        // The line and station lists load after a short clock step.
        advance(10);
        assertEquals(Arrays.asList("1号线", "2号线"), texts(lines));
        assertTrue(texts(stations).containsAll(Arrays.asList("天府广场", "锦江宾馆")));
        // Choosing the second line reloads the stations, and that line has 3 of them.
        lines.performItemClick(lines.getChildAt(1), 1, 1);
        advance(10);
        assertEquals(3, stations.getAdapter().getItemCount());
        assertTrue(texts(stations).contains("春熙路"));
        tap(grid, "免费出行");
        // An entry that is not ready yet only shows a toast and starts nothing.
        assertEquals("敬请期待", toast());
        tap(grid, "地铁商城");
        Intent market = nextIntent();
        assertEquals(SubwayMarketActivity.class.getName(), market.getComponent().getClassName());
        assertFalse(market.hasExtra("groupId"));
        tap(grid, "实时资讯");
        assertEquals(NewsListActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(grid, "银行");
        assertWebPage("http://map.baidu.com/mobile/webapp/search/search/qt=s&dt=bank&wd=%E9%93%B6%E8%A1%8C&pl_tag_filter=0&searchFlag=more_cate", "银行");
        tap(grid, "美食");
        assertWebPage("http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=美食&searchFlag=more_cate&sfrom=map&src_from=webapp_all_nearby/", "美食");
        tap(grid, "便利店");
        assertWebPage("http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=便利店&searchFlag=more_cate&sfrom=map&src_from=webapp_all_nearby/", "便利店");
        // Clearing the queue of started activities is what lets the final assertNull prove that
        // the last entry started nothing at all.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(grid, "畅游流量");
        assertEquals("敬请期待", toast());
        assertNull(nextIntent());
    }

    @Test
    public void serviceGridOpensFourPages() {
        GridView grid = home("config").findViewById(R.id.service_grid_view);
        assertEquals(4, grid.getChildCount());
        tap(grid, "成都大健康");
        assertWebPage("http://m.360guanai.com/", "成都大健康");
        tap(grid, "租房买房");
        assertWebPage("http://cd.lianjia.com/", "租房买房");
        tap(grid, "成都旅游");
        // The title passed on comes from the config and does not always match the cell's label.
        assertWebPage("http://m.tuniu.com/cd/", "旅游酒店");
        tap(grid, "打车");
        assertWebPage("https://rentcar.baidu.com/zuche/index/", "打车");
    }

    @Test
    public void eventTilesOpenTheirEventsPages() {
        View home = home("config");
        assertEquals(View.VISIBLE, home.findViewById(R.id.events_layout).getVisibility());
        String[] keys = {"taiwan", "special", "europe"};
        int[] tiles = {R.id.taiwan_chefs, R.id.special_events, R.id.europe_hotels};
        for (int i = 0; i < 3; i++) {
            home.findViewById(tiles[i]).performClick();
            // Event tiles pass their url with no title.
            assertWebPage("http://www.transit-app.example/event/" + keys[i], null);
        }
    }

    @Test
    public void noCachedEventsHidesTheEventsBlock() {
        assertEquals(View.GONE, home("config2").findViewById(R.id.events_layout).getVisibility());
    }

    @Test
    public void webPageLoadsItsUrlShowsItsTitleAndCloses() {
        Intent intent = new Intent().putExtra("url", "http://m.tuniu.com/cd/").putExtra("title", "旅游酒店");
        BaseWebViewActivity web = launch(BaseWebViewActivity.class, intent);
        // The shadow WebView records the last URL it was told to load.
        assertEquals("http://m.tuniu.com/cd/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(web.findViewById(R.id.webview_header)).contains("旅游酒店"));
        web.findViewById(R.id.header_left_iv).performClick();
        assertTrue(web.isFinishing());
        // A fresh screen is needed because the first one has already finished; this checks that
        // the back key closes it too.
        web = launch(BaseWebViewActivity.class, intent);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
