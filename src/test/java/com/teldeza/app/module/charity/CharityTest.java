/*
 * Robolectric tests of the charity tab and its screens against the StubServer. charityTab opens
 * MainActivity on tab 2 and waits for the first list load, leaving the list and the tab's root
 * view in fields that refreshing and pull read. charity and table change server rows between
 * loads, so a refresh must fetch the changes. Tests that need the refresh spinner's callbacks turn
 * on real drawing first, and the @After method turns it off again.
 */
package com.teldeza.app.module.charity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldeza.app.AppTest;
import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.base.TabWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** Issue 8: the charity tab, praise, event detail and sign-up. */
public class CharityTest extends AppTest {
    /**
     * Set by charityTab. Both stay null until it has run, so pull and refreshing depend on calling
     * it first.
     */
    ListView list;
    View tab;

    /**
     * Moves the clock a frame per ms: with the Choreographer paused a frame runs once per advance, and
     * view animations step a frame at a time.
     */
    static void frames(int ms) {
        // For example, frames(400) makes 400 one-millisecond steps, each able to run one paused
        // Choreographer frame of an animation.
        for (int i = 0; i < ms; i++) advance(1);
    }

    /** MainActivity on the charity tab (tab 2), its first load done. */
    MainActivity charityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(R.id.tab_widget)).getChildAt(2).performClick();
        // Lets the tab switch's frames and posted work run before the fragment's view is looked
        // up.
        frames(20);
        advance(600);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.teldeza.app.module.home.CharityListFragment) tab = f.getView();
        list = tab.findViewById(R.id.list_view);
        // Waits for both the list call in the server log and a stopped spinner, so a refresh that
        // has only begun is not taken for a finished load.
        waitFor("the first load", () -> server.calls().contains("/api/CharityActivity/GetAll") && !refreshing());
        advance(20);
        return main;
    }

    boolean refreshing() {
        return ((android.support.v4.widget.SwipeRefreshLayout) tab.findViewById(R.id.refresh_layout)).isRefreshing();
    }

    long calls(String path) {
        // Counts exact matches in the server's call log. It reads 2 after the first load plus one
        // pull.
        return server.calls().stream().filter(path::equals).count();
    }

    /**
     * The spinner tells its listener from View.onAnimationEnd, which only a real draw calls: native graphics and
     * real draw traversals, set before the screen is built.
     */
    static void realDrawing() {
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
    }

    /** The flags outlive the test in this sandbox; later tests expect Robolectric's own view animations. */
    @After
    public void simulatedDrawing() {
        // Only tests in native graphics mode turn the flags on, so other tests skip the reset.
        if (!org.robolectric.shadows.ShadowView.useRealGraphics()) return;
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(false);
    }

    /** A finger pulling the list down from its top. */
    void pull() {
        View layout = tab.findViewById(R.id.refresh_layout);
        // Positions are scaled by density so the drag is the same in dp on any screen, running
        // from 10 dp down to 310 dp.
        float d = layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10 * d, 0));
        // Six moves 50 dp and 10 ms apart; the third, for example, lands at 160 dp at t+30.
        for (int i = 1; i <= 6; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, (10 + 50 * i) * d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 310 * d, 0));
        frames(300);
        advance(600);
    }

    static JsonObject charity(String id) {
        // Returns the server's own row object, so a property changed on it shows up in the next
        // list answer.
        for (com.google.gson.JsonElement e : server.table("charities"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void charityTabListsEventsAndRefreshes() {
        realDrawing();
        charityTab();
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertTrue(texts(row).containsAll(Arrays.asList("地铁站捡垃圾", "绿色成都", "点赞 12", "报名")));
        assertTrue(((ImageView) row.findViewById(R.id.charity_image)).getDrawable() != null);
        // Built through getView, so the second row is checked even if it is not laid out on
        // screen.
        TextView closed = list.getAdapter().getView(1, null, list).findViewById(R.id.charity_item_sign_up);
        assertEquals("报名已截止", closed.getText().toString());
        assertFalse(closed.isEnabled());
        // Renames the first event on the server only, so the row shows the new title only after a
        // real refresh.
        charity("c1").addProperty("title", "地铁站清洁日");
        pull();
        waitFor("the refresh", () -> calls("/api/CharityActivity/GetAll") == 2 && !refreshing());
        advance(20);
        assertTrue(texts(list.getChildAt(0)).contains("地铁站清洁日"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyListAndNetworkError() {
        while (server.table("charities").size() > 0) server.table("charities").remove(0);
        realDrawing();
        charityTab();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(texts(tab).contains("暂无公益活动"));
        // From here on every call fails, so the pull must end with the error toast and a stopped
        // spinner.
        server.setFailing(true);
        pull();
        waitFor("the failure", () -> "网络错误".equals(toast()));
        assertFalse(refreshing());
    }

    @Test
    public void praiseFromTheListCountsOnRowAndServer() {
        charityTab();
        list.getChildAt(0).findViewById(R.id.charity_item_praise).performClick();
        advance(500);
        // Both the row label and the server's stored count go from 12 to 13.
        waitFor("the praise on the row", () -> texts(list.getChildAt(0)).contains("点赞 13"));
        assertEquals(13, charity("c1").get("praiseCount").getAsInt());
    }

    @Test
    public void eventDetailOpensFromTheRowPraisesAndCloses() {
        MainActivity main = charityTab();
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, 0);
        Intent open = nextIntent();
        assertEquals(CharityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("charityId"));
        assertEquals(row.getHeight(), open.getIntExtra("height", -1));
        // top is the row's top in the list plus the header's height above it; for example, a first
        // row under a 120 px header gives 0 + 120.
        assertEquals(row.getTop() + tab.findViewById(R.id.header_layout).getHeight(), open.getIntExtra("top", -1));
        assertTrue(open.getStringExtra("imageUrl").endsWith("/img/charity1.png"));
        CharityDetailActivity detail = Robolectric.buildActivity(CharityDetailActivity.class, open).setup().get();
        View panel = detail.findViewById(R.id.charity_detail_panel);
        // The panel stays invisible until the opening animation ends, and 400 one-ms frames are
        // enough to finish it.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        frames(400);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getBackground() instanceof BitmapDrawable);
        // While open, the image is 1.4 times the row height truncated to int, so 200 px becomes
        // 280.
        assertEquals((int) (open.getIntExtra("height", 0) * 1.4), detail.findViewById(R.id.charity_image).getLayoutParams().height);
        waitFor("the event", () -> texts(panel).contains("一起清洁车站。"));
        assertTrue(texts(panel).containsAll(Arrays.asList("地铁站捡垃圾", "天府广场站", "爱护环境", "点赞(12)", "我要报名")));
        detail.findViewById(R.id.charity_praise).performClick();
        advance(500);
        waitFor("the praise", () -> texts(panel).contains("点赞(13)"));
        // A praise in the detail also updates the list row behind it.
        waitFor("the praise on the row", () -> texts(list.getChildAt(0)).contains("点赞 13"));
        // Back starts the closing animation instead of finishing at once. The panel hides, and the
        // activity finishes only after the frames have run, with the image back at the row's
        // height.
        detail.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(detail.isFinishing());
        frames(400);
        assertTrue(detail.isFinishing());
        assertEquals(open.getIntExtra("height", 0), detail.findViewById(R.id.charity_image).getLayoutParams().height);
    }

    @Test
    public void signUpFromTheListIsStored() {
        charityTab();
        list.getChildAt(0).findViewById(R.id.charity_item_sign_up).performClick();
        CharitySignUpActivity signUp = next(CharitySignUpActivity.class);
        assertTrue(texts(signUp.getWindow().getDecorView()).containsAll(Arrays.asList("地铁站捡垃圾", "天府广场")));
        type(signUp, R.id.charity_sign_up_name, "张三");
        type(signUp, R.id.charity_sign_up_phone, "13600000003");
        TextView send = signUp.findViewById(R.id.charity_sign_up_send_code);
        send.performClick();
        waitFor("the code", () -> "短信验证码已经发送！".equals(toast()));
        // Reads 60 or 59 depending on whether the first tick has already run.
        assertTrue(send.getText().toString().matches("(60|59)秒后重发"));
        advance(60000);
        assertEquals("获取验证码", send.getText().toString());
        // The code the server recorded for this number is the one it accepts.
        type(signUp, R.id.charity_sign_up_code, server.lastSmsCode("13600000003"));
        signUp.findViewById(R.id.charity_sign_up_submit).performClick();
        waitFor("the sign-up", signUp::isFinishing);
        assertEquals("报名成功", toast());
        JsonObject p = server.table("participants").get(0).getAsJsonObject();
        assertEquals("c1", p.get("charityActivity_Id").getAsString());
        assertEquals("张三", p.get("name").getAsString());
        assertEquals("13600000003", p.get("phoneNumber").getAsString());
    }

    /** The detail's sign-up button, an empty field, a wrong code, and an event that has closed meanwhile. */
    @Test
    public void signUpRefusals() {
        // Opens event c3's detail directly with a made-up row height and top, so no list is
        // needed.
        Intent open = new Intent().putExtra("charityId", "c3").putExtra("height", 100).putExtra("top", 50);
        CharityDetailActivity detail = Robolectric.buildActivity(CharityDetailActivity.class, open).setup().get();
        frames(400);
        waitFor("the event", () -> texts(detail.findViewById(R.id.charity_detail_panel)).contains("旧书捐赠"));
        detail.findViewById(R.id.charity_sign_up).performClick();
        CharitySignUpActivity signUp = next(CharitySignUpActivity.class);
        signUp.findViewById(R.id.charity_sign_up_submit).performClick();
        assertEquals("请输入姓名", toast());
        type(signUp, R.id.charity_sign_up_name, "李四");
        type(signUp, R.id.charity_sign_up_phone, "13600000004");
        signUp.findViewById(R.id.charity_sign_up_send_code).performClick();
        waitFor("the code", () -> "短信验证码已经发送！".equals(toast()));
        String code = server.lastSmsCode("13600000004");
        // Always a code different from the one sent.
        type(signUp, R.id.charity_sign_up_code, code.equals("000000") ? "111111" : "000000");
        signUp.findViewById(R.id.charity_sign_up_submit).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(signUp.isFinishing());
        // Another sign-up for c3 is put straight into the server table, and with it the server
        // refuses this one as closed.
        JsonObject other = new JsonObject();
        other.addProperty("charityActivity_Id", "c3");
        other.addProperty("phoneNumber", "13600000009");
        server.table("participants").add(other);
        type(signUp, R.id.charity_sign_up_code, code);
        signUp.findViewById(R.id.charity_sign_up_submit).performClick();
        waitFor("the refusal", () -> "该活动已停止报名".equals(toast()));
        assertFalse(signUp.isFinishing());
        // Only the row added above is there, so none of the refused submits stored anything.
        assertEquals(1, server.table("participants").size());
    }
}
