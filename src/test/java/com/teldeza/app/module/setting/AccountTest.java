/*
 * Covers the account screens reached from MainActivity's personal tab, against AppTest's test
 * server and the UserSession store. Helpers open the tab, find the PersonalFragment view, type and
 * click by id, report what the next started intent opened, and answer AlertDialog2 prompts by
 * their message. Tests sign in through signIn or the SMS flow, then check both the screen and the
 * server's tables or call log. The personal page View is kept across steps to show that it
 * refreshes itself after sign-in, edits or logout. The expiry tests revoke the server's tokens to
 * check that a refused request clears the session.
 */
package com.teldeza.app.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldeza.app.AppTest;
import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.app.module.company.MyCompanyActivity;
import com.teldeza.app.module.coupon.MyCouponActivity;
import com.teldeza.app.module.home.PersonalFragment;
import com.teldeza.app.module.mine.MyOrderActivity;
import com.teldeza.app.module.webview.BaseWebViewActivity;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.TabWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Issue 6: sign-in, registration, the personal tab, avatar, user info, settings, feedback, contact, expiry. */
public class AccountTest extends AppTest {

    /** MainActivity on the personal tab (tab 3). */
    static MainActivity personalTab() {
        // setup() takes the activity through create, start and resume, so the tab widget is laid
        // out before its fourth child is clicked. The advance lets the fragment attach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        advance(10);
        return main;
    }

