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
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
    private static int socketPort;
    /** The socket.io server of the live rooms, letters and notices, on the API server's state. */
    protected static final SocketServer sockets = SocketServer.start(server, socketPort);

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
            socketPort = freePort();
            String base = "http://127.0.0.1:" + port + "/";
            System.setProperty("jinzhu.api", base + "api/");
            System.setProperty("jinzhu.web", base + "appweb/");
            System.setProperty("jinzhu.share", base + "wechat/");
            System.setProperty("jinzhu.shop", base + "shop");
            for (String p : new String[]{"jinzhu.socket", "jinzhu.chat", "jinzhu.push", "jinzhu.socketserver"})
                System.setProperty(p, "http://127.0.0.1:" + socketPort);
            return ApiServer.start(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected AppAplication app;

    @Before
    public void grantPermissions() {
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
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** The activity that from started last, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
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
