// Stand-in for the app's API server (not available): course endpoints for learners and for teacher authoring.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.HttpurlConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static server.Store.copy;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

class Courses extends ApiServer.Area {
    Courses(Store s) {
        super(s);
    }

    @Override
    void routes(ApiServer a) {
        a.on(HttpurlConfig.classlist, this::classlist);
        a.on(HttpurlConfig.classQuality, this::classQuality);
        a.on(HttpurlConfig.classSchool, r -> s.courseRows(r.page(s.where("courses", "school_id", r.need("school_id"), "status", "1")), r.userOpt()));
        a.on(HttpurlConfig.classDetail, this::classDetail);
        a.on(HttpurlConfig.classDirectory, this::classDirectory);
        a.on(HttpurlConfig.commentlist, this::commentlist);
        a.on(HttpurlConfig.comment, this::comment);
        a.on(HttpurlConfig.mediaplayer, this::mediaplayer);
        a.on(HttpurlConfig.videoplayer, this::videoplayer);
        a.on(HttpurlConfig.mybuylist, this::mybuylist);
        a.on(HttpurlConfig.classShare, this::classShare);
        a.on(HttpurlConfig.collectionlist, this::collectionlist);
        a.on(HttpurlConfig.collection, this::collection);
        a.on(HttpurlConfig.musicCollection, this::musicCollection);
        a.on(HttpurlConfig.collectionmusic, this::collectionmusic);
        a.on(HttpurlConfig.studyplan, r -> plan(r, "current"));
        a.on(HttpurlConfig.studyset, r -> plan(r, "course"));
        a.on(HttpurlConfig.studycreate, this::studycreate);
        a.on(HttpurlConfig.courselist, this::courselist);
        a.on(HttpurlConfig.courseSet, this::courseSet);
        a.on(HttpurlConfig.courseChapterlist, this::courseChapterlist);
        a.on(HttpurlConfig.courseChapterSorfting, this::courseChapterSorting);
        a.on(HttpurlConfig.courseChapterDelete, r -> {
            s.rows("chapters").remove(ownChapter(r));
            return done(r, "已删除");
        });
        a.on(HttpurlConfig.courseChapterstate, r -> {
            ownChapter(r).put("status", "1".equals(r.get("status")) ? "1" : "0");
            return done(r, "设置成功");
        });
        a.on(HttpurlConfig.chapterDetail, r -> chapterBean(ownChapter(r)));
        a.on(HttpurlConfig.addChapter, this::addChapter);
        a.on(HttpurlConfig.uploadmediasso, this::uploadmediasso);
        a.on(HttpurlConfig.uploadmedia, this::uploadmedia);
        a.on(HttpurlConfig.createcourse, this::createcourse);
        a.on(HttpurlConfig.courseDetail, r -> copy(own(r, r.need("course_id")), "course_id", "cid", "title", "thumb", "price", "video_type",
                "description", "intro", "outline", "crowd", "notice", "status", "vip_level"));
    }

    private JSONObject course(String id) {
        JSONObject c = s.find("courses", "course_id", id);
        if (c == null) throw fail("课程不存在");
        return c;
    }

    private static String clock(int sec) {
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    // ---- browsing
    private Object classlist(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.rows("categories"))
            if (r.get("special_id").isEmpty() || s.has("courses", "special_id", r.get("special_id"), "cid", c.getString("aid"))) out.add(copy(c, "aid", "name"));
        if (out.isEmpty()) for (JSONObject c : s.rows("categories")) out.add(copy(c, "aid", "name"));
        return out;
    }

