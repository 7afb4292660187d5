/*
 * Stand-in for the servers that the app talks to (its REST server, the ad server, the coach ticket
 * site, the place search). Not the real servers: one small server on ports 80 (http) and 443 (https,
 * with the certificate that the build makes and the tests trust) of this machine that computes each
 * answer from the request and from the data files beside this class. The host names
 * reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file), which points them at this
 * machine.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int PORT = 80;
    public static final int TLS_PORT = 443;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static HttpsServer tlsServer;

    private StubServer() {
    }

    /**
     * Starts the server once, on the address that the hosts file gives the app's host; a server
     * already listening there is taken as this one.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        InetAddress address = InetAddress.getByName("www.transitapp.example");
        try {
            server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
            tlsServer = HttpsServer.create(new InetSocketAddress(address, TLS_PORT), 0);
        } catch (BindException e) {
            return;
        }
        try {
            // the default context holds the key store that javax.net.ssl.keyStore names
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        for (HttpServer each : new HttpServer[] {server, tlsServer}) {
            AppRoutes.register(each);
            AdvertRoutes.register(each);
            PlaceRoutes.register(each);
            CoachRoutes.register(each);
            TransitRoutes.register(each);
            each.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            tlsServer.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + InetAddress.getByName("www.transitapp.example").getHostAddress() + ":" + PORT + " and :" + TLS_PORT);
    }

    /** A data file beside this class, parsed. */
    public static JsonObject data(String name) {
        InputStream in = StubServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(body(exchange)).getAsJsonObject();
    }

    /** The request's query parameters, decoded. */
    public static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** The path after the context's prefix. */
    public static String rest(HttpExchange exchange) {
        return exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
    }

    /** The app server's envelope: status code 0 and the result. */
    public static String ok(Object result) {
        JsonObject envelope = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        envelope.add("status", status);
        envelope.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return envelope.toString();
    }

    /** The app server's envelope for a refused request. */
    public static String error(int code, String message) {
        JsonObject envelope = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        envelope.add("status", status);
        return envelope.toString();
    }

    public static void reply(HttpExchange exchange, int httpStatus, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
