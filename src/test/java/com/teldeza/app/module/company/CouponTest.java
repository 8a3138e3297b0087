/*
 * Robolectric tests for the coupon screens, run against the fake server that AppTest exposes as
 * `server`. They cover a user's coupon list with tabs and paging, the merchant menu on the
 * personal tab, the camera scanner and the typed-code dialog, confirming a coupon, and the
 * validated-coupon list by date range. Static helpers seed extra rows into the server's coupons
 * table and find ViewPager pages by their adapter tag. They also wait for each tab's RefreshLayout
 * spinner to stop before anything is asserted. The scanner tests open the camera by firing the
 * surface callbacks by hand, feed it synthetic NV21 frames that carry a QR code, and count
 * tone-generator beeps to know that a decode happened.
 */
package com.teldeza.app.module.company;

import static com.teldeza.app.module.mine.OrderTest.scrollToEnd;
import static com.teldeza.app.module.mine.OrderTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldeza.app.AppTest;
import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.module.coupon.CouponDetailActivity;
import com.teldeza.app.module.coupon.MyCouponActivity;
import com.teldeza.app.module.home.PersonalFragment;
import com.teldeza.app.scan.camera.CameraManager;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.TabWidget;
import com.teldeza.base.refreshlayout.RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Issue 7, jobs 6-10: my coupons, the merchant menu, the scanner, using a coupon, validated coupons. */
public class CouponTest extends AppTest {

    static JsonObject coupon(String number) {
        // Linear search of the server's coupons table on the "number" string. The object comes
        // straight out of the table, and the tests read server changes back through it, for
        // example status and usedBy after a confirm. One test also edits a seed row through it
        // before the screen loads. An unknown number fails the test with that number as the
        // message.
        for (JsonElement e : server.table("coupons")) if (number.equals(e.getAsJsonObject().get("number").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(number);
    }

    /** Adds n copies of a seeded coupon with new numbers, changed by the given property. */
    static void copies(String number, int n, String key, long base, long stepMs) {
        // Each round copies the seed again, so the seed row itself is never changed. The new
        // numbers start at 300000000 and so never match a seed number. The ids c0, c1 and so on
        // are only unique within one call.
        JsonArray t = server.table("coupons");
        for (int i = 0; i < n; i++) {
            JsonObject c = coupon(number).deepCopy();
            c.addProperty("id", "c" + i);
            c.addProperty("number", String.valueOf(300000000 + i));
            // Copy 0 is the newest and each later copy is stepMs older. For example, base now-1000
            // with step 1000 gives now-1000 for copy 0 down to now-10000 for copy 9.
            c.addProperty(key, base - i * stepMs);
            t.add(c);
        }
    }

    static Fragment page(android.support.v4.app.FragmentActivity a, int i) {
        // The support FragmentPagerAdapter tags each page "android:switcher:<pager
        // id>:<position>". A page the pager has not created yet is not found, which gives null.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    /**
     * tabView maps a tab index to that page's root view, so only pages that already exist may be
     * named. The pager builds the current page and its neighbour first, which is why the tests
     * settle 0 and 1 before selecting a later tab. The 650 ms step lets the first load go out, and
     * the closing 100 ms lets the list draw its answer.
     */
    static void settle(Activity a, java.util.function.IntFunction<View> tabView, int... tabs) {
        step(650);
        for (int i : tabs) waitFor("tab " + i, () -> !((RefreshLayout) tabView.apply(i).findViewById(R.id.refresh_layout)).isRefreshing());
        step(100);
    }

    static String titles(TabLayout tabs) {
        StringBuilder s = new StringBuilder();
        // Titles are joined by single spaces, and a TabLayout with no tabs gives an empty string.
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(i > 0 ? " " : "").append(tabs.getTabAt(i).getText());
        return s.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static GridView grid(MyCouponActivity a, int tab) {
        // Through the header adapter, position 0 hands back the header view itself. The returned
        // GridView is therefore the live one, and a test can keep it and watch its count grow as
        // pages arrive.
        ListView l = page(a, tab).getView().findViewById(R.id.list_view);
        return l.getAdapter().getView(0, null, l).findViewById(R.id.grid_view); // the list's header
    }

    @Test
    public void myCouponsByTabAndPageOpenTheDetailWithAScannableCode() throws Exception {
        signIn("u1");
        copies("100000001", 10, "createDate", System.currentTimeMillis() - 50 * 86400000L, 1000); // 16 in all, 13 unused
        MyCouponActivity a = launch(MyCouponActivity.class, new Intent());
        settle(a, i -> page(a, i).getView(), 0, 1);
        assertEquals("全部 未使用 已使用", titles(a.findViewById(R.id.tabs)));
        GridView all = grid(a, 0);
        // Only the first page, 10 of the 16 coupons, has arrived. The unused tab below shows 10 of
        // its 13 in the same way.
        assertEquals(10, all.getAdapter().getCount());
        assertTrue(texts(all.getAdapter().getView(0, null, all)).containsAll(Arrays.asList("老王面馆", "50.00", "代金券")));
        assertEquals(10, grid(a, 1).getAdapter().getCount());
        // Reaching the list's end makes the refresh layout ask for page 2, which brings the all
        // tab to the full 16.
        scrollToEnd(page(a, 0).getView().findViewById(R.id.list_view));
        step(600);
        waitFor("page 2", () -> all.getAdapter().getCount() == 16);

        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        settle(a, i -> page(a, i).getView(), 2);
        GridView used = grid(a, 2);
        assertEquals(3, used.getAdapter().getCount());
        // The used tab marks its coupons with the visible stamp layout.
        assertEquals(View.VISIBLE, used.getAdapter().getView(0, null, used).findViewById(R.id.stamp_layout).getVisibility());

        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        CouponDetailActivity d = next(CouponDetailActivity.class);
        assertEquals("100000001", text(d, R.id.number_text));
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("￥50.00", "老王面馆", "代金券")));
        // The barcode image's pixels are decoded back with ZXing, which proves the picture really
        // encodes the coupon number and is not just some bitmap.
        Bitmap code = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.barcode_image)).getDrawable()).getBitmap();
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("100000001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText());
    }

