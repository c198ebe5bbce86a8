// Stand-in for the app's API server (not available): its in-memory state, seeded from data.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Tables of JSON rows (content from the data file, plus what the endpoints store) and the row views the app parses. */
public class Store {
    static final long TOKEN_TTL = Long.getLong("jinzhu.server.tokenTtl", 30L * 24 * 3600);
    final String base;
    final JSONObject db;
    final Set<String> files = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger(10000);

    Store(String path, String base) throws Exception {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", base);
        Matcher m = Pattern.compile(Pattern.quote(base + "files/") + "([^\"?]+)").matcher(text);
        while (m.find()) files.add(m.group(1));
        db = JSON.parseObject(text);
        for (JSONObject c : rows("courses")) flatten(c.remove("chapters"), "chapters", "course_id", c.getString("course_id"));
        for (JSONObject b : rows("books")) flatten(b.remove("chapters"), "bookChapters", "book_id", b.getString("aid"));
        for (JSONObject n : rows("newsColumns")) flatten(n.remove("items"), "news", "cid", n.getString("cid"));
        for (JSONObject q : rows("questionBanks")) flatten(q.remove("questions"), "questions", "bank_id", q.getString("aid"));
        for (JSONObject r : rows("rooms")) flatten(r.remove("records"), "records", "room_id", r.getString("room_id"));
        for (JSONObject c : rows("chapters")) {
            if (c.getString("status") == null) c.put("status", "1");
            String t = c.getString("start_time");
            if (t != null && (t.startsWith("+") || t.startsWith("-"))) c.put("start_time", String.valueOf(now() + Long.parseLong(t.replace("+", ""))));
        }
    }

    private void flatten(Object list, String table, String key, String id) {
        if (list == null) return;
        int sort = 0;
        for (Object o : (JSONArray) list) {
            JSONObject row = (JSONObject) o;
            row.put(key, id);
            row.put("sort", String.valueOf(++sort));
            rows(table).add(row);
        }
    }

    // ---- tables
    @SuppressWarnings("unchecked")
    List<JSONObject> rows(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return (List<JSONObject>) (List<?>) a;
    }

