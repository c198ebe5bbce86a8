// Stand-in for the app's socket.io server (not available), on netty-socketio (Engine.IO v3, as socket.io-client 1.0.2
// speaks): live rooms (conn, broadcast -> broadcastingListen to the whole room, join and leave notices), private
// letters (sendmsg) and the notices the API server stores, pushed to the user's notice sockets. State from ApiServer's Store.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;

import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

public class SocketServer {
    private final SocketIOServer io;
    private final Store s;

    private SocketServer(ApiServer api, int port) {
        s = api.store;
        Configuration c = new Configuration();
        c.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        c.setPort(port);
        io = new SocketIOServer(c);
        io.addEventListener("conn", Map.class, (client, d, ack) -> conn(client, d));
        io.addEventListener("broadcast", String.class, (client, text, ack) -> broadcast(client, text));
        io.addEventListener("sendmsg", Map.class, (client, d, ack) -> letter(client, d));
        io.addDisconnectListener(this::leave);
        s.onMessage = m -> {
            String ct = JSON.toJSONString(obj("_method_", "SystemNot", "action", "0", "msgid", "", "ct", str(m, "content"), "msgtype", str(m, "msgtype")));
            for (SocketIOClient x : io.getAllClients())
                if (x.has("own") && (str(m, "user_id").isEmpty() || m.getString("user_id").equals(x.get("uid")))) x.sendEvent("broadcastingListen", list(ct));
        };
        io.start();
    }

    /** Serves the socket.io events on the loopback port, with the API server's state. */
    public static SocketServer start(ApiServer api, int port) {
        return new SocketServer(api, port);
    }

    public void stop() {
        io.stop();
    }

    private static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    private static Object list(String element) {
        return Collections.singletonList(element);
    }

    /**
     * A live-room socket (token, roomnum, stream) joins the room of that stream once its token is the user's; a
     * notice or letter socket (uid only) becomes that user's own socket.
     */
    private void conn(SocketIOClient c, Map<?, ?> d) {
        String uid = text(d.get("uid")), room = text(d.get("roomnum")), stream = text(d.get("stream"));
        if (room.isEmpty() && stream.isEmpty()) {
            c.set("uid", uid);
            c.set("own", "1");
            c.sendEvent("conn", list("ok"));
            return;
        }
        JSONObject u, live;
        synchronized (s) {
            JSONObject t = s.find("tokens", "token", text(d.get("token")), "user_id", uid);
            u = t == null || t.getLongValue("expires") < Store.now() ? null : s.user(uid);
            live = s.find("lives", "stream", stream, "anchor_id", room, "on", "1");
        }
        if (u == null || live == null) {
            c.sendEvent("conn", list("fail"));
            return;
        }
        c.set("uid", uid);
        c.set("uname", str(u, "nickname"));
        c.set("uhead", str(u, "avatar"));
        c.set("level", str(u, "level").isEmpty() ? "1" : u.getString("level"));
        c.set("anchor", room);
        c.set("stream", stream);
        c.joinRoom(stream);
        c.sendEvent("conn", list("ok"));
        if (!uid.equals(room)) io.getRoomOperations(stream).sendEvent("broadcastingListen", c, list(notice(c, "join", "0")));
    }

    /** The join (action 0) or leave (1) notice of the socket's user. */
    private String notice(SocketIOClient c, String method, String action) {
        String level = c.get("level");
        JSONObject ct = obj("id", c.get("uid"), "avatar", c.get("uhead"), "user_nicename", c.get("uname"), "level", level, "level_icon", s.file("lv" + level + ".png"));
        return wrap(obj("_method_", method, "action", action, "msgtype", "0", "uid", c.get("uid"), "uname", c.get("uname"), "uhead", c.get("uhead"),
                "stream", c.get("stream"), "ct", ct));
    }

    private static String wrap(JSONObject m) {
        return JSON.toJSONString(obj("msg", Collections.singletonList(m)));
    }

    private void leave(SocketIOClient c) {
        String stream = c.get("stream");
        if (stream == null) return;
        synchronized (s) {
            s.rows("viewers").removeAll(s.where("viewers", "stream", stream, "user_id", c.get("uid")));
        }
        if (!c.get("uid").equals(c.get("anchor"))) io.getRoomOperations(stream).sendEvent("broadcastingListen", c, list(notice(c, "disconnect", "1")));
    }

    /**
     * Relays each message to the whole room, the sender included, stamped with the sender and stream: a chat line
     * gets its retcode (409002 while the sender is muted), a gift or red-envelope token is resolved to what was
     * paid for (an unknown one is dropped), room control needs the anchor or an admin, and the anchor's CloseLive
     * also tells the viewers the stream ended (SystemNot 18).
     */
    private void broadcast(SocketIOClient c, String text) {
        String stream = c.get("stream"), uid = c.get("uid"), anchor = c.get("anchor");
        if (stream == null) return;
        JSONArray msgs = JSON.parseObject(text).getJSONArray("msg");
        for (int i = 0; msgs != null && i < msgs.size(); i++) {
            JSONObject m = msgs.getJSONObject(i);
            m.putAll(obj("uid", uid, "uname", c.get("uname"), "uhead", c.get("uhead"), "name", c.get("uname"), "stream", stream));
            String method = str(m, "_method_");
            synchronized (s) {
                if ("4".equals(m.getString("msgtype")) && num(s.role(anchor, uid)) < 30) continue;
                if (method.equals("SendMsg") && "2".equals(m.getString("msgtype"))) {
                    JSONObject b = s.find("banned", "anchor_id", anchor, "user_id", uid);
                    m.put("retcode", b != null && b.getLongValue("until") > Store.now() ? "409002" : "000000");
                } else if (method.equals("SendGift")) {
                    JSONObject g = s.find("giftLogs", "gift_token", str(m, "ct"), "user_id", uid, "stream", stream);
                    if (g == null) continue;
                    g.remove("gift_token");
                    m.put("ct2", JSON.toJSONString(Store.copy(g, "gift_name", "zip_name", "giftid", "number", "money")));
                } else if (method.equals("SendRedEnvelopes")) {
                    JSONObject red = s.find("reds", "red_envelopes_token", str(m, "ct"), "user_id", uid, "stream", stream);
                    if (red == null) continue;
                    m.put("ct", JSON.toJSONString(Store.copy(red, "red_envelopes_id", "money", "number")));
                }
            }
            io.getRoomOperations(stream).sendEvent("broadcastingListen", list(wrap(m)));
            if (method.equals("CloseLive"))
                io.getRoomOperations(stream).sendEvent("broadcastingListen", list(wrap(obj("_method_", "SystemNot", "action", "18", "msgtype", "1", "ct", "直播已结束", "stream", stream))));
        }
    }

    /** A private letter to the user's own sockets, as the inbox reads it (a flat SendMsg). */
    private void letter(SocketIOClient c, Map<?, ?> d) {
        String to = text(d.get("uid"));
        JSONObject from;
        synchronized (s) {
            from = s.user(c.get("uid"));
        }
        if (from == null) return;
        String m = JSON.toJSONString(obj("_method_", "SendMsg", "uid", c.get("uid"), "nickname", str(from, "nickname"), "avatar", str(from, "avatar"),
                "ct", text(d.get("msg")), "msgid", text(d.get("msgid"))));
        for (SocketIOClient x : io.getAllClients()) if (x.has("own") && to.equals(x.get("uid"))) x.sendEvent("broadcastingListen", list(m));
    }
}
