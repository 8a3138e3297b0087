/*
 * Base class for the app's Robolectric tests. Before each test it pauses the Choreographer, nulls
 * the static state the app keeps, empties the image caches, installs a client that gives each
 * request its own HTTP context, and points the API base URL at a shared StubServer that it resets.
 * After each test it waits for the app's executor to drain. Subclasses drive screens by stepping
 * the main looper's clock with waitFor and advance, and they read the results through toasts,
 * started intents and visible texts.
 */
package com.teldeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.api.ApiClient;
import com.teldeza.app.model.user.TokenBean;
import com.teldeza.app.model.user.User;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.UserSession;
import com.teldeza.stub.StubServer;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the stand-in back end on this machine, fresh for each test, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started by the first test that finds it null and reused after that. Only its data is reset
     * for each test.
     */
    protected static StubServer server;

    @Before
    public void startServer() {
        // Frames only when the clock moves (the personal tab's background animation restarts itself without end),
        // one a millisecond, so that waitFor's steps let a pending layout pass release the messages behind it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // The app keeps these for the life of its process; each test is a new process.
        clear("com.teldeza.app.util.PreferenceHelper", "preferences");
        clear("com.teldeza.app.util.DialogUtils", "loadingDialog");
        clear("com.teldeza.app.util.CommonUtils", "toast");
        clear("com.teldeza.app.api.ApiClient", "asyncClient");
        clear("com.teldeza.app.api.ApiClient", "syncClient");
        clear("com.teldeza.base.ActivityStack", "activities");
        clear("com.teldeza.base.ActivityStack", "instance");
        clear("de.greenrobot.event.EventBus", "defaultInstance");
        ImageLoader.getInstance().clearMemoryCache(); // pictures too: each test fetches its own from the server
        ImageLoader.getInstance().clearDiskCache();
        // Installed before any request, so every call in the test goes through OwnContextClient.
        ApiClient.setAsyncClient(new OwnContextClient());
        if (server == null) server = StubServer.start();
        // Set again for every test, because a test may point the property at another address.
        System.setProperty("api.base.url", server.baseUrl());
        server.reset();
    }

    /** Lets the test's requests end before Robolectric clears the main looper, so no answer reaches the next test. */
    @After
    public void finishRequests() throws InterruptedException {
        // The executor is cast to ThreadPoolExecutor so its active count and queue can be read.
        // The wait gives up after 10 seconds, so a hung request cannot stall the whole suite.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((GuanaiApp) RuntimeEnvironment.getApplication()).getExecutor();
        long end = System.currentTimeMillis() + 10000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(5);
    }

    /**
     * The app's client as it makes it, but each request keeps its own HttpContext over the shared one: async-http
     * hands one context to all its requests, so two in flight at once can take each other's connection and fail
     * now and then with "Connection has been shut down".
     */
    static class OwnContextClient extends AsyncHttpClient {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext built on the shared one still reads the shared attributes as its
            // parent, but whatever this request sets stays on its own copy.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    }

    /**
     * Nulls a static field by reflection. A renamed class or field fails setup with an
     * AssertionError instead of silently leaving old state in place.
     */
    private static void clear(String type, String field) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a seeded user in the way a login leaves it: a token issued by the server and the user saved. */
    protected static void signIn(String userId) {
        // The token and user JSON come from the server's own records and go through the app's
        // fromJson, so they match what a login stores.
        UserSession.saveToken(CommonUtils.fromJson(server.issueToken(userId).toString(), TokenBean.class));
        UserSession.saveUser(RuntimeEnvironment.getApplication(), CommonUtils.fromJson(server.user(userId).toString(), User.class));
    }

    /** Runs the main looper, a millisecond of its clock a step, until the condition holds; network answers arrive there. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Real time bounds the wait at 30 seconds while the looper clock moves 1 ms per step. The
        // 5 ms sleep gives network threads time to post their answers.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            advance(1);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, this runs whatever is already due, so follow-on work from the
        // last step has settled before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so delayed messages fire. */
    protected static void advance(long millis) {
        // For example, advance(2000) fires a message posted with a 2000 ms delay, along with the
        // paused Choreographer's 1 ms frames that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, asserted to be of the given class, then created and shown. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("no activity was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest activity intent the app started (activities and the application alike). */
    protected static Intent nextIntent() {
        // Reads Robolectric's instrumentation shadow by reflection. Each call takes one started
        // intent off the list, so the next call sees the one after it.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        return ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getNextStartedActivity");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text that the visible views under the root show, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view hides its whole subtree, so the walk stops there. Texts come out
        // depth-first in child order, and empty texts are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
