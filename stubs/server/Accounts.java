// Stand-in for the app's API server (not available): account, home/discovery/social and message endpoints.
package server;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.HttpurlConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Store.copy;
import static server.Store.obj;
import static server.Store.str;

/**
 * Serves the account, home/discovery/social and message endpoints by binding handlers in routes on
 * an ApiServer. A handler reads request parameters through get (optional) or need (required),
 * reads and changes rows of the shared Store s in place, and returns the reply data or null. A
 * rejected request ends by throwing fail(...) or an ApiServer.Fail carrying its own code. Handlers
 * that call r.user() or r.uid() act on the signed-in caller, while userOpt lets a guest through,
 * and any per-viewer flags then describe no one.
 */
class Accounts extends ApiServer.Area {
    Accounts(Store s) {
        super(s);
    }

    @Override
    void routes(ApiServer a) {
        a.on(HttpurlConfig.login, this::login);
        a.on(HttpurlConfig.wxlogin, this::wxlogin);
        a.on(HttpurlConfig.code, r -> s.sendCode(phone(r, "mobile")));
        a.on(HttpurlConfig.refreshToken, this::refreshToken);
        // Passes the caller's own UserToken into the view, so the profile comes back with the
        // token that is already in use.
        a.on(HttpurlConfig.userInfo, r -> s.userView(r.user(), r.get("UserToken")));
        a.on(HttpurlConfig.updataUserinfo, this::updataUserinfo);
        a.on(HttpurlConfig.bindPhone, this::bindPhone);
        a.on(HttpurlConfig.updatePhone, this::updatePhone);
        a.on(HttpurlConfig.resetPsw, this::resetPsw);
        a.on(HttpurlConfig.certificationinfo, this::certificationinfo);
        a.on(HttpurlConfig.certifications, this::certifications);
        a.on(HttpurlConfig.bindwx, this::bindwx);
        a.on(HttpurlConfig.uploadimg, this::uploadimg);
        // The stored version object is returned as-is under the key list.
        a.on(HttpurlConfig.update, r -> obj("list", s.db.getJSONObject("version")));
        a.on(HttpurlConfig.home, this::home);
        a.on(HttpurlConfig.search, this::search);
        a.on(HttpurlConfig.schoolHome, this::schoolHome);
        a.on(HttpurlConfig.teacherlist, r -> teachers(r, null));
        a.on(HttpurlConfig.superteacher, r -> teachers(r, r.get("school_id")));
        a.on(HttpurlConfig.personPage, r -> person(r, r.need("user_id")));
        a.on(HttpurlConfig.teacherdetail, r -> person(r, r.need("user_id")));
        a.on(HttpurlConfig.companyInfo, r -> person(r, r.need("company_id")));
        a.on(HttpurlConfig.attention, this::attention);
        a.on(HttpurlConfig.attentionList, r -> fans(r, "user_id", "anchor_id"));
        a.on(HttpurlConfig.fans, r -> fans(r, "anchor_id", "user_id"));
        a.on(HttpurlConfig.InformationList, this::informationList);
        a.on(HttpurlConfig.InformationDetail, this::informationDetail);
        a.on(HttpurlConfig.chatDetail, this::chatDetail);
        a.on(HttpurlConfig.chatList, this::chatList);
        a.on(HttpurlConfig.chatDelete, this::chatDelete);
    }

