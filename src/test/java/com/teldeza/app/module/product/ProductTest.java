/*
 * Drives the product screens end to end under Robolectric against the test server held by AppTest:
 * detail, order form, address picker, payment and success page. Small helpers build launch intents
 * either from a bare id, so the detail page must fetch the rest, or from a full row of the
 * server's products and orders tables. Other helpers read or click views by id. Tests follow the
 * screens' own order: launch, advance time or wait for an async answer, then take the next started
 * intent and launch it or assert on it. Server state such as failing mode is set per test and read
 * back through its tables and call log.
 */
package com.teldeza.app.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldeza.app.AppTest;
import com.teldeza.app.R;
import com.teldeza.app.model.city.Province;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.model.product.AddressBeanForChoose;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.module.imagebrowser.ImagePagerActivity;
import com.teldeza.app.module.mine.MyOrderActivity;
import com.teldeza.app.module.setting.LoginActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.wxapi.WXPayEntryActivity;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 5: product detail, order form, delivery address, payment and the success page. */
public class ProductTest extends AppTest {

    /**
     * Only the id is filled in, so everything else the detail page shows must come from its own
     * request to the server.
     */
    private static Intent product(String id) {
        Product p = CommonUtils.fromJson("{\"id\":\"" + id + "\"}", Product.class);
        return new Intent().putExtra("product", p);
    }

