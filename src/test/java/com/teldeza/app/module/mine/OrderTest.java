/*
 * Exercises the my-orders screen and the order detail against the test server's "orders" table,
 * signed in as a given user. openOrders launches the list, and settle moves the clock past the
 * refresh delay, then waits for chosen tabs' spinners to stop. step advances the clock in 50 ms
 * slices so that delays posted along the way fire. Rows are bound by calling the adapter directly,
 * and actions folds a row's status and its visible buttons into one string for compact asserts.
 * pull fakes a finger drag and then ends the spinner's animation by reflection. The tests edit
 * server rows directly, then check both the UI and the server's state after paging, refreshing,
 * paying, cancelling and confirming receipt.
 */
package com.teldeza.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldeza.app.AppTest;
import com.teldeza.app.R;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.module.product.ProductPaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Issue 7, jobs 1-5: my orders by tab and page, paying, cancelling, confirming receipt, the order detail. */
public class OrderTest extends AppTest {

    static MyOrderActivity openOrders() {
        MyOrderActivity a = launch(MyOrderActivity.class, new Intent());
        // Only tabs 0 and 1 are waited for here; tests that use tabs 2 and 3 select a tab and then
        // settle those.
        settle(a, 0, 1);
        return a;
    }

    /** Lets the 500 ms refresh delay pass, then waits until the given tabs have their page. */
    static void settle(MyOrderActivity a, int... tabs) {
        // 650 ms covers the 500 ms delay with some margin; the final 100 ms lets the answer be
        // bound into the list.
        step(650);
        for (int i : tabs) waitFor("tab " + i, () -> !tab(a, i).refreshLayout.isRefreshing());
        step(100);
    }

    /** Moves the clock in 50 ms steps, so that delays posted on the way run too. */
    public static void step(long ms) {
        // For example, step(650) makes 13 advances of 50 ms. step(30) still makes one 50 ms
        // advance, since t = 0 is below 30.
        for (long t = 0; t < ms; t += 50) advance(50);
    }

    static OrderListFragment tab(MyOrderActivity a, int i) {
        return (OrderListFragment) a.fragments.get(i);
    }

    static ListView list(OrderListFragment f) {
        return f.getView().findViewById(R.id.order_listview);
    }

    /** The row that the list's adapter binds for position i. */
    static View row(OrderListFragment f, int i) {
        // A null convertView makes the adapter build a fresh row, so any position can be read
        // whether or not it is drawn.
        return f.adapter.getView(i, null, list(f));
    }

    /** A row's status, then the texts of its visible buttons. */
    static String actions(OrderListFragment f, int i) {
        View r = row(f, i);
        // The result reads like "待付款 取消订单 立即付款": the status text, then the label of each shown
        // button.
        StringBuilder s = new StringBuilder(((TextView) r.findViewById(R.id.order_status_text)).getText());
        for (int id : new int[]{R.id.order_detail_action_button_cancel, R.id.order_detail_action_button_primary}) {
            TextView b = r.findViewById(id);
            // Hidden buttons are left out, so the string names only the actions the row offers.
            if (b.getVisibility() == View.VISIBLE) s.append(' ').append(b.getText());
        }
        return s.toString();
    }

    /** Scrolls the list as a finger would, until its end shows. */
    public static void scrollToEnd(ListView l) {
        // The loop is capped at 200 scrolls of 100 px so it always ends. The last 1 px scroll
        // makes one more scroll event even when the list could not move.
        for (int i = 0; i < 200 && l.canScrollVertically(1); i++) l.scrollListBy(100);
        l.scrollListBy(1);
    }

    static int orderCalls() {
        // This counts only the order list endpoint among all the calls the server recorded.
        return Collections.frequency(server.calls(), "/api/Order/GetOrders");
    }