    @Test
    public void merchantMenuFromThePersonalTabOpensScanAndValidatedCoupons() {
        // m1 is a merchant account, which is why the company entry on the personal tab shows.
        signIn("m1");
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabWidget) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        step(50);
        View personal = null;
        // If no PersonalFragment is attached, personal stays null and the next lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment) personal = f.getView();
        View company = personal.findViewById(R.id.fp_company_relativelayout);
        assertEquals(View.VISIBLE, company.getVisibility());
        company.performClick();
        MyCompanyActivity m = next(MyCompanyActivity.class);
        m.findViewById(R.id.ll_my_company_scan).performClick();
        // Only the started intent's target is checked; the scanner screen is never built in this
        // test.
        assertEquals(CaptureActivity.class.getName(), nextIntent().getComponent().getClassName());
        m.findViewById(R.id.ll_my_company_coupon).performClick();
        assertEquals(ValidatedCouponActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The scanner on screen with its surface made, so that the camera is open and previewing. */
    static CaptureActivity scanner() {
        CaptureActivity a = launch(CaptureActivity.class, new Intent());
        step(100);
        // Robolectric never creates a surface by itself, so surfaceCreated is called here by hand,
        // and that is what opens the camera and starts the preview. The callbacks are copied first
        // so that a callback that adds or removes callbacks cannot break the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.sv)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        return a;
    }

    static ShadowCamera camera(CaptureActivity a) throws ReflectiveOperationException {
        // This reads CameraManager's private field by reflection. Renaming that field makes this
        // throw NoSuchFieldException.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return shadowOf((Camera) f.get(a.getCameraManager()));
    }

    /** An NV21 preview frame: white, with the QR code of the text in its middle when text is given. */
    static byte[] frame(String text, Point size) throws Exception {
        int w = size.x, h = size.y;
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes. For 640x480 that
        // is 307200 + 153600 = 460800 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        // Luma 255 is white and chroma 128 is neutral, so the blank frame is plain white with no
        // colour.
        Arrays.fill(f, 0, w * h, (byte) 255);
        Arrays.fill(f, w * h, f.length, (byte) 128);
        if (text == null) return f;
        // The code is asked for at half the frame height and centred. For 640x480 it is 240
        // square, placed at x0 = (640-240)/2 = 200 and y0 = (480-240)/2 = 120. Only luma bytes are
        // set to black, which is all the reader needs.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h / 2, h / 2);
        int x0 = (w - m.getWidth()) / 2, y0 = (h - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) f[(y0 + y) * w + x0 + x] = 0;
        return f;
    }

    /** Holds the code before the camera until the scanner has read it (it beeps). */
    static void show(ShadowCamera cam, byte[] frame, int beeps) {
        // The frame is fed again on every poll, because after a frame it cannot read, the scanner
        // asks for the next one. The beep count is the running total of every tone played so far
        // in the test, so the second successful read waits for 2.
        waitFor("the decode", () -> {
            cam.invokePreviewCallback(frame);
            return ShadowToneGenerator.getPlayedTones().size() == beeps;
        });
    }

    @Test
    public void scanReadsTheCouponsCodeFromThePreviewAndValidatesIt() throws Exception {
        signIn("m1");
        CaptureActivity a = scanner();
        ShadowCamera cam = camera(a);
        assertTrue(cam.isPreviewing());
        // An orientation of 90 is the portrait display rotation.
        assertEquals(90, cam.getDisplayOrientation());
        Point size = a.getCameraManager().getCameraResolution();
        cam.invokePreviewCallback(frame(null, size)); // nothing to read: the next frame is asked for

        show(cam, frame("100000003", size), 1); // a used coupon: refused, scanning goes on
        waitFor("the refusal", () -> "该优惠券已使用".equals(toast()));
        assertFalse(a.isFinishing());
        step(500);
        show(cam, frame("100000001", size), 2);
        // A successful validation closes the scanner and starts the confirm screen with that
        // coupon.
        waitFor("the validation", a::isFinishing);
        CouponConfirmActivity c = next(CouponConfirmActivity.class);
        assertEquals("100000001", text(c, R.id.tv_coupon_number));
        assertEquals("50元代金券", text(c, R.id.tv_coupon_name));
    }

    @Test
    public void typedCodeIsValidatedAndEmptyUnknownOrUsedCodesAreRefused() {
        signIn("m1");
        CaptureActivity a = launch(CaptureActivity.class, new Intent());
        // The right header icon opens the manual-entry dialog, which the activity keeps in its
        // couponDialog field.
        a.findViewById(R.id.header_right_iv).performClick();
        Dialog d = a.couponDialog;
        assertTrue(d.isShowing());
        EditText code = d.findViewById(R.id.et_coupon_code);
        View submit = d.findViewById(R.id.tv_dialog_submit);
        submit.performClick();
        // The empty-code toast is asserted at once, without waiting, because that check happens
        // before any request. The unknown and used codes below need the server, so the test waits
        // for their toasts.
        assertEquals("券号码不能为空", toast());
        String[][] refused = {{"999999999", "优惠券不存在"}, {"100000003", "该优惠券已使用"}};
        for (String[] r : refused) {
            code.setText(r[0]);
            submit.performClick();
            waitFor(r[1], () -> r[1].equals(toast()));
        }
        // A refused code leaves the dialog open and the scanner running, so the user can type
        // again.
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        code.setText("100000002");
        submit.performClick();
        waitFor("the validation", a::isFinishing);
        assertFalse(d.isShowing());
        assertEquals("100000002", text(next(CouponConfirmActivity.class), R.id.tv_coupon_number));
    }

    @Test
    public void confirmUsesTheCouponOnceThenClosesAndASecondUseFails() {
        signIn("m1");
        // The Coupon is built from the server row before it is used, so the same unchanged object
        // can be sent a second time below.
        Coupon c = CommonUtils.fromJson(coupon("100000001").toString(), Coupon.class);
        CouponConfirmActivity a = launch(CouponConfirmActivity.class, new Intent().putExtra("coupon", c));
        a.findViewById(R.id.tv_coupon_confirm).performClick();
        // resultDialog stays null until the server's answer arrives.
        waitFor("the answer", () -> a.resultDialog != null);
        assertEquals("验证成功", ((TextView) a.resultDialog.findViewById(R.id.tv_coupon_result)).getText().toString());
        assertEquals(1, coupon("100000001").get("status").getAsInt());
        assertEquals("m1", coupon("100000001").get("usedBy").getAsString());
        assertFalse(a.isFinishing());
        // The success dialog closes itself and the screen finishes after about 2 s; 2100 ms covers
        // that.
        step(2100);
        assertFalse(a.resultDialog.isShowing());
        assertTrue(a.isFinishing());

        // The same coupon is now used on the server, so this attempt is refused.
        CouponConfirmActivity again = launch(CouponConfirmActivity.class, new Intent().putExtra("coupon", c));
        again.findViewById(R.id.tv_coupon_confirm).performClick();
        waitFor("the answer", () -> again.resultDialog != null);
        assertEquals("验证失败", ((TextView) again.resultDialog.findViewById(R.id.tv_coupon_result)).getText().toString());
        assertEquals("该优惠券已使用", toast());
        step(2100);
        // On failure the dialog closes, but the screen stays open.
        assertFalse(again.isFinishing());
    }

    static ValidatedCouponFragment range(ValidatedCouponActivity a, int i) {
        // Tab i maps to fragments[i], in this order: all, today, past week, past month.
        return (ValidatedCouponFragment) a.fragments.get(i);
    }

    @Test
    public void validatedCouponsByRangeAndPageWithTheTotal() {
        signIn("m1");
        long now = System.currentTimeMillis();
        coupon("100000004").addProperty("usedDate", now);
        copies("100000004", 10, "usedDate", now - 1000, 1000); // used: 11 today, 12 this week, 13 this month and in all
        ValidatedCouponActivity a = launch(ValidatedCouponActivity.class, new Intent());
        settle(a, i -> range(a, i).getView(), 0, 1);
        TabLayout tabs = a.findViewById(R.id.tab_layout_type);
        assertEquals("全部 当天 近一周 近一月", titles(tabs));
        ValidatedCouponFragment all = range(a, 0);
        // The total comes from the server, not from the rows loaded so far: it reads 13 while only
        // 10 rows are shown.
        assertEquals("共13条", all.totalText.getText().toString());
        ListView l = all.getView().findViewById(R.id.list_view);
        assertEquals(10, all.adapter.getCount());
        assertTrue(texts(all.adapter.getView(0, null, l)).containsAll(Arrays.asList("50元代金券", "100000004")));
        scrollToEnd(l);
        step(600);
        waitFor("page 2", () -> all.adapter.getCount() == 13);
        // The number of server calls is taken once page 2 is in. A further scroll to the end must
        // not raise it, because 13 rows fill the last page.
        int calls = server.calls().size();
        step(100);
        scrollToEnd(l);
        step(600);
        assertEquals(calls, server.calls().size()); // no page 3
        // Tab 1 already exists as the neighbour of tab 0. Selecting tab 3 below is what builds
        // tabs 2 and 3.
        assertEquals("共11条", range(a, 1).totalText.getText().toString());
        tabs.getTabAt(3).select();
        settle(a, i -> range(a, i).getView(), 2, 3);
        assertEquals("共12条", range(a, 2).totalText.getText().toString());
        assertEquals("共13条", range(a, 3).totalText.getText().toString());
    }

    @Test
    public void noCouponsShowsItsHintAndANetworkErrorSaysSo() {
        signIn("m1");
        MyCouponActivity a = launch(MyCouponActivity.class, new Intent());
        // As a user, m1 holds no coupons, so the list is empty and the empty hint shows.
        settle(a, i -> page(a, i).getView(), 0);
        assertEquals(0, grid(a, 0).getAdapter().getCount());
        assertTrue(texts(page(a, 0).getView()).contains("暂无数据"));
        // With the server failing, the validated list must show the network error and still stop
        // its spinner.
        server.setFailing(true);
        ValidatedCouponActivity v = launch(ValidatedCouponActivity.class, new Intent());
        step(650);
        waitFor("the error and the spinner stopped", () -> "网络错误".equals(toast()) && !range(v, 0).refreshLayout.isRefreshing());
    }
}
