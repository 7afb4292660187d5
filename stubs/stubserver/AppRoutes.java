/*
 * Part of the stub server (see StubServer): the app's REST server: timestamp, token, region config, user.
 * Apps, regions and users come from app.json; tokens, sessions, changed user details, sent codes and
 * taxi authorisations live in memory. A sent verification code is printed (the stand-in's text message).
 */
package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AppRoutes {
    private static final String PREFIX = "/server-ue2/rest/";
    /** How far a token request's timestamp may lie from the server's clock. */
    private static final long TIMESTAMP_WINDOW_SECONDS = 300;
    private static final JsonObject DATA = StubServer.data("app.json");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** token -> expiry (ms) */
    private static final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
    /** session id -> user id */
    private static final Map<String, Integer> sessions = new ConcurrentHashMap<String, Integer>();
    /** phone -> code sent to it */
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
    private static final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
    /** phone -> taxi passenger id */
    private static final Map<String, Integer> taxiUsers = new ConcurrentHashMap<String, Integer>();

    private AppRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext(PREFIX + "timestamp", AppRoutes::timestamp);
        server.createContext(PREFIX + "token", AppRoutes::token);
        server.createContext(PREFIX + "region/", AppRoutes::region);
        server.createContext(PREFIX + "user/", AppRoutes::user);
    }

    /** Whether the request carries a token that this server issued and that has not expired. */
    static boolean hasToken(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        Long expiry = token == null ? null : tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    private static void timestamp(HttpExchange ex) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("timestamp", System.currentTimeMillis() / 1000);
        reply(ex, 200, ok(result));
    }

    /** TokenRequest {appId, timestamp, sign}: sign must be the MD5 hex of appId + timestamp. */
    private static void token(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405, error(405, "POST only"));
            return;
        }
        JsonObject request = StubServer.jsonBody(ex);
        String appId = string(request, "appId");
        long timestamp = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        JsonObject app = appId == null ? null : DATA.getAsJsonObject("apps").getAsJsonObject(appId);
        if (app == null) {
            reply(ex, 200, error(401, "未知的应用"));
        } else if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > TIMESTAMP_WINDOW_SECONDS) {
            reply(ex, 200, error(401, "时间戳已过期"));
        } else if (!md5(appId + timestamp).equalsIgnoreCase(String.valueOf(string(request, "sign")))) {
            reply(ex, 200, error(401, "签名错误"));
        } else {
            int expires = app.get("tokenExpires").getAsInt();
            String token = UUID.randomUUID().toString();
            tokens.put(token, System.currentTimeMillis() + expires * 1000L);
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.addProperty("expires", expires);
            reply(ex, 200, ok(result));
        }
    }

    /** region/CODE: the region's LocalServer {httpAddr, functions, useToken}. */
    private static void region(HttpExchange ex) throws IOException {
        JsonObject region = DATA.getAsJsonObject("regions").getAsJsonObject(StubServer.rest(ex));
        reply(ex, 200, region == null ? error(404, "不支持该城市") : ok(region));
    }

    /** login, verify-code, verify, taxi (POST) and ID (PUT, GET ID/avatar); all need a token. */
    private static void user(HttpExchange ex) throws IOException {
        if (!hasToken(ex)) {
            reply(ex, 200, error(401, "token无效"));
            return;
        }
        String path = StubServer.rest(ex);
        String method = ex.getRequestMethod();
        if ("POST".equals(method) && "login".equals(path)) {
            login(ex, StubServer.jsonBody(ex));
        } else if ("POST".equals(method) && "verify-code".equals(path)) {
            sendCode(ex, StubServer.jsonBody(ex));
        } else if ("POST".equals(method) && "verify".equals(path)) {
            verify(ex, StubServer.jsonBody(ex));
        } else if ("POST".equals(method) && "taxi".equals(path)) {
            authTaxi(ex, StubServer.jsonBody(ex));
        } else if ("PUT".equals(method) && path.matches("\\d+")) {
            update(ex, Integer.parseInt(path), StubServer.jsonBody(ex));
        } else if (path.matches("\\d+/avatar")) {
            reply(ex, 404, error(404, "没有头像"));
        } else {
            reply(ex, 404, error(404, "没有这个接口"));
        }
    }

    private static void login(HttpExchange ex, JsonObject request) throws IOException {
        JsonObject user = null;
        for (JsonElement e : DATA.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userName").getAsString().equals(string(request, "username"))) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            reply(ex, 200, error(1001, "用户不存在"));
        } else if (!user.get("password").getAsString().equals(string(request, "password"))) {
            reply(ex, 200, error(1002, "密码错误"));
        } else {
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, user.get("id").getAsInt());
            JsonObject result = new JsonObject();
            result.addProperty("sessionId", sessionId);
            result.add("user", publicUser(user));
            reply(ex, 200, ok(result));
        }
    }

    /** Stores the email and cellphone that the request carries, for the session's own user only. */
    private static void update(HttpExchange ex, int id, JsonObject request) throws IOException {
        Integer sessionUser = sessionUser(ex);
        if (sessionUser == null) {
            reply(ex, 200, error(401, "请先登录"));
        } else if (sessionUser != id) {
            reply(ex, 200, error(403, "不能修改其他用户的信息"));
        } else {
            JsonObject user = userById(id);
            for (String key : new String[] {"email", "cellphone"}) {
                if (request.has(key)) {
                    user.add(key, request.get(key));
                }
            }
            reply(ex, 200, ok(publicUser(user)));
        }
    }

    private static void sendCode(HttpExchange ex, JsonObject request) throws IOException {
        String phone = string(request, "cellphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            reply(ex, 200, error(1003, "手机号码格式不正确"));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sentCodes.put(phone, code);
        verifiedPhones.remove(phone);
        System.out.println("stub server: text message to " + phone + ": verification code " + code);
        JsonObject result = new JsonObject();
        result.addProperty("cellphone", phone);
        reply(ex, 200, ok(result));
    }

    private static void verify(HttpExchange ex, JsonObject request) throws IOException {
        String phone = string(request, "cellphone");
        String code = sentCodes.get(String.valueOf(phone));
        if (code == null || !code.equals(string(request, "code"))) {
            reply(ex, 200, error(1004, "验证码错误"));
            return;
        }
        sentCodes.remove(phone);
        verifiedPhones.add(phone);
        JsonObject result = new JsonObject();
        result.addProperty("cellphone", phone);
        reply(ex, 200, ok(result));
    }

    /** Makes a verified phone number a taxi passenger (once; the same id after that). */
    private static void authTaxi(HttpExchange ex, JsonObject request) throws IOException {
        String phone = string(request, "cellphone");
        if (phone == null || !verifiedPhones.contains(phone)) {
            reply(ex, 200, error(1005, "手机号码未验证"));
            return;
        }
        Integer passengerId;
        synchronized (taxiUsers) {
            passengerId = taxiUsers.get(phone);
            if (passengerId == null) {
                passengerId = taxiUsers.size() + 1;
                taxiUsers.put(phone, passengerId);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", passengerId);
        result.addProperty("cellphone", phone);
        reply(ex, 200, ok(result));
    }

    private static Integer sessionUser(HttpExchange ex) {
        String sessionId = ex.getRequestHeaders().getFirst("session-id");
        return sessionId == null ? null : sessions.get(sessionId);
    }

    private static JsonObject userById(int id) {
        for (JsonElement e : DATA.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user without the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