    static JsonObject order(String id) {
        // The returned object is the live row in the server's table, so edits made by a test
        // change what the server answers.
        for (JsonElement e : server.table("orders")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    /** Answers the app's confirm dialog (AlertDialog2) that shows the message. */
    static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is checked before clicking, so that a different dialog is never answered by
        // mistake.
        assertEquals(message, ((TextView) d.findViewById(R.id.dialog_message_tv)).getText().toString());
        d.findViewById(R.id.dialog_positive_tv).performClick();
    }

    /**
     * A finger pulls the list down past the spinner's trigger. The spinner tells its listener from
     * View.onAnimationEnd, which Robolectric's view animations never call, so that call is made here.
     */
    static void pull(ViewGroup v) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp. The finger goes down at y = 20, moves from 40 to 440 in
        // steps of 40, and lifts at 440, a 420 px pull.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 440; y += 40) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 440, 0));
        // The release animation gets 300 ms of clock before its end is reported by hand.
        step(300);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            // Only children whose class simple name is CircleImageView get the onAnimationEnd
            // call.
            for (int i = 0; i < v.getChildCount(); i++)
                if (v.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(v.getChildAt(i));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myOrdersListByTabAndPageWithRefreshAndLoadMore() {
        signIn("u1");
        JsonArray t = server.table("orders");
        // Each copy of O4 is dated 10 to 19 days back, so it sorts after the seeded orders when
        // the newest comes first. This makes 15 orders: a page of 10 and a page of 5.
        for (int i = 0; i < 10; i++) { // older done orders: 15 in all, two pages
            JsonObject o = order("O4").deepCopy();
            o.addProperty("id", "X" + i);
            o.addProperty("createDate", System.currentTimeMillis() - (10 + i) * 86400000L);
            t.add(o);
        }
        // Because order returns the live row, these edits change O2 on the server. Row 1 then
        // shows ￥29.80 as the total and ￥25.80 as paid, that is 29.8 − 4.
        JsonObject discounted = order("O2");
        discounted.addProperty("totalAmount", 29.8);
        discounted.addProperty("totalDiscount", 4);
        discounted.addProperty("payAmount", 25.8);
        MyOrderActivity a = openOrders();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部 待付款 待收货 交易成功", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        OrderListFragment all = tab(a, 0);
        assertEquals(10, list(all).getCount());
        assertEquals("待付款 取消订单 立即付款", actions(all, 0));
        assertEquals("待收货 待发货", actions(all, 1));
        View paid = row(all, 1);
        assertEquals("￥29.80 ￥25.80", ((TextView) paid.findViewById(R.id.order_item_total_price)).getText() + " "
                + ((TextView) paid.findViewById(R.id.order_item_pay_amount)).getText());
        assertEquals("待收货 确认收货", actions(all, 2));
        assertEquals("交易成功", actions(all, 3));
        assertEquals("已取消", actions(all, 4));
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("充电宝", "￥59.00", "x1", "应付款", "￥69.00")));
        // The 待付款 tab holds only the single unpaid order.
        assertEquals(1, list(tab(a, 1)).getCount());

        // load more at the list's end, then the end of the pages
        int calls = orderCalls();
        // The first scroll to the end loads page 2, taking the list from 10 to 15 orders.
        scrollToEnd(list(all));
        step(600);
        waitFor("page 2", () -> list(all).getCount() == 15);
        step(100);
        scrollToEnd(list(all));
        step(600);
        // The second scroll, past the last page, sends nothing, so both scrolls together raise the
        // count by exactly one.
        assertEquals(calls + 1, orderCalls());

        // pull to refresh: page 1 again, with the order placed since
        JsonObject fresh = order("O1").deepCopy();
        fresh.addProperty("id", "N1");
        fresh.addProperty("createDate", System.currentTimeMillis());
        t.add(fresh);
        // The list is put back at its top because the pull only starts from there.
        list(all).setSelection(0);
        step(100);
        pull(all.refreshLayout);
        step(1000);
        // calls + 2 counts page 2 and then this refresh.
        waitFor("the refresh", () -> !all.refreshLayout.isRefreshing() && orderCalls() == calls + 2);
        // Page 1 now holds N1, the newest of 16 orders, and the list is cut back to 10 rows.
        assertEquals(10, list(all).getCount());
        assertEquals("N1", all.orders.get(0).getId());

        tabs.getTabAt(3).select();
        // Selecting the last tab needs both tabs 2 and 3 settled before their orders are read.
        settle(a, 2, 3);
        assertEquals(2, tab(a, 2).orders.size());
        assertEquals(10, tab(a, 3).orders.size());
        // Every order in the last tab has status 3, the same status that confirming receipt
        // writes.
        for (ProductOrder o : tab(a, 3).orders) assertTrue(o.getStatus() == 3);
    }

