/*
 * Stand-in for the app's REST server (the organization servers at https://{domain}.learnly.example/
 * and the Genie assistant host), which cannot be had here. It serves the endpoints of
 * rapl/models/ApiPath with in-memory state seeded from stubs/data/seed.json, on localhost only.
 *
 * URL layout: /{domain}/api/<path> and /{domain}/<path> for an organization, and
 * /assistant/core/api/<path> for the assistant.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server: routing, request parsing and the JSON error shape ({"code", "message"}) that
 * the app's failure handling reads.
 */
public final class StubServer {

    /** Handles one routed request and returns a JSONObject, a JSONArray, a Raw body or null. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON body (files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error reply: HTTP status plus the app's error code and message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request, with its path parameters, query, body and organization. */
    static final class Req {
        String method;
        String domain;
        String path;
        String contentType;
        String authorization;
        byte[] raw;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        JSONObject body = new JSONObject();
        JSONObject org;
        JSONObject user;

        String q(String key, String def) {
            String value = query.get(key);
            return value == null || value.isEmpty() ? def : value;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(q("page", "1")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        long id(String key) {
            try {
                return Long.parseLong(params.get(key));
            } catch (NumberFormatException e) {
                throw new ApiError(404, 1404, "Not found");
            }
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        /** The path parameters when the path matches, else null. */
        Map<String, String> match(String[] segments) {
            if (parts.length != segments.length) {
                return null;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith(":")) {
                    found.put(parts[i].substring(1), segments[i]);
                } else if (!parts[i].equals(segments[i])) {
                    return null;
                }
            }
            return found;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    /** When the API version the app uses goes away (the Sunset header of successful replies), or null. */
    private volatile ZonedDateTime sunset;
    final Store store;
    final Accounts accounts;
    final Learning learning;
    final Exams exams;
    final Opinions opinions;
    final Library library;
    final Standing standing;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.accounts = new Accounts(this);
        this.executor = Executors.newFixedThreadPool(4);
        this.learning = new Learning(this);
        this.exams = new Exams(this);
        this.opinions = new Opinions(this);
        this.library = new Library(this);
        this.standing = new Standing(this);
        accounts.register();
        for (Area area : new Area[] {learning, exams, opinions, library, standing, new Support(this)}) {
            area.register();
        }
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /**
     * Starts a server on localhost seeded from the default seed file (system property
     * "stubs.seed", else stubs/data/seed.json, else the class path resource
     * /stubs/data/seed.json).
     *
     * @param port the port, or 0 for a free one
     */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, Store.load());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL template, where {domain} stands for the organization domain. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/{domain}/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time code sent to the given principal, or null (what the SMS or mail would say). */
    public String lastCode(String principal) {
        synchronized (store) {
            return accounts.lastCode(principal);
        }
    }

    /** Moves the clock that assessment attempts' time limits are checked against this many minutes on. */
    public void passAttemptTime(int minutes) {
        exams.clockOffset += minutes * 60000L;
    }

    /** Access tokens live this many seconds (default 3600). */
    public void setTokenLifetime(int seconds) {
        accounts.tokenLifetime = seconds;
    }

    /** Announces the end of the API version the app uses from now on: a Sunset header on successful replies. */
    public void setSunset(ZonedDateTime at) {
        sunset = at;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json";
        try {
            Object result;
            Req req = parse(exchange);
            synchronized (store) {
                result = dispatch(req);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else {
                out = String.valueOf(result == null ? new JSONObject() : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.code, e.getMessage());
        } catch (JSONException e) {
            status = 400;
            out = error(1000, "Invalid request: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(1500, "Server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        if (sunset != null && status == 200) {
            exchange.getResponseHeaders().set("Sunset", DateTimeFormatter.RFC_1123_DATE_TIME.format(sunset.withZoneSameInstant(ZoneOffset.UTC)));
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod().toUpperCase();
        req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            req.query.putAll(pairs(rawQuery, false));
        }
        List<String> segments = new ArrayList<>();
        for (String s : exchange.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                segments.add(decode(s, false));
            }
        }
        if (segments.size() >= 3 && segments.get(0).equals("assistant") && segments.get(2).equals("api")) {
            req.domain = segments.get(1);
            segments = new ArrayList<>(segments.subList(3, segments.size()));
            segments.add(0, "assistant");
        } else if (!segments.isEmpty()) {
            req.domain = segments.remove(0).toLowerCase();
            if (!segments.isEmpty() && segments.get(0).equals("api")) {
                segments.remove(0);
            }
        }
        req.path = String.join("/", segments);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            req.raw = buffer.toByteArray();
        }
        if (req.raw.length > 0 && (req.contentType == null || req.contentType.contains("json"))) {
            String text = new String(req.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    req.body = new JSONObject(text);
                } catch (JSONException e) {
                    throw new ApiError(400, 1000, "Body is not JSON");
                }
            }
        } else if (req.contentType != null && req.contentType.contains("x-www-form-urlencoded")) {
            req.body = new JSONObject(pairs(new String(req.raw, StandardCharsets.UTF_8), true));
        }
        return req;
    }

    /** The key=value pairs of a query or form body; a key given twice keeps its values comma-joined. */
    private static Map<String, String> pairs(String raw, boolean form) {
        Map<String, String> found = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
            found.merge(key, value, (a, b) -> a + "," + b);
        }
        return found;
    }

    /** A form body encodes a space as "+"; in a query "+" stays itself. */
    private static String decode(String s, boolean form) {
        return URLDecoder.decode(form ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private Object dispatch(Req req) throws Exception {
        String[] segments = req.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> found = route.match(segments);
            if (found != null) {
                pathKnown = true;
                if (route.method.equals(req.method)) {
                    req.params.putAll(found);
                    req.org = store.org(req.domain);
                    return route.handler.handle(req);
                }
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, 1404, "No such endpoint: " + req.method + " " + req.path);
    }

    /** The user the bearer token belongs to; 401 when the token is missing, unknown or expired. */
    JSONObject user(Req req) {
        if (req.user == null) {
            req.user = accounts.authenticate(req);
        }
        return req.user;
    }

    long uid(Req req) {
        return user(req).optLong("user_id");
    }

    static JSONArray array(Object... items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        // The word "sunset" after the port: the API version the app uses went away yesterday.
        if (args.length > 1 && args[1].equals("sunset")) {
            server.setSunset(ZonedDateTime.now().minusDays(1));
        }
        System.out.println("Stand-in backend listening on " + server.baseUrl());
    }
}
