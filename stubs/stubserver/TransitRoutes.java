/*
 * Part of the stub server (see StubServer): the app server's traffic, bus and bicycle calls, answered
 * from transit.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TransitRoutes {
    private static final String BASE = "/server-ue2/rest/";
    private static final Pattern LINE_BUSES = Pattern.compile("(\\d+)/buses");
    private static final Pattern USER_ID = Pattern.compile("\\d+");
    /** Speeds (km/h) from which a road is 畅通 (level 0) or 缓慢 (level 1); slower is 拥堵 (level 2). */
    private static final int FREE_SPEED = 30;
    private static final int SLOW_SPEED = 15;

    private TransitRoutes() {
    }

    static void register(HttpServer server) {
        final JsonObject data = StubServer.data("transit.json");
        server.createContext(BASE + "bus/lines", get(new Answer() {
            public String answer(HttpExchange ex) {
                return StubServer.ok(lines(data));
            }
        }));
        server.createContext(BASE + "bus/stations", get(new Answer() {
            public String answer(HttpExchange ex) {
                return StubServer.ok(stations(data));
            }
        }));
        server.createContext(BASE + "bus/line/", get(new Answer() {
            public String answer(HttpExchange ex) {
                Matcher m = LINE_BUSES.matcher(StubServer.rest(ex));
                if (!m.matches()) {
                    return StubServer.error(404, "未知的请求");
                }
                int lineId = Integer.parseInt(m.group(1));
                if (line(data, lineId) == null) {
                    return StubServer.error(404, "线路不存在");
                }
                return StubServer.ok(buses(data, lineId));
            }
        }));
        server.createContext(BASE + "bus/favorites/", get(new Answer() {
            public String answer(HttpExchange ex) {
                String user = StubServer.rest(ex);
                if (!USER_ID.matcher(user).matches()) {
                    return StubServer.error(404, "用户不存在");
                }
                return StubServer.ok(favorites(data, user));
            }
        }));
        server.createContext(BASE + "bicycle/stations", get(new Answer() {
            public String answer(HttpExchange ex) {
                return StubServer.ok(data.getAsJsonArray("bicycleStations"));
            }
        }));
        server.createContext(BASE + "traffic/", get(new Answer() {
            public String answer(HttpExchange ex) {
                String city = StubServer.rest(ex);
                if (!city.matches("\\d+")) {
                    return StubServer.error(404, "城市不存在");
                }
                return StubServer.ok(traffic(data, Integer.parseInt(city)));
            }
        }));
    }

    /** Each line with its first and last stations as its ends. */
    static JsonArray lines(JsonObject data) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonArray stations = line.getAsJsonArray("stations");
            JsonObject item = new JsonObject();
            item.add("lineId", line.get("lineId"));
            item.add("lineName", line.get("lineName"));
            item.add("startStation", stations.get(0).getAsJsonObject().get("stationName"));
            item.add("endStation", stations.get(stations.size() - 1).getAsJsonObject().get("stationName"));
            result.add(item);
        }
        return result;
    }

    /** The stations of every line, each with its line and its place on the line. */
    static JsonArray stations(JsonObject data) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonArray stations = line.getAsJsonArray("stations");
            for (int i = 0; i < stations.size(); i++) {
                JsonObject item = stations.get(i).getAsJsonObject().deepCopy();
                item.add("lineId", line.get("lineId"));
                item.addProperty("seq", i);
                result.add(item);
            }
        }
        return result;
    }

    static JsonObject line(JsonObject data, int lineId) {
        for (JsonElement e : data.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("lineId").getAsInt() == lineId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The buses running on the line. */
    static JsonArray buses(JsonObject data, int lineId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("buses")) {
            if (e.getAsJsonObject().get("lineId").getAsInt() == lineId) {
                result.add(e);
            }
        }
        return result;
    }

    /** The user's favorite lines, with their names. */
    static JsonArray favorites(JsonObject data, String user) {
        JsonArray result = new JsonArray();
        JsonArray ids = data.getAsJsonObject("favorites").getAsJsonArray(user);
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject item = new JsonObject();
                item.add("lineId", id);
                item.add("lineName", line(data, id.getAsInt()).get("lineName"));
                result.add(item);
            }
        }
        return result;
    }

    /** The city's roads with the level of their speed, the most congested first. */
    static JsonArray traffic(JsonObject data, int city) {
        List<JsonObject> roads = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("roads")) {
            JsonObject road = e.getAsJsonObject();
            if (road.get("city").getAsInt() == city) {
                int speed = road.get("speed").getAsInt();
                JsonObject item = new JsonObject();
                item.add("roadName", road.get("roadName"));
                item.addProperty("speed", speed);
                item.addProperty("level", speed >= FREE_SPEED ? 0 : speed >= SLOW_SPEED ? 1 : 2);
                roads.add(item);
            }
        }
        roads.sort(new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return a.get("speed").getAsInt() - b.get("speed").getAsInt();
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject road : roads) {
            result.add(road);
        }
        return result;
    }

    interface Answer {
        String answer(HttpExchange ex) throws IOException;
    }

    /** A handler that answers GET requests that carry a valid token, and refuses the others. */
    static HttpHandler get(final Answer answer) {
        return new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                if (!"GET".equals(ex.getRequestMethod())) {
                    StubServer.reply(ex, 405, "");
                    return;
                }
                StubServer.reply(ex, 200, AppRoutes.hasToken(ex) ? answer.answer(ex) : StubServer.error(401, "token无效"));
            }
        };
    }
}
