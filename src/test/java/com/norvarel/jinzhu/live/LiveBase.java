package com.norvarel.jinzhu.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.AppTest;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;

import com.norvarel.jinzhu.m.SaveInfo;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-room tests' second user: another seed user who calls the API server over HTTP and
 * joins the socket.io server with a plain socket.io client, as another phone would.
 */
abstract class LiveBase extends AppTest {
    static final String TEACHER = "13800000001", TEACHER2 = "13800000002", COMPANY = "13800000003", LEARNER = "13800000004";
    private final List<Peer> peers = new ArrayList<>();

    /** One API call as the given token; the reply envelope. */
    static JSONObject post(String field, String token, String... kv) {
        try {
            StringBuilder b = new StringBuilder("UserToken=" + token);
            for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(field.trim()).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok(JSONObject reply) {
        assertEquals(reply.getString("info"), "1", reply.getString("code"));
        return reply;
    }

    static String token(String mobile) {
        return ok(post(HttpurlConfig.wxlogin, "", "long_type", "phone", "mobile", mobile, "password", "123456")).getJSONObject("data").getString("token");
    }

    /** The user goes live (liveCreate + livestate) and joins the room's socket; kv as liveCreate takes it. */
    Peer goLive(String mobile, String... kv) {
        String token = token(mobile);
        JSONObject room = ok(post(HttpurlConfig.liveCreate, token, kv)).getJSONObject("data");
        ok(post(HttpurlConfig.livestate, token, "anchor_id", room.getJSONObject("socket_handle").getString("uid"), "live_status", "1"));
        return join(room, token);
    }

    /** The user enters the anchor's room (liveplayer) and joins its socket. */
    Peer watch(String mobile, String anchorId) {
        String token = token(mobile);
        return join(ok(post(HttpurlConfig.liveplayer, token, "anchor_id", anchorId)).getJSONObject("data"), token);
    }

    private Peer join(JSONObject room, String token) {
        Peer p = new Peer(token, room);
        peers.add(p);
        org.json.JSONObject conn = new org.json.JSONObject(room.getJSONObject("socket_handle"));
        p.socket.on("broadcastingListen", p::heard);
        p.socket.on("conn", args -> p.got.add("conn " + args[0]));
        p.socket.connect();
        p.socket.emit("conn", conn);
        p.await("[\"ok\"]");
        return p;
    }

    /** A notice or letter socket of the user (conn with the uid only), as HomeFragment's and ChaRoomActivity's. */
    Peer own(String uid) {
        Peer p = new Peer("", new JSONObject());
        peers.add(p);
        p.socket.on("broadcastingListen", p::heard);
        p.socket.on("conn", args -> p.got.add("conn " + args[0]));
        p.socket.connect();
        p.socket.emit("conn", new org.json.JSONObject(java.util.Collections.singletonMap("uid", uid)));
        p.await("[\"ok\"]");
        return p;
    }

    @After
    public void closePeers() {
        for (Peer p : peers) p.close();
    }

    /** How many times the app logged the text under the tag in this test (its sockets log the server's conn reply). */
    static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> String.valueOf(l.msg).contains(text)).count();
    }

    static class Peer {
        final String token;
        final JSONObject room;
        final Socket socket;
        final List<String> got = new CopyOnWriteArrayList<>();

        Peer(String token, JSONObject room) {
            this.token = token;
            this.room = room;
            try {
                IO.Options o = new IO.Options();
                o.forceNew = true;
                socket = IO.socket(System.getProperty("jinzhu.socket"), o);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Each element of a broadcastingListen batch, as the text it carries. */
        void heard(Object... args) {
            org.json.JSONArray a = (org.json.JSONArray) args[0];
            for (int i = 0; i < a.length(); i++) got.add(a.optString(i));
        }

        String stream() {
            return room.getString("stream");
        }

        String uid() {
            return room.getJSONObject("socket_handle").getString("uid");
        }

        /** Sends {"msg":[message]} on broadcast, as the app's SocketUtils does. */
        void say(JSONObject message) {
            socket.emit("broadcast", JSON.toJSONString(java.util.Collections.singletonMap("msg", java.util.Collections.singletonList(message))));
        }

        /** Waits (driving the app's main looper) until a received event contains all the parts. */
        String await(String... parts) {
            String[] found = new String[1];
            waitFor(String.join(" ", parts), () -> {
                for (String g : got) {
                    boolean all = true;
                    for (String part : parts) all &= g.contains(part);
                    if (all) found[0] = g;
                }
                return found[0] != null;
            });
            return found[0];
        }

        void close() {
            socket.disconnect();
            socket.close();
        }
    }

    /** The learner-side entry: logged in, the free live course 4 opened from its page and its room entered. */
    LivePlayerActivity enterCourseLive(String mobile, Peer anchor) {
        login(mobile);
        ClassDetailActivity course = open(ClassDetailActivity.class, new Intent(app, ClassDetailActivity.class).putExtra("id", "4"));
        waitFor("the course", () -> ((TextView) course.findViewById(R.id.coursename)).getText().length() > 0);
        click(course, R.id.play);
        LivePlayerActivity live = next(course, LivePlayerActivity.class);
        waitFor("the room", () -> "李老师".equals(((TextView) live.findViewById(R.id.names)).getText().toString()));
        joined(anchor, SaveInfo.getUid(app));
        return live;
    }

    /** Waits until the peer in the room was told the user joined it. */
    static void joined(Peer peer, String uid) {
        peer.await("\"action\":\"0\"", "\"msgtype\":\"0\"", "\"uid\":\"" + uid + "\"");
    }

    /** Lays the list out and clicks the view with the id in its row at pos. */
    static void clickRow(RecyclerView list, int pos, int id) {
        waitFor("row " + pos, () -> rows(list).size() > pos);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the dialog's view and lets the main looper run what that posts (a dismiss's listeners). */
    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The top dialog showing (not a loading spinner). */
    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof LoadingDialog)) return shown.get(i);
        fail("no dialog showing");
        return null;
    }

    static boolean showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return true;
        return false;
    }

    /** The texts of a list's rows as shown (every TextView of each bound row, joined). */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = texts(((android.view.ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) b.append(b.length() > 0 ? " " : "").append(t);
            }
        return b.toString();
    }
}
