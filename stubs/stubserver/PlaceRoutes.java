/*
 * Part of the stub server (see StubServer): the app server's parking stations
 * (/server-ue2/rest/park/CITY/stations, with a token) and the place search
 * (api.map.example/place/search), both answered from place.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlaceRoutes {
    private static final JsonObject DATA = StubServer.data("place.json");
    private static final Pattern CITY_STATIONS = Pattern.compile("(\\d+)/stations");
    private static final double EARTH_RADIUS_METERS = 6371000;
    private static final int MAX_PAGE_SIZE = 20;

    private PlaceRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/server-ue2/rest/park/", PlaceRoutes::parks);
        server.createContext("/place/search", PlaceRoutes::search);
    }

    /** CITY/stations: the city's parking stations as {list: [...]}; a city without any has none. */
    private static void parks(HttpExchange ex) throws IOException {
        if (!AppRoutes.hasToken(ex)) {
            StubServer.reply(ex, 200, StubServer.error(401, "token无效"));
            return;
        }
        Matcher m = CITY_STATIONS.matcher(StubServer.rest(ex));
        if (!m.matches()) {
            StubServer.reply(ex, 404, StubServer.error(404, "not found"));
            return;
        }
        JsonArray stations = DATA.getAsJsonObject("parks").getAsJsonArray(m.group(1));
        JsonObject result = new JsonObject();
        result.add("list", stations == null ? new JsonArray() : stations);
        StubServer.reply(ex, 200, StubServer.ok(result));
    }

    /**
     * query (the category), location (lat,lng), radius (m), page_size, page_num (from 0): the places
     * of the category within the radius, nearest first, one page, with the total found.
     */
    private static void search(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        JsonObject answer = new JsonObject();
        final double lat;
        final double lng;
        int radius;
        int pageSize;
        int pageNum;
        try {
            String[] location = q.get("location").split(",");
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
            radius = Integer.parseInt(q.get("radius"));
            pageSize = Math.min(Integer.parseInt(q.get("page_size")), MAX_PAGE_SIZE);
            pageNum = Integer.parseInt(q.get("page_num"));
        } catch (RuntimeException e) {
            answer.addProperty("status", 2);
            answer.addProperty("message", "参数错误");
            StubServer.reply(ex, 200, answer.toString());
            return;
        }
        String category = q.get("query");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : DATA.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double distance = distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (place.get("category").getAsString().equals(category) && distance <= radius) {
                JsonObject result = new JsonObject();
                result.addProperty("name", place.get("name").getAsString());
                result.addProperty("address", place.get("address").getAsString());
                result.addProperty("lat", place.get("lat").getAsDouble());
                result.addProperty("lng", place.get("lng").getAsDouble());
                result.addProperty("distance", Math.round(distance));
                found.add(result);
            }
        }
        found.sort(Comparator.comparingLong(p -> p.get("distance").getAsLong()));
        JsonArray results = new JsonArray();
        for (int i = pageNum * pageSize; i >= 0 && i < found.size() && i < (pageNum + 1) * pageSize; i++) {
            results.add(found.get(i));
        }
        answer.addProperty("status", 0);
        answer.addProperty("message", "ok");
        answer.addProperty("total", found.size());
        answer.add("results", results);
        StubServer.reply(ex, 200, answer.toString());
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }
}
