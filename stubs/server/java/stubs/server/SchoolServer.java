// Stands in for the school's backend server (API under /TApi, uploads, files and pages) on 127.0.0.1:8008.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the school API, uploaded files and plain HTML pages over HTTP, started once by
 * ensureStarted, which later calls leave alone. A front socket on PORT accepts each connection and
 * relays one request to an inner JDK HttpServer, after folding the request path's leading slashes
 * and forcing "Connection: close". handle merges query, form, JSON and multipart input into nested
 * params and looks up the session cookie's user. It then sends the request to Api routes, uploads,
 * files in a temp folder or HTML pages. Each call runs while holding the current Store, which
 * reset replaces, and answers in a succed/code/message/data envelope before syncing users into Im.
 */
public class SchoolServer {
    static final int PORT = 8008;
    private static final String COOKIE = "SchoolSession";
    /** Calls answered without a session. */
    private static final String[] OPEN = {"/account/login", "/account/checksms", "/account/getsmsnumber",
            "/account/loginbyvoice"};

    private static HttpServer server;
    private static volatile Store store;
    private static Api api;
    private static Im im;
    private static File files;
    /** Session token -> user id. */
    private static final Map<String, Long> sessions = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("school backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            api = new Api();
            im = new Im();
            store = Store.load("/server/seed.json");
            files = Files.createTempDirectory("school-files").toFile();
            ServerSocket front = new ServerSocket(PORT, 50, InetAddress.getByName(host()));
            HttpServer s = HttpServer.create(new InetSocketAddress(host(), 0), 0);
            s.createContext("/", SchoolServer::handle);
            s.start();
            Thread accept = new Thread(() -> front(front, s.getAddress()), "school-front");
            accept.setDaemon(true);
            accept.start();
            server = s;
        } catch (BindException e) {
            if (!otherServerAnswers()) {
                throw new IllegalStateException("port " + PORT + " is taken", e);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JDK server reads a request line such as "GET //chatgpt" (the resource root, which ends in '/', plus
     * "/chatgpt") as a host name with an empty path and answers 404 before any handler runs. So the port is a
     * front that hands each connection on with the request's leading slashes folded, one request a connection.
     */
    private static void front(ServerSocket front, InetSocketAddress inner) {
        while (true) {
            Socket client;
            try {
                client = front.accept();
            } catch (IOException e) {
                return;
            }
            Thread relay = new Thread(() -> relay(client, inner), "school-relay");
            relay.setDaemon(true);
            relay.start();
        }
    }

    private static void relay(Socket client, InetSocketAddress inner) {
        try (Socket c = client; Socket back = new Socket(inner.getAddress(), inner.getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String head = head(in);
            if (head == null) {
                return;
            }
            OutputStream out = back.getOutputStream();
            out.write(head.replaceFirst("^(\\S+ )/+", "$1/").replaceAll("(?im)^connection:.*\r\n", "")
                    .replaceFirst("\r\n", "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> pipe(in, out), "school-relay");
            up.setDaemon(true);
            up.start();
            pipe(back.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            // the client or the server closed the connection
        }
    }

    /** An HTTP message's head (up to the empty line), or null at the end of the stream. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b) {
            if ((b = in.read()) < 0) {
                return null;
            }
            head.write(b);
        }
        return head.toString("ISO-8859-1");
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] b = new byte[8192];
        try {
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** The loopback address the app's host name is mapped to (a hosts file per test run), else 127.0.0.1. */
    private static String host() {
        try {
            java.net.InetAddress a = java.net.InetAddress.getByName("school.example");
            return a.isLoopbackAddress() ? a.getHostAddress() : "127.0.0.1";
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    public static synchronized void reset() {
        store = Store.load("/server/seed.json");
    }

    private static boolean otherServerAnswers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + host() + ":" + PORT + "/TApi/account/CheckSms").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200
                    && new String(readAll(c.getInputStream()), StandardCharsets.UTF_8).contains("\"succed\"");
        } catch (IOException e) {
            return false;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // Taken from the request line as sent: "//log/add" must not be read as a host name.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String rawQuery = q >= 0 ? target.substring(q + 1) : null;
            target = q >= 0 ? target.substring(0, q) : target;
            String path = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
            String lower = path.toLowerCase(Locale.ROOT);
            Map<String, Object> params = new LinkedHashMap<>();
            List<String[]> uploads = new ArrayList<>();
            List<String[]> pairs = new ArrayList<>();
            form(rawQuery, pairs);
            body(ex, pairs, uploads);
            nest(pairs, params);
            JSONObject user = user(ex);
            boolean get = "GET".equalsIgnoreCase(ex.getRequestMethod());
            if (lower.startsWith("/tapi/") || lower.equals("/tapi")) {
                String apiPath = path.substring(5);
                Api.Route route = api.route(apiPath);
                if (route != null && "html".equals(route.shape)) {
                    Store current = store;
                    synchronized (current) {
                        page(ex, path, params, route.collection.isEmpty() ? null : api.call(current, apiPath, params, user));
                    }
                } else {
                    call(ex, apiPath, params, uploads, user);
                }
            } else if (lower.startsWith("/upload/upload")) {
                call(ex, path, params, uploads, user);
            } else if (get && file(path).isFile()) {
                send(ex, 200, contentType(path), Files.readAllBytes(file(path).toPath()), null);
            } else if (api.route(path) != null && !"html".equals(api.route(path).shape) || !get) {
                call(ex, path, params, uploads, user);
            } else {
                page(ex, path, params, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    /** One API call, answered in the BaseResult envelope. */
    private static void call(HttpExchange ex, String path, Map<String, Object> params, List<String[]> uploads,
                             JSONObject user) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        Api.Route route = api.route(path);
        String shape = route != null ? route.shape : "";
        String cookie = null;
        JSONObject result = new JSONObject(true);
        try {
            boolean open = false;
            for (String o : OPEN) {
                open |= lower.equals(o);
            }
            if (user == null && !open) {
                throw new Api.Fail("未授权");
            }
            Object data;
            Store current = store;
            synchronized (current) {
                if ("login".equals(shape)) {
                    JSONObject found = login(current, route.collection, params);
                    String token = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(token, found.getLong("id"));
                    cookie = COOKIE + "=" + token + "; path=/; HttpOnly";
                    data = found;
                } else if ("logout".equals(shape)) {
                    String token = token(ex);
                    if (token != null) {
                        sessions.remove(token);
                    }
                    data = "";
                } else if ("upload".equals(shape)) {
                    data = upload(current, params, uploads, user);
                } else {
                    data = api.call(current, path, params, user);
                    im.relay(path, params);
                }
                im.accounts(current);
            }
            result.put("succed", true);
            result.put("code", 0);
            result.put("message", "");
            result.put("data", data);
        } catch (Api.Fail f) {
            result.put("succed", false);
            result.put("code", "未授权".equals(f.getMessage()) ? 401 : 1);
            result.put("message", f.getMessage());
            result.put("data", null);
        }
        byte[] body = JSON.toJSONString(result, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body, cookie);
    }

    /** Checks the code and password (or the stored voice print) of a seed user. */
    private static JSONObject login(Store current, String collection, Map<String, Object> params) {
        String code = Values.text(params, "username");
        if (code.isEmpty()) {
            code = Values.text(params, "userCode");
        }
        for (JSONObject u : current.list(collection)) {
            if (!code.equalsIgnoreCase(u.getString("code"))) {
                continue;
            }
            if (Values.get(params, "password") != null) {
                if (Values.text(params, "password").equals(current.passwords.get(u.getLong("id")))) {
                    device(u, params);
                    return u;
                }
                throw new Api.Fail("用户名或密码错误");
            }
            String voice = Values.text(params, "data");
            if (!voice.isEmpty() && voice.equals(u.getString("data"))) {
                return u;
            }
            throw new Api.Fail("声纹验证失败");
        }
        throw new Api.Fail("用户名或密码错误");
    }

    /**
     * Keeps the device a user signs in from (the posted "device" and "ip") in the user's loginDeviceList,
     * one entry per device, with the time of its last sign-in.
     */
    private static void device(JSONObject user, Map<String, Object> params) {
        JSONArray devices = user.getJSONArray("loginDeviceList");
        if (devices == null) {
            devices = new JSONArray();
            user.put("loginDeviceList", devices);
        }
        JSONObject device = null;
        for (int i = 0; i < devices.size(); i++) {
            if (Values.text(params, "device").equals(devices.getJSONObject(i).getString("deviceName"))) {
                device = devices.getJSONObject(i);
            }
        }
        if (device == null) {
            device = new JSONObject(true);
            device.put("deviceName", Values.text(params, "device"));
            devices.add(device);
        }
        device.put("ip", Values.text(params, "ip"));
        device.put("lastLoginTime", Store.now());
    }

    /** Stores the posted file under /Upload/<module>/ and answers {path, name, ext}. */
    private static JSONObject upload(Store current, Map<String, Object> params, List<String[]> uploads, JSONObject user) {
        if (uploads.isEmpty()) {
            throw new Api.Fail("没有上传文件");
        }
        String[] up = uploads.get(0);
        String old = Values.text(params, "delFilePath");
        if (!old.isEmpty() && file(old).isFile() && file(old).getAbsolutePath().startsWith(files.getAbsolutePath())) {
            file(old).delete();
        }
        String original = up[1];
        int dot = original.lastIndexOf('.');
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("path", up[0]);
        fields.put("name", dot > 0 ? original.substring(0, dot) : original);
        fields.put("ext", dot > 0 ? original.substring(dot + 1) : "");
        fields.put("module", Values.text(params, "Module"));
        return current.save("upload.file", fields, user);
    }

    /** A plain HTML page of the record the page path names, or of the records its route lists (one row each). */
    private static void page(HttpExchange ex, String path, Map<String, Object> params, Object listed) throws IOException {
        JSONObject record = null;
        List<Long> ids = new ArrayList<>();
        Matcher m = Pattern.compile("/(\\d+)/?$").matcher(path);
        if (m.find()) {
            ids.add(Long.valueOf(m.group(1)));
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey().matches("(?i).*id")) {
                ids.addAll(Values.toIds(e.getValue()));
            }
        }
        for (Long id : ids) {
            if (record == null) {
                record = store.find(id);
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        String title = record != null ? Values.text(record, record.containsKey("title") ? "title" : "name") : path;
        html.append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1><table>");
        Map<String, Object> shown = new LinkedHashMap<>(params);
        if (record != null) {
            shown.putAll(record);
        }
        for (Map.Entry<String, Object> e : shown.entrySet()) {
            html.append("<tr><th>").append(esc(e.getKey())).append("</th><td>")
                    .append(esc(String.valueOf(e.getValue()))).append("</td></tr>");
        }
        for (Object item : listed instanceof List ? (List<?>) listed : new ArrayList<Object>()) {
            html.append("<tr>");
            for (Object v : ((Map<?, ?>) item).values()) {
                html.append("<td>").append(esc(String.valueOf(v))).append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table></body></html>");
        send(ex, record != null || ids.isEmpty() ? 200 : 404, "text/html; charset=utf-8",
                html.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JSONObject user(HttpExchange ex) {
        String token = token(ex);
        Long id = token != null ? sessions.get(token) : null;
        return id != null ? store.find(id) : null;
    }

    private static String token(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static File file(String path) {
        return new File(files, path.replace('\\', '/').replaceAll("\\.\\.+", "").replaceAll("^/+", ""));
    }

    private static String contentType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close"); // one request a connection (see front)
        if (cookie != null) {
            // The app matches the header name "Set-Cookie" exactly; Headers.set would write it as
            // "Set-cookie", putAll keeps the spelling.
            ex.getResponseHeaders().putAll(java.util.Collections.singletonMap("Set-Cookie",
                    java.util.Collections.singletonList(cookie)));
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- request parsing: query, form and multipart merged ----

    private static void form(String raw, List<String[]> pairs) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] kv = part.split("=", 2);
            pairs.add(new String[]{URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : ""});
        }
    }

    private static void body(HttpExchange ex, List<String[]> pairs, List<String[]> uploads) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), pairs, uploads);
            }
        } else if (type.toLowerCase(Locale.ROOT).contains("json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : json.keySet()) {
                pairs.add(new String[]{k, json.get(k) instanceof String ? json.getString(k) : JSON.toJSONString(json.get(k))});
            }
        } else {
            form(new String(body, StandardCharsets.ISO_8859_1), pairs);
        }
    }

    private static void multipart(byte[] body, String boundary, List<String[]> pairs, List<String[]> uploads)
            throws IOException {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> files = new ArrayList<>();
        List<String[]> fileNames = new ArrayList<>();
        String module = "";
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    files.add(content);
                    fileNames.add(new String[]{name.group(1), fileName.group(1)});
                } else {
                    String value = new String(content, StandardCharsets.UTF_8);
                    pairs.add(new String[]{name.group(1), value});
                    if (name.group(1).equalsIgnoreCase("Module")) {
                        module = value.trim();
                    }
                }
            }
            pos = next;
        }
        for (int i = 0; i < files.size(); i++) {
            String original = fileNames.get(i)[1];
            int dot = original.lastIndexOf('.');
            String stored = "/Upload/" + (module.isEmpty() ? "0" : module.replaceAll("\\W", "")) + "/"
                    + UUID.randomUUID() + (dot >= 0 ? original.substring(dot) : "");
            File target = file(stored);
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), files.get(i));
            uploads.add(new String[]{stored, original});
            pairs.add(new String[]{fileNames.get(i)[0], stored});
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Builds the params: "a[0]", "a[0][b]", "a[0].b", "a[]" and repeated keys become arrays and
     * objects; keys keep the app's spelling (look-ups ignore case).
     */
    @SuppressWarnings("unchecked")
    private static void nest(List<String[]> pairs, Map<String, Object> params) {
        Pattern token = Pattern.compile("\\[([^\\]]*)\\]|\\.([^.\\[]+)");
        for (String[] kv : pairs) {
            String key = kv[0];
            int cut = key.length();
            for (char c : new char[]{'[', '.'}) {
                int i = key.indexOf(c);
                if (i > 0 && i < cut) {
                    cut = i;
                }
            }
            List<String> path = new ArrayList<>();
            path.add(key.substring(0, cut));
            Matcher m = token.matcher(key.substring(cut));
            while (m.find()) {
                path.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            Map<String, Object> map = params;
            for (int i = 0; i < path.size() - 1; i++) {
                String k = existing(map, path.get(i));
                Object child = map.get(k);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    map.put(k, child);
                }
                map = (Map<String, Object>) child;
            }
            String last = path.get(path.size() - 1);
            if (path.size() > 1 && last.isEmpty()) {
                last = String.valueOf(map.size());
            }
            String k = existing(map, last);
            Object before = map.get(k);
            if (before == null) {
                map.put(k, kv[1]);
            } else if (before instanceof List) {
                ((List<Object>) before).add(kv[1]);
            } else {
                List<Object> list = new ArrayList<>();
                list.add(before);
                list.add(kv[1]);
                map.put(k, list);
            }
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            e.setValue(lists(e.getValue()));
        }
    }

    private static String existing(Map<String, Object> map, String key) {
        for (String k : map.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return k;
            }
        }
        return key;
    }

    /** Maps keyed 0..n become lists. */
    @SuppressWarnings("unchecked")
    private static Object lists(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        boolean indexed = !map.isEmpty();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            e.setValue(lists(e.getValue()));
            indexed &= e.getKey().matches("\\d+");
        }
        if (!indexed) {
            return map;
        }
        Object[] items = new Object[map.size()];
        List<Object> extra = new ArrayList<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            int i = Integer.parseInt(e.getKey());
            if (i < items.length && items[i] == null) {
                items[i] = e.getValue();
            } else {
                extra.add(e.getValue());
            }
        }
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        list.addAll(extra);
        return list;
    }
}