    private Object classQuality(ApiServer.Req r) {
        JSONObject u = r.userOpt();
        if (u == null && !r.get("token").isEmpty()) u = new ApiServer.Req(s, Collections.singletonMap("UserToken", r.get("token")), null).userOpt();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : s.courses()) {
            if (!r.get("cid").isEmpty() && !"0".equals(r.get("cid")) && !r.get("cid").equals(c.getString("cid"))) continue;
            if ("1".equals(r.get("outique")) && !"1".equals(c.getString("boutique"))) continue;
            boolean skip = false;
            for (String k : new String[]{"teacher_id", "video_type", "special_id"}) skip |= !r.get(k).isEmpty() && !r.get(k).equals(c.getString(k));
            if (!skip) list.add(s.courseRow(c, u));
        }
        if ("study".equals(r.get("order_bay"))) list.sort((a, b) -> num(b.getString("study_number")) - num(a.getString("study_number")));
        if ("new".equals(r.get("order_bay"))) list.sort((a, b) -> num(b.getString("course_id")) - num(a.getString("course_id")));
        return r.page(list);
    }

    private Object classDetail(ApiServer.Req r) {
        JSONObject u = r.userOpt(), c = course(r.need("aid"));
        String id = c.getString("course_id"), uid = u == null ? "" : u.getString("user_id");
        JSONObject row = s.courseRow(c, u), t = s.user(c.getString("teacher_id"));
        JSONObject sp = s.find("specials", "special_id", str(c, "special_id")), cat = s.find("categories", "aid", str(c, "cid"));
        JSONObject next = null, live = s.live(c.getString("teacher_id"));
        for (JSONObject ch : s.chapters(id))
            if (num(str(ch, "start_time")) > Store.now() && (next == null || num(ch.getString("start_time")) < num(next.getString("start_time")))) next = ch;
        List<String> avatars = new ArrayList<>();
        for (JSONObject b : s.where("buys", "course_id", id)) if (avatars.size() < 5) avatars.add(str(s.user(b.getString("user_id")), "avatar"));
        JSONObject o = copy(c, "cid", "title", "thumb", "price", "rebate", "intro", "outline", "crowd", "notice", "vip_level", "video_type", "special_id");
        o.putAll(obj("aid", id, "special_price", str(c, "price"), "vip_level_name", row.getString("vip_level_name"), "teacher_id", str(c, "teacher_id"),
                "teacher_name", str(t, "nickname"), "teacher_avatar", str(t, "avatar"), "teacher_intro", str(t, "intro"),
                "study_number", row.getString("study_number"), "comment_count", String.valueOf(s.where("comments", "kid", id).size()),
                "collection_count", String.valueOf(s.where("collects", "course_id", id).size()), "live_status", row.getString("live_status"),
                "last_live_date", next == null ? "0" : String.valueOf(num(next.getString("start_time")) - Store.now()),
                "last_live_title", next == null ? "" : next.getString("title"),
                "check_live_title", "1".equals(row.getString("live_status")) ? str(s.find("chapters", "aid", str(live, "chapter_id")), "title") : "",
                "is_collection", s.has("collects", "user_id", uid, "course_id", id) ? "1" : "0", "is_buy", row.getString("is_buy"),
                "is_follow", s.follows(u, c.getString("teacher_id")), "special_thumb", str(sp, "thumb"), "special_name", str(sp, "title"),
                "column_icon", "", "column_name", str(cat, "name"), "user_avatars", avatars));
        if (str(o, "rebate").isEmpty()) o.put("rebate", "0");
        return o;
    }

    /** Section row: recorded chapters have video_type "2"; live chapters "1" (not yet played) or "3" (replay). */
    private JSONObject section(JSONObject c, JSONObject ch) {
        boolean recorded = "2".equals(c.getString("video_type"));
        JSONObject live = s.live(c.getString("teacher_id"));
        boolean on = live != null && "1".equals(live.getString("status")) && ch.getString("aid").equals(live.getString("chapter_id"));
        String video = str(ch, "video"), ext = video.contains(".") ? video.substring(video.lastIndexOf('.') + 1) : "";
        int dur = num(str(ch, "duration"));
        return obj("aid", ch.getString("aid"), "name", str(ch, "title"), "_self_name", str(ch, "title"), "pid", c.getString("course_id"),
                "teacher_id", str(c, "teacher_id"), "video_type", recorded ? "2" : video.isEmpty() ? "1" : "3",
                "live_status", on ? "1" : !recorded && !video.isEmpty() ? "2" : "0", "status", str(ch, "status"), "video_id", video,
                "free_time", str(ch, "free_time").isEmpty() ? "0" : ch.getString("free_time"), "video_time", clock(dur),
                "video_mime_type", ext.equals("mp3") ? "audio" : ext.isEmpty() ? "" : "video",
                "nums", String.valueOf(s.where("progress", "chapter_id", ch.getString("aid")).size()), "start_time", Store.date(str(ch, "start_time")),
                "duration", String.valueOf(dur), "back_number", video.isEmpty() || recorded ? "0" : "1", "video_size", "",
                "ppts", ch.get("ppts") == null ? new ArrayList<>() : ch.get("ppts"));
    }

    private Object classDirectory(ApiServer.Req r) {
        JSONObject c = course(r.need("course_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ch : s.chapters(c.getString("course_id"))) if ("1".equals(ch.getString("status"))) out.add(section(c, ch));
        return out;
    }

    private Object commentlist(ApiServer.Req r) {
        List<JSONObject> rows = r.get("chapter_id").isEmpty() ? s.where("comments", "kid", r.need("kid"))
                : s.where("comments", "kid", r.need("kid"), "chapter_id", r.get("chapter_id"));
        Collections.reverse(rows);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : r.page(rows)) {
            JSONObject u = s.user(c.getString("user_id"));
            out.add(obj("nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "content", c.getString("content"), "score", c.getString("score"), "create_time", c.getString("create_time")));
        }
        return out;
    }

    private Object comment(ApiServer.Req r) {
        String uid = r.uid(), content = r.need("content");
        course(r.need("kid"));
        int score = Math.max(1, Math.min(10, r.get("score").isEmpty() ? 10 : num(r.get("score")))); // twice the stars chosen
        s.add("comments", obj("kid", r.get("kid"), "chapter_id", r.get("chapter_id"), "user_id", uid, "content", content, "score", String.valueOf(score), "create_time", Store.time()));
        return done(r, "评论成功");
    }

    /** Media of a course chapter. */
    private Object mediaplayer(ApiServer.Req r) {
        JSONObject u = r.userOpt(), ch = s.find("chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw fail("章节不存在");
        JSONObject c = course(ch.getString("course_id")), sec = section(c, ch), t = s.user(c.getString("teacher_id"));
        String uid = u == null ? "" : u.getString("user_id");
        List<JSONObject> playback = new ArrayList<>();
        if ("3".equals(sec.getString("video_type"))) // a replay recorded in several parts plays them in turn
            for (Object part : ch.containsKey("parts") ? ch.getJSONArray("parts") : Collections.singletonList(sec.getString("video_id")))
                playback.add(obj("playurl", part, "duration", sec.getString("duration")));
        return obj("aid", ch.getString("aid"), "title", str(c, "title"), "name", str(ch, "title"), "thumb", str(c, "thumb"), "course_id", c.getString("course_id"),
                "pid", c.getString("course_id"), "teacher_id", str(c, "teacher_id"), "nickname", str(t, "nickname"), "avatar", str(t, "avatar"),
                "price", str(c, "price"), "vip_level", str(c, "vip_level"), "study_number", s.courseRow(c, u).getString("study_number"),
                "is_buy", s.isBuy(c, u) ? "1" : "0", "is_collection", s.has("collects", "user_id", uid, "course_id", c.getString("course_id")) ? "1" : "0",
                "is_follow", s.follows(u, c.getString("teacher_id")), "video_type", sec.getString("video_type"), "video_id", sec.getString("video_id"),
                "free_time", sec.getString("free_time"), "playback", playback);
    }

    private Object videoplayer(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject ch = s.find("chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw fail("章节不存在");
        JSONObject p = s.find("progress", "user_id", uid, "chapter_id", ch.getString("aid"));
        if (p == null) p = s.add("progress", obj("user_id", uid, "chapter_id", ch.getString("aid"), "course_id", ch.getString("course_id"), "seconds", "0"));
        p.put("seconds", String.valueOf(Math.max(num(p.getString("seconds")), num(r.get("duration")))));
        return null;
    }

    private Object mybuylist(ApiServer.Req r) {
        List<JSONObject> rows = s.where("buys", "user_id", r.uid()), out = new ArrayList<>();
        Collections.reverse(rows);
        for (JSONObject b : r.page(rows)) {
            JSONObject c = s.find("courses", "course_id", b.getString("course_id"));
            if (c == null) continue;
            JSONObject row = s.courseRow(c, null);
            out.add(obj("course_id", row.getString("course_id"), "course_title", row.getString("title"), "thumb", row.getString("thumb"),
                    "teacher_name", row.getString("teacher_name"), "chapter_count", row.getString("chapter_count"), "video_type", row.getString("video_type")));
        }
        return out;
    }

    /** Share coupons the course's teacher offers (claimable coupons that fit the price). */
    private Object classShare(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject c = course(r.need("course_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : s.where("coupons", "user_id", "", "form_user_id", c.getString("teacher_id")))
            if (Store.dec(str(k, "min_money")).compareTo(Store.dec(r.get("price").isEmpty() ? str(c, "price") : r.get("price"))) <= 0)
                out.add(obj("name", k.getString("name"), "share_url", s.base + "appweb/share/course?id=" + c.getString("course_id") + "&coupon_id=" + k.getString("aid") + "&parent_id=" + uid));
        return out;
    }

    private Object collectionlist(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : s.where("collects", "user_id", u.getString("user_id"))) {
            JSONObject c = s.find("courses", "course_id", k.getString("course_id"));
            if (c != null) out.add(s.courseRow(c, u));
        }
        return r.page(out);
    }

    private Object collection(ApiServer.Req r) {
        String uid = r.uid(), id = course(r.need("course_id")).getString("course_id");
        return done(r, s.toggle("collects", "user_id", uid, "course_id", id) ? "收藏成功" : "已取消收藏");
    }

    private Object musicCollection(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : s.where("musicCollects", "user_id", u.getString("user_id"))) {
            JSONObject n = s.find("news", "id", k.getString("id"));
            if (n != null) out.add(s.dynamic(n, u));
        }
        return r.page(out);
    }

    private Object collectionmusic(ApiServer.Req r) {
        String uid = r.uid(), id = r.need("id");
        if (s.find("news", "id", id) == null) throw fail("内容不存在");
        return done(r, s.toggle("musicCollects", "user_id", uid, "id", id) ? "收藏成功" : "已取消收藏");
    }

    // ---- study plan
    /** StudyBean of a course for the user, with each chapter's progress; "done" tells whether every chapter is finished. */
    private JSONObject study(JSONObject c, String uid) {
        JSONObject row = s.courseRow(c, null);
        List<JSONObject> list = new ArrayList<>();
        boolean done = true;
        for (JSONObject ch : s.chapters(c.getString("course_id"))) {
            if (!"1".equals(ch.getString("status"))) continue;
            int dur = num(str(ch, "duration")), sec = num(str(s.find("progress", "user_id", uid, "chapter_id", ch.getString("aid")), "seconds"));
            boolean end = dur > 0 && sec >= dur;
            done &= end;
            list.add(obj("aid", ch.getString("aid"), "chapter_id", ch.getString("aid"), "title", str(ch, "title"), "status", "1", "video_id", str(ch, "video"),
                    "video_url", str(ch, "video"), "is_end", end ? "1" : "0", "progress", String.valueOf(dur == 0 ? 0 : Math.min(100, sec * 100 / dur)),
                    "duration", clock(Math.min(sec, dur)), "time", clock(dur)));
        }
        return obj("course_id", row.getString("course_id"), "title", row.getString("title"), "thumb", row.getString("thumb"),
                "teacher_name", row.getString("teacher_name"), "chapter_count", row.getString("chapter_count"), "list", list, "done", done);
    }

    /** studyplan: plan (in progress) + current (finished); studyset: plan + course (courses the user may add). */
    private Object plan(ApiServer.Req r, String second) {
        JSONObject u = r.user();
        String uid = u.getString("user_id");
        List<JSONObject> plan = new ArrayList<>(), other = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JSONObject p : s.where("plans", "user_id", uid)) {
            JSONObject c = s.find("courses", "course_id", p.getString("course_id"));
            if (c == null) continue;
            ids.add(c.getString("course_id"));
            JSONObject st = study(c, uid);
            boolean done = Boolean.TRUE.equals(st.remove("done"));
            (second.equals("current") && done ? other : plan).add(st);
        }
        if (second.equals("course"))
            for (JSONObject c : s.courses())
                if ("2".equals(c.getString("video_type")) && s.isBuy(c, u) && !ids.contains(c.getString("course_id"))) other.add(study(c, uid).fluentRemove("done"));
        return obj("plan", plan, second, other);
    }

    private Object studycreate(ApiServer.Req r) {
        String uid = r.uid();
        List<JSONObject> plan = new ArrayList<>();
        for (String id : r.get("course_id").split(","))
            if (!id.trim().isEmpty()) plan.add(obj("user_id", uid, "course_id", course(id.trim()).getString("course_id")));
        s.rows("plans").removeAll(s.where("plans", "user_id", uid));
        s.rows("plans").addAll(plan);
        return done(r, "学习计划已保存");
    }

    // ---- teacher authoring
    private JSONObject own(ApiServer.Req r, String courseId) {
        JSONObject c = course(courseId);
        if (!r.uid().equals(c.getString("teacher_id"))) throw fail("无权操作该课程");
        return c;
    }

    private JSONObject ownChapter(ApiServer.Req r) {
        JSONObject ch = s.find("chapters", "aid", r.need("aid"));
        if (ch == null) throw fail("章节不存在");
        own(r, ch.getString("course_id"));
        return ch;
    }

    private Object courselist(ApiServer.Req r) {
        String uid = r.uid(), type = "live".equals(r.get("type")) ? "1" : "2";
        List<JSONObject> rows = s.where("courses", "teacher_id", uid, "video_type", type);
        Collections.reverse(rows);
        return s.courseRows(r.page(rows), s.user(uid));
    }

    private Object courseSet(ApiServer.Req r) {
        JSONObject c = own(r, r.need("course_id"));
        switch (r.get("type")) {
            case "1":
                s.rows("courses").remove(c);
                s.rows("chapters").removeAll(s.chapters(c.getString("course_id")));
                return done(r, "已删除");
            case "2":
                c.put("status", "0");
                return done(r, "已下架");
            case "3":
                c.put("status", "1");
                return done(r, "已上架");
            default:
                throw fail("操作类型错误");
        }
    }

    private JSONObject chapterBean(JSONObject ch) {
        return obj("aid", ch.getString("aid"), "title", str(ch, "title"), "status", str(ch, "status"), "video_id", str(ch, "video_id"), "video_url", str(ch, "video"));
    }

    private Object courseChapterlist(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ch : s.chapters(own(r, r.need("course_id")).getString("course_id"))) out.add(chapterBean(ch));
        return out;
    }

    private Object courseChapterSorting(ApiServer.Req r) {
        JSONObject ch = ownChapter(r);
        List<JSONObject> list = s.chapters(ch.getString("course_id"));
        int i = list.indexOf(ch), j = "up".equals(r.get("type")) ? i - 1 : i + 1;
        if (j < 0 || j >= list.size()) throw fail("已经到头了");
        Collections.swap(list, i, j);
        for (int k = 0; k < list.size(); k++) list.get(k).put("sort", String.valueOf(k + 1));
        return null;
    }

    /** Creates (no aid) or updates a chapter; video_id is the id uploadmedia handed out. */
    private Object addChapter(ApiServer.Req r) {
        JSONObject c = own(r, r.need("course_id")), media = null;
        String title = r.need("title");
        if (!r.get("video_id").isEmpty() && (media = s.find("media", "id", r.get("video_id"))) == null) throw fail("视频不存在");
        JSONObject ch;
        if (!r.get("aid").isEmpty()) ch = ownChapter(r);
        else {
            if ("2".equals(c.getString("video_type")) && media == null) throw fail("请上传视频");
            ch = s.add("chapters", obj("aid", s.id(), "course_id", c.getString("course_id"), "status", "1", "free_time", "0", "video", "", "duration", "0",
                    "sort", String.valueOf(s.chapters(c.getString("course_id")).size() + 1), "ppts", new ArrayList<>()));
        }
        ch.put("title", title);
        if (media != null) ch.putAll(obj("video_id", media.getString("id"), "video", media.getString("path"), "duration", media.getString("duration")));
        return done(r, "保存成功");
    }

    /** "304" with {id, path} for a file already known by md5; else "200" with the signed form for the upload host. */
    private Object uploadmediasso(ApiServer.Req r) {
        JSONObject known = s.find("media", "md5", r.need("filemd5"));
        if (known != null) {
            r.code = "304";
            return copy(known, "id", "path");
        }
        String name = r.need("filename"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = "up" + s.id() + ext, saveToken = Store.token();
        String policy = Base64.getEncoder().encodeToString(JSON.toJSONString(obj("key", key, "expiration", Store.now() + 3600)).getBytes(StandardCharsets.UTF_8));
        String signature = ApiServer.md5(key + policy + saveToken);
        s.add("uploads", obj("key", key, "signature", signature, "saveToken", saveToken, "md5", r.get("filemd5"), "duration", String.valueOf(num(r.get("filetime"))), "done", "0"));
        r.code = "200";
        // The form only imitates an Aliyun OSS PostObject upload. Its host is this server and its
        // access key id is the fixed "local". The policy holds a numeric expiration and no
        // conditions. The signature is an MD5 of key, policy and save token. OSS itself expects an
        // ISO 8601 expiration and a Base64 HMAC-SHA1 signature of the policy, made with the
        // account's secret key.
        return obj("aliyunData", obj("host", s.base + "upload", "key", key, "policy", policy, "OSSAccessKeyId", "local", "success_action_status", "200", "signature", signature),
                "saveToken", saveToken);
    }

    private Object uploadmedia(ApiServer.Req r) {
        JSONObject u = s.find("uploads", "saveToken", r.need("saveToken"));
        if (u == null || !"1".equals(u.getString("done"))) throw fail("文件尚未上传");
        JSONObject m = s.find("media", "md5", u.getString("md5"));
        if (m == null) m = s.add("media", obj("id", s.id(), "path", s.file(u.getString("key")), "md5", u.getString("md5"), "duration", u.getString("duration")));
        return copy(m, "id", "path");
    }

    /** Creates a course, or with course_id edits the teacher's own one. */
    private Object createcourse(ApiServer.Req r) {
        JSONObject u = r.user();
        if (num(str(u, "user_type")) == 0) throw fail("认证讲师后才能创建课程");
        String title = r.need("title");
        JSONObject c = r.get("course_id").isEmpty() ? null : own(r, r.get("course_id"));
        if (c == null) {
            c = obj("course_id", s.id(), "teacher_id", u.getString("user_id"), "status", "0", "boutique", "0", "vip_level", "0", "rebate", "0", "study_number", "0");
            s.add("courses", c);
        }
        c.put("title", title);
        c.put("video_type", "1".equals(r.get("video_type")) ? "1" : "2");
        c.put("price", Store.dec(r.get("price")).toPlainString());
        for (String k : new String[]{"cid", "thumb", "description", "intro", "outline", "crowd", "notice"}) c.put(k, r.get(k));
        return obj("course_id", c.getString("course_id"));
    }
}
