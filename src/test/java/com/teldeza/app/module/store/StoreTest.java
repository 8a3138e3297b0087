/*
 * Drives the store detail, comment list and publish screens against the shared test server, whose
 * tables the tests read and extend and whose call log they count. Each screen is launched and then
 * held until the expected number of calls to its path has gone out and its refresh spinner has
 * stopped, so assertions see loaded rows. The counts are totals across the whole test: a second
 * screen or a reload raises them, which is why later waits ask for 2 or 3. Clicks are checked
 * through the next recorded intent or toast.
 */
package com.teldeza.app.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.teldeza.app.AppTest;
import com.teldeza.app.R;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.model.store.Store;
import com.teldeza.app.module.home.NearbyTabTest;
import com.teldeza.app.module.product.ProductDetailActivity;
import com.teldeza.app.module.setting.LoginActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.view.StoreDetailFocusView;
import com.teldeza.base.refreshlayout.RefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Issue 4, jobs 6-8: the store detail, its comment list and publishing a comment. */
public class StoreTest extends AppTest {
    static final String BY_ID = "/api/Merchant/GetMerchantById", COMMENTS = "/api/Merchant/GetCommentByMerchantId";

    /**
     * Counts entries of the server's call log equal to the whole path, so every n handed to loaded
     * is a running total for the test, not a count per screen.
     */
    static long calls(String path) {
        return server.calls().stream().filter(path::equals).count();
    }

    /** Lets the posted and delayed reload go out and waits for the answer to the n-th call of the path. */
    static void loaded(RefreshLayout layout, String path, long n) {
        // Steps the clock up to 30 times by 100 and stops as soon as the count reaches n; waitFor
        // then demands exactly n with the spinner off, so a duplicate request fails the wait.
        for (int t = 0; t < 30 && calls(path) < n; t++) advance(100);
        waitFor(path + " " + n, () -> calls(path) == n && !layout.isRefreshing());
        advance(20);
    }

    /** The store detail as a row of the nearby list opens it: with that row's store. */
    static StoreDetailActivity detail(String id) {
        JsonObject row = null;
        // Keeps the last row whose id matches; with no match row stays null and row.toString()
        // below throws NullPointerException.
        for (JsonElement e : server.table("merchants")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) row = e.getAsJsonObject();
        StoreDetailActivity a = launch(StoreDetailActivity.class, new Intent().putExtra("store", (java.io.Serializable) CommonUtils.fromJson(row.toString(), Store.class)));
        // The count is read right after launch, before the posted reload goes out, so the wait is
        // for one call more than earlier screens in the same test made.
        loaded(a.refreshLayout, BY_ID, calls(BY_ID) + 1);
        return a;
    }

    static StoreCommentListActivity comments() {
        StoreCommentListActivity a = launch(StoreCommentListActivity.class, new Intent().putExtra("storeId", "s1"));
        loaded(a.refreshLayout, COMMENTS, calls(COMMENTS) + 1);
        return a;
    }

