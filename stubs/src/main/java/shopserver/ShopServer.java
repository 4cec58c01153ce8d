/*
 * Stand-in for the shop backend the app talks to (HttpService paths such as "User/Login",
 * "Goods/GetGoodsInfo", and the direct OkHttp calls "Pay/WXPay", "Pay/AliPay").
 * This file: the HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1, routing, request
 * parameters (query, form, JSON body, multipart), the reply envelope and the /img/ pictures.
 * State lives in ShopState; the endpoints are in the *Api classes.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small working shop server. Start with {@link #start(int)}; every reply to an API path is
 * {"code":200,"msg":"...","result":...,"total":N} (HTTP status 200); code 200 means success.
 */
public class ShopServer {

    /** One endpoint: returns the payload (a JsonElement, String, List, Page or null). */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** An error reply: a non-200 code with the message the app shows, optionally a payload. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Answers 400 with msg when bad. */
    static void failIf(boolean bad, String msg) {
        if (bad) {
            throw new Fail(400, msg);
        }
    }

    /** One page of a longer list; total is the length of the whole list. */
    static final class Page {
        final List<?> rows;
        final int total;

        Page(List<?> rows, int total) {
            this.rows = rows;
            this.total = total;
        }
    }

    /** SMS and picture codes issued by any server in this JVM, for tests (phone/key -> code). */
    private static final Map<String, String> ISSUED_SMS = new ConcurrentHashMap<>();
    private static final Map<String, String> ISSUED_CAPTCHA = new ConcurrentHashMap<>();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final ShopState state;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();

    private ShopServer(HttpServer http, ShopState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh state from the seed. */
    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer server = new ShopServer(http, ShopState.fromSeed());
        AccountApi.register(server);
        MallApi.register(server);
        CartApi.register(server);
        AddressApi.register(server);
        OrderApi.register(server);
        PayApi.register(server);
        MineApi.register(server);
        WalletApi.register(server);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code issued for this phone (by any server in this JVM), or null. */
    public static String lastSmsCode(String phone) {
        return ISSUED_SMS.get(phone);
    }

    /** The code shown in the picture with this key (Sys/UICode), or null. */
    public static String captchaCode(String key) {
        return ISSUED_CAPTCHA.get(key);
    }

    static void issued(boolean sms, String key, String code) {
        (sms ? ISSUED_SMS : ISSUED_CAPTCHA).put(key, code);
        System.err.println("[shop] " + (sms ? "SMS code for " : "picture code for key ") + key + ": " + code);
    }

    /** Runs the server alone on the port in system property shop.port (default 8080). */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.getInteger("shop.port", 8080));
        System.out.println(server.baseUrl());
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
            while (path.startsWith("/") || path.startsWith(" ")) {
                path = path.substring(1);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/")) {
                byte[] upload = state.uploads.get(path.substring(4));
                send(ex, "image/png", upload != null ? upload : solidPng(path));
                return;
            }
            if (path.startsWith("share/") || path.startsWith("download/")) {
                send(ex, "text/plain; charset=utf-8", ("Shop stand-in: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(state);
            r.putQuery(ex.getRequestURI().getRawQuery());
            r.putBody(ex.getRequestHeaders().getFirst("Content-Type"), body);
            JsonObject reply = new JsonObject();
            Object payload = null;
            int code = 200;
            String msg = "操作成功";
            int total = 0;
            Api api = routes.get(path);
            if (api == null) {
                System.err.println("[shop] unknown path: " + ex.getRequestMethod() + " /" + path);
                code = 404;
                msg = "接口不存在: " + path;
            } else {
                try {
                    synchronized (state) {
                        payload = api.call(r);
                    }
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    payload = f.data;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    msg = "服务器错误: " + e;
                }
            }
            if (payload instanceof Page) {
                total = ((Page) payload).total;
                payload = ((Page) payload).rows;
            } else if (payload instanceof Collection) {
                total = ((Collection<?>) payload).size();
            }
            reply.addProperty("code", code);
            reply.addProperty("msg", msg);
            if (payload != null) {
                reply.add("result", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
            }
            reply.addProperty("total", total);
            // Pictures and links are kept relative in the state; they leave as absolute URLs.
            String json = GSON.toJson(reply).replaceAll("\"/(img|share|download)/", "\"" + base + "$1/");
            send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // region pictures

    /** A 64x64 PNG of one colour derived from the name. */
    static byte[] solidPng(String name) {
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        return png(64, 64, (x, y) -> rgb);
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    /** An RGB PNG of w x h pixels. */
    static byte[] png(int w, int h, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = pixels.rgb(x, y);
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** 3x5 pixel digits, rows top to bottom. */
    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111",
            "111001001001001", "111101111101111", "111101111001111"};

    /** A PNG showing the digits, dark on light, each font pixel 6x6. */
    static byte[] digitsPng(String digits) {
        int scale = 6, pad = 8;
        int w = pad * 2 + digits.length() * 4 * scale, h = pad * 2 + 5 * scale;
        return png(w, h, (x, y) -> {
            int cx = (x - pad) / scale, cy = (y - pad) / scale;
            if (x < pad || y < pad || cy >= 5 || cx >= digits.length() * 4 || cx % 4 == 3) {
                return 0xf0f0e0;
            }
            String bits = FONT[digits.charAt(cx / 4) - '0'];
            return bits.charAt(cy * 3 + cx % 4) == '1' ? 0x203080 : 0xf0f0e0;
        });
    }

    // endregion

    /** One request: its parameters (query, form, JSON body and multipart fields) and files. */
    static final class Req {
        final ShopState st;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Multipart files: field name -> {file name, bytes}. */
        final Map<String, Object[]> files = new LinkedHashMap<>();

        Req(ShopState st) {
            this.st = st;
        }

        /** The first non-empty of the named parameters, trimmed; "" if none. */
        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.trim().isEmpty()) {
                    return v.trim();
                }
            }
            return "";
        }

        /** An integer parameter; 0 if absent, 400 if not a number. */
        int i(String... names) {
            return (int) d(names);
        }

        double d(String... names) {
            String v = s(names);
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + names[0] + "格式错误");
            }
        }

        /** The user of the Token parameter; 401 when it is missing or unknown. */
        JsonObject user() {
            JsonObject u = optUser();
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }

        JsonObject optUser() {
            return st.userByToken(s("Token"));
        }

        void putQuery(String raw) throws IOException {
            if (raw == null) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) {
                    continue;
                }
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        void putBody(String type, byte[] body) throws IOException {
            if (type == null || body.length == 0) {
                return;
            }
            String t = type.toLowerCase();
            if (t.startsWith("application/x-www-form-urlencoded")) {
                putQuery(new String(body, StandardCharsets.UTF_8));
            } else if (t.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (t.startsWith("multipart/")) {
                int b = t.indexOf("boundary=");
                if (b >= 0) {
                    putMultipart(type.substring(b + 9).replace("\"", "").split(";")[0].trim(), body);
                }
            }
        }

        private void putMultipart(String boundary, byte[] body) {
            // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the split.
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) {
                    continue;
                }
                String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    files.put(name.group(1), new Object[]{file.group(1), data});
                } else {
                    p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
        }
    }
}
