// Stand-in for the app's API server (not available): book city, shelf, reading, marks, reviews and help-me-read texts.
package server;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.HttpurlConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Store.copy;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

class Books extends ApiServer.Area {
    Books(Store s) {
        super(s);
    }

    @Override
    void routes(ApiServer a) {
        a.on(HttpurlConfig.bookheadbanner, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : s.where("banners", "place", "book")) out.add(copy(b, "title", "cover", "url", "aid", "name"));
            return out;
        });
        a.on(HttpurlConfig.bookhot, this::bookhot);
        a.on(HttpurlConfig.booklist, this::booklist);
        a.on(HttpurlConfig.bookcolumn, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : s.rows("bookColumns"))
                out.add(copy(c, "aid", "name", "icon").fluentPut("count", String.valueOf(s.where("books", "column_id", c.getString("aid")).size())));
            return out;
        });
        a.on(HttpurlConfig.bookinfo, this::bookinfo);
        a.on(HttpurlConfig.bookdirectory, this::bookdirectory);
        a.on(HttpurlConfig.bookadd, r -> done(r, s.toggle("shelf", "user_id", r.uid(), "book_id", book(r.need("book_id")).getString("aid")) ? "已加入书架" : "移除成功"));
        a.on(HttpurlConfig.bookcollectionList, this::bookcollectionList);
        a.on(HttpurlConfig.bookchapterinfo, this::bookchapterinfo);
        a.on(HttpurlConfig.booksetmark, this::booksetmark);
        a.on(HttpurlConfig.bookgetmark, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : s.where("marks", "user_id", r.uid(), "book_id", r.need("book_id"))) out.add(copy(m, "aid", "chapter_id", "desc"));
            return out;
        });
        a.on(HttpurlConfig.bookdelMark, r -> {
            JSONObject m = s.find("marks", "aid", r.need("mark_id"), "user_id", r.uid());
            if (m == null) throw fail("书签不存在");
            s.rows("marks").remove(m);
            return done(r, "删除成功");
        });
        a.on(HttpurlConfig.bookaddComment, this::bookaddComment);
        a.on(HttpurlConfig.bookcommentList, this::bookcommentList);
        a.on(HttpurlConfig.bookhelpmeread, r -> {
            List<JSONObject> rows = s.where("readings", "user_id", r.uid()), out = new ArrayList<>();
            Collections.reverse(rows);
            for (JSONObject x : r.page(rows)) out.add(reading(x));
            return out;
        });
        a.on(HttpurlConfig.bookhelpmereadinfo, r -> reading(ownReading(r)));
        a.on(HttpurlConfig.bookhelpmereadadd, r -> reading(s.add("readings", text(r).fluentPutAll(obj("aid", s.id(), "user_id", r.uid(), "create_time", Store.time())))));
        a.on(HttpurlConfig.bookhelpmereadeditinfo, r -> {
            ownReading(r).putAll(text(r));
            return done(r, "保存成功");
        });
        a.on(HttpurlConfig.bookhelpmereaddelete, r -> {
            s.rows("readings").remove(ownReading(r));
            return done(r, "删除成功");
        });
    }

    private JSONObject book(String id) {
        JSONObject b = s.find("books", "aid", id);
        if (b == null) throw fail("图书不存在");
        return b;
    }

    private List<JSONObject> chapters(String bookId) {
        List<JSONObject> l = s.where("bookChapters", "book_id", bookId);
        l.sort((x, y) -> num(x.getString("sort")) - num(y.getString("sort")));
        return l;
    }

    private Object bookhot(ApiServer.Req r) {
        List<JSONObject> books = new ArrayList<>(s.rows("books")), out = new ArrayList<>();
        books.sort((x, y) -> num(y.getString("read_count")) - num(x.getString("read_count")));
        int limit = r.get("limit").isEmpty() ? 4 : num(r.get("limit"));
        for (JSONObject b : books) if (out.size() < limit) out.add(copy(b, "aid", "book_name", "author", "thumb"));
        return out;
    }

    /** Books by keyword and/or column; column_id also matches the author's user id (a person's own books). */
    private Object booklist(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        String kw = r.get("keyword"), col = r.get("column_id");
        for (JSONObject b : s.rows("books"))
            if ((str(b, "book_name").contains(kw) || str(b, "author").contains(kw)) && (col.isEmpty() || col.equals(b.getString("column_id")) || col.equals(b.getString("user_id"))))
                out.add(Accounts.book(b));
        return r.page(out);
    }

    private Object bookinfo(ApiServer.Req r) {
        JSONObject u = r.userOpt(), b = book(r.need("book_id"));
        String id = b.getString("aid");
        int words = 0, vip = 0;
        for (JSONObject ch : chapters(id)) {
            words += str(ch, "content").length();
            vip = Math.max(vip, num(str(ch, "vip_level")));
        }
        JSONObject o = copy(b, "aid", "book_name", "author", "thumb", "short_title", "description", "price", "score", "read_count", "create_time");
        return o.fluentPutAll(obj("comment_count", String.valueOf(s.where("bookComments", "book_id", id).size()),
                "collection", u != null && s.has("shelf", "user_id", u.getString("user_id"), "book_id", id) ? "1" : "0",
                "word_number", String.valueOf(words), "book_number", String.valueOf(chapters(id).size()), "from_username", str(s.user(str(b, "user_id")), "nickname"),
                "vip_button_name", vip > (u == null ? 0 : num(str(u, "vip_level"))) ? "开通VIP" : ""));
    }

    private Object bookdirectory(ApiServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject b = book(r.need("book_id"));
        for (JSONObject ch : chapters(b.getString("aid"))) {
            String text = str(ch, "content");
            out.add(obj("aid", ch.getString("aid"), "sort", ch.getString("sort"), "title", str(ch, "title"), "desc", text.substring(0, Math.min(20, text.length())),
                    "word_number", String.valueOf(text.length()), "create_time", str(b, "create_time"), "vip_level", str(ch, "vip_level").isEmpty() ? "0" : ch.getString("vip_level"),
                    "curr_page", "0"));
        }
        return out;
    }

    private Object bookcollectionList(ApiServer.Req r) {
        List<JSONObject> rows = s.where("shelf", "user_id", r.uid()), out = new ArrayList<>();
        Collections.reverse(rows);
        for (JSONObject x : rows) {
            JSONObject b = s.find("books", "aid", x.getString("book_id"));
            if (b != null && (!"0".equals(r.get("is_end")) || !"1".equals(b.getString("is_end"))))
                out.add(obj("book_id", b.getString("aid"), "book_name", str(b, "book_name"), "thumb", str(b, "thumb"), "is_end", str(b, "is_end")));
        }
        return r.page(out);
    }

    /** {aid, book_id, title, content, prev_id, next_id}; VIP chapters need the reader's vip_level. Remembers the reader's place. */
    private Object bookchapterinfo(ApiServer.Req r) {
        JSONObject u = r.userOpt(), ch = s.find("bookChapters", "aid", r.need("chapter_id"));
        if (ch == null) throw fail("章节不存在");
        if (num(str(ch, "vip_level")) > (u == null ? 0 : num(str(u, "vip_level")))) throw fail("该章节需要开通VIP后阅读");
        List<JSONObject> list = chapters(ch.getString("book_id"));
        int i = list.indexOf(ch);
        if (u != null) u.fluentPut("book_id", ch.getString("book_id")).put("chapter_id", ch.getString("aid"));
        return obj("aid", ch.getString("aid"), "book_id", ch.getString("book_id"), "title", str(ch, "title"), "content", str(ch, "content"),
                "prev_id", i > 0 ? list.get(i - 1).getString("aid") : "", "next_id", i < list.size() - 1 ? list.get(i + 1).getString("aid") : "");
    }

    private Object booksetmark(ApiServer.Req r) {
        String uid = r.uid();
        JSONObject ch = s.find("bookChapters", "aid", r.need("chapter_id"));
        if (ch == null) throw fail("章节不存在");
        s.add("marks", obj("aid", s.id(), "user_id", uid, "book_id", ch.getString("book_id"), "chapter_id", ch.getString("aid"),
                "desc", r.get("desc").isEmpty() ? str(ch, "title") : r.get("desc"), "page", r.get("page"), "create_time", Store.time()));
        return done(r, "书签添加成功");
    }

    private Object bookaddComment(ApiServer.Req r) {
        String uid = r.uid(), content = r.need("content");
        String id = book(r.need("book_id")).getString("aid");
        int score = Math.max(0, Math.min(10, num(r.get("score")))); // ten-point scale: twice the stars
        s.add("bookComments", obj("book_id", id, "user_id", uid, "content", content, "score", String.valueOf(score), "create_time", Store.time()));
        return done(r, "评论成功");
    }

    private Object bookcommentList(ApiServer.Req r) {
        List<JSONObject> rows = s.where("bookComments", "book_id", r.need("book_id")), out = new ArrayList<>();
        Collections.reverse(rows);
        for (JSONObject c : r.page(rows)) {
            JSONObject u = s.user(c.getString("user_id"));
            out.add(obj("nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "content", c.getString("content"), "score", c.getString("score"), "create_time", c.getString("create_time")));
        }
        return out;
    }

    private JSONObject ownReading(ApiServer.Req r) {
        JSONObject x = s.find("readings", "aid", r.need("aid"), "user_id", r.uid());
        if (x == null) throw fail("内容不存在");
        return x;
    }

    /** Title (its first line, at most 15 characters) and content of a help-me-read text. */
    private static JSONObject text(ApiServer.Req r) {
        String content = r.need("content"), first = content.split("\n")[0].trim();
        return obj("title", first.substring(0, Math.min(15, first.length())), "content", content);
    }

    private static JSONObject reading(JSONObject x) {
        return copy(x, "aid", "title", "content", "create_time");
    }
}