    /**
     * Builds row i afresh through getView with no recycled view; in the comment list the texts run
     * name, date, score, comment, so index 2 is the score and 3 the text.
     */
    static List<String> row(ListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    static void addComment(String text, long date) {
        // A deep copy of the first fixture comment keeps its store and user, so only text and date
        // differ; the copy is appended at the end of the table.
        JsonObject c = server.table("comments").get(0).getAsJsonObject().deepCopy();
        c.addProperty("comment", text);
        c.addProperty("createDate", date);
        server.table("comments").add(c);
    }

    static void assertOpened(Class<?> type) {
        // Consumes the next recorded intent, so each call checks a different click.
        assertEquals(type.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheLoadedStoreAndItsActions() {
        StoreDetailActivity a = detail("s1");
        assertTrue(texts(a.findViewById(R.id.common_headerLayout)).contains("老王面馆"));
        List<String> t = texts(a.findViewById(R.id.common_containerLayout));
        assertTrue(t.toString(), t.containsAll(Arrays.asList("老王面馆", "4.3分", "老王面馆，离地铁站步行五分钟。", "成都市锦江区10号",
                "028-86000001", "50元代金券", "40.00", "120人购买", "面很好吃", "分量足", "排队有点久", "查看更多评论")));
        assertFalse(t.contains("还会再来"));
        // On a device the window gives focus to the product list once it has rows, and the scroll view would follow it.
        a.findViewById(R.id.store_detail_productListView).requestFocus();
        advance(20);
        // The container's parent is the scrolling view; a scrollY of 0 after the focus request
        // shows the focus change did not scroll it.
        assertEquals("opens at its top", 0, ((View) a.findViewById(R.id.common_containerLayout).getParent()).getScrollY());
        // The bar reads 4.5 beside the 4.3 text: if it is given 4.3 with a half-star step, it
        // keeps round(4.3 × 2) = 9 half-stars, which is 4.5.
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.common_ratingBar)).getRating(), 0.01f);
        assertEquals(2, ((StoreDetailFocusView) a.findViewById(R.id.store_detail_focusView)).getViewPager().getAdapter().getCount());
        String img = server.baseUrl() + "/img/store1_a.png";
        // Polls the image loader's memory cache until the first picture of the store has been
        // fetched from the server.
        waitFor("the first image", () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(img, ImageLoader.getInstance().getMemoryCache()).isEmpty());

        a.findViewById(R.id.store_detail_telLayout).performClick();
        Intent dial = nextIntent();
        // ACTION_DIAL only fills in the dialer, so the test needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86000001", dial.getDataString());
        ListView products = a.findViewById(R.id.store_detail_productListView);
        // The row view is built here so its buy button can be clicked directly after the item
        // click.
        View product = products.getAdapter().getView(0, null, products);
        products.performItemClick(product, 0, 0);
        Intent open = nextIntent();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p1", ((Product) open.getSerializableExtra("product")).getId());
        // No user is signed in, so both buying and publishing open the login screen.
        product.findViewById(R.id.product_buyButton).performClick();
        assertOpened(LoginActivity.class);
        a.findViewById(R.id.common_publishImageView).performClick();
        assertOpened(LoginActivity.class);
        a.findViewById(R.id.store_detail_moreCommentText).performClick();
        Intent more = nextIntent();
        assertEquals(StoreCommentListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("s1", more.getStringExtra("storeId"));
        a.productAdapter.setData(Arrays.asList());
        assertEquals(0, a.productAdapter.getCount());
    }

    @Test
    public void commentListPagesRefreshesAndLoadsMore() {
        // Each added comment is 10 + i days old (86400000 ms a day), so with the fixture comments
        // there are 12, and the oldest, number 7, ends last.
        for (int i = 0; i < 8; i++) addComment("老顾客" + i, System.currentTimeMillis() - (10 + i) * 86400000L);
        StoreCommentListActivity a = comments();
        ListView list = a.findViewById(R.id.store_comment_list_listView1);
        // The first page holds 10 of the 12 comments.
        assertEquals(10, list.getAdapter().getCount());
        long date = server.table("comments").get(0).getAsJsonObject().get("createDate").getAsLong();
        assertEquals(Arrays.asList("小明", DateUtil.formatDateTime(date), "5分", "面很好吃"), row(list, 0));
        // Scrolls half a screen at a time, at most 30 times, until the list cannot go lower, which
        // triggers loading the next page.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) list.scrollListBy(list.getHeight() / 2);
        advance(600);
        // The second page adds the remaining 2 rows.
        waitFor("page 2", () -> list.getAdapter().getCount() == 12);
        assertEquals("老顾客7", row(list, 11).get(3));
        // Dated now, this comment becomes the newest and so should top the list after the refresh.
        addComment("刚吃完", System.currentTimeMillis());
        // Back at the top the pull gesture can start a refresh instead of scrolling.
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) list.scrollListBy(-list.getHeight() / 2);
        advance(20);
        NearbyTabTest.pull(a.refreshLayout);
        // The third call of the path: first page, second page, then the refresh.
        loaded(a.refreshLayout, COMMENTS, 3);
        // The refresh replaces both pages with a first page of 10 again.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("刚吃完", row(list, 0).get(3));
        a.findViewById(R.id.common_publishImageView).performClick();
        assertOpened(LoginActivity.class);
    }

