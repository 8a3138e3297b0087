/*
 * Drives the product market screen under Robolectric against the test server. The welcome screen
 * runs first and the test waits until the product groups are cached, and only then is the market
 * launched with an optional group id. Helpers find the fragment behind the selected tab, read
 * product names straight from its grid adapter, and wait until a fragment holds a given number of
 * products with its spinner stopped. The tests cover tab titles and preselection, loading more at
 * the list's end, pulling to refresh back to one page, opening a product's detail, and the empty
 * hint of a group with no products.
 */
package com.teldeza.app.module.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.teldeza.app.AppTest;
import com.teldeza.app.ConfigCache;
import com.teldeza.app.R;
import com.teldeza.app.WelcomeActivity;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.module.news.NewsListTest;
import com.teldeza.app.module.product.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 3, job 7: the metro market, a tab per product group, each with its paged product grid. */
public class MarketTest extends AppTest {

    /** The config cached by the app's start, then the market opened with this group id (or none). */
    private static SubwayMarketActivity open(String groupId) {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The market is launched only after the cached groups exist, so the welcome activity and
        // this wait must come first.
        waitFor("the config", () -> ConfigCache.getProductGroups() != null);
        SubwayMarketActivity m = launch(SubwayMarketActivity.class, new Intent().putExtra("groupId", groupId));
        // The 600 ms of 20 ms frames lets the first load be posted and sent before any test waits
        // on it.
        NewsListTest.frames(600);
        return m;
    }

    private static ProductListFragment shown(SubwayMarketActivity m) {
        // The selected tab position is used as an index into m.fragments, so this relies on tabs
        // and fragments being in the same order.
        return (ProductListFragment) m.fragments.get(((TabLayout) m.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    private static List<String> names(ProductListFragment f) {
        GridView grid = f.getView().findViewById(R.id.gv_product_grid);
        List<String> out = new ArrayList<>();
        // Names are read from the adapter rather than from drawn children, so items scrolled off
        // screen are counted too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(((Product) grid.getAdapter().getItem(i)).getName());
        return out;
    }

    private static void loaded(ProductListFragment f, int products) {
        // Both conditions are needed, because the count can already match while a request is still
        // running. The advance(10) afterwards lets UI work that the answer posted run.
        waitFor(products + " products", () -> f.products.size() == products && !f.refreshLayout.isRefreshing());
        advance(10);
    }

    @Test
    public void tabsPerGroupAndTheGridPagesRefreshesAndOpensAProduct() throws Exception {
        SubwayMarketActivity m = open(null);
        TabLayout tabs = m.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("全部", "数码", "食品"), texts(tabs));
        assertEquals(0, tabs.getSelectedTabPosition());
        ProductListFragment all = shown(m);
        loaded(all, 10);
        ListView list = all.getView().findViewById(R.id.lv_product_list);
        NewsListTest.scrollToEnd(list);
        // Loading more appends the second page's single product, so the count goes from 10 to 11.
        loaded(all, 11);
        assertFalse("11 physical products make two pages", names(all).contains("50元代金券"));
        while (list.canScrollVertically(-1)) list.scrollListBy(-list.getHeight() / 2);
        // The loop above brings the list back to its top first, because the pull is a drag down
        // from there.
        NewsListTest.pull(all.refreshLayout);
        NewsListTest.frames(600);
        // The refresh replaces the list with page 1 again, so the count falls back from 11 to 10.
        loaded(all, 10);
        GridView grid = all.getView().findViewById(R.id.gv_product_grid);
        // Position 1 is clicked, and the detail intent must carry that same product, which is
        // checked by name below.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = nextIntent();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(names(all).get(1), ((Product) detail.getSerializableExtra("product")).getName());
        tabs.getTabAt(1).select();
        NewsListTest.frames(600);
        ProductListFragment digital = shown(m);
        loaded(digital, 10);
        // The fragment at index 2 also ends up with its one product while the second tab is shown.
        loaded((ProductListFragment) m.fragments.get(2), 1);
        // The call count is recorded so the scroll below can be shown to send no request.
        int calls = server.calls().size();
        NewsListTest.scrollToEnd(digital.getView().findViewById(R.id.lv_product_list));
        assertEquals("one page of 数码 asks for no more", calls, server.calls().size());
        assertTrue(names(digital).containsAll(Arrays.asList("充电宝", "读卡器")));
    }

    @Test
    public void groupIdPreselectsItsTab() {
        SubwayMarketActivity m = open("pg2");
        assertEquals(2, ((TabLayout) m.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        loaded(shown(m), 1);
        assertEquals(Arrays.asList("牛肉干"), names(shown(m)));
    }

    @Test
    public void aGroupWithoutProductsShowsTheHint() {
        // Matching rows are collected first and removed afterwards, because removing from the
        // JsonArray while iterating over it would disturb the loop.
        List<JsonElement> food = new ArrayList<>();
        for (JsonElement p : server.table("products")) {
            if ("pg2".equals(p.getAsJsonObject().get("productGroupId").getAsString())) food.add(p);
        }
        for (JsonElement p : food) server.table("products").remove(p);
        SubwayMarketActivity m = open("pg2");
        ProductListFragment f = shown(m);
        // This waits for the request to have been made, since an empty answer gives no product
        // count to wait for.
        waitFor("the empty page", () -> server.calls().contains("/api/Product/GetProducts") && !f.refreshLayout.isRefreshing());
        assertTrue(names(f).isEmpty());
        assertTrue(texts(f.noDataLayout).contains("暂无数据"));
    }
}