    // ---- account
    private String phone(ApiServer.Req r, String key) {
        String m = r.need(key);
        // A mobile must be 11 digits starting with 1: "13800138000" passes, while "+8613800138000"
        // and a 10-digit number are refused.
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    private void code(ApiServer.Req r, String mobile, String idKey, String codeKey) {
        // The code id and code are read from the keys given, so the same check serves both the old
        // and the new number in updatePhone.
        if (!s.checkCode(mobile, r.get(idKey), r.get(codeKey))) throw fail("验证码错误或已过期");
    }

    /** Sets the profile fields the caller sent (nickname, sex, avatar). */
    private void profile(ApiServer.Req r, JSONObject u) {
        // Only fields sent non-empty overwrite the account, so a blank nickname leaves the stored
        // one in place.
        for (String k : new String[]{"nickname", "sex", "avatar"}) if (!r.get(k).isEmpty()) u.put(k, r.get(k));
    }

    private Object login(ApiServer.Req r) {
        String mobile = phone(r, "mobile");
        code(r, mobile, "code_id", "code");
        JSONObject u = s.find("users", "mobile", mobile);
        // Logging in with an unknown number creates the account. The sent profile fields are
        // applied only at that creation; an existing user keeps their profile.
        if (u == null) {
            u = s.newUser(mobile, r.get("nickname"));
            profile(r, u);
        }
        // A sent wx_unionid is stored on whichever account just logged in, which lets a later wx
        // login find that account.
        if (!r.get("wx_unionid").isEmpty()) u.put("wx_unionid", r.get("wx_unionid"));
        return s.userView(u, s.login(u));
    }

    private Object wxlogin(ApiServer.Req r) {
        JSONObject u;
        // long_type "wx" looks the user up by union id, and any other value means a password login
        // by mobile. Both cases answer an unknown account with code "-1000" instead of fail().
        if ("wx".equals(r.get("long_type"))) {
            u = s.find("users", "wx_unionid", r.need("wx_unionid"));
            if (u == null) throw new ApiServer.Fail("-1000", "微信账号未注册");
        } else {
            u = s.find("users", "mobile", phone(r, "mobile"));
            if (u == null) throw new ApiServer.Fail("-1000", "该手机号未注册");
            // Checked first, so an account with no password gets the hint to use a code rather
            // than a "wrong password" reply.
            if (str(u, "password").isEmpty()) throw fail("未设置密码，请用验证码登录");
            if (!u.getString("password").equals(r.get("password"))) throw fail("密码错误");
        }
        return s.userView(u, s.login(u));
    }

    private Object refreshToken(ApiServer.Req r) {
        JSONObject u = r.user();
        // Pushes the current token's expiry to now plus TOKEN_TTL and returns the same token, so
        // no new token is issued.
        s.find("tokens", "token", r.get("UserToken")).put("expires", Store.now() + Store.TOKEN_TTL);
        return s.userView(u, r.get("UserToken"));
    }

    private Object updataUserinfo(ApiServer.Req r) {
        JSONObject u = r.user();
        // The password changes only when one is sent. Fewer than 6 characters is refused: "12345"
        // fails and "123456" passes.
        if (!r.get("password").isEmpty()) {
            if (r.get("password").length() < 6) throw fail("密码至少6位");
            u.put("password", r.get("password"));
        }
        profile(r, u);
        // The updated view goes into the top level of the reply under user, and the handler's own
        // data is null.
        r.top.put("user", s.userView(u, r.get("UserToken")));
        return null;
    }

    private Object bindPhone(ApiServer.Req r) {
        JSONObject u = r.user();
        String mobile = phone(r, "mobile");
        JSONObject other = s.find("users", "mobile", mobile);
        // A number held by a different account is refused, while binding the caller's current
        // number again is allowed. This check runs before the code is checked.
        if (other != null && other != u) throw fail("该手机号已绑定其他账号");
        code(r, mobile, "code_id", "code");
        u.put("mobile", mobile);
        profile(r, u);
        return null;
    }

    private Object updatePhone(ApiServer.Req r) {
        JSONObject u = r.user();
        // The caller must send the number the account holds now. A new number already held by
        // anyone, the caller included, is refused.
        if (!str(u, "mobile").equals(r.get("mobile"))) throw fail("原手机号不正确");
        String mobile = phone(r, "new_mobile");
        if (s.find("users", "mobile", mobile) != null) throw fail("该手机号已绑定其他账号");
        // Both codes are checked before either is used up, so a mistyped new code can be retried.
        JSONObject old = s.validCode(u.getString("mobile"), r.get("code_id"), r.get("code"));
        if (old == null) throw fail("验证码错误或已过期");
        code(r, mobile, "new_code_id", "new_code");
        // The old code row is removed only after the new code has passed.
        s.rows("codes").remove(old);
        u.put("mobile", mobile);
        return null;
    }

    /**
     * Verifies the number and code, then returns a fresh login for that account without storing a
     * password; updataUserinfo is where a password is written.
     */
    private Object resetPsw(ApiServer.Req r) {
        String mobile = phone(r, "mobile");
        JSONObject u = s.find("users", "mobile", mobile);
        if (u == null) throw fail("该手机号未注册");
        code(r, mobile, "code_id", "code");
        return s.userView(u, s.login(u));
    }

    private Object certificationinfo(ApiServer.Req r) {
        JSONObject u = r.user();
        // A user_type that parses above 0 counts as already certified, so status "1" is returned
        // with that type without looking at any cert row.
        if (Store.num(str(u, "user_type")) > 0) return obj("status", "1", "auth_type", u.getString("user_type"), "reason", "");
        JSONObject c = s.find("certs", "user_id", u.getString("user_id"));
        if (c == null) throw fail("尚未认证");
        return copy(c, "status", "auth_type", "reason");
    }

    private Object certifications(ApiServer.Req r) {
        String uid = r.uid();
        // Earlier submissions by the caller are removed, so after this the user has a single cert
        // row, pending with status "0" and auth_type defaulting to "1".
        s.rows("certs").removeAll(s.where("certs", "user_id", uid));
        JSONObject c = obj("user_id", uid, "status", "0", "auth_type", r.get("auth_type").isEmpty() ? "1" : r.get("auth_type"), "reason", "资料审核中");
        c.putAll(r.p);
        // Every request parameter is copied into the row, so the session token is taken back out
        // before the row is stored.
        c.remove("UserToken");
        s.add("certs", c);
        return done(r, "已提交，等待审核");
    }

    private Object bindwx(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject other = s.find("users", "wx_unionid", r.need("wx_unionid"));
        if (other != null && other != u) throw fail("该微信已绑定其他账号");
        u.put("wx_unionid", r.get("wx_unionid"));
        return null;
    }

    /** Stores a picture; the profile update saves its address as the avatar. */
    private Object uploadimg(ApiServer.Req r) {
        r.user();
        if (r.files.isEmpty()) throw fail("请选择图片");
        // Only the first uploaded file is kept, under a name built from a new id, for example
        // avatar42.png. Its address from s.file is returned for the profile update to store.
        String name = "avatar" + s.id() + ".png";
        s.uploads.put(name, r.files.values().iterator().next());
        return obj("avatar", s.file(name));
    }

    // ---- home / discovery / social
    private List<JSONObject> banners(String place, String... kv) {
        List<JSONObject> out = new ArrayList<>();
        // kv is an optional single key/value filter: banners("school", "school_id", "7") keeps
        // only rows whose school_id is "7". Any entries after the first two are ignored.
        for (JSONObject b : s.where("banners", "place", place)) if (kv.length == 0 || kv[1].equals(b.getString(kv[0])))
            out.add(copy(b, "title", "cover", "url", "aid", "name"));
        return out;
    }

    /** Live-course cards, live ones first. */
    private List<JSONObject> liveCards(List<JSONObject> courses) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : courses) {
            // Only courses with video_type "1" become live cards.
            if (!"1".equals(c.getString("video_type"))) continue;
            JSONObject row = copy(s.courseRow(c, null), "aid", "course_id", "teacher_id", "title", "thumb", "teacher_name", "live_status", "video_type");
            // A live row is inserted at the front and any other row is appended. Live A, then
            // not-live B, then live C gives [C, A, B], so the live rows end up in reverse of their
            // stored order.
            out.add("1".equals(row.getString("live_status")) ? 0 : out.size(), row);
        }
        return out;
    }

    static JSONObject book(JSONObject b) {
        return copy(b, "aid", "book_name", "thumb", "short_title", "description", "read_count", "score");
    }

    private Object home(ApiServer.Req r) {
        JSONObject u = r.userOpt();
        List<JSONObject> special = new ArrayList<>(), fine = new ArrayList<>(), news = new ArrayList<>(), books = new ArrayList<>();
        for (JSONObject sp : s.rows("specials")) special.add(copy(sp, "special_id", "thumb", "title"));
        for (JSONObject c : s.courses()) if ("1".equals(c.getString("boutique"))) fine.add(s.courseRow(c, u));
        for (JSONObject col : s.rows("newsColumns")) {
            List<JSONObject> items = new ArrayList<>();
            // Each column shows at most its first three news rows, in the order where returns
            // them.
            for (JSONObject n : s.where("news", "cid", col.getString("cid"))) if (items.size() < 3) items.add(s.dynamic(n, u));
            news.add(copy(col, "cid", "name", "icon").fluentPut("news", items));
        }
        // The book list holds only books whose price parses to zero, such as "0" or "0.00".
        for (JSONObject b : s.rows("books")) if (Store.dec(str(b, "price")).signum() == 0) books.add(book(b));
        List<JSONObject> lives = liveCards(s.courses());
        int on = 0;
        for (JSONObject l : lives) if ("1".equals(l.getString("live_status"))) on++;
        return obj("sider", banners("home"), "special", special, "fineCourse", fine, "lastLiveCourse", lives, "news", news,
                "new_students", s.db.getJSONObject("trailer"), "booklist", books, "liveCourseCount", String.valueOf(on));
    }

    private Object search(ApiServer.Req r) {
        JSONObject u = r.userOpt();
        // search_type is matched by substring: "1" means teachers, "2" courses, "3" rooms and "4"
        // chapters, and "5" selects nothing here. A value like "12" selects both teachers and
        // courses. An empty keyword matches every row, because contains("") is true.
        String kw = r.get("keyword"), types = r.get("search_type").isEmpty() ? "1,2,3,4,5" : r.get("search_type");
        List<JSONObject> course = new ArrayList<>(), rooms = new ArrayList<>(), chapters = new ArrayList<>(), teachers = new ArrayList<>();
        for (JSONObject c : s.courses()) {
            if (types.contains("2") && str(c, "title").contains(kw)) course.add(s.courseRow(c, u));
            for (JSONObject ch : s.chapters(c.getString("course_id")))
                if (types.contains("4") && str(ch, "title").contains(kw)) chapters.add(s.courseRow(c, u).fluentPut("title", ch.getString("title")));
        }
        for (JSONObject room : s.rows("rooms"))
            if (types.contains("3") && str(room, "name").contains(kw)) rooms.add(Live.roomCard(s, room));
        for (JSONObject t : s.where("users", "user_type", "1"))
            if (types.contains("1") && str(t, "nickname").contains(kw)) teachers.add(s.teacherRow(t, u));
        // chairman is always an empty list.
        return obj("chairman", new ArrayList<>(), "course", course, "companyRooms", rooms, "chapters", chapters, "teachers", teachers);
    }

    private List<JSONObject> teacherUsers(String schoolId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.where("users", "user_type", "1"))
            if (schoolId == null || schoolId.isEmpty() || s.has("courses", "teacher_id", t.getString("user_id"), "school_id", schoolId)) out.add(t);
        return out;
    }

    private Object teachers(ApiServer.Req r, String schoolId) {
        JSONObject u = r.userOpt();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.page(teacherUsers(schoolId))) out.add(s.teacherRow(t, u));
        return out;
    }

    private Object schoolHome(ApiServer.Req r) {
        JSONObject u = r.userOpt();
        JSONObject school = s.find("schools", "id", r.need("school_id"));
        if (school == null) throw fail("学院不存在");
        // Only the school's courses with status "1" are shown.
        List<JSONObject> courses = s.where("courses", "school_id", school.getString("id"), "status", "1"), teachers = new ArrayList<>();
        for (JSONObject t : teacherUsers(school.getString("id"))) teachers.add(s.teacherRow(t, u));
        return obj("school", school, "sider", banners("school", "school_id", school.getString("id")), "fineCourse", s.courseRows(courses, u),
                "teacher", teachers, "lastLiveCourse", liveCards(courses));
    }

    private Object person(ApiServer.Req r, String id) {
        JSONObject p = s.user(id), u = r.userOpt();
        if (p == null) throw fail("用户不存在");
        String anchor = r.get("anchor_id");
        // u_type is the profile owner's role under anchor_id, and current_u_type is the caller's
        // role there. Either is "0" when no anchor is sent, and current_u_type is also "0" for a
        // guest.
        return obj("id", id, "nickname", str(p, "nickname"), "avatar", str(p, "avatar"), "user_avatar", str(p, "avatar"), "sex", str(p, "sex"),
                "level", str(p, "level"), "level_anchor", str(p, "level_anchor"), "vip_level", str(p, "vip_level"), "user_type", str(p, "user_type"),
                "u_type", anchor.isEmpty() ? "0" : s.role(anchor, id), "current_u_type", anchor.isEmpty() || u == null ? "0" : s.role(anchor, u.getString("user_id")),
                "follows", String.valueOf(s.where("follows", "user_id", id).size()), "fans", String.valueOf(s.where("follows", "anchor_id", id).size()),
                "votes_total", str(p, "votes_total"), "is_follow", s.follows(u, id),
                "course_count", String.valueOf(s.where("courses", "teacher_id", id, "status", "1").size()),
                "room_count", String.valueOf(s.where("rooms", "company_id", id).size()), "book_count", String.valueOf(s.where("books", "user_id", id).size()),
                "info_url", s.base + "appweb/teacher/info?id=" + id);
    }

    private Object attention(ApiServer.Req r) {
        String uid = r.uid(), anchor = r.need("anchor_id");
        // Following oneself is refused. toggle's true means a follow row was added, and false
        // means an existing one was removed, which is an unfollow.
        if (uid.equals(anchor)) throw fail("不能关注自己");
        if (s.user(anchor) == null) throw fail("用户不存在");
        return done(r, s.toggle("follows", "user_id", uid, "anchor_id", anchor) ? "关注成功" : "已取消关注");
    }

    /** Users linked to user_id in follows: by == "user_id" lists whom they follow, by == "anchor_id" their fans. */
    private Object fans(ApiServer.Req r, String by, String other) {
        JSONObject u = r.userOpt();
        List<JSONObject> rows = s.where("follows", by, r.need("user_id")), out = new ArrayList<>();
        // The stored order is reversed before paging, so later follow rows come first.
        Collections.reverse(rows);
        for (JSONObject f : r.page(rows)) {
            JSONObject p = s.user(f.getString(other));
            out.add(obj("id", p.getString("user_id"), "nickname", str(p, "nickname"), "avatar", str(p, "avatar"),
                    "user_type", str(p, "user_type"), "is_follow", s.follows(u, p.getString("user_id"))));
        }
        return out;
    }

    private Object informationList(ApiServer.Req r) {
        JSONObject u = r.userOpt();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : r.page(s.where("news", "cid", r.need("cid")))) out.add(s.dynamic(n, u));
        return out;
    }

    /** An audio column's header (InformationDetailActvity passes the column's cid as id); h5url is its host's page. */
    private Object informationDetail(ApiServer.Req r) {
        JSONObject c = s.find("newsColumns", "cid", r.need("id"));
        if (c == null) throw fail("内容不存在");
        return obj("id", c.getString("cid"), "name", str(c, "name"), "icon", str(c, "icon"), "short_title", str(c, "short_title"),
                "h5url", s.base + "appweb/news/column?id=" + c.getString("cid"));
    }

    // ---- messages
    private List<JSONObject> messages(String uid, String msgtype) {
        List<JSONObject> out = new ArrayList<>();
        // A message with an empty user_id goes to every user. Inserting each match at index 0
        // reverses the stored order, so the last stored message comes first.
        for (JSONObject m : s.where("messages", "msgtype", msgtype)) if (str(m, "user_id").isEmpty() || uid.equals(m.getString("user_id"))) out.add(0, m);
        return out;
    }

    private Object chatDetail(ApiServer.Req r) {
        String uid = r.uid();
        List<JSONObject> out = new ArrayList<>();
        // Reports all four message types, each with its first (latest stored) message, or with
        // empty content and time when there is none.
        for (String t : new String[]{"1", "2", "3", "4"}) {
            List<JSONObject> ms = messages(uid, t);
            out.add(obj("msgtype", t, "new_msg", ms.isEmpty() ? obj("content", "", "create_time", "") : copy(ms.get(0), "content", "create_time")));
        }
        return out;
    }

    private Object chatList(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : r.page(messages(r.uid(), r.need("msgtype")))) out.add(copy(m, "content", "create_time"));
        return out;
    }

    private Object chatDelete(ApiServer.Req r) {
        // Only rows carrying the caller's user_id are removed; messages sent to everyone stay and
        // still appear in chatList.
        s.rows("messages").removeAll(s.where("messages", "user_id", r.uid(), "msgtype", r.need("msgtype")));
        return null;
    }
}