    @Test
    public void publishStoresTheCommentThenListAndDetailReload() {
        // Signed in, the publish button opens the publish screen instead of login.
        signIn("u1");
        StoreDetailActivity detail = detail("s1");
        StoreCommentListActivity list = comments();
        list.findViewById(R.id.common_publishImageView).performClick();
        StorePublishCommentActivity pub = next(StorePublishCommentActivity.class);
        TextView score = pub.findViewById(R.id.common_scoreText);
        // The score text starts at 5 and follows the rating bar as it changes.
        assertEquals("5分", score.getText().toString());
        ((RatingBar) pub.findViewById(R.id.common_ratingBar)).setRating(3);
        assertEquals("3分", score.getText().toString());
        ((EditText) pub.findViewById(R.id.store_publish_comment_contentEditText)).setText(" 味道一般 ");
        // The text carries spaces at both ends; the stored comment below has them trimmed.
        pub.findViewById(R.id.store_publish_comment_subTextView).performClick();
        waitFor("the answer", pub::isFinishing);
        assertEquals("提交成功", toast());
        // The new comment is the last row of the table.
        JsonObject c = server.table("comments").get(server.table("comments").size() - 1).getAsJsonObject();
        assertEquals(Arrays.asList("s1", "小明", "味道一般", "3"), Arrays.asList(c.get("merchantId").getAsString(),
                c.get("userName").getAsString(), c.get("comment").getAsString(), c.get("starRate").getAsString()));
        // Publishing makes both open screens reload: the list's second comment call and the
        // detail's second store call.
        loaded(list.refreshLayout, COMMENTS, 2);
        loaded(detail.refreshLayout, BY_ID, 2);
        ListView rows = list.findViewById(R.id.store_comment_list_listView1);
        assertEquals(Arrays.asList("味道一般", "3分"), Arrays.asList(row(rows, 0).get(3), row(rows, 0).get(2)));
        List<String> t = texts(detail.findViewById(R.id.common_containerLayout));
        assertTrue(t.toString(), t.contains("4.0分") && t.contains("味道一般"));
    }

    @Test
    public void emptyCommentIsRefused() {
        signIn("u1");
        StorePublishCommentActivity pub = launch(StorePublishCommentActivity.class, new Intent().putExtra("storeId", "s1"));
        ((EditText) pub.findViewById(R.id.store_publish_comment_contentEditText)).setText("   ");
        pub.findViewById(R.id.store_publish_comment_subTextView).performClick();
        assertEquals("提交信息不能为空", toast());
        // Time passes to show the screen stays open and no request goes out after the refusal.
        advance(100);
        assertFalse(pub.isFinishing());
        assertFalse(server.calls().contains("/api/Merchant/AddComment"));
    }

    @Test
    public void storeWithoutProductsOrCommentsShowsItsHints() {
        StoreDetailActivity a = detail("s4");
        List<String> t = texts(a.findViewById(R.id.common_containerLayout));
        // Store s4 has no products and no comments, so both hints show and the score reads zero.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("好邻居超市", "0.0分", "暂无商品", "暂无评论")));
        assertFalse(t.contains("查看更多评论"));
    }

    @Test
    public void networkErrorSaysSoAndStopsTheSpinner() {
        // Every request fails from here on, for both screens.
        server.setFailing(true);
        StoreDetailActivity a = detail("s1");
        assertEquals("网络错误", toast());
        // The spinner is stopped on failure as well, not only on success.
        assertFalse(a.refreshLayout.isRefreshing());
        StoreCommentListActivity list = comments();
        assertEquals("网络错误", toast());
        assertEquals(0, ((ListView) list.findViewById(R.id.store_comment_list_listView1)).getAdapter().getCount());
    }
}
