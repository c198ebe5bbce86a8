// Stand-in for the app's API server (not available): live-room and enterprise-room endpoints. Streams are only
// named (rtmp URLs on this host); the socket room is at jinzhu.socket (default: this server's base).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.HttpurlConfig;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Store.copy;
import static server.Store.dec;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

/**
 * Registers live-room, gift, rank, red-envelope, quiz, co-host and enterprise-room handlers that
 * read request parameters and change rows in the shared Store. liveCreate adds a live, livestate
 * switches it on, and closeLivestate ends it: it clears its viewers and co-hosts and stores the
 * replay on the chapter or as a room record. watch requires a purchase for course lives and
 * membership for room lives. redCreate splits each envelope into cent shares up front, and redOpen
 * pays each user one share. A room with a token needs enterpriseinfo before enterprisebind admits
 * the caller.
 */
class Live extends ApiServer.Area {
    private final String host;

    Live(Store s) {
        super(s);
        host = URI.create(s.base).getHost();
    }

    @Override
    void routes(ApiServer a) {
        a.on(HttpurlConfig.gift, this::gift);
        a.on(HttpurlConfig.liveplayer, r -> watch(r, r.need("anchor_id")));
        a.on(HttpurlConfig.password, this::password);
        a.on(HttpurlConfig.getpassword, this::getpassword);
        a.on(HttpurlConfig.liveteacher, this::liveteacher);
        a.on(HttpurlConfig.liveenterprise, this::liveenterprise);
        a.on(HttpurlConfig.liveCreate, this::liveCreate);
        a.on(HttpurlConfig.livestate, this::livestate);
        a.on(HttpurlConfig.closeLivestate, this::closeLivestate);
        a.on(HttpurlConfig.closelive, this::closelive);
        a.on(HttpurlConfig.UMPush, this::push);
        a.on(HttpurlConfig.sedgift, this::sedgift);
        a.on(HttpurlConfig.roomPeople, this::roomPeople);
        a.on(HttpurlConfig.ranklist, this::ranklist);
        a.on(HttpurlConfig.adminList, this::adminList);
        a.on(HttpurlConfig.addAdmin, r -> admin(r, true));
        a.on(HttpurlConfig.cancleAdmin, r -> admin(r, false));
        a.on(HttpurlConfig.banned, this::banned);
        a.on(HttpurlConfig.complaints, this::complaints);
        a.on(HttpurlConfig.redCreate, this::redCreate);
        a.on(HttpurlConfig.redOpen, this::redOpen);
        a.on(HttpurlConfig.reddetail, this::reddetail);
        a.on(HttpurlConfig.questionbank, r -> banks(r.uid()));
        a.on(HttpurlConfig.titlelist, this::titlelist);
        a.on(HttpurlConfig.submittheanswer, this::submittheanswer);
        a.on(HttpurlConfig.answerstatistical, this::answerstatistical);
        a.on(HttpurlConfig.eventhewheatauthentication, this::wheatAuthentication);
        a.on(HttpurlConfig.eventhewheat, this::eventhewheat);
        a.on(HttpurlConfig.eventhewheatadd, r -> mix(r, "1"));
        a.on(HttpurlConfig.eventhewheatdelete, r -> mix(r, null));
        a.on(HttpurlConfig.meetingroom, this::meetingroom);
        a.on(HttpurlConfig.enterpriseDetail, this::enterpriseDetail);
        a.on(HttpurlConfig.enterpriseinfo, this::enterpriseinfo);
        a.on(HttpurlConfig.enterprisebind, this::enterprisebind);
        a.on(HttpurlConfig.enterpriseRectory, this::enterpriseRecord);
        a.on(HttpurlConfig.enterpriseMediaplayer, this::enterpriseMediaplayer);
    }

    private String rtmp(String stream) {
        return "rtmp://" + host + "/live/" + stream;
    }

    private String socketUrl() {
        return System.getProperty("jinzhu.socket", s.base.substring(0, s.base.length() - 1));
    }

    private JSONObject liveOf(ApiServer.Req r) {
        JSONObject l = s.find("lives", "stream", r.need("stream"));
        if (l == null) throw fail("直播不存在");
        return l;
    }

