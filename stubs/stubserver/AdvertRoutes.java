/*
 * Part of the stub server (see StubServer): the ad server (http://ads.example/rest/). Gives a token
 * to an app that signs its request, registers devices, answers each city's ads from advert.json for a
 * registered device, draws each ad's image, and keeps the browse and click stats that the app posts
 * (views() and clicks() let a test read them). Every call but the token call needs a valid token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Routes answer with JSON under /rest/ on the given HttpServer and share static token, device and
 * stat stores, which every access guards with the class lock. A client first posts to token with
 * an MD5 sign of appId plus timestamp, taken within ten minutes of the server clock. withToken
 * then lets a call through only when its token header holds an issued token, and it always replies
 * with status 200, carrying any refusal in the body from StubServer.error. Devices get the numbers
 * 1, 2, 3 in first-seen order, and ads needs a registered number. A stats post is stored only when
 * every ad id in it is known and all three arrays have the same length, so one bad id stores none
 * of the batch. Each image is drawn on request, 480 by 200 pixels, from the ad's hex colour.
 */
public final class AdvertRoutes {
    private static final String BASE = "/rest/";
    /** How far a token request's timestamp (ms) may be from the server's clock. */
    private static final long CLOCK_SKEW_MS = 10 * 60 * 1000L;

    private static final Set<String> tokens = new HashSet<>();
    private static final Map<String, Integer> devices = new HashMap<>();
    private static final List<JsonObject> views = new ArrayList<>();
    private static final List<JsonObject> clicks = new ArrayList<>();