    @Test
    public void payUnpaidOrderFromItsRowAndItsDetail() {
        signIn("u1");
        MyOrderActivity a = openOrders();
        // Row 0 is the unpaid O1, whose primary button starts payment.
        row(tab(a, 0), 0).findViewById(R.id.order_detail_action_button_primary).performClick();
        ProductPaymentActivity p = next(ProductPaymentActivity.class);
        assertEquals("O1", ((ProductOrder) p.getIntent().getSerializableExtra("productOrder")).getId());
        assertTrue(texts(p.getWindow().getDecorView()).contains("充电宝"));

        // The detail is launched directly with the list's first order, to reach its own pay
        // button.
        OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("productOrder", tab(a, 0).orders.get(0)));
        d.findViewById(R.id.primary_button).performClick();
        p = next(ProductPaymentActivity.class);
        assertEquals("O1", ((ProductOrder) p.getIntent().getSerializableExtra("productOrder")).getId());
    }

    @Test
    public void cancelUnpaidOrderReloadsEveryTab() {
        signIn("u1");
        MyOrderActivity a = openOrders();
        row(tab(a, 0), 0).findViewById(R.id.order_detail_action_button_cancel).performClick();
        confirm("您确定要取消订单吗？");
        // Both conditions must hold: the unpaid tab is empty and row 0 of the first tab reads 已取消,
        // which shows that every tab reloaded.
        waitFor("the tabs", () -> tab(a, 1).orders.isEmpty() && "已取消".equals(actions(tab(a, 0), 0)));
        assertEquals("取消订单成功", toast());
        // The server row now has status -1, the cancelled status.
        assertEquals(-1, order("O1").get("status").getAsInt());
        assertTrue(texts(tab(a, 1).getView()).contains("暂无订单"));
    }

    @Test
    public void confirmReceiptOfShippedOrderReloadsEveryTab() {
        signIn("u1");
        MyOrderActivity a = openOrders();
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        settle(a, 2, 3);
        OrderListFragment toReceive = tab(a, 2);
        assertEquals("待收货 确认收货", actions(toReceive, 1));
        row(toReceive, 1).findViewById(R.id.order_detail_action_button_primary).performClick();
        confirm("您要确定收货吗？");
        // The received order moves across tabs: tab 2 drops to 1 order and tab 3 grows to 2.
        waitFor("the tabs", () -> toReceive.orders.size() == 1 && tab(a, 3).orders.size() == 2);
        assertEquals("操作成功", toast());
        assertEquals(3, order("O3").get("status").getAsInt());
    }

    @Test
    public void orderDetailShowsTheOrderRefreshedWithTheActionsOfItsStatus() {
        signIn("u1");
        MyOrderActivity a = openOrders();
        // Shipping is changed on the server after the list has loaded, so the detail first shows
        // the list's stale copy and then the fetched one.
        server.shipOrder("O2", "顺丰速运", "SF100");
        ListView l = list(tab(a, 0));
        l.performItemClick(row(tab(a, 0), 1), 1, 1);
        OrderDetailActivity d = next(OrderDetailActivity.class);
        TextView status = d.findViewById(R.id.order_statustextview), primary = d.findViewById(R.id.primary_button);
        assertEquals("待发货", status.getText().toString()); // the row's order, until GetOrderById answers
        assertEquals(View.GONE, primary.getVisibility());
        step(100);
        // The status only changes once the detail's own fetch returns.
        waitFor("the order", () -> "待收货".equals(status.getText().toString()));
        assertEquals("确认收货", primary.getText().toString());
        assertEquals(View.VISIBLE, primary.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.secondary_button).getVisibility());
        List<String> shown = texts(d.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充电宝", "￥59.00", "x1", "￥10.00", "￥69.00", "O2",
                "顺丰速运", "SF100", "小明", "13800000001")));

        l.performItemClick(row(tab(a, 0), 0), 0, 0);
        OrderDetailActivity unpaid = next(OrderDetailActivity.class);
        step(100);
        waitFor("the order", () -> !unpaid.refreshLayout.isRefreshing());
        // An unpaid order has no delivery section.
        assertEquals(View.GONE, unpaid.findViewById(R.id.order_deliver_layout).getVisibility());
        unpaid.findViewById(R.id.secondary_button).performClick();
        confirm("您确定要取消订单吗？");
        // After a successful cancel, the detail finishes itself.
        waitFor("the cancel", unpaid::isFinishing);
        assertEquals("取消订单成功", toast());
        assertEquals(-1, order("O1").get("status").getAsInt());
    }

    @Test
    public void refusedCancelShowsTheServersMessage() {
        signIn("u1");
        MyOrderActivity a = openOrders();
        server.payNotify("O1"); // paid meanwhile: the row still offers cancel
        row(tab(a, 0), 0).findViewById(R.id.order_detail_action_button_cancel).performClick();
        confirm("您确定要取消订单吗？");
        // The toast carries the server's refusal text, and the row on the server keeps status 1.
        waitFor("the answer", () -> "该订单不能取消".equals(toast()));
        assertEquals(1, order("O1").get("status").getAsInt());
    }

    @Test
    public void noOrdersShowsItsHintAndANetworkErrorSaysSo() {
        signIn("m1");
        MyOrderActivity a = openOrders();
        // User m1 has no orders, so the first tab's list is empty and shows its hint.
        assertEquals(0, list(tab(a, 0)).getCount());
        assertTrue(texts(tab(a, 0).getView()).contains("暂无订单"));
        server.setFailing(true);
        // With the server failing, the pull's request errors; the test expects a toast and a
        // stopped spinner.
        pull(tab(a, 0).refreshLayout);
        step(1000);
        waitFor("the error", () -> "网络错误".equals(toast()));
        assertFalse(tab(a, 0).refreshLayout.isRefreshing());
    }
}
