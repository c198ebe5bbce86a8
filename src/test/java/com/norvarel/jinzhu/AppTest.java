package com.norvarel.jinzhu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.v.activity.StartActivity;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ApiServer;
import server.SocketServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in API server per test JVM, the app pointed at it before
 * HttpurlConfig loads, and helpers that drive the main looper while replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ApiServer server = startServer();
    /** The socket.io server of the live rooms, letters and notices, on the API server's state. */
    protected static SocketServer sockets;

    static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ApiServer startServer() {
        try {
            int port = freePort();
            String base = "http://127.0.0.1:" + port + "/";
            System.setProperty("jinzhu.api", base + "api/");
            System.setProperty("jinzhu.web", base + "appweb/");
            System.setProperty("jinzhu.share", base + "wechat/");
            System.setProperty("jinzhu.shop", base + "shop");
            return ApiServer.start(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected AppAplication app;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Each test starts as a fresh install would: the server's seed state, no screen open yet, and a
     * socket server of its own, so that sockets an earlier test's screens left open reach nobody.
     */
    @Before
    public void freshStart() throws Exception {
        server.reset();
        if (sockets != null) {
            // Stopping takes netty seconds; the old server goes on its own while the test runs.
            SocketServer old = sockets;
            new Thread(old::stop).start();
        }
        int socketPort = freePort();
        for (String p : new String[]{"jinzhu.socket", "jinzhu.chat", "jinzhu.push", "jinzhu.socketserver"})
            System.setProperty(p, "http://127.0.0.1:" + socketPort);
        sockets = SocketServer.start(server, socketPort);
        AppAplication.exitactivities.clear();
        AppAplication.allctivities.clear();
        app = (AppAplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper until the condition holds: HTTP replies arrive from other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        boolean first = AppAplication.exitactivities.isEmpty();
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        T a = c.setup().get();
        // BaseActivity opens the splash when no screen is open yet. A test that opens a screen
        // stands for a user who came through the splash, so that start is dropped.
        Intent splash = shadowOf(a).peekNextStartedActivity();
        if (first && type != StartActivity.class && splash != null && splash.getComponent().getClassName().equals(StartActivity.class.getName())) {
            shadowOf(a).getNextStartedActivity();
            shadowOf(a).getNextStartedActivityForResult();
        }
        return a;
    }

    /**
     * Closes the screens the test opened, as Android would, once the replies still on their way
     * have been handled, so that they let go of their sockets and events.
     */
    @After
    public void closeScreens() throws Exception {
        Field field = OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher http = ((OkHttpClient) field.get(OkHttpUtils.getInstance())).dispatcher();
        waitFor("the replies on their way", () -> http.runningCallsCount() == 0);
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /**
     * Waits for the screen of that type that the app starts, created and resumed as Android would.
     * Other starts are passed over: BaseActivity opens the splash when a test opens a screen with
     * none before it, and screens behind the tested one go on answering their replies.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return open(type, found[0]);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app has shown that toast (other screens may toast in between). */
    protected static void waitToast(String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Logs the seed user in through the app's own login call and saves it as the app does. */
    protected UserInfo login(String mobile) {
        final UserInfo[] user = new UserInfo[1];
        Map<String, String> map = new HashMap<>();
        map.put("long_type", "phone");
        map.put("mobile", mobile);
        map.put("password", "123456");
        JsonDataConfig.wxlogin(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                user[0] = (UserInfo) data;
                SaveInfo.saveUserInfo(app, user[0]);
            }

            @Override
            public void error(String e) {
                fail(e);
            }
        });
        waitFor("login", () -> user[0] != null);
        return user[0];
    }
}