    private AdvertRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext(BASE + "token", AdvertRoutes::token);
        server.createContext(BASE + "device/add", ex -> withToken(ex, AdvertRoutes::addDevice));
        server.createContext(BASE + "ads/", ex -> withToken(ex, AdvertRoutes::ads));
        server.createContext(BASE + "stat/views", ex -> withToken(ex, e -> stats(e, "durations", views)));
        server.createContext(BASE + "stat/clicks", ex -> withToken(ex, e -> stats(e, "nums", clicks)));
        server.createContext(BASE + "files/", AdvertRoutes::file);
    }

    /** The browse stats received so far, one object (ad, statTime, durations) per view. */
    public static synchronized List<JsonObject> views() {
        return new ArrayList<>(views);
    }

    /** The click stats received so far, one object (ad, statTime, nums) per ad and post. */
    public static synchronized List<JsonObject> clicks() {
        return new ArrayList<>(clicks);
    }

    private interface Route {
        String answer(HttpExchange exchange) throws IOException;
    }

    private static void withToken(HttpExchange exchange, Route route) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        String answer;
        synchronized (AdvertRoutes.class) {
            answer = token != null && tokens.contains(token) ? null : StubServer.error(401, "无效的令牌");
        }
        if (answer == null) {
            answer = route.answer(exchange);
        }
        StubServer.reply(exchange, 200, answer);
    }

    /** POST token {appId, timestamp, sign}: sign is the MD5 (hex) of appId + timestamp. */
    private static void token(HttpExchange exchange) throws IOException {
        JsonObject request = StubServer.jsonBody(exchange);
        JsonObject data = StubServer.data("advert.json");
        String appId = request.has("appId") ? request.get("appId").getAsString() : "";
        long timestamp = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        String sign = request.has("sign") ? request.get("sign").getAsString() : "";
        boolean known = false;
        for (JsonElement app : data.getAsJsonArray("apps")) {
            known |= app.getAsString().equals(appId);
        }
        if (!known) {
            StubServer.reply(exchange, 200, StubServer.error(403, "未知的应用"));
        } else if (Math.abs(System.currentTimeMillis() - timestamp) > CLOCK_SKEW_MS || !md5(appId + timestamp).equals(sign)) {
            StubServer.reply(exchange, 200, StubServer.error(403, "签名错误"));
        } else {
            String token = UUID.randomUUID().toString();
            synchronized (AdvertRoutes.class) {
                tokens.add(token);
            }
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.addProperty("expires", data.get("tokenSeconds").getAsInt());
            StubServer.reply(exchange, 200, StubServer.ok(result));
        }
    }

    /** POST device/add {deviceCode, ...}: the device's number, the same for the same device code. */
    private static String addDevice(HttpExchange exchange) throws IOException {
        JsonObject device = StubServer.jsonBody(exchange);
        if (!device.has("deviceCode") || device.get("deviceCode").isJsonNull()) {
            return StubServer.error(400, "缺少设备编码");
        }
        String code = device.get("deviceCode").getAsString();
        JsonObject result = new JsonObject();
        synchronized (AdvertRoutes.class) {
            Integer id = devices.get(code);
            if (id == null) {
                id = devices.size() + 1;
                devices.put(code, id);
            }
            result.addProperty("id", id);
        }
        return StubServer.ok(result);
    }

    /** GET ads/CITY/DEVICE/POSITION/TYPE ("all" matches any position or type). */
    private static String ads(HttpExchange exchange) {
        String[] parts = StubServer.rest(exchange).split("/");
        if (parts.length != 4) {
            return StubServer.error(404, "无此接口");
        }
        int city;
        int device;
        try {
            city = Integer.parseInt(parts[0]);
            device = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return StubServer.error(400, "参数错误");
        }
        synchronized (AdvertRoutes.class) {
            if (!devices.containsValue(device)) {
                return StubServer.error(404, "设备未登记");
            }
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE + "files/";
        JsonArray result = new JsonArray();
        for (JsonElement element : StubServer.data("advert.json").getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("city").getAsInt() == city && matches(parts[2], ad.get("position").getAsString())
                    && matches(parts[3], ad.get("type").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", ad.get("id"));
                item.add("position", ad.get("position"));
                item.add("tarUrl", ad.get("tarUrl"));
                item.addProperty("fileUrl", host + ad.get("id").getAsInt() + ".png");
                item.add("showTime", ad.get("showTime"));
                result.add(item);
            }
        }
        return StubServer.ok(result);
    }

    private static boolean matches(String filter, String value) {
        return "all".equals(filter) || filter.equals(value);
    }

    /** POST stat/views {ads, statTimes, durations} or stat/clicks {ads, statTimes, nums}. */
    private static String stats(HttpExchange exchange, String measure, List<JsonObject> store) throws IOException {
        JsonObject body = StubServer.jsonBody(exchange);
        JsonArray ads = body.getAsJsonArray("ads");
        JsonArray times = body.getAsJsonArray("statTimes");
        JsonArray values = body.getAsJsonArray(measure);
        if (ads == null || times == null || values == null || ads.size() != times.size() || ads.size() != values.size()) {
            return StubServer.error(400, "统计数据不完整");
        }
        Set<Integer> known = new HashSet<>();
        for (JsonElement ad : StubServer.data("advert.json").getAsJsonArray("ads")) {
            known.add(ad.getAsJsonObject().get("id").getAsInt());
        }
        List<JsonObject> records = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            if (!known.contains(ads.get(i).getAsInt())) {
                return StubServer.error(404, "未知的广告 " + ads.get(i));
            }
            JsonObject record = new JsonObject();
            record.add("ad", ads.get(i));
            record.add("statTime", times.get(i));
            record.add(measure, values.get(i));
            records.add(record);
        }
        synchronized (AdvertRoutes.class) {
            store.addAll(records);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", records.size());
        return StubServer.ok(result);
    }

    /** GET files/ID.png: the ad's image, a plain block of the ad's colour. */
    private static void file(HttpExchange exchange) throws IOException {
        String name = StubServer.rest(exchange);
        for (JsonElement element : StubServer.data("advert.json").getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (name.equals(ad.get("id").getAsInt() + ".png")) {
                BufferedImage image = new BufferedImage(480, 200, BufferedImage.TYPE_INT_RGB);
                int rgb = Integer.parseInt(ad.get("color").getAsString(), 16);
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                byte[] bytes = png.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
                return;
            }
        }
        StubServer.reply(exchange, 404, "");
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
