/*
 * Tests the news list against the test server: the first page, loading more at the end, pulling to
 * refresh, opening an item in the web view, the empty hint and the network error. It also provides
 * clock and gesture helpers that MarketTest reuses. frames advances the clock in 20 ms steps, pull
 * drags a refresh layout down and reports its animation's end by reflection, and scrollToEnd
 * scrolls by half screens and then waits for any answer. Calls to the GetAll path are counted to
 * tell whether a scroll or pull really reached the server.
 */
package com.teldeza.app.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.teldeza.app.AppTest;
import com.teldeza.app.R;
import com.teldeza.app.module.webview.BaseWebViewActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.refreshlayout.RefreshLayout;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Issue 3, job 6: the news list. */
public class NewsListTest extends AppTest {

    private static final String GET_ALL = "/api/Information/GetAll";

    private static long count(String path) {
        // This counts how many recorded calls equal the path exactly.
        return server.calls().stream().filter(path::equals).count();
    }

    /** Lets the clock run frame by frame: views post to their first frame, and the lists load 500 ms after a pull. */
    public static void frames(long ms) {
        // For example, frames(600) makes 30 advances of 20 ms. frames(30) makes two, 40 ms in all.
        for (long t = 0; t < ms; t += 20) advance(20);
    }

    /** Opens the list and lets its first load (posted to the first frame, then 500 ms later) reach the server and come back. */
    static NewsListActivity open() {
        NewsListActivity a = launch(NewsListActivity.class, new Intent());
        frames(600);
        // Requiring exactly one call and a stopped spinner means the first answer has been
        // applied. The advance(10) then runs what it posted.
        waitFor("the first page", () -> count(GET_ALL) == 1 && !a.refreshLayout.isRefreshing());
        advance(10);
        return a;
    }

    /**
     * A finger drags the list down from its top by 300 dp and lets go. The layout tells its listener when its spinner's
     * animation ends, which Robolectric's legacy graphics never report: that one end is reported here as a frame would.
     */
    public static void pull(View layout) throws Exception {
        // The drag is given in dp and multiplied by the density, so at density 2 the final 310 dp
        // becomes 620 px.
        float d = layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 20, 40, 100, 200, 310};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0] * d, 0));
        for (int i = 1; i < ys.length; i++) {
            // Each move comes 10 ms after the last and the lift at 100 ms, so event times increase
            // through the gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, ys[i] * d, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, ys[ys.length - 1] * d, 0));
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        android.view.ViewGroup g = (android.view.ViewGroup) layout;
        for (int i = 0; i < g.getChildCount(); i++) {
            // Every child with an animation set gets the call, rather than matching children by
            // class name.
            if (g.getChildAt(i).getAnimation() != null) end.invoke(g.getChildAt(i));
        }
    }

    /** Scrolls the list to its end, where the refresh layout asks for more, and lets an answer come back. */
    public static void scrollToEnd(ListView list) {
        // The loop is capped at 30 scrolls of half the list's height.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) list.scrollListBy(list.getHeight() / 2);
        frames(600);
        // This is wall-clock time, not the simulated clock, so it gives a request sent by the
        // scroll 500 ms to come back.
        long end = System.currentTimeMillis() + 500;
        waitFor("a request the scroll may have sent", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void pagesRefreshesAndOpensAnItem() throws Exception {
        NewsListActivity a = open();
        ListView list = a.findViewById(R.id.lv_newsList);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(texts(list).contains("地铁1号线延长运营"));
        scrollToEnd(list);
        // Page 2 adds a single item, taking the count to 11.
        waitFor("page 2", () -> list.getAdapter().getCount() == 11);
        scrollToEnd(list);
        // Scrolling at the end of the last page leaves the GetAll count at 2.
        assertEquals("the last page asks for no more", 2, count(GET_ALL));
        // The list goes back to its top so that the pull can start.
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) list.scrollListBy(-list.getHeight() / 2);
        advance(10);
        pull(a.refreshLayout);
        frames(600);
        // The third GetAll call is the refresh.
        waitFor("the refresh", () -> count(GET_ALL) == 3 && !a.refreshLayout.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent web = nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(CommonUtils.buildNewsUrl("n1"), web.getStringExtra("url"));
        assertEquals("公告", web.getStringExtra("title"));
        // The news URL is fetched from the test server to check that it really serves the article.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<h1>地铁1号线延长运营</h1>"));
    }

    @Test
    public void noNewsShowsTheHint() {
        while (server.table("news").size() > 0) server.table("news").remove(0);
        NewsListActivity a = open();
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_newsList)).getAdapter().getCount());
        assertTrue(texts(a.findViewById(R.id.nodata_layout)).contains("暂无资讯"));
    }

    @Test
    public void networkErrorSaysSoAndStopsTheSpinner() {
        server.setFailing(true);
        NewsListActivity a = open();
        assertEquals("网络错误", toast());
        assertFalse(a.refreshLayout.isRefreshing());
        // On an error the empty hint stays hidden, which tells a failure apart from an empty list.
        assertFalse(texts(a.findViewById(R.id.nodata_layout)).contains("暂无资讯"));
    }
}
