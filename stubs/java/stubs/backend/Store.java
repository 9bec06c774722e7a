/*
 * Stand-in for the app's REST server: the in-memory store behind it. Tables of JSON records,
 * seeded from stubs/data/seed.json, plus id counters and the shared list envelope.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A generic store: named tables of JSON records. Records are returned by reference, so callers
 * copy them (copy) before changing what they send.
 */
final class Store {

    static final int PAGE_SIZE = 20;

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private long nextId = 100000;

    private Store() {
    }

    /** Loads the seed named by the system property stubs.seed, else stubs/data/seed.json. */
    static Store load() throws IOException {
        String text;
        Path file = Paths.get(System.getProperty("stubs.seed", "stubs/data/seed.json"));
        if (Files.isRegularFile(file)) {
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/stubs/data/seed.json")) {
                if (in == null) {
                    throw new IOException("Seed data not found: " + file.toAbsolutePath());
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        try {
            return fromSeed(new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("Bad seed data: " + e.getMessage(), e);
        }
    }

    static Store fromSeed(JSONObject seed) throws JSONException {
        Store store = new Store();
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONArray rows = seed.optJSONArray(name);
            if (rows == null) {
                continue;
            }
            List<JSONObject> table = store.table(name);
            for (int i = 0; i < rows.length(); i++) {
                table.add(rows.getJSONObject(i));
            }
        }
        return store;
    }

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(name)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    JSONObject first(String name, Predicate<JSONObject> test) {
        for (JSONObject row : table(name)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** The row whose key holds the id, or a 404 error. */
    JSONObject get(String name, String key, long id) {
        JSONObject row = first(name, r -> r.optLong(key, -1) == id);
        if (row == null) {
            throw new StubServer.ApiError(404, 1404, name + " " + id + " not found");
        }
        return row;
    }

    JSONObject insert(String name, JSONObject row) {
        table(name).add(row);
        return row;
    }

    long newId() {
        return nextId++;
    }

    /** The organization with this domain, or null. */
    JSONObject org(String domain) {
        return domain == null ? null : first("orgs", o -> domain.equalsIgnoreCase(o.optString("domain")));
    }

    /** The page envelope the list screens read: {"list": [...], "pagination": {...}}. */
    static JSONObject page(List<?> items, int page) throws JSONException {
        return page(items, page, PAGE_SIZE);
    }

    static JSONObject page(List<?> items, int page, int size) throws JSONException {
        int total = items.size();
        int pages = Math.max(1, (total + size - 1) / size);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            list.put(items.get(i));
        }
        JSONObject pagination = new JSONObject()
                .put("current_page", page)
                .put("next_page", page < pages ? (Object) (page + 1) : JSONObject.NULL)
                .put("previous_page", page > 1 ? (Object) (page - 1) : JSONObject.NULL)
                .put("total_pages", pages)
                .put("total_count", total)
                .put("per_page", size);
        return new JSONObject().put("list", list).put("pagination", pagination);
    }

    static JSONObject copy(JSONObject row) {
        try {
            return new JSONObject(row.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Server timestamps: UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** Reads a timestamp in the server format, with or without millis and zone; -1 if unreadable. */
    static long parseTime(String text) {
        if (text == null || text.length() < 19) {
            return -1;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(text.substring(0, 19)).getTime();
        } catch (java.text.ParseException e) {
            return -1;
        }
    }
}
