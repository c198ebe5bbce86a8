// Stand-in for the app's API server (not available): form-POST JSON API under /api/, web pages under /appweb/
// (any other path), its own media files under /files/ and the upload host under /upload, on 127.0.0.1.
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {
    public interface Handler {
        Object on(Req r);
    }

    /** A failed call: answered as {"code":code,"info":info}. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** Base of the handler groups. */
    abstract static class Area {
        final Store s;

        Area(Store s) {
            this.s = s;
        }

        abstract void routes(ApiServer a);

        static Fail fail(String info) {
            return new Fail("0", info);
        }

        /** A success with no data and the given info. */
        static Object done(Req r, String info) {
            r.info = info;
            return null;
        }
    }

    /** One API call: its parameters, the caller, and what goes into the envelope besides data. */
    public static class Req {
        final Store s;
        final Map<String, String> p;
        final Map<String, byte[]> files;
        String code = "1", info = "成功";
        final JSONObject top = new JSONObject(true);

        Req(Store s, Map<String, String> p, Map<String, byte[]> files) {
            this.s = s;
            this.p = p;
            this.files = files;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new Fail("0", "缺少参数" + k);
            return v;
        }

        /** The caller by UserToken: -202 unknown (or "temp"), -203 expired. */
        JSONObject user() {
            JSONObject t = s.find("tokens", "token", get("UserToken"));
            if (t == null) throw new Fail("-202", "请先登录");
            if (t.getLongValue("expires") < Store.now()) throw new Fail("-203", "登录已过期，请重新登录");
            return s.user(t.getString("user_id"));
        }

        JSONObject userOpt() {
            try {
                return user();
            } catch (Fail e) {
                return null;
            }
        }

        String uid() {
            return user().getString("user_id");
        }

        /** Page "page" (1-based, 10 rows) of the list; past the end it is empty. Without "page", the whole list. */
        <T> List<T> page(List<T> all) {
            if (get("page").isEmpty()) return all;
            int page = Math.max(1, Store.num(get("page"))), from = (page - 1) * 10;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private ApiServer(int port) throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        store = new Store(System.getProperty("jinzhu.server.data", "stubs/server/data.json"),
                "http://" + host.getHostAddress() + ":" + http.getAddress().getPort() + "/");
        for (Area a : new Area[]{new Accounts(store), new Courses(store), new Live(store), new Wallet(store), new Books(store)}) a.routes(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Maps the endpoint of an HttpurlConfig field (the id after the last slash) to a handler. */
    void on(String field, Handler h) {
        routes.put(field.substring(field.lastIndexOf('/') + 1).trim(), h);
    }

    public static ApiServer start(int port) throws Exception {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ — the API is at base + "api/", the web pages at base + "appweb/". */
    public String base() {
        return store.base;
    }

    /** The last SMS code sent to the phone (what the SMS gateway delivered). */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode.get(phone);
        }
    }

    /** Back to the seed state of the data file, as a fresh server would start. */
    public void reset() throws Exception {
        synchronized (store) {
            store.load();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server: " + s.base() + "api/  web: " + s.base() + "appweb/");
    }

    // ---- HTTP
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type, p, files);
            else form(new String(body, StandardCharsets.UTF_8), p);
            if (path.startsWith("/api/")) api(ex, path.substring(5).trim(), p, files);
            else if (path.startsWith("/files/")) file(ex, path.substring(7));
            else if (path.equals("/upload")) upload(ex, p, files);
            else if (path.contains("/parent_user/code/")) send(ex, 200, "image/png", png(path));
            else send(ex, 200, "text/html; charset=utf-8", page(path, p).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String id, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        JSONObject env = new JSONObject(true);
        Req r = new Req(store, p, files);
        Handler h = routes.get(id);
        try {
            if (h == null) throw new Fail("0", "接口不存在");
            Object data;
            synchronized (store) {
                data = h.on(r);
            }
            env.put("code", r.code);
            env.put("info", r.info);
            if (data != null) env.put("data", data);
            env.putAll(r.top);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("info", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", "0");
            env.put("info", "服务器错误");
        }
        System.out.println("[api] " + id + " -> " + env.getString("code") + " " + env.getString("info"));
        send(ex, 200, "application/json; charset=utf-8", env.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The upload host handed out by uploadmediasso: stores the "file" part under the signed key. */
    private void upload(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        synchronized (store) {
            JSONObject u = store.find("uploads", "key", p.getOrDefault("key", ""), "signature", p.getOrDefault("signature", ""));
            if (u == null || !files.containsKey("file")) {
                send(ex, 403, "text/plain", "denied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            store.uploads.put(u.getString("key"), files.get("file"));
            store.files.add(u.getString("key"));
            u.put("done", "1");
        }
        send(ex, 200, "text/plain", "200".getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (store) {
            if (!store.files.contains(name)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            b = store.uploads.get(name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (b != null) send(ex, 200, "application/octet-stream", b);
        else if (ext.equals("png") || ext.equals("jpg")) send(ex, 200, "image/png", png(name));
        else if (ext.equals("zip")) send(ex, 200, "application/zip", giftZip(name));
        else if (ext.equals("mp4")) send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
        else if (ext.equals("mp3")) send(ex, 200, "audio/mpeg", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        else send(ex, 200, "application/octet-stream", ("file " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A small PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, (x + y) % 8 == 0 ? Color.WHITE.getRGB() : c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A gift's animation package: icon/ frames, unpacked by the app into a folder named zip_name. */
    static byte[] giftZip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (int i = 1; i <= 2; i++) {
                z.putNextEntry(new ZipEntry("icon/" + i + ".png"));
                z.write(png(name + i));
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A plain page showing what the app passed; a signed query (uuid, random, token) is checked against the user's tokens. */
    private String page(String path, Map<String, String> p) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(path)).append("</title></head><body><h3>").append(esc(path)).append("</h3>");
        if (p.containsKey("uuid")) {
            JSONObject who = null;
            synchronized (store) {
                for (JSONObject t : store.where("tokens", "user_id", p.get("uuid")))
                    if (md5(p.get("uuid") + t.getString("token") + p.getOrDefault("random", "")).equals(p.getOrDefault("token", ""))) who = store.user(p.get("uuid"));
            }
            b.append("<p>").append(who == null ? "签名无效" : "用户：" + esc(who.getString("nickname"))).append("</p>");
        }
        b.append("<table>");
        for (Map.Entry<String, String> e : p.entrySet())
            b.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(esc(e.getValue())).append("</td></tr>");
        return b.append("</table><p><a href=\"app://webview/close\">返回</a></p></body></html>").toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- helpers
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts into p, file parts (those with a filename) into files. */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (name == null) continue;
            if (filename != null) files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            else p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
