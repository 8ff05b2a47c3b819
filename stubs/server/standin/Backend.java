/*
 * Stand-in for the app's backend and the services around it (every host in stubs/hosts), which
 * cannot be had: one HTTP server on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 answering
 * the paths the app posts to from an in-memory store seeded from seed.json. Requests are checked
 * the way LazyRequest signs them (k and t; uk and u for a signed-in member). An SMS code it
 * "sends" is kept for the phone's owner to read with smsCode(mobile), and printed.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final String API_KEY = "YOUR_API_KEY";

    /** A request as the routes see it. */
    public static class Req {
        public String host;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public JSONObject body;
        /** The posted body as sent (for paths that are posted XML). */
        public String text;
        /** The member who signed the request with uk and u, or null. */
        public JSONObject member;
    }

    private static final Map<String, Function<Req, Object>> routes = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final List<Object> requests = new CopyOnWriteArrayList<>();
    private static JSONObject store;
    private static HttpServer http;
    private static HttpsServer https;

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        reset();
        AuthRoutes.register();
        MemberRoutes.register();
        ThirdPartyRoutes.register();
        MapRoutes.register();
        FriendRoutes.register();
        SettingRoutes.register();
        SportRoutes.register();
        ShopRoutes.register();
        EquipmentRoutes.register();
        PayRoutes.register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        String keyStore = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS engine is made here, before any Robolectric sandbox installs its own provider.
        ssl.createSSLEngine();
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    /** Puts the store back to the seed. */
    public static synchronized void reset() throws IOException {
        if (!serving()) {
            try {
                server().getMethod("reset").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        smsCodes.clear();
        requests.clear();
    }

    /**
     * A test runs in a Robolectric sandbox, which loads its own copy of this class; that copy
     * reads and writes the serving copy's state (loaded by the system class loader) through
     * these, so a test sees the store, codes and requests of the backend that answers the app.
     */
    private static boolean serving() {
        return Backend.class.getClassLoader() == ClassLoader.getSystemClassLoader();
    }

    private static Class<?> server() throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass(Backend.class.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T served(String field, T own) {
        if (serving()) {
            return own;
        }
        try {
            Field f = server().getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static JSONObject store() {
        return serving() ? store : new JSONObject(served("store", (Map<String, Object>) store));
    }

    /** The requests received since the last reset, in order: each {path, query, secure (over TLS)}. */
    public static JSONArray requests() {
        return new JSONArray(served("requests", requests));
    }

    public static void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    /** The last code sent to this phone, as its owner reads it. */
    public static String smsCode(String mobile) {
        return served("smsCodes", smsCodes).get(mobile);
    }

    static String sendSms(String mobile) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in] SMS to " + mobile + ": " + code);
        return code;
    }

    static boolean checkSms(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("success", true);
        answer.put("errorCode", 0);
        answer.put("msg", "操作成功");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("success", false);
        answer.put("errorCode", 1);
        answer.put("msg", msg);
        return answer;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static JSONArray members() {
        return store().getJSONArray("members");
    }

    /** The member with this mobile or third-party openid, or null. */
    public static JSONObject member(String u) {
        for (int i = 0; u != null && !u.isEmpty() && i < members().size(); i++) {
            JSONObject member = members().getJSONObject(i);
            if (u.equals(member.getString("mobile")) || u.equals(member.getString("openid"))) {
                return member;
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        // Read off the request line as sent: URI would take a path starting with // for an authority.
        req.path = exchange.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                req.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        synchronized (Backend.class) {
            req.body = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
            req.text = body;
            answer = answer(req);
            JSONObject seen = new JSONObject(true);
            seen.put("path", req.path);
            seen.put("query", req.query);
            seen.put("secure", exchange instanceof HttpsExchange);
            requests.add(seen);
        }
        if (answer instanceof byte[] || answer instanceof InputStream) {
            sendFile(exchange, answer instanceof byte[] ? new ByteArrayInputStream((byte[]) answer) : (InputStream) answer);
            return;
        }
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            bytes = ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sends a file answer (a byte[], or an InputStream whose available() is its whole length) as it
     * is read, from the offset of a "Range: bytes=N-" request on (206), headers only for HEAD.
     */
    private static void sendFile(HttpExchange exchange, InputStream in) throws IOException {
        long length = in.available();
        long from = 0;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Long.parseLong(range.substring(6, range.length() - 1));
            exchange.getResponseHeaders().set("Content-Range", from >= length ? "bytes */" + length
                    : "bytes " + from + "-" + (length - 1) + "/" + length);
            if (from >= length) {
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            in.skip(from);
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length - from));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        }
    }

    private static Object answer(Req req) {
        Function<Req, Object> handler = routes.get(req.path);
        if (handler == null) {
            return null;
        }
        String t = req.query.get("t");
        if (req.query.containsKey("k") && !md5(md5(API_KEY + t)).equals(req.query.get("k"))) {
            return fail("签名错误");
        }
        if (req.query.containsKey("uk")) {
            JSONObject member = member(req.query.get("u"));
            String token = member == null ? null : member.getString("token");
            if (token == null || !md5(md5(token + API_KEY + t)).equals(req.query.get("uk"))) {
                return fail("请先登录");
            }
            req.member = member;
        }
        return handler.apply(req);
    }
}