    /**
     * Scans the named server table linearly and returns the first object whose id matches. A
     * missing id fails the test with an AssertionError carrying that id rather than returning
     * null.
     */
    private static JsonObject row(String table, String id) {
        for (com.google.gson.JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Unlike product(), the whole seeded row goes into the Product, so the order form can price it
     * without any request.
     */
    private static Intent seededProduct(String id) {
        return new Intent().putExtra("product", (Product) CommonUtils.fromJson(row("products", id).toString(), Product.class));
    }

    /**
     * Same as seededProduct, but for the orders table and the productOrder extra that the payment
     * page reads.
     */
    private static Intent payOrder(String id) {
        return new Intent().putExtra("productOrder", (ProductOrder) CommonUtils.fromJson(row("orders", id).toString(), ProductOrder.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Fails unless a dialog was created and is still showing, so callers can use its views
     * straight away.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    // ------------------------------------------------------------------------------------------ jobs

    /** Job 1: loads the product by id; price, sales, images; an image opens the browser; buy asks login, then the form. */
    @Test
    public void productDetailLoadsShowsImagesAndBuys() {
        ProductDetailActivity a = launch(ProductDetailActivity.class, product("p2"));
        // Time is advanced before waiting so the posted request and any delayed work get to run.
        advance(20);
        waitFor("the product", () -> text(a, R.id.tv_productName).equals("充电宝"));
        assertEquals("59.00", text(a, R.id.tv_price));
        assertEquals("10人购买", text(a, R.id.tv_pay_num));
        assertEquals("￥59.00", text(a, R.id.tv_alltotal));
        assertEquals(View.GONE, a.findViewById(R.id.ll_productadd_info).getVisibility());
        RecyclerView images = a.findViewById(R.id.rv_product_images);
        assertEquals(View.VISIBLE, images.getVisibility());
        // The second advance lets the image list lay out its rows before they are counted.
        advance(20);
        assertEquals(2, images.getChildCount());
        // Clicking the second row passes index 1 and the full url list, whose second entry is the
        // server base plus that image's path.
        images.getChildAt(1).performClick();
        Intent pager = nextIntent();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("image_index", -1));
        assertEquals(server.baseUrl() + "/img/p2_b.png", ((List<?>) pager.getSerializableExtra("image_urls")).get(1));

        // The first buy, while signed out, goes to login. Only after signIn does the same button
        // open the form carrying the same product.
        click(a, R.id.tv_buy);
        next(LoginActivity.class);
        signIn("u1");
        click(a, R.id.tv_buy);
        Intent form = nextIntent();
        assertEquals(ProductSubmitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("p2", ((Product) form.getSerializableExtra("product")).getId());
    }

    /** Job 3: quantity, subtotal, postage under the threshold, total; address from the picker; confirm; order; payment. */
    @Test
    public void orderFormPricesAddsAddressSubmitsAndOpensPayment() {
        signIn("u1");
        // Worked prices: the 59.00 subtotal is under the 99 threshold shown in the hint, so 10.00
        // postage applies and the total is 69.00.
        ProductSubmitOrderActivity a = launch(ProductSubmitOrderActivity.class, seededProduct("p2"));
        assertEquals("￥59.00", text(a, R.id.tv_order_price_subtotal));
        assertEquals("￥10.00", text(a, R.id.tv_order_price_postage));
        assertEquals("(满99元包邮)", text(a, R.id.tv_order_price_hint));
        assertEquals("￥69.00", text(a, R.id.tv_bottom_price));
        // Plus makes the quantity 2, and 2 × 59 = 118 reaches the threshold, so postage drops to
        // 0.00 and the total equals the subtotal.
        click(a, R.id.ibtn_order_accumulation);
        assertEquals("2", text(a, R.id.tv_order_quanlity));
        assertEquals("￥118.00", text(a, R.id.tv_order_price_subtotal));
        assertEquals("￥0.00", text(a, R.id.tv_order_price_postage));
        assertEquals("￥118.00", text(a, R.id.tv_bottom_price));

        click(a, R.id.tv_submit_order_address);
        // The address row starts the picker for a result with request code 201. Robolectric does
        // not start it, so its intent is launched by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(201, forResult.requestCode);
        Intent pick = forResult.intent;
        ProductChooseAddressActivity addr = launch(ProductChooseAddressActivity.class, pick);
        fillAddress(addr, "小明", "13800000001", "人民南路1号");
        // Opening and hiding the province picker without dragging commits the wheels' first
        // entries, which the confirm dialog later shows as the address prefix.
        click(addr, R.id.rl_province);
        click(addr, R.id.btn_hide);
        addr.findViewById(R.id.header_right_tv).performClick();
        assertTrue(addr.isFinishing());
        // The picker's result intent is handed back to the form under the same request intent, as
        // if the picker had returned.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(addr).getResultIntent());
        assertEquals("已添加地址", text(a, R.id.tv_submit_order_address));

        // The confirm dialog repeats the quantity and the full address (prefix plus street) before
        // anything is sent.
        click(a, R.id.tv_bottom_option);
        Dialog confirm = dialog();
        assertEquals("2", ((TextView) confirm.findViewById(R.id.tv_dialog_amount)).getText().toString());
        assertEquals("四川省成都市锦江区人民南路1号", ((TextView) confirm.findViewById(R.id.tv_dialog_address)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_buy).performClick();
        // Order creation is asynchronous: the form finishes only once the server has answered and
        // the payment page has been started.
        waitFor("the payment screen", a::isFinishing);
        ProductPaymentActivity pay = next(ProductPaymentActivity.class);
        assertEquals("￥118.00", text(pay, R.id.tv_bottom_price));
        // The newest order is the last row. Status 0 and a payAmount of 118 show it went in
        // unpaid, at the postage-free total, with the phone typed into the picker.
        JsonObject o = server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
        assertEquals(0, o.get("status").getAsInt());
        assertEquals(118, o.get("payAmount").getAsInt());
        assertEquals("13800000001", o.getAsJsonObject("deliverAddress").get("cellPhone").getAsString());
    }

    /**
     * Fills only the text fields; the province stays unset until its picker is opened and hidden.
     */
    private static void fillAddress(Activity a, String contact, String phone, String address) {
        ((EditText) a.findViewById(R.id.et_name)).setText(contact);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
    }

    /** Job 4: fields, the province/city/district wheels from city.json, save returns the address. */
    @Test
    public void addressPicksFromTheWheelsAndSaves() {
        // Started with an empty intent, the picker has no address to prefill.
        ProductChooseAddressActivity a = launch(ProductChooseAddressActivity.class, new Intent());
        fillAddress(a, "小红", "13900000002", "长安街2号");
        click(a, R.id.rl_province);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_province_picker_wrap).getVisibility());
        advance(20);
        drag(a.findViewById(R.id.wva_province), 1);   // 四川省 -> 北京市
        drag(a.findViewById(R.id.wva_district), 2);   // 东城区 -> 朝阳区
        click(a, R.id.btn_hide);
        // The text is province, city and district joined with no separator; here the city repeats
        // the province name.
        assertEquals("北京市北京市朝阳区", text(a, R.id.tv_province));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_province_picker_wrap).getVisibility());
        a.findViewById(R.id.header_right_tv).performClick();
        // Saving sets RESULT_OK and returns the address as a Serializable addressBean whose prefix
        // is the same joined text.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AddressBeanForChoose bean = (AddressBeanForChoose) shadowOf(a).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("小红", bean.getContact());
        assertEquals("13900000002", bean.getCellPhone());
        assertEquals("北京市北京市朝阳区", bean.getAddressPrefix());
        assertEquals("长安街2号", bean.getAddress());
        assertTrue(a.isFinishing());
    }

    /** A province with no cities takes no district from the one picked before. */
    @Test
    public void provinceWithoutCitiesKeepsNoDistrict() {
        ProductChooseAddressActivity a = launch(ProductChooseAddressActivity.class, new Intent());
        // A province parsed from JSON with only a name has no city list, which is the case under
        // test.
        a.provinces.add(CommonUtils.<Province>fromJson("{\"name\":\"澳门\"}", Province.class));
        // The listener is called directly, as a wheel would call it, with 3 passed as the position
        // of the appended entry.
        new ProvincePickListener(a).onSelected(3, "澳门");
        advance(10);
        click(a, R.id.btn_hide);
        // Only the province name is shown: no city and no district are left over from the earlier
        // selection.
        assertEquals("澳门", text(a, R.id.tv_province));
    }

    /** Opened without their extra, the payment page shows empty and the form refuses the order. */
    @Test
    public void pagesWithoutTheirExtra() {
        // Without a productOrder extra the page still starts, with its price left empty.
        assertEquals("", text(launch(ProductPaymentActivity.class, new Intent()), R.id.tv_bottom_price));
        // Without a product, the form refuses at once with a toast and never opens the confirm
        // dialog.
        click(launch(ProductSubmitOrderActivity.class, new Intent()), R.id.tv_bottom_option);
        assertEquals("支付信息有误哦", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Drags a wheel up by the given number of rows. */
    private static void drag(View wheel, int rows) {
        // One wheel row is taken as 40 dp in pixels. At density 1 a row is 40 px, so rows = 2
        // moves the touch from y 100 up to 20.
        float row = 40 * wheel.getResources().getDisplayMetrics().density, x = 10, y = 100;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One MOVE per row, 10 ms apart, each one row higher than the down point. The UP event
        // lands at the final offset at t + 100.
        for (int i = 1; i <= rows; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * row, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // Lets any posted scrolling finish before the caller reads the wheel's selection.
        advance(10);
    }

    /** Job 5 (Alipay): pay asks the server, the paid answer is reported back, the order is paid, the success page opens. */
    @Test
    public void alipayPaidReportsBackAndOpensSuccess() {
        signIn("u1");
        ProductPaymentActivity a = launch(ProductPaymentActivity.class, payOrder("O1"));
        assertEquals("充电宝", text(a, R.id.tv_product_name_payment));
        assertEquals("￥69.00", text(a, R.id.tv_product_amount_payment));
        // PayTask's next answer is set to paid before the click, so the flow takes the success
        // branch.
        PayTask.setNextResultPaid();
        click(a, R.id.tv_bottom_option);
        // The payment page finishes as soon as the paid answer arrives. The report to the server
        // can land later, hence the separate wait on the order row.
        waitFor("the pay answer", a::isFinishing);
        assertEquals("支付成功", toast());
        next(ProductPaySuccessActivity.class);
        waitFor("the report to the server", () -> row("orders", "O1").get("status").getAsInt() == 1);
        assertTrue(server.calls().contains("/api/Payment/MobilePayReturn"));
    }

    /** Job 5 (WeChat): the paid answer comes through WXPayEntryActivity and opens the success page. */
    @Test
    public void wechatPaidArrivesThroughEntryActivity() {
        signIn("u1");
        ProductPaymentActivity a = launch(ProductPaymentActivity.class, payOrder("O1"));
        // Choosing WeChat before paying makes the page ask the server for CreatePayRequestParam,
        // and the answer comes back through WXPayEntryActivity.
        click(a, R.id.rb_wxpay);
        WXAPIFactory.setNextResult(BaseResp.ErrCode.ERR_OK);
        click(a, R.id.tv_bottom_option);
        // Polls until the payment page has started an activity, which happens once the server's
        // pay parameters arrive.
        waitFor("the pay request", () -> shadowOf(a).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = next(WXPayEntryActivity.class);
        // The entry activity finishes itself after passing the ERR_OK answer on, and the payment
        // page finishes with it.
        assertTrue(entry.isFinishing());
        assertTrue(a.isFinishing());
        assertEquals("支付成功", toast());
        next(ProductPaySuccessActivity.class);
        assertTrue(server.calls().contains("/api/Payment/CreatePayRequestParam"));
    }

    /** Job 6: the success page's link opens my orders; its close icon leaves. */
    @Test
    public void successPageOpensMyOrders() {
        signIn("u1");
        // The success page is launched with an empty intent because it needs no extra.
        ProductPaySuccessActivity a = launch(ProductPaySuccessActivity.class, new Intent());
        assertEquals("查看订单详情", text(a, R.id.tv_see));
        // The link opens my orders and also finishes the success page.
        click(a, R.id.tv_see);
        next(MyOrderActivity.class);
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------------------------------------ rules

    /** A virtual product: info block (a network error keeps it), no address, no postage. */
    @Test
    public void virtualProductDetailAndFormNeedNoAddress() {
        // p1 is the virtual product: its info block is visible and its image list gone.
        ProductDetailActivity a = launch(ProductDetailActivity.class, product("p1"));
        advance(20);
        waitFor("the product", () -> text(a, R.id.tv_productName).equals("50元代金券"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_productadd_info).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_product_images).getVisibility());
        assertEquals("￥50.00", text(a, R.id.tv_market_price));
        assertEquals("老王面馆", text(a, R.id.tv_brand));
        assertEquals("代金券", text(a, R.id.tv_ticket));
        // With the server failing, a pull refresh ends with the error toast, the spinner stopped
        // and the loaded data still shown. Failing is switched off again before ordering.
        server.setFailing(true);
        RefreshLayout pull = a.findViewById(R.id.swipe_layout);
        pull.autoRefresh();
        waitFor("the error", () -> "网络错误".equals(toast()));
        assertFalse(pull.isRefreshing());
        assertEquals("50元代金券", text(a, R.id.tv_productName));
        server.setFailing(false);

        signIn("u1");
        ProductSubmitOrderActivity f = launch(ProductSubmitOrderActivity.class, seededProduct("p1"));
        // A virtual product has no address row and no postage or hint. The buy dialog hides the
        // address block, and the order goes through without a picked address.
        assertEquals(View.GONE, f.findViewById(R.id.rl_submit_order_address).getVisibility());
        assertEquals("￥0.00", text(f, R.id.tv_order_price_postage));
        assertEquals("", text(f, R.id.tv_order_price_hint));
        click(f, R.id.tv_bottom_option);
        Dialog d = dialog();
        assertEquals(View.GONE, d.findViewById(R.id.ll_dialog_addressinfo).getVisibility());
        d.findViewById(R.id.btn_dialog_buy).performClick();
        waitFor("the order", f::isFinishing);
        next(ProductPaymentActivity.class);
    }

    /** Minus stops at 1; typed 0 or nothing counts as 1; typed amounts price; postage leaves at the threshold. */
    @Test
    public void quantityBoundsAndPostageThreshold() {
        signIn("u1");
        // p4 costs 9.90. Pressing minus at quantity 1 leaves it at 1.
        ProductSubmitOrderActivity a = launch(ProductSubmitOrderActivity.class, seededProduct("p4")); // 9.90, free from 99
        click(a, R.id.ibtn_order_decrease);
        assertEquals("1", text(a, R.id.tv_order_quanlity));
        assertEquals(1, a.quantity);
        EditText q = a.findViewById(R.id.tv_order_quanlity);
        // Typing 0 or clearing the field keeps the quantity at 1, so the total is 9.90 + 10.00
        // postage = 19.90.
        q.setText("0");
        assertEquals(1, a.quantity);
        assertEquals("￥19.90", text(a, R.id.tv_bottom_price));
        q.setText("");
        assertEquals(1, a.quantity);
        // 9 × 9.90 = 89.10 is under 99, so postage stays even though the total, 99.10, is above
        // it: the threshold compares the subtotal.
        q.setText("9");
        assertEquals("￥89.10", text(a, R.id.tv_order_price_subtotal));
        assertEquals("￥10.00", text(a, R.id.tv_order_price_postage));
        assertEquals("￥99.10", text(a, R.id.tv_bottom_price));
        // 10 × 9.90 = 99.00 reaches the threshold, so postage is 0.00 and the total equals the
        // subtotal.
        click(a, R.id.ibtn_order_accumulation);
        assertEquals("10", text(a, R.id.tv_order_quanlity));
        assertEquals("￥0.00", text(a, R.id.tv_order_price_postage));
        assertEquals("￥99.00", text(a, R.id.tv_bottom_price));
        q.setText("99999999999");   // more than an int holds: the field takes 4 digits
        assertEquals(9999, a.quantity);
    }

    /** A physical product without an address is refused before any dialog or call; a server refusal is shown. */
    @Test
    public void physicalOrderWithoutAddressIsRefused() {
        signIn("u1");
        ProductSubmitOrderActivity a = launch(ProductSubmitOrderActivity.class, seededProduct("p2"));
        // A physical product with no address gets only a toast: no dialog opens and no CreateOrder
        // call appears in the server log.
        click(a, R.id.tv_bottom_option);
        assertEquals("未填写收货地址哦", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.calls().contains("/api/Order/CreateOrder"));

        // With the server failing, the virtual product p1 needs no address and so reaches the buy
        // button. The error toast shows and the form stays open.
        server.setFailing(true);
        ProductSubmitOrderActivity v = launch(ProductSubmitOrderActivity.class, seededProduct("p1"));
        click(v, R.id.tv_bottom_option);
        dialog().findViewById(R.id.btn_dialog_buy).performClick();
        waitFor("the error", () -> "网络错误".equals(toast()));
        assertFalse(v.isFinishing());
    }

    /** Empty fields and a bad phone are refused; leaving an edited address asks, 取消 leaves unsaved. */
    @Test
    public void addressChecksAndUnsavedEdits() {
        ProductChooseAddressActivity a = launch(ProductChooseAddressActivity.class, new Intent());
        fillAddress(a, "小红", "13900000002", "");
        a.findViewById(R.id.header_right_tv).performClick();
        assertEquals("请完善收货信息", toast());
        fillAddress(a, "小红", "12345", "长安街2号");
        click(a, R.id.rl_province);
        click(a, R.id.btn_hide);
        a.findViewById(R.id.header_right_tv).performClick();
        assertEquals(a.getString(R.string.validate_phone), toast());
        assertFalse(a.isFinishing());

        AddressBeanForChoose old = new AddressBeanForChoose();
        old.setContact("小明");
        old.setCellPhone("13800000001");
        old.setAddress("人民南路1号");
        old.setAddressPrefix("四川省成都市锦江区");
        ProductChooseAddressActivity e = launch(ProductChooseAddressActivity.class, new Intent().putExtra("addressBean", old));
        assertEquals("13800000001", text(e, R.id.et_phone));
        e.findViewById(R.id.header_left_iv).performClick();
        assertTrue(e.isFinishing());   // unchanged: leaves at once
        e = launch(ProductChooseAddressActivity.class, new Intent().putExtra("addressBean", old));
        ((EditText) e.findViewById(R.id.et_phone)).setText("13800000009");
        e.findViewById(R.id.header_left_iv).performClick();
        assertFalse(e.isFinishing());
        Dialog ask = dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("地址信息已被修改，是否保存"));
        ask.findViewById(com.teldeza.base.res.R.id.dialog_negative_tv).performClick();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
    }

    /** Unpaid answers: Alipay's cancel says 支付失败, WeChat's says 支付已取消; the order stays unpaid and open. */
    @Test
    public void unpaidAnswersLeaveTheOrderUnpaid() {
        signIn("u1");
        // No paid result is set, so the Alipay answer is a failure: a toast, the page kept open,
        // and no MobilePayReturn report.
        ProductPaymentActivity a = launch(ProductPaymentActivity.class, payOrder("O1"));
        click(a, R.id.tv_bottom_option);
        waitFor("the Alipay answer", () -> "支付失败".equals(toast()));
        assertFalse(a.isFinishing());
        assertFalse(server.calls().contains("/api/Payment/MobilePayReturn"));

        // With WeChat chosen on the same page and no result set, the entry activity reports a
        // cancel. Nothing further is started and O1 stays at status 0.
        click(a, R.id.rb_wxpay);
        click(a, R.id.tv_bottom_option);
        waitFor("the pay request", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        assertEquals("支付已取消", toast());
        assertFalse(a.isFinishing());
        assertNull(nextIntent());
        assertEquals(0, row("orders", "O1").get("status").getAsInt());
    }

    /** An order that is no longer payable is refused with the server's message. */
    @Test
    public void paidOrderIsRefusedByTheServer() {
        signIn("u1");
        // The server no longer accepts O2 for payment, and its message is shown as the toast. The
        // latest dialog, expected to be the loading one, must be closed.
        ProductPaymentActivity a = launch(ProductPaymentActivity.class, payOrder("O2"));
        click(a, R.id.tv_bottom_option);
        waitFor("the refusal", () -> ShadowToast.showedToast("该订单已支付或已取消"));
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