    /**
     * Searches the attached fragments for the PersonalFragment and returns its root view, failing
     * if the tab was never shown.
     */
    static View page(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment) return f.getView();
        throw new AssertionError("no personal tab");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Consumes the next started intent and returns its class name, its action when it has no
     * component, or null when nothing was started.
     */
    static String opened() {
        Intent i = nextIntent();
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** Presses a button of the AlertDialog2 on top, after checking its message. */
    static void answer(String message, boolean confirm) {
        // Fails if the latest dialog is not showing or its message differs. It presses the
        // positive button when confirm is true and the negative one otherwise.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(R.id.dialog_message_tv)).getText().toString());
        d.findViewById(confirm ? R.id.dialog_positive_tv : R.id.dialog_negative_tv).performClick();
    }

    static boolean signedIn() {
        return UserSession.isLoggedIn(RuntimeEnvironment.getApplication());
    }

    /**
     * The toast that every code request waits for.
     */
    static final String SENT = "短信验证码已经发送！";

    @Test
    public void signInBySmsCode() {
        View page = page(personalTab());
        page.findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_common_phone, "13800000001");
        TextView getCode = login.findViewById(R.id.tv_common_get_code);
        getCode.performClick();
        waitFor("the code", () -> SENT.equals(toast()));
        // The countdown starts at 60 and may already read 59 when checked. The button is not
        // clickable while it runs.
        assertTrue(getCode.getText().toString().matches("(60|59)秒后重发"));
        assertFalse(getCode.isClickable());
        // After a full 60 s, the button's text and clickability are restored.
        advance(60000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        // The code is read from what the server recorded for this phone.
        type(login, R.id.et_login_code, server.lastSmsCode("13800000001"));
        click(login, R.id.tv_login_login);
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("u1", UserSession.getUserId(login));
        // The page view taken before signing in now shows the avatar block, name and signature, so
        // the tab updates without being reopened.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fp_avatar_imageview_relativelayout).getVisibility());
        assertTrue(texts(page).containsAll(Arrays.asList("小明", "每天坐地铁")));
    }

    @Test
    public void wrongPhoneOrCodeIsRefused() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Ten digits are refused locally. The single SendMessageByType call counted afterwards
        // shows that this attempt sent nothing.
        type(login, R.id.et_common_phone, "1380000000");
        click(login, R.id.tv_common_get_code);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.et_common_phone, "13800000001");
        click(login, R.id.tv_common_get_code);
        waitFor("the code", () -> SENT.equals(toast()));
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("SendMessageByType")).count());
        String code = server.lastSmsCode("13800000001");
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login_login);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // After the refusal the loading dialog is closed and the user stays signed out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertFalse(signedIn());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // An empty phone is checked before an empty code.
        click(login, R.id.tv_login_login);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.et_common_phone, "13800000001");
        click(login, R.id.tv_login_login);
        assertEquals("请输入验证码", toast());
        signIn("u1");
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent());
        type(info, R.id.et_nickname, "");
        click(info, R.id.header_right_tv);
        assertEquals("昵称不能为空哦", toast());
        type(info, R.id.et_nickname, "小明");
        // A signature of one space counts as empty, and so does feedback of two spaces.
        type(info, R.id.et_signature, " ");
        click(info, R.id.header_right_tv);
        assertEquals("签名不能为空哦", toast());
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent());
        type(feedback, R.id.et_feed_back_text, "  ");
        click(feedback, R.id.tv_feed_back_submit);
        assertEquals("提交信息不能为空", toast());
        // After time is let run, the empty call log shows that none of these refusals reached the
        // server.
        advance(100);
        assertEquals(Arrays.asList(), server.calls());
        assertFalse(info.isFinishing() || feedback.isFinishing());
    }

    @Test
    public void registrationOfANewPhone() {
        View page = page(personalTab());
        page.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_common_phone, "13700000002");
        ((android.widget.CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        click(register, R.id.tv_register_next);
        // Waits until any started activity is recorded, which shows the phone check has answered.
        waitFor("the check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegisterConfirmActivity confirm = next(RegisterConfirmActivity.class);
        // The confirm screen requests the code by itself on opening; no click is needed.
        waitFor("the code", () -> SENT.equals(toast()));
        type(confirm, R.id.et_login_code, server.lastSmsCode("13700000002"));
        click(confirm, R.id.tv_register_confirm);
        waitFor("the registration", confirm::isFinishing);
        assertEquals("登录成功", toast());
        // Success finishes the confirm screen and the register screen under it.
        assertTrue(register.isFinishing());
        assertEquals("13700000002", UserSession.getUser(confirm).getPhoneNumber());
        // A third users row was added, and the name shown here ends with the last four digits of
        // 13700000002.
        assertEquals(3, server.table("users").size());
        assertTrue(texts(page).contains("用户0002"));
    }

    @Test
    public void knownPhoneOnRegistrationOffersSignIn() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.et_common_phone, "13800000001");
        android.widget.CheckBox agree = register.findViewById(R.id.cb_register_agree);
        agree.setChecked(false);
        click(register, R.id.tv_register_next);
        // The agreement box is checked before any request is made.
        assertEquals("请阅读并同意用户协议", toast());
        agree.setChecked(true);
        click(register, R.id.tv_register_next);
        // For a known phone the server check leads to an AlertDialog2. Confirming opens login with
        // the phone filled in and a code sent, and no user is added.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof com.teldeza.base.widget.dialog.AlertDialog2);
        answer("该手机已注册，您可以直接登录", true);
        LoginActivity login = next(LoginActivity.class);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_common_phone)).getText().toString());
        waitFor("the code", () -> SENT.equals(toast()));
        assertEquals(2, server.table("users").size());
    }

    @Test
    public void personalTabSignedOutAndSignedIn() {
        View page = page(personalTab());
        // Signed out, the login block is shown, the avatar block is invisible and the company row
        // is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fp_login_relativelayout).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fp_avatar_imageview_relativelayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fp_company_relativelayout).getVisibility());
        // Coupons and orders require login, while settings and contact open directly. opened()
        // consumes each intent, so each click's result is read fresh.
        page.findViewById(R.id.fp_coupon_relativelayout).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        page.findViewById(R.id.fp_order_relativelayout).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        page.findViewById(R.id.fp_setting_relativelayout).performClick();
        assertEquals(SettingsActivity.class.getName(), opened());
        page.findViewById(R.id.fp_about_relativelayout).performClick();
        assertEquals(ContactUsActivity.class.getName(), opened());
        // The collect row only shows a toast and starts nothing.
        page.findViewById(R.id.fp_collect_relativelayout).performClick();
        assertEquals("敬请期待", toast());
        assertNull(nextIntent());

        // Signed in as m1, the page shows the company row and its texts. Signed in as u1, the row
        // is absent again.
        signIn("m1");
        page = page(personalTab());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fp_avatar_imageview_relativelayout).getVisibility());
        assertTrue(texts(page).containsAll(Arrays.asList("老王面馆", "还没有设置个性签名", "我的商家")));
        assertTrue(((ImageView) page.findViewById(R.id.pi_headpic)).getDrawable() != null);
        page.findViewById(R.id.fp_company_relativelayout).performClick();
        assertEquals(MyCompanyActivity.class.getName(), opened());
        page.findViewById(R.id.fp_coupon_relativelayout).performClick();
        assertEquals(MyCouponActivity.class.getName(), opened());
        page.findViewById(R.id.fp_order_relativelayout).performClick();
        assertEquals(MyOrderActivity.class.getName(), opened());
        signIn("u1");
        assertFalse(texts(page(personalTab())).contains("我的商家"));
    }

    /** A real small JPEG where PhotoUtils keeps the picture. */
    static File writePicture() throws Exception {
        // Written to external storage, where the failed-upload test expects the crop input file.
        // The parent directory is created first so the write cannot fail on a missing folder.
        File f = new File(Environment.getExternalStorageDirectory(), "picture.jpg");
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff0000);
        ImageIO.write(img, "jpg", f);
        return f;
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        signIn("u1");
        MainActivity main = personalTab();
        ImageView avatar = page(main).findViewById(R.id.pi_headpic);
        avatar.performClick();
        // Clicking the avatar opens a sheet with gallery and camera choices. Choosing gallery
        // closes it and starts ACTION_PICK for a result.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView gallery = sheet.findViewById(R.id.dialogmenu_textview_selectPicture);
        assertEquals("从相册选择", gallery.getText().toString());
        assertEquals("拍照", ((TextView) sheet.findViewById(R.id.dialogmenu_textview_takePicture)).getText().toString());
        gallery.performClick();
        assertFalse(sheet.isShowing());
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file must exist before the results are delivered. The picked URI is then passed on
        // unchanged as the crop input.
        writePicture();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Object before = avatar.getDrawable();
        // The crop result starts the upload under a progress dialog, which closes on success.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor("the upload", () -> "上传成功".equals(toast()));
        assertFalse(progress.isShowing());
        // The server stores a URL under /upload/ prefixed with the user id. The session takes the
        // same URL, and the avatar gets a new bitmap drawable.
        String url = server.user("u1").get("headPicUrl").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "/upload/u1-"));
        assertEquals(url, UserSession.getUser(main).getHeadPicUrl());
        assertNotSame(before, avatar.getDrawable());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap());
    }

    /** The device's media scanner, which a file: camera output goes through below target SDK 30. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Every method answers without data: call gives an empty Bundle, query, getType and insert
         * give null, and delete and update report zero rows.
         */
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void failedAvatarUploadSaysSoAndClosesItsDialog() throws Exception {
        // Registered under the media store authority before the camera flow, so its calls reach a
        // provider.
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        signIn("u1");
        MainActivity main = personalTab();
        page(main).findViewById(R.id.pi_headpic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogmenu_textview_takePicture).performClick();
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        writePicture();
        // The camera answers with no data intent, and the crop then uses picture.jpg in external
        // storage as its input.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "picture.jpg")), crop.intent.getData());
        // The server fails only from the upload on, so the camera and crop steps behave normally.
        server.setFailing(true);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the failure", () -> "上传失败".equals(toast()));
        assertFalse(progress.isShowing());
        // The session keeps the seeded avatar URL, with the server base filled into the template.
        assertEquals("{base}/img/avatar1.png".replace("{base}", server.baseUrl()), UserSession.getUser(main).getHeadPicUrl());
        // each refused upload hands its connection back, so more of them than the pool holds still answer at once
        long start = System.currentTimeMillis();
        // With the server failing, each direct upload returns null, and all ten finish in under
        // ten seconds.
        for (int i = 0; i < 10; i++) assertNull(com.teldeza.app.api.BizApi.uploadAvatar("u1", "a.jpg", null));
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    public void userInfoEditsAskBeforeLeavingAndSave() {
        signIn("u1");
        View page = page(personalTab());
        page.findViewById(R.id.fp_avatar_imageview_relativelayout).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("小明", ((EditText) info.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("每天坐地铁", ((EditText) info.findViewById(R.id.et_signature)).getText().toString());
        type(info, R.id.et_nickname, "小明同学");
        // The back key is consumed (true) and the screen stays open while the unsaved-changes
        // prompt is shown. Declining leaves without saving, as the unchanged server nickname
        // shows.
        assertTrue(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(info.isFinishing());
        answer("您有修改的信息未保存，现在保存吗？", false);
        assertTrue(info.isFinishing());
        assertEquals("小明", server.user("u1").get("userName").getAsString());

        // The second round edits both fields, leaves by the header back icon and confirms. The
        // save finishes the screen, the server holds both values, and the earlier page view shows
        // them.
        page.findViewById(R.id.fp_avatar_imageview_relativelayout).performClick();
        info = next(UserInfoActivity.class);
        type(info, R.id.et_nickname, "小明同学");
        type(info, R.id.et_signature, "早出晚归");
        click(info, R.id.header_left_iv);
        answer("您有修改的信息未保存，现在保存吗？", true);
        waitFor("the save", info::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("小明同学", server.user("u1").get("userName").getAsString());
        assertEquals("早出晚归", server.user("u1").get("signature").getAsString());
        assertTrue(texts(page).containsAll(Arrays.asList("小明同学", "早出晚归")));
    }

    @Test
    public void settingsEntriesAndLogout() throws Exception {
        signIn("u1");
        View page = page(personalTab());
        page.findViewById(R.id.fp_setting_relativelayout).performClick();
        SettingsActivity settings = next(SettingsActivity.class);
        // The update check shows a toast without opening anything.
        click(settings, R.id.lly_update);
        assertEquals("已是最新版本", toast());
        click(settings, R.id.lly_feedback);
        assertEquals(FeedBackActivity.class.getName(), opened());
        // The agreement row opens the web view on the /user/Agreement url, whose page contains the
        // title text.
        click(settings, R.id.lly_agreement);
        BaseWebViewActivity web = next(BaseWebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/user/Agreement"));
        assertTrue(texts(web.getWindow().getDecorView()).contains("用户协议"));
        click(settings, R.id.lly_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The about screen shows the installed versionName prefixed with V.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        // A confirmed logout shows a toast, finishes settings and clears the session, and the page
        // returns to its signed-out layout.
        click(settings, R.id.tv_logout_button);
        answer("您确定要退出登录吗？", true);
        assertEquals("退出登录成功", toast());
        assertTrue(settings.isFinishing());
        assertFalse(signedIn());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fp_login_relativelayout).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fp_avatar_imageview_relativelayout).getVisibility());

        // Signed out, settings hides the logout button, and feedback asks for login first.
        page.findViewById(R.id.fp_setting_relativelayout).performClick();
        settings = next(SettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout_button).getVisibility());
        click(settings, R.id.lly_feedback);
        assertEquals(LoginActivity.class.getName(), opened());
    }

    @Test
    public void feedbackIsStored() {
        signIn("u1");
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent());
        type(feedback, R.id.et_feed_back_text, "早高峰太挤了");
        click(feedback, R.id.tv_feed_back_submit);
        // Submitting stores one feedback row with the text and the signed-in user's id, then
        // finishes the screen.
        waitFor("the feedback", feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(1, server.table("feedback").size());
        assertEquals("早高峰太挤了", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("u1", server.table("feedback").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void contactRowsDialAndWriteMail() {
        // The phone row starts ACTION_DIAL with a tel URI, and both mail rows start ACTION_SENDTO
        // with mailto URIs.
        page(personalTab()).findViewById(R.id.fp_about_relativelayout).performClick();
        ContactUsActivity contact = next(ContactUsActivity.class);
        click(contact, R.id.layout_contact_phone);
        Intent i = nextIntent();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:400-000-0000", i.getDataString());
        click(contact, R.id.layout_contact_email);
        i = nextIntent();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:service@teldeza.example", i.getDataString());
        click(contact, R.id.layout_contact_qq);
        assertEquals("mailto:10000@qq.com", nextIntent().getDataString());
    }

    @Test
    public void expiredSignInClearsTheSession() {
        signIn("u1");
        // Tokens are revoked after signing in, so the next authorized request is refused.
        server.revokeTokens();
        View page = page(personalTab());
        page.findViewById(R.id.fp_avatar_imageview_relativelayout).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        type(info, R.id.et_nickname, "小明同学");
        // Saving the nickname meets the refusal. The session is cleared, the expiry toast shows,
        // the loading dialog closes, the page returns to signed out, and the server's nickname is
        // unchanged.
        click(info, R.id.header_right_tv);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the expiry", () -> !signedIn());
        assertEquals("登录信息已过期，请重新登录！", toast());
        assertFalse(loading.isShowing());
        assertNull(UserSession.getUser(info));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fp_login_relativelayout).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fp_avatar_imageview_relativelayout).getVisibility());
        assertEquals("小明", server.user("u1").get("userName").getAsString());
    }

    @Test
    public void expiredSignInDuringAvatarUploadClearsTheSession() throws Exception {
        signIn("u1");
        MainActivity main = personalTab();
        // Tokens are revoked after the tab is open, so only the upload meets the refusal.
        server.revokeTokens();
        writePicture();
        PersonalFragment f = (PersonalFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof PersonalFragment).findFirst().get();
        // Calls the fragment's result handler directly with request code 3, which here starts the
        // upload of picture.jpg without going through pick or crop.
        f.onActivityResult(3, Activity.RESULT_OK, new Intent());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the expiry", () -> !signedIn());
        assertEquals("登录信息已过期，请重新登录！", toast());
        assertFalse(progress.isShowing());
    }
}