    /** Rows whose keys equal the given values (key, value, key, value...). */
    List<JSONObject> where(String table, String... kv) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(table)) if (matches(r, kv)) out.add(r);
        return out;
    }

    JSONObject find(String table, String... kv) {
        for (JSONObject r : rows(table)) if (matches(r, kv)) return r;
        return null;
    }

    private static boolean matches(JSONObject r, String[] kv) {
        for (int i = 0; i < kv.length; i += 2) if (!String.valueOf(kv[i + 1]).equals(r.getString(kv[i]))) return false;
        return true;
    }

    boolean has(String table, String... kv) {
        return find(table, kv) != null;
    }

    JSONObject add(String table, JSONObject row) {
        rows(table).add(row);
        return row;
    }

    /** Adds the row made of kv, or removes it when present; true when it was added. */
    boolean toggle(String table, String... kv) {
        JSONObject r = find(table, kv);
        if (r != null) {
            rows(table).remove(r);
            return false;
        }
        add(table, obj((Object[]) kv).fluentPut("create_time", time()));
        return true;
    }

    String id() {
        return String.valueOf(seq.incrementAndGet());
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] instanceof Number ? kv[i + 1].toString() : kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject r, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, r.get(k) == null ? "" : r.get(k));
        return o;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Unix seconds as shown to people ("" stays ""). */
    static String date(String unix) {
        return unix == null || unix.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(unix) * 1000));
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String str(JSONObject r, String k) {
        String v = r == null ? null : r.getString(k);
        return v == null ? "" : v;
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    String file(String name) {
        files.add(name);
        return base + "files/" + name;
    }

    // ---- users, tokens and codes
    JSONObject user(String uid) {
        return find("users", "user_id", uid);
    }

    String login(JSONObject u) {
        String t = token();
        add("tokens", obj("token", t, "user_id", u.getString("user_id"), "expires", now() + TOKEN_TTL));
        u.put("user_login", time());
        return t;
    }

    JSONObject newUser(String mobile, String nickname) {
        String uid = id();
        String name = nickname != null && !nickname.isEmpty() ? nickname : "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : uid);
        return add("users", obj("user_id", uid, "mobile", mobile, "password", "", "pay_pass", "", "nickname", name, "avatar", file("avatar.png"),
                "sex", "1", "user_type", "0", "vip_level", "0", "level", "1", "level_anchor", "0", "money", "0.00", "votes", "0", "votes_total", "0"));
    }

    /** Issues an SMS code for the phone; the gateway's delivery is the log line. */
    JSONObject sendCode(String mobile) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        String codeid = id();
        add("codes", obj("codeid", codeid, "mobile", mobile, "code", code, "time", now()));
        lastCode.put(mobile, code);
        System.out.println("[sms] " + mobile + ": 验证码 " + code);
        return obj("codeid", codeid);
    }

    /** True (and consumes the code) when code/code_id were issued to that phone in the last 10 minutes. */
    boolean checkCode(String mobile, String codeid, String code) {
        JSONObject c = find("codes", "codeid", codeid, "mobile", mobile, "code", code);
        if (c == null || now() - c.getLongValue("time") > 600) return false;
        rows("codes").remove(c);
        return true;
    }

    BigDecimal money(JSONObject u) {
        return dec(str(u, "money"));
    }

    void setMoney(JSONObject u, BigDecimal m) {
        u.put("money", m.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Records a money change of the user (bill list). */
    void log(String uid, String type, String remark, BigDecimal money, BigDecimal votes) {
        add("moneyLogs", obj("user_id", uid, "change_type", type, "remark", remark, "create_time", time(),
                "change_money", money.toPlainString(), "change_votes", votes.toPlainString()));
    }

    void message(String uid, String msgtype, String content) {
        add("messages", obj("user_id", uid, "msgtype", msgtype, "content", content, "create_time", time()));
    }

    // ---- views
    JSONObject userView(JSONObject u, String token) {
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.remove("password");
        o.remove("pay_pass");
        String uid = u.getString("user_id");
        o.put("token", token == null ? "" : token);
        o.put("is_paypass", str(u, "pay_pass").isEmpty() ? "0" : "1");
        o.put("follows", String.valueOf(where("follows", "user_id", uid).size()));
        o.put("fans", String.valueOf(where("follows", "anchor_id", uid).size()));
        o.put("course_collect", String.valueOf(where("collects", "user_id", uid).size()));
        int coupons = 0;
        for (JSONObject c : where("coupons", "user_id", uid)) if (!"1".equals(c.getString("used"))) coupons++;
        o.put("coupons_count", String.valueOf(coupons));
        for (String k : new String[]{"mobile", "wx_unionid", "true_name", "expire_time", "binding_wechat", "add_book", "book_id", "chapter_id", "level_progress"})
            if (!o.containsKey(k)) o.put(k, k.equals("level_progress") || k.equals("binding_wechat") ? "0" : "");
        if (!str(u, "wx_unionid").isEmpty()) o.put("binding_wechat", "1");
        return o;
    }

    JSONObject live(String anchorId) {
        return find("lives", "anchor_id", anchorId, "on", "1");
    }

    boolean isBuy(JSONObject c, JSONObject u) {
        if (dec(str(c, "price")).signum() == 0) return true;
        if (u == null) return false;
        String uid = u.getString("user_id");
        if (uid.equals(c.getString("teacher_id")) || has("buys", "user_id", uid, "course_id", c.getString("course_id"))) return true;
        int need = num(str(c, "vip_level"));
        return need > 0 && num(str(u, "vip_level")) >= need;
    }

    String liveStatus(JSONObject c) {
        JSONObject l = live(c.getString("teacher_id"));
        return l != null && c.getString("course_id").equals(l.getString("course_id")) && "1".equals(l.getString("status")) ? "1" : "0";
    }

    List<JSONObject> chapters(String courseId) {
        List<JSONObject> l = where("chapters", "course_id", courseId);
        l.sort((a, b) -> num(a.getString("sort")) - num(b.getString("sort")));
        return l;
    }

    static String vipName(String level) {
        switch (num(level)) {
            case 100: return "白银会员";
            case 200: return "黄金会员";
            case 300: return "钻石会员";
            case 1000: return "至尊会员";
            default: return "";
        }
    }

    /** Course row (ClassAndTeacherInfo). */
    JSONObject courseRow(JSONObject c, JSONObject u) {
        JSONObject t = user(c.getString("teacher_id"));
        String id = c.getString("course_id");
        return obj("aid", id, "course_id", id, "title", str(c, "title"), "thumb", str(c, "thumb"), "price", str(c, "price"),
                "teacher_id", str(c, "teacher_id"), "teacher_name", str(t, "nickname"), "teacher_avatar", str(t, "avatar"),
                "study_number", String.valueOf(num(str(c, "study_number")) + where("buys", "course_id", id).size()),
                "chapter_count", String.valueOf(chapters(id).size()), "video_type", str(c, "video_type"), "live_status", liveStatus(c),
                "is_buy", isBuy(c, u) ? "1" : "0", "vip_level", str(c, "vip_level"), "vip_level_name", vipName(str(c, "vip_level")),
                "description", str(c, "description"), "status", str(c, "status"));
    }

    List<JSONObject> courseRows(List<JSONObject> cs, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cs) out.add(courseRow(c, u));
        return out;
    }

    /** On-shelf courses. */
    List<JSONObject> courses() {
        return where("courses", "status", "1");
    }

    /** Teacher row (same bean as courses, classtype "1"). */
    JSONObject teacherRow(JSONObject t, JSONObject u) {
        String uid = t.getString("user_id");
        return obj("classtype", "1", "user_id", uid, "anchor_id", uid, "aid", uid, "nickname", str(t, "nickname"), "avatar", str(t, "avatar"),
                "user_avatar", str(t, "avatar"), "characteristic", str(t, "characteristic"), "intro", str(t, "intro"),
                "course_count", String.valueOf(where("courses", "teacher_id", uid, "status", "1").size()),
                "fans", String.valueOf(where("follows", "anchor_id", uid).size()), "is_follow", follows(u, uid),
                "user_type", str(t, "user_type"), "live_status", live(uid) != null ? "1" : "0");
    }

    String follows(JSONObject u, String anchor) {
        return u != null && has("follows", "user_id", u.getString("user_id"), "anchor_id", anchor) ? "1" : "0";
    }

    /** Role in an anchor's room: 50 anchor, 30 admin, 0 viewer. */
    String role(String anchor, String uid) {
        return anchor.equals(uid) ? "50" : has("admins", "anchor_id", anchor, "user_id", uid) ? "30" : "0";
    }

    /** Audio/news item (Dynamic). */
    JSONObject dynamic(JSONObject n, JSONObject u) {
        String id = n.getString("id");
        JSONObject o = copy(n, "id", "title", "thumb", "music", "time", "shorttitle", "cid");
        o.put("url", str(n, "music"));
        o.put("h5url", base + "appweb/news/info?id=" + id);
        o.put("create_time", str(n, "create_time").isEmpty() ? "2018-10-01" : n.getString("create_time"));
        o.put("collection_count", String.valueOf(where("musicCollects", "id", id).size()));
        o.put("is_collection", u != null && has("musicCollects", "user_id", u.getString("user_id"), "id", id) ? "1" : "0");
        return o;
    }

    /** Rank row for a user with a score. */
    JSONObject rankRow(JSONObject v, String score) {
        String lv = str(v, "level").isEmpty() ? "1" : v.getString("level");
        return obj("id", str(v, "user_id"), "uid", str(v, "user_id"), "nickname", str(v, "nickname"), "user_nicename", str(v, "nickname"),
                "avatar", str(v, "avatar"), "sex", str(v, "sex"), "level", lv, "score", score);
    }
}
