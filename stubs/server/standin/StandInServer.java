// Stand-in for the app's ERP backend (and its file host): plain envelope answers from puts, no business logic, no canned answers.
// Path rule: a put key (leading "/" optional) matches a request path exactly, or the path without its first segment
// ("user/check" matches "/superman/user/check"); an exact match wins. Data file: {"<path>": data | {"state":false,
// "errorCode":..,"message":..}, "/files/<key>": "<local file path>"}. POST /upload (or POST /) stores bytes, GET /files/<key> serves them.
// A GET for a file (a put file's key, or a name with an extension such as bank.json) is answered with the put file or the
// put data as it is, without the envelope; so is one sent through it as an HTTP proxy (the absolute URL's path counts).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One request as the app sent it; body holds the JSON object, or the form / multipart text fields. */
    public static class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonObject body;
        public final String text;

        Recorded(String method, String path, Map<String, String> query, Map<String, String> headers, JsonObject body, String text) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.text = text;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    private final HttpServer server;
    private final Map<String, JsonObject> puts = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Recorded> records = Collections.synchronizedList(new ArrayList<Recorded>());
    private final SecureRandom random = new SecureRandom();
    private final Object gate = new Object();
    private boolean held;
    private volatile long pauseMs = 200;

    public StandInServer(int port) throws IOException {
        // Listens on the loopback address only, so unlike the real backend it can be reached only
        // from the same machine; port 0 lets the system pick a free port, which port() then
        // reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        // started from a daemon thread so its dispatcher thread is a daemon too and never holds a test JVM open
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void put(String path, JsonElement data) {
        JsonObject answer = envelope(true, "000", "ok");
        answer.add("data", data);
        puts.put(normalize(path), answer);
    }

    public void put(String path, String dataJson) {
        put(path, new JsonParser().parse(dataJson));
    }

    public void putError(String path, String errorCode, String message) {
        puts.put(normalize(path), envelope(false, errorCode, message));
    }

    public void putUser(String phone, JsonElement user) {
        users.put(phone, user);
    }

    public void putUser(String phone, String userJson) {
        putUser(phone, new JsonParser().parse(userJson));
    }

    public void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public List<Recorded> requests() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public List<Recorded> requests(String path) {
        List<Recorded> found = new ArrayList<>();
        for (Recorded r : requests()) {
            if (matches(normalize(path), r.path)) found.add(r);
        }
        return found;
    }

    public void reset() {
        puts.clear();
        users.clear();
        codes.clear();
        files.clear();
        records.clear();
    }

    /** Reads a data file: path -> data, path -> {"state":false,...}, "/files/<key>" -> local file path. */
    public void load(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        JsonObject all = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            String key = normalize(e.getKey());
            JsonElement value = e.getValue();
            if (key.startsWith("/files/") && value.isJsonPrimitive()) {
                File f = new File(value.getAsString());
                if (!f.isAbsolute()) f = new File(dataFile.getAbsoluteFile().getParentFile(), value.getAsString());
                putFile(key.substring("/files/".length()), Files.readAllBytes(f.toPath()));
            } else if (value.isJsonObject() && value.getAsJsonObject().has("state")
                    && !value.getAsJsonObject().get("state").getAsBoolean()) {
                JsonObject o = value.getAsJsonObject();
                putError(key, o.has("errorCode") ? o.get("errorCode").getAsString() : "001",
                        o.has("message") ? o.get("message").getAsString() : "error");
            } else {
                put(key, value);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), String.join(",", h.getValue()));
            }
            byte[] raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            Map<String, byte[]> parts = new LinkedHashMap<>();
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(raw, contentType, body, parts);
                text = "";
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, String> f : parseForm(text).entrySet()) body.addProperty(f.getKey(), f.getValue());
            } else if (!text.trim().isEmpty()) {
                try {
                    JsonElement parsed = new JsonParser().parse(text);
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                } catch (RuntimeException notJson) {
                    // kept as text only
                }
            }
            records.add(new Recorded(method, path, query, headers, body, text));
            System.out.println("stand-in: " + method + " " + path + (text.isEmpty() ? "" : " " + text));

            if ("POST".equals(method) && ("/upload".equals(path) || "/".equals(path))) {
                upload(ex, query, body, parts, raw);
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] bytes = files.get(path.substring("/files/".length()));
                if (bytes == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", bytes);
            } else if ("GET".equals(method) && (lookupFile(path) != null || path.substring(path.lastIndexOf('/') + 1).contains("."))) {
                byte[] bytes = lookupFile(path);
                JsonObject put = lookup(path);
                if (bytes == null && put != null && put.has("data")) bytes = put.get("data").toString().getBytes(StandardCharsets.UTF_8);
                if (bytes == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer(path, body, query).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, JsonObject body, Map<String, String> query) {
        JsonObject put = lookup(path);
        String phone = param(body, query, "phone");
        if (path.endsWith("/user/getValidation") && (put == null || put.get("state").getAsBoolean()) && phone != null) {
            // The code is a random six-digit number from 100000 to 999999, kept per phone and
            // printed to standard output instead of being sent by SMS; a put for this path still
            // supplies the answer body, and an error put stores no code.
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone, code);
            System.out.println("stand-in SMS to " + phone + ": code " + code);
        } else if (path.endsWith("/user/check")) {
            String code = phone == null ? null : codes.get(phone);
            if (code == null || !code.equals(param(body, query, "validation"))) {
                return envelope(false, "001", "验证码错误");
            }
            JsonElement user = users.get(phone);
            if (user != null) {
                JsonObject answer = envelope(true, "000", "ok");
                answer.add("data", user);
                return answer;
            }
        }
        if (put != null) return put;
        JsonObject empty = envelope(true, "000", "ok");
        empty.add("data", new JsonObject());
        return empty;
    }

    private void upload(HttpExchange ex, Map<String, String> query, JsonObject body, Map<String, byte[]> parts, byte[] raw) throws IOException {
        byte[] bytes = parts.containsKey("file") ? parts.get("file") : raw;
        String hash = hash(bytes);
        String key = param(body, query, "key");
        if (key == null || key.isEmpty()) key = hash;
        files.put(key, bytes);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        ex.getResponseHeaders().set("X-Reqid", hash);
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject lookup(String path) {
        JsonObject exact = puts.get(path);
        if (exact != null) return exact;
        int second = path.indexOf('/', 1);
        return second < 0 ? null : puts.get(path.substring(second));
    }

    private byte[] lookupFile(String path) {
        byte[] exact = files.get(path.substring(1));
        if (exact != null) return exact;
        int second = path.indexOf('/', 1);
        return second < 0 ? null : files.get(path.substring(second + 1));
    }

    private static boolean matches(String key, String path) {
        if (key.equals(path)) return true;
        int second = path.indexOf('/', 1);
        return second >= 0 && key.equals(path.substring(second));
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private static String param(JsonObject body, Map<String, String> query, String name) {
        JsonElement v = body.get(name);
        if (v != null && !v.isJsonNull()) return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        return query.get(name);
    }

    /** While held, answers wait: a host that lays a screen out slower than a phone holds them until it has. */
    public void hold(boolean on) {
        synchronized (gate) {
            held = on;
            gate.notifyAll();
        }
    }

    /** Answers come after a short pause (200 ms unless set), as over a network, so the screen that asked is laid out before its answer comes. */
    public void setPause(long ms) {
        pauseMs = ms;
    }

    private void pause() {
        try {
            Thread.sleep(pauseMs);
            synchronized (gate) {
                while (held) gate.wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject envelope(boolean state, String errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("errorCode", errorCode);
        o.addProperty("message", message);
        return o;
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        pause();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    /** Text parts go to body; parts with a filename go to files by field name. */
    private static void parseMultipart(byte[] raw, String contentType, JsonObject body, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || next < 0) break;
            String head = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headerEnd - 4];
            System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
            String name = attribute(head, "name");
            if (name != null) {
                if (attribute(head, "filename") != null) files.put(name, content);
                else body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(attr + "=")) return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Object-store style hash: url-safe base64 of 0x16 + SHA-1 of the bytes. */
    private static String hash(byte[] bytes) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(bytes);
            byte[] tagged = new byte[sha.length + 1];
            tagged[0] = 0x16;
            System.arraycopy(sha, 0, tagged, 1, sha.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        String data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
            else if ("--data".equals(args[i])) data = args[i + 1];
        }
        StandInServer s = new StandInServer(port);
        if (data != null) s.load(new File(data));
        System.out.println("stand-in listening on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
