/*
 * Stand-in for the app's outside servers: the CDN file with the API host list, the API hosts
 * (/appapi/...) and the line lookup. The app reaches it as its HTTP proxy. Data: /backend/backend.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private static final String DECODE_KEY = "YOUR_DECODE_KEY";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final HttpServer server;
    private volatile Map<String, String> lastHeaders = Map.of();

    private BackendServer(int port) throws IOException {
        data = gson.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/backend.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("backend on 127.0.0.1:" + start(Integer.parseInt(args[0])).getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Map<String, String> lastHeaders() {
        return lastHeaders;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getAuthority();
        String path = uri.getPath();
        Object answer = null;
        if ("cdn.example".equals(host) && path.equals("/pc/youxi.png")) {
            answer = "PNG " + System.currentTimeMillis() + " 5B2D3E" + encodeHosts() + "3C2D5D";
        } else if ("lookup.example".equals(host) && path.length() <= 1) {
            answer = lookup(uri.getQuery());
        } else if (data.getAsJsonArray("hosts").contains(gson.toJsonTree("http://" + host))
                && path.startsWith("/appapi/")) {
            Map<String, String> headers = new TreeMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            lastHeaders = headers;
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            String sessionId = headers.getOrDefault("session-id", "");
            if (sessionId.isEmpty() && in.has("session-id")) {
                sessionId = in.get("session-id").getAsString();
            }
            answer = api(path.substring(8), in, sessionId);
        }
        byte[] out = (answer == null ? "not found" : answer instanceof String ? (String) answer : gson.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        String type = answer instanceof JsonObject ? "application/json" : "text/plain";
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject api(String action, JsonObject in, String sessionId) {
        if (action.equals("login/index")) {
            for (JsonElement e : data.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("username").equals(in.get("username")) && a.get("password").equals(in.get("password"))) {
                    String id = randomHex(32);
                    sessions.put(id, a.getAsJsonObject("info"));
                    JsonObject d = new JsonObject();
                    d.addProperty("session_id", id);
                    d.add("info", a.get("info"));
                    return reply(0, "登录成功", d);
                }
            }
            return reply(1001, "用户名或密码错误", null);
        }
        if (!action.matches("account/chk_account_enable|server/get_rand_srv_new|login/logout")) {
            return null;
        }
        JsonObject account = sessions.get(sessionId);
        if (account == null) {
            return reply(1002, "请先登录", null);
        }
        if (action.equals("login/logout")) {
            sessions.remove(sessionId);
            return reply(0, "退出成功", null);
        }
        if (action.startsWith("account/")) {
            return LocalDate.parse(account.get("vip_time").getAsString()).isBefore(LocalDate.now())
                    ? reply(1003, "账号已过期", null) : reply(0, "ok", null);
        }
        // a random one of the account's lines, the first "num" of the list
        JsonArray lines = data.getAsJsonArray("lines");
        int n = Math.min(account.get("num").getAsInt(), lines.size());
        String[] line = lines.get(random.nextInt(n)).getAsString().split(":");
        JsonObject d = new JsonObject();
        d.addProperty("ip", line[0]);
        d.addProperty("port", Integer.parseInt(line[1]));
        return reply(0, "ok", d);
    }

    private JsonObject lookup(String query) {
        Map<String, String> params = new TreeMap<>();
        for (String part : String.valueOf(query).split("&")) {
            String[] kv = part.split("=", 2);
            if (kv.length == 2) {
                params.put(kv[0], kv[1]);
            }
        }
        String sign = params.remove("sign");
        StringJoiner signed = new StringJoiner("&");
        // the app sends a missing local ip as "null" but signs without it
        params.forEach((k, v) -> {
            if (!v.isEmpty() && !v.equals("null")) {
                signed.add(k + "=" + v);
            }
        });
        if (sign == null || !sign.equals(md5(signed + SIGN_SALT))) {
            return reply(2001, "签名错误", null);
        }
        String ip = params.getOrDefault("nas_ip", "").split(":")[0];
        JsonObject place = data.getAsJsonObject("lookup").getAsJsonObject(ip);
        if (place == null) {
            return reply(2002, "未知的IP", null);
        }
        JsonObject out = place.deepCopy();
        out.addProperty("ip", ip);
        return out;
    }

    /** The host list encoded so that DomainLoadCallback and CodecUtils.decode give it back. */
    private String encodeHosts() {
        String list = String.join("|", gson.fromJson(data.get("hosts"), String[].class));
        String k1 = randomHex(13);
        String x1 = randomHex(13);
        Base64.Encoder b64 = Base64.getEncoder();
        String inner = b64.encodeToString(list.getBytes(StandardCharsets.UTF_8));
        String str = xor(inner, md5(x1 + k1 + DECODE_KEY)) + xor(x1, k1) + xor(k1, DECODE_KEY);
        // two upper-case hex digits per char (the first char is not below 0x10)
        return String.format("%X", new BigInteger(1, b64.encode(str.getBytes(StandardCharsets.UTF_8))));
    }

    private static String xor(String input, String key) {
        char[] out = new char[input.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (char) (input.charAt(i) ^ key.charAt(i % key.length()));
        }
        return new String(out);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int length) {
        return String.format("%0" + length + "x", new BigInteger(4 * length, random));
    }

    private static JsonObject reply(int code, String msg, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", d);
        return o;
    }
}
