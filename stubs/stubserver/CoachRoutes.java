/*
 * Part of the stub server (see StubServer): the coach ticket site (keyun.96520.com: station search,
 * ticket search, bus query) and the app server's coach calls, answered from coach.json.
 * Stations belong to a city (the coach site's city ids of the app's raw coach_city); a line runs from
 * one station to another on some weekdays (1 = Monday), is sold by an area, and has its buses. A ticket
 * is a line's offer between its stations on a date; its buses are the buses of the area's lines between
 * those stations on that date.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CoachRoutes {
    private static final int PAGE_SIZE = 10;
    private static final JsonObject DATA = StubServer.data("coach.json");
    private static final Pattern STATION_PATH = Pattern.compile("/station/(\\d+)\\.htm");
    private static final Pattern TICKETS_PATH = Pattern.compile("tickets/([^/]+)/([^/]+)/([^/]+)");

    private CoachRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/station/", CoachRoutes::stations);
        server.createContext("/ticket/searchbus.htm", CoachRoutes::searchTickets);
        server.createContext("/bus/querybus.htm", CoachRoutes::queryBuses);
        server.createContext("/server-ue2/rest/coach/", CoachRoutes::appServer);
    }

    /** Lines "name|id" of the city's stations whose names hold q, at most limit of them. */
    private static void stations(HttpExchange ex) throws IOException {
        Matcher m = STATION_PATH.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            StubServer.reply(ex, 404, "");
            return;
        }
        Map<String, String> query = StubServer.query(ex);
        String q = query.containsKey("q") ? query.get("q") : "";
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (JsonObject station : cityStations(m.group(1))) {
            if (count < limit && string(station, "name").contains(q)) {
                text.append(string(station, "name")).append('|').append(string(station, "id")).append('\n');
                count++;
            }
        }
        StubServer.reply(ex, 200, text.toString());
    }

    private static void searchTickets(HttpExchange ex) throws IOException {
        Map<String, String> query = StubServer.query(ex);
        LocalDate date = date(query.get("date"));
        if (date == null) {
            StubServer.reply(ex, 400, "");
            return;
        }
        StubServer.reply(ex, 200, page(tickets(query.get("from"), query.get("to"), date), page(query)).toString());
    }

    private static void queryBuses(HttpExchange ex) throws IOException {
        Map<String, String> query = StubServer.query(ex);
        LocalDate date = date(query.get("date"));
        if (date == null) {
            StubServer.reply(ex, 400, "");
            return;
        }
        List<JsonObject> buses = new ArrayList<JsonObject>();
        for (JsonObject line : lines(query.get("from"), query.get("to"), date)) {
            if (string(line, "area").equals(query.get("areaId"))) {
                for (JsonElement e : line.getAsJsonArray("buses")) {
                    JsonObject bus = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("coachId", bus.get("no"));
                    item.add("startTime", bus.get("time"));
                    item.add("vehicleType", line.get("vehicleType"));
                    item.add("price", line.get("price"));
                    item.add("remaining", bus.get("remaining"));
                    buses.add(item);
                }
            }
        }
        buses.sort(Comparator.comparing(bus -> string(bus, "startTime")));
        StubServer.reply(ex, 200, page(buses, page(query)).toString());
    }

    /** coach/CITY_ID: the city's stations; coach/tickets/FROM/TO/DATE: the tickets, all of them. */
    private static void appServer(HttpExchange ex) throws IOException {
        String path = StubServer.rest(ex);
        Matcher m = TICKETS_PATH.matcher(path);
        if (m.matches()) {
            LocalDate date = date(m.group(3));
            StubServer.reply(ex, 200, date == null ? StubServer.error(400, "日期错误")
                    : StubServer.ok(array(tickets(m.group(1), m.group(2), date))));
        } else if (path.matches("\\d+")) {
            StubServer.reply(ex, 200, StubServer.ok(array(cityStations(path))));
        } else {
            StubServer.reply(ex, 200, StubServer.error(404, "未知的请求"));
        }
    }

    private static List<JsonObject> cityStations(String cityId) {
        List<JsonObject> stations = new ArrayList<JsonObject>();
        for (JsonElement e : DATA.getAsJsonArray("stations")) {
            if (string(e.getAsJsonObject(), "cityId").equals(cityId)) {
                stations.add(e.getAsJsonObject());
            }
        }
        return stations;
    }

    /** The lines from one station to the other that run on the date's weekday. */
    private static List<JsonObject> lines(String from, String to, LocalDate date) {
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonElement e : DATA.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            boolean runs = false;
            for (JsonElement day : line.getAsJsonArray("days")) {
                runs |= day.getAsInt() == date.getDayOfWeek().getValue();
            }
            if (runs && string(line, "from").equals(from) && string(line, "to").equals(to)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static List<JsonObject> tickets(String from, String to, LocalDate date) {
        List<JsonObject> tickets = new ArrayList<JsonObject>();
        for (JsonObject line : lines(from, to, date)) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("orid", from);
            ticket.add("ardid", line.get("area"));
            ticket.addProperty("tid", to);
            ticket.addProperty("tDate", date.toString());
            ticket.add("routeName", line.get("name"));
            ticket.addProperty("busCount", line.getAsJsonArray("buses").size());
            ticket.add("price", line.get("price"));
            tickets.add(ticket);
        }
        return tickets;
    }

    /** Page `page` (from 1) of the items: {"pages":N,"list":[...]}. */
    private static JsonObject page(List<JsonObject> items, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        result.add("list", list);
        return result;
    }

    private static int page(Map<String, String> query) {
        return query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
