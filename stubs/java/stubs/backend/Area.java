/*
 * Stand-in for the app's REST server: what the content areas share. Seeded content rows hold the
 * JSON the app's parsers read plus private keys starting with "_" ("_org" the organization id,
 * "_nodes" the node ids it is assigned to, absent for everyone), which are never sent.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.backend.StubServer.ApiError;
import stubs.backend.StubServer.Req;

abstract class Area {

    final StubServer server;
    final Store store;

    Area(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    abstract void register();

    /** The organization of the signed-in user (the Genie host carries no organization domain). */
    long orgId(Req r) {
        return server.user(r).optLong("org_id");
    }

    /** Whether the row belongs to the user's organization and to one of the user's nodes. */
    boolean assigned(Req r, JSONObject row) {
        JSONObject user = server.user(r);
        if (row.has("_org") && row.optLong("_org") != user.optLong("org_id")) {
            return false;
        }
        JSONArray nodes = row.optJSONArray("_nodes");
        if (nodes == null) {
            return true;
        }
        JSONArray mine = user.optJSONArray("nodes");
        for (int i = 0; mine != null && i < mine.length(); i++) {
            long node = mine.optJSONObject(i).optLong("node_id");
            for (int j = 0; j < nodes.length(); j++) {
                if (nodes.optLong(j) == node) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The rows of a content table the user may see. */
    List<JSONObject> visible(Req r, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (assigned(r, row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One content row by id, or 404 when missing or not assigned to the user. */
    JSONObject find(Req r, String table, String key, long id) {
        JSONObject row = store.get(table, key, id);
        if (!assigned(r, row)) {
            throw new ApiError(404, 1404, table + " " + id + " not found");
        }
        return row;
    }

    /** The user's state row for a content item, created empty on first use. */
    JSONObject state(String table, long uid, String key, long id) throws JSONException {
        JSONObject row = store.first(table, s -> s.optLong("user_id") == uid && s.optLong(key) == id);
        if (row == null) {
            row = store.insert(table, new JSONObject().put("user_id", uid).put(key, id));
        }
        return row;
    }

    /** The user's state row, or null when the user never touched the item. */
    JSONObject stateOrNull(String table, long uid, String key, long id) {
        return store.first(table, s -> s.optLong("user_id") == uid && s.optLong(key) == id);
    }

    /** A copy without the private "_" keys, at any depth. */
    static JSONObject strip(JSONObject row) {
        JSONObject copy = Store.copy(row);
        clean(copy);
        return copy;
    }

    private static void clean(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> drop = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                if (key.startsWith("_")) {
                    drop.add(key);
                } else {
                    clean(object.opt(key));
                }
            }
            for (String key : drop) {
                object.remove(key);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                clean(array.opt(i));
            }
        }
    }

    /** Adds points to the user's ledger (read by the profile credit, insights and leaderboards). */
    void award(long uid, int points, String reason, String itemKey, long itemId) throws JSONException {
        if (points > 0) {
            store.insert("points", new JSONObject().put("user_id", uid).put("points", points)
                    .put("reason", reason).put(itemKey, itemId).put("created_at", Store.now()));
        }
    }

    /** Whether the row's valid_from/valid_until window contains now (missing bounds are open). */
    static boolean current(JSONObject row) {
        long now = System.currentTimeMillis();
        long from = Store.parseTime(row.optString("valid_from", null));
        long until = Store.parseTime(row.optString("valid_until", null));
        return (from < 0 || from <= now) && (until < 0 || now <= until);
    }

    /** The ids of the content of this type that some learning path holds as an item. */
    List<Long> pathContent(String type) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject item : store.table("path_items")) {
            if (type.equals(item.optString("type"))) {
                ids.add(item.optLong("content_id"));
            }
        }
        return ids;
    }

    static boolean flag(Req r, String key) {
        return "true".equalsIgnoreCase(r.q(key, "false"));
    }
}