    /** The caller's own running live. */
    private JSONObject myLive(ApiServer.Req r) {
        String uid = r.uid();
        if (!r.get("anchor_id").isEmpty() && !uid.equals(r.get("anchor_id"))) throw fail("无权操作该直播间");
        JSONObject l = s.live(uid);
        if (l == null) throw fail("当前没有直播");
        return l;
    }

    private JSONObject gift(JSONObject g) {
        JSONObject o = copy(g, "aid", "name", "icon", "money", "zip_name");
        o.put("zip_addr", str(g, "zip_name").isEmpty() ? "" : s.file(g.getString("zip_name") + ".zip"));
        return o;
    }

    private Object gift(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.rows("gifts")) out.add(gift(g));
        return out;
    }

    /** Fields the viewer and anchor replies share. */
    private JSONObject room(JSONObject l, JSONObject u, String token) {
        JSONObject a = s.user(l.getString("anchor_id"));
        String lv = str(a, "level").isEmpty() ? "1" : a.getString("level"), la = str(a, "level_anchor").isEmpty() ? "0" : a.getString("level_anchor");
        return obj("nickname", str(a, "nickname"), "avatar", str(a, "avatar"), "sex", str(a, "sex"), "title", str(l, "title"), "thumb", str(l, "thumb"),
                "stream", l.getString("stream"), "live_type", l.getString("live_type"), "link_mic", "1", "votes_total", str(a, "votes_total"),
                "nums", String.valueOf(s.where("viewers", "stream", l.getString("stream")).size()), "answer_id", str(l, "answer_id").isEmpty() ? "0" : l.getString("answer_id"),
                "extra", copy(l, "course_id", "chapter_id", "room_id"), "socket_url", socketUrl(),
                "socket_handle", obj("uid", u.getString("user_id"), "nickname", str(u, "nickname"), "head", str(u, "avatar"), "token", token,
                        "roomnum", l.getString("anchor_id"), "stream", l.getString("stream")),
                "cdn_name", "local", "app_name", "live", "leval", lv, "level_icon", s.file("lv" + lv + ".png"), "level_anchor", la, "level_anchor_icon", s.file("lva" + la + ".png"));
    }

    /** Enters the anchor's room (enterprise rooms: anchor_id is the company id). */
    private Object watch(ApiServer.Req r, String anchor) {
        JSONObject u = r.user(), l = s.live(anchor);
        if (l == null || !"1".equals(l.getString("status"))) throw fail("主播暂未开播");
        String uid = u.getString("user_id");
        if ("1".equals(l.getString("live_type")) && !s.isBuy(s.find("courses", "course_id", l.getString("course_id")), u)) throw fail("请先购买该课程");
        if ("2".equals(l.getString("live_type")) && !member(s.find("rooms", "room_id", l.getString("room_id")), uid)) throw fail("请先加入该会议室");
        if (!s.has("viewers", "stream", l.getString("stream"), "user_id", uid)) s.add("viewers", obj("stream", l.getString("stream"), "user_id", uid));
        if (!s.has("watched", "stream", l.getString("stream"), "user_id", uid)) s.add("watched", obj("stream", l.getString("stream"), "user_id", uid));
        JSONObject o = room(l, u, r.get("UserToken"));
        o.putAll(obj("user_id", anchor, "is_follow", s.follows(u, anchor), "pull", obj("rtmp", rtmp(l.getString("stream"))),
                "pull_mic", obj("rtmp", rtmp(l.getString("stream") + "_mix")), "u_type", s.role(anchor, uid)));
        return o;
    }

    private Object getpassword(ApiServer.Req r) {
        JSONObject u = r.user(), a = s.user(r.need("code_id"));
        if (a == null) throw fail("用户不存在");
        String code = String.valueOf(10000000 + new Random().nextInt(90000000));
        s.add("passwords", obj("code", code, "anchor_id", a.getString("user_id"), "expires", Store.now() + Math.max(60, num(r.get("expire_time"))), "from", u.getString("user_id")));
        return obj("content", "复制这条信息￥" + code + "￥，打开App即可进入" + str(a, "nickname") + "的直播间");
    }

    /** Resolves a share code (from getpassword) to the room it names. */
    private Object password(ApiServer.Req r) {
        String text = r.get("password").isEmpty() ? r.need("content") : r.get("password");
        for (JSONObject p : s.rows("passwords"))
            if (text.contains(p.getString("code")) && p.getLongValue("expires") > Store.now()) return watch(r, p.getString("anchor_id"));
        throw fail("口令无效或已过期");
    }

    // ---- anchor side
    private Object liveteacher(ApiServer.Req r) {
        String uid = r.uid();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.where("courses", "teacher_id", uid, "video_type", "1", "status", "1"))
            for (JSONObject ch : s.chapters(c.getString("course_id")))
                if ("1".equals(ch.getString("status")) && str(ch, "video").isEmpty())
                    out.add(obj("aid", ch.getString("aid"), "course_id", c.getString("course_id"), "title", c.getString("title") + " " + str(ch, "title"),
                            "start_time", Store.date(str(ch, "start_time"))));
        if (out.isEmpty()) throw new ApiServer.Fail("-1000", "您还没有可以直播的课程章节，请先添加");
        return out;
    }

    private Object liveenterprise(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : s.where("rooms", "company_id", r.uid())) out.add(obj("aid", room.getString("room_id"), "name", room.getString("name")));
        if (out.isEmpty()) throw fail("您还没有会议室");
        return out;
    }

    private Object liveCreate(ApiServer.Req r) {
        JSONObject u = r.user();
        String uid = u.getString("user_id"), type = r.need("live_type"), title, thumb;
        JSONObject l = obj("anchor_id", uid, "live_type", type, "course_id", "", "chapter_id", "", "room_id", "", "answer_id", r.get("answer_id"));
        if (type.equals("1")) {
            JSONObject c = s.find("courses", "course_id", r.need("course_id")), ch = s.find("chapters", "aid", r.need("chapter_id"), "course_id", r.get("course_id"));
            if (c == null || ch == null || !uid.equals(c.getString("teacher_id"))) throw fail("课程章节不存在");
            l.putAll(obj("course_id", c.getString("course_id"), "chapter_id", ch.getString("aid")));
            title = str(c, "title") + " " + str(ch, "title");
            thumb = str(c, "thumb");
        } else if (type.equals("2")) {
            JSONObject room = s.find("rooms", "room_id", r.need("room_id"), "company_id", uid);
            if (room == null) throw fail("会议室不存在");
            l.put("room_id", room.getString("room_id"));
            title = room.getString("name");
            thumb = str(room, "picture");
        } else {
            title = r.need("title");
            thumb = str(u, "avatar");
        }
        JSONObject old = s.live(uid);
        if (old != null) old.put("on", "0");
        String stream = "live" + uid + "_" + s.id();
        l.putAll(obj("stream", stream, "title", title, "thumb", thumb, "on", "1", "status", "0", "start", Store.now(), "income", "0.00"));
        s.add("lives", l);
        return room(l, u, r.get("UserToken")).fluentPut("rtmp", rtmp(stream) + "?key=" + ApiServer.md5(stream + uid));
    }

    private Object livestate(ApiServer.Req r) {
        JSONObject l = myLive(r);
        l.put("status", "1".equals(r.get("live_status")) ? "1" : "0");
        l.put("start", Store.now());
        return done(r, "开播成功");
    }

    /** Ends the live: a course chapter gets its replay, an enterprise room a record. */
    private Object closeLivestate(ApiServer.Req r) {
        JSONObject l = myLive(r);
        long secs = Store.now() - l.getLongValue("start");
        l.putAll(obj("on", "0", "status", "0", "end", Store.now()));
        s.rows("viewers").removeAll(s.where("viewers", "stream", l.getString("stream")));
        s.rows("wheat").removeAll(s.where("wheat", "anchor_id", l.getString("anchor_id")));
        String replay = s.file("replay" + l.getString("stream") + ".mp4");
        JSONObject ch = s.find("chapters", "aid", l.getString("chapter_id"));
        if (ch != null) ch.putAll(obj("video", replay, "duration", String.valueOf(secs)));
        if ("2".equals(l.getString("live_type")))
            s.add("records", obj("room_id", l.getString("room_id"), "stream", l.getString("stream"), "start_time", Store.time(), "duration", String.valueOf(secs),
                    "answer_id", str(l, "answer_id").isEmpty() ? "0" : l.getString("answer_id")));
        return done(r, "已下播");
    }

    private Object closelive(ApiServer.Req r) {
        JSONObject l = liveOf(r), a = s.user(l.getString("anchor_id"));
        long secs = (l.containsKey("end") ? l.getLongValue("end") : Store.now()) - l.getLongValue("start");
        return obj("title", str(l, "title"), "avatar", str(a, "avatar"), "nums", String.valueOf(s.where("watched", "stream", l.getString("stream")).size()),
                "times", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60), "total_fee", l.getString("income"));
    }

    /** Notifies the anchor's followers (subscription messages). */
    private Object push(ApiServer.Req r) {
        String anchor = r.need("user_id");
        for (JSONObject f : s.where("follows", "anchor_id", anchor)) s.message(f.getString("user_id"), "3", r.get("title") + " " + r.get("text"));
        return done(r, "推送成功");
    }

    // ---- gifts and ranks
    private Object sedgift(ApiServer.Req r) {
        JSONObject u = r.user(), g = s.find("gifts", "aid", r.need("gift_id")), a = s.user(r.need("anchor_id")), l = s.live(r.get("anchor_id"));
        if (g == null || a == null) throw fail("礼物不存在");
        int number = Math.max(1, num(r.get("number")));
        BigDecimal cost = dec(g.getString("money")).multiply(BigDecimal.valueOf(number));
        if (s.money(u).compareTo(cost) < 0) throw new ApiServer.Fail("-300", "余额不足，请先充值");
        s.setMoney(u, s.money(u).subtract(cost));
        a.put("votes", dec(str(a, "votes")).add(cost).toPlainString());
        a.put("votes_total", dec(str(a, "votes_total")).add(cost).toPlainString());
        if (l != null) l.put("income", dec(l.getString("income")).add(cost).toPlainString());
        String uid = u.getString("user_id"), token = Store.token();
        s.log(uid, "送礼物", "送出" + g.getString("name") + "x" + number, cost.negate(), BigDecimal.ZERO);
        s.log(a.getString("user_id"), "礼物收入", "收到" + g.getString("name") + "x" + number, BigDecimal.ZERO, cost);
        s.add("giftLogs", obj("anchor_id", a.getString("user_id"), "user_id", uid, "stream", r.get("stream"), "money", cost.toPlainString(), "time", Store.now(),
                "gift_token", token, "gift_name", g.getString("name"), "zip_name", str(g, "zip_name"), "giftid", g.getString("aid"), "number", String.valueOf(number)));
        return obj("money", s.money(u).toPlainString(), "gift_token", token);
    }

    /** Rank rows of the givers in the gift logs matching kv, by coins given, since the given time. */
    private List<JSONObject> rank(long since, String... kv) {
        Map<String, BigDecimal> sum = new LinkedHashMap<>();
        for (JSONObject g : s.where("giftLogs", kv))
            if (g.getLongValue("time") >= since) sum.merge(g.getString("user_id"), dec(g.getString("money")), BigDecimal::add);
        List<Map.Entry<String, BigDecimal>> es = new ArrayList<>(sum.entrySet());
        es.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : es) out.add(s.rankRow(s.user(e.getKey()), e.getValue().toPlainString()));
        return out;
    }

    private Object roomPeople(ApiServer.Req r) {
        String stream = r.need("stream");
        Map<String, String> score = new HashMap<>();
        for (JSONObject g : rank(0, "stream", stream)) score.put(g.getString("id"), g.getString("score"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : r.page(s.where("viewers", "stream", stream))) out.add(s.rankRow(s.user(v.getString("user_id")), score.getOrDefault(v.getString("user_id"), "0")));
        return obj("lists", out);
    }

    /** Top givers of an anchor; the podium always has three places, empty ones marked vacant. */
    private Object ranklist(ApiServer.Req r) {
        long day = 24 * 3600, now = Store.now();
        String type = r.get("type");
        long since = type.equals("anchor_day") ? now - now % day : type.equals("anchor_week") ? now - 7 * day : type.equals("anchor_month") ? now - 30 * day : 0;
        List<JSONObject> out = rank(since, "anchor_id", r.need("id"));
        while (out.size() < 3) out.add(s.rankRow(obj("user_id", "", "nickname", "虚位以待", "avatar", "", "sex", "", "level", "1"), "0"));
        return obj("rankdata", out);
    }

    private Object adminList(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : s.where("admins", "anchor_id", r.need("anchor_id"))) out.add(s.rankRow(s.user(a.getString("user_id")), "0"));
        return out;
    }

    private Object admin(ApiServer.Req r, boolean add) {
        String uid = r.uid(), anchor = r.need("anchor_id"), target = r.need("user_id");
        if (!uid.equals(anchor)) throw fail("只有主播可以设置管理员");
        if (s.user(target) == null || target.equals(anchor)) throw fail("用户不存在");
        boolean is = s.has("admins", "anchor_id", anchor, "user_id", target);
        if (add != is) s.toggle("admins", "anchor_id", anchor, "user_id", target);
        return done(r, add ? "已设为管理员" : "已取消管理员");
    }

    private Object banned(ApiServer.Req r) {
        String uid = r.uid(), anchor = r.need("anchor_id"), target = r.need("user_id");
        if (num(s.role(anchor, uid)) < 30 || num(s.role(anchor, target)) >= num(s.role(anchor, uid))) throw fail("没有禁言权限");
        s.rows("banned").removeAll(s.where("banned", "anchor_id", anchor, "user_id", target));
        s.add("banned", obj("anchor_id", anchor, "user_id", target, "until", Store.now() + Math.max(60, num(r.get("second")))));
        return done(r, "禁言成功");
    }

    private Object complaints(ApiServer.Req r) {
        s.add("complaints", obj("user_id", r.uid(), "to_uid", r.need("to_uid"), "type", r.get("type"), "text", r.get("text"), "task_id", r.get("task_id"), "create_time", Store.time()));
        return done(r, "举报成功，我们会尽快处理");
    }

    // ---- red envelopes
    private Object redCreate(ApiServer.Req r) {
        JSONObject u = r.user(), l = liveOf(r);
        BigDecimal money = dec(r.need("money"));
        int number = num(r.need("number"));
        if (number < 1 || money.compareTo(BigDecimal.valueOf(number, 2)) < 0) throw fail("每个红包至少0.01");
        if (s.money(u).compareTo(money) < 0) throw fail("余额不足，请先充值");
        s.setMoney(u, s.money(u).subtract(money));
        s.log(u.getString("user_id"), "红包", "发红包", money.negate(), BigDecimal.ZERO);
        // random split in cents, each share at least one cent
        long cents = money.movePointRight(2).longValue(), left = cents - number;
        Random rnd = new Random();
        JSONArray shares = new JSONArray();
        for (int i = 0; i < number; i++) {
            long extra = i == number - 1 ? left : (long) (rnd.nextDouble() * 2 * left / (number - i));
            left -= extra;
            shares.add(BigDecimal.valueOf(1 + extra, 2).toPlainString());
        }
        String id = s.id(), token = Store.token();
        s.add("reds", obj("red_envelopes_id", id, "red_envelopes_token", token, "user_id", u.getString("user_id"), "stream", l.getString("stream"),
                "money", money.toPlainString(), "number", String.valueOf(number), "shares", shares, "create_time", Store.time()));
        return obj("red_envelopes_id", id, "red_envelopes_token", token, "money", money.toPlainString(), "after_money", s.money(u).toPlainString(),
                "is_max", "0", "nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "create_time", Store.time());
    }

    private JSONObject red(ApiServer.Req r) {
        JSONObject red = s.find("reds", "red_envelopes_id", r.need("red_envelopes_id"));
        if (red == null) throw fail("红包不存在");
        return red;
    }

    private Object redOpen(ApiServer.Req r) {
        JSONObject u = r.user(), red = red(r);
        String uid = u.getString("user_id"), id = red.getString("red_envelopes_id");
        JSONArray shares = red.getJSONArray("shares");
        if (shares.isEmpty() || s.has("redLogs", "red_envelopes_id", id, "user_id", uid)) throw new ApiServer.Fail("-1001", "红包已被抢完");
        BigDecimal got = dec(shares.remove(0).toString());
        s.setMoney(u, s.money(u).add(got));
        s.log(uid, "红包", "抢红包", got, BigDecimal.ZERO);
        s.add("redLogs", obj("red_envelopes_id", id, "user_id", uid, "money", got.toPlainString(), "create_time", Store.time()));
        JSONObject sender = s.user(red.getString("user_id"));
        r.top.put("user", obj("nickname", str(sender, "nickname"), "avatar", str(sender, "avatar")));
        return obj("red_envelopes_id", id, "red_envelopes_token", red.getString("red_envelopes_token"), "money", got.toPlainString(),
                "after_money", s.money(u).toPlainString(), "is_max", "0", "nickname", str(sender, "nickname"), "avatar", str(sender, "avatar"), "create_time", Store.time());
    }

    private Object reddetail(ApiServer.Req r) {
        JSONObject red = red(r);
        List<JSONObject> logs = s.where("redLogs", "red_envelopes_id", red.getString("red_envelopes_id")), out = new ArrayList<>();
        BigDecimal max = BigDecimal.ZERO;
        for (JSONObject g : logs) max = max.max(dec(g.getString("money")));
        for (JSONObject g : logs) {
            JSONObject v = s.user(g.getString("user_id"));
            out.add(obj("nickname", str(v, "nickname"), "avatar", str(v, "avatar"), "money", g.getString("money"), "create_time", g.getString("create_time"),
                    "is_max", red.getJSONArray("shares").isEmpty() && dec(g.getString("money")).compareTo(max) == 0 ? "1" : "0"));
        }
        return obj("number", red.getString("number"), "current_number", String.valueOf(logs.size()), "money", red.getString("money"), "loglist", out);
    }

    // ---- quiz
    private Object banks(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.where("questionBanks", "user_id", uid)) out.add(copy(b, "aid", "title"));
        return out;
    }

    private JSONObject question(JSONObject q) {
        JSONObject o = copy(q, "question_id", "question_title", "type", "checks");
        JSONArray opts = new JSONArray();
        for (Object x : q.getJSONArray("options"))
            opts.add(copy((JSONObject) x, "option_name", "option_title").fluentPut("is_check", str(q, "checks").equals(((JSONObject) x).getString("option_name")) ? "1" : "0"));
        return o.fluentPut("options", opts);
    }

    private Object titlelist(ApiServer.Req r) {
        JSONObject l = liveOf(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : s.where("questions", "bank_id", str(l, "answer_id"))) out.add(question(q));
        return obj("list", out);
    }

    private JSONObject liveQuestion(ApiServer.Req r, JSONObject l) {
        JSONObject q = s.find("questions", "bank_id", str(l, "answer_id"), "question_id", r.need("question_id"));
        if (q == null) throw fail("题目不存在");
        return q;
    }

    private Object submittheanswer(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject l = liveOf(r), q = liveQuestion(r, l);
        String stream = l.getString("stream"), qid = q.getString("question_id"), answer = r.need("abcd");
        s.rows("answers").removeAll(s.where("answers", "stream", stream, "question_id", qid, "user_id", uid));
        s.add("answers", obj("stream", stream, "question_id", qid, "user_id", uid, "option_name", answer));
        return obj("is_ok", answer.equals(q.getString("checks")) ? "1" : "0");
    }

    private Object answerstatistical(ApiServer.Req r) {
        JSONObject l = liveOf(r), q = liveQuestion(r, l);
        List<JSONObject> answers = s.where("answers", "stream", l.getString("stream"), "question_id", q.getString("question_id")), opts = new ArrayList<>();
        for (Object x : q.getJSONArray("options")) {
            String name = ((JSONObject) x).getString("option_name");
            opts.add(obj("option_name", name, "nums", String.valueOf(s.where("answers", "stream", l.getString("stream"), "question_id", q.getString("question_id"), "option_name", name).size())));
        }
        return question(q).fluentPut("nums", String.valueOf(answers.size())).fluentPut("option", opts);
    }

    // ---- co-host (连麦): at most three per anchor
    private Object wheatAuthentication(ApiServer.Req r) {
        JSONObject l = myLive(r);
        if (s.where("wheat", "anchor_id", l.getString("anchor_id")).size() >= 3) throw fail("连麦人数已满");
        return done(r, "可以连麦");
    }

    private Object eventhewheat(ApiServer.Req r) {
        String uid = r.uid(), anchor = r.need("anchor_id");
        JSONObject l = s.live(anchor);
        if (l == null || !"1".equals(l.getString("status"))) throw fail("主播暂未开播");
        if (uid.equals(anchor)) throw fail("不能和自己连麦");
        JSONObject w = s.find("wheat", "anchor_id", anchor, "user_id", uid);
        if (w == null) {
            if (s.where("wheat", "anchor_id", anchor).size() >= 3) throw fail("连麦人数已满");
            String stream = l.getString("stream") + "_" + uid;
            w = s.add("wheat", obj("anchor_id", anchor, "user_id", uid, "playurl", rtmp(stream), "pushurl", rtmp(stream) + "?key=" + ApiServer.md5(stream + uid), "mixing", "0"));
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject x : s.where("wheat", "anchor_id", anchor)) items.add(obj("userid", x.getString("user_id"), "playurl", x.getString("playurl"), "pushurl", x.getString("pushurl")));
        return obj("playurl", w.getString("playurl"), "push", w.getString("pushurl"), "playitems", items);
    }

    /** eventhewheatadd marks the co-host as mixed in; eventhewheatdelete (state null) drops the co-host. */
    private Object mix(ApiServer.Req r, String state) {
        JSONObject l = myLive(r), w = s.find("wheat", "anchor_id", l.getString("anchor_id"), "user_id", r.need("min_anchor_id"));
        if (w == null) throw fail("连麦用户不存在");
        if (state == null) s.rows("wheat").remove(w);
        else w.put("mixing", state);
        return null;
    }

    // ---- enterprise rooms
    private boolean member(JSONObject room, String uid) {
        return room != null && (str(room, "token").isEmpty() || uid.equals(room.getString("company_id")) || s.has("members", "room_id", room.getString("room_id"), "user_id", uid));
    }

    static String roomLive(Store s, JSONObject room) {
        JSONObject l = s.live(room.getString("company_id"));
        return l != null && "1".equals(l.getString("status")) && room.getString("room_id").equals(l.getString("room_id")) ? "1" : "0";
    }

    /** Search card of a room (classtype 3 once the app tags it). */
    static JSONObject roomCard(Store s, JSONObject room) {
        JSONObject c = s.user(room.getString("company_id"));
        return obj("aid", room.getString("room_id"), "title", room.getString("name"), "thumb", str(room, "picture"), "anchor_id", room.getString("company_id"),
                "user_id", room.getString("company_id"), "nickname", str(c, "nickname"), "avatar", str(c, "avatar"), "live_status", roomLive(s, room),
                "teacher_name", str(c, "nickname"), "price", "0", "study_number", String.valueOf(s.where("members", "room_id", room.getString("room_id")).size()));
    }

    private JSONObject roomRow(JSONObject room) {
        JSONObject c = s.user(room.getString("company_id"));
        return obj("room_id", room.getString("room_id"), "name", room.getString("name"), "picture", str(room, "picture"), "company_name", str(c, "nickname"),
                "company_picture", str(c, "avatar"), "token", str(room, "token").isEmpty() ? "" : "1", "live_status", roomLive(s, room),
                "playback_conunt", String.valueOf(s.where("records", "room_id", room.getString("room_id")).size()));
    }

    private Object meetingroom(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : s.rows("rooms")) {
            if ("1".equals(r.get("is_commend")) && !"1".equals(room.getString("is_commend"))) continue;
            if (!r.get("company_id").isEmpty() && !r.get("company_id").equals(room.getString("company_id"))) continue;
            if (str(room, "name").contains(r.get("keyword"))) out.add(roomRow(room));
        }
        return r.page(out);
    }

    private JSONObject roomOf(ApiServer.Req r) {
        JSONObject room = s.find("rooms", "room_id", r.need("room_id"));
        if (room == null) throw fail("会议室不存在");
        return room;
    }

    private Object enterpriseDetail(ApiServer.Req r) {
        JSONObject u = r.user(), room = roomOf(r), c = s.user(room.getString("company_id"));
        String rid = room.getString("room_id"), uid = u.getString("user_id");
        List<JSONObject> members = s.where("members", "room_id", rid);
        List<String> last = new ArrayList<>();
        for (int i = members.size() - 1; i >= 0 && last.size() < 3; i--) last.add(str(s.user(members.get(i).getString("user_id")), "avatar"));
        JSONObject o = roomRow(room);
        o.putAll(obj("company_id", room.getString("company_id"), "company_pictures", str(c, "avatar"),
                "my_is_user", uid.equals(room.getString("company_id")) || s.has("members", "room_id", rid, "user_id", uid) ? "1" : "0",
                "user_count", String.valueOf(members.size()), "is_follow", s.follows(u, room.getString("company_id")), "phone", str(c, "phone"),
                "true_name", str(c, "true_name"), "description", str(c, "description"), "company_create_time", str(c, "company_create_time"),
                "address", str(c, "address"), "lase_three_avatar", last));
        return o;
    }

    /** Checks the room password ("token"); a match lets enterprisebind admit the caller. */
    private Object enterpriseinfo(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject room = roomOf(r);
        if (!str(room, "token").isEmpty() && !room.getString("token").equals(r.get("token"))) throw fail("房间密码错误");
        if (!s.has("roomPass", "room_id", room.getString("room_id"), "user_id", uid)) s.add("roomPass", obj("room_id", room.getString("room_id"), "user_id", uid));
        return obj("aid", room.getString("room_id"), "company_id", room.getString("company_id"));
    }

    private Object enterprisebind(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject room = roomOf(r);
        if (!str(room, "token").isEmpty() && !s.has("roomPass", "room_id", room.getString("room_id"), "user_id", uid)) throw fail("请先输入房间密码");
        if (!s.has("members", "room_id", room.getString("room_id"), "user_id", uid)) s.add("members", obj("room_id", room.getString("room_id"), "user_id", uid));
        return done(r, "加入成功");
    }

    private Object enterpriseRecord(ApiServer.Req r) {
        List<JSONObject> rows = s.where("records", "room_id", roomOf(r).getString("room_id")), out = new ArrayList<>();
        Collections.reverse(rows);
        for (JSONObject x : r.page(rows)) out.add(copy(x, "room_id", "stream", "start_time", "answer_id"));
        return out;
    }

    private Object enterpriseMediaplayer(ApiServer.Req r) {
        JSONObject u = r.user(), room = roomOf(r), x = s.find("records", "room_id", room.getString("room_id"), "stream", r.need("stream"));
        if (x == null) throw fail("回放不存在");
        if (!member(room, u.getString("user_id"))) throw fail("请先加入该会议室");
        JSONObject c = s.user(room.getString("company_id"));
        String url = s.file("replay" + x.getString("stream") + ".mp4");
        return obj("aid", room.getString("room_id"), "title", room.getString("name"), "name", x.getString("start_time"), "thumb", str(room, "picture"),
                "course_id", "", "pid", "", "teacher_id", room.getString("company_id"), "nickname", str(c, "nickname"), "avatar", str(c, "avatar"),
                "price", "0", "vip_level", "0", "study_number", "0", "is_buy", "1", "is_collection", "0", "is_follow", s.follows(u, room.getString("company_id")),
                "video_type", "3", "video_id", url, "free_time", "0", "playback", Collections.singletonList(obj("playurl", url, "duration", str(x, "duration"))));
    }
}
