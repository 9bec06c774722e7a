// Stand-in for Firebase's com.google.firebase.database.FirebaseDatabase (not served here). There is
// no realtime database server: the data lives in memory in this process. Writes made through
// DatabaseReference.setValue reach the child listeners on the main thread, as with the real one.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ChildEventListener>> listeners = new LinkedHashMap<>();
    private final Map<ChildEventListener, String> orderings = new LinkedHashMap<>();
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The flag is only stored and never read, and a late call is not rejected, unlike Firebase,
     * which throws once the database is in use.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void addListener(Query query, ChildEventListener listener) {
        listeners.computeIfAbsent(query.path, p -> new ArrayList<>()).add(listener);
        orderings.put(listener, query.orderByChild);
        Object here = lookup(root, query.path);
        if (here instanceof Map) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) here).entrySet());
            // Without an ordering, the first onChildAdded calls come in insertion order here, not
            // in Firebase's key order.
            if (query.orderByChild != null) {
                children.sort((a, b) -> compare(lookup(a.getValue(), query.orderByChild), lookup(b.getValue(), query.orderByChild)));
            }
            String previous = null;
            for (Map.Entry<String, Object> child : children) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), copy(child.getValue()));
                String prev = previous;
                post(() -> listener.onChildAdded(snapshot, prev));
                previous = child.getKey();
            }
        }
    }

    synchronized void removeListener(String path, ChildEventListener listener) {
        List<ChildEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
        orderings.remove(listener);
    }

    synchronized void write(String path, Object value) {
        String[] parts = path.isEmpty() ? new String[0] : path.split("/");
        // The direct child of each ancestor on the way down, before the write.
        List<Object> before = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            before.add(copy(lookup(root, join(parts, i + 1))));
        }
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        Object stored = store(value);
        if (parts.length == 0) {
            root.clear();
            if (stored instanceof Map) {
                root.putAll((Map<String, Object>) stored);
            }
        } else if (stored == null) {
            node.remove(parts[parts.length - 1]);
        } else {
            node.put(parts[parts.length - 1], stored);
        }
        // Only listeners on strict ancestors of the written path hear of the write, so a write at
        // or above a listened location, the root included, fires nothing here, unlike Firebase.
        for (int i = 0; i < parts.length; i++) {
            String parent = join(parts, i);
            List<ChildEventListener> list = listeners.get(parent);
            if (list == null || list.isEmpty()) {
                continue;
            }
            Object old = before.get(i);
            Object now = copy(lookup(root, join(parts, i + 1)));
            DataSnapshot snapshot = new DataSnapshot(parts[i], now != null ? now : old);
            // previousChildName is always null and onChildMoved never fires, even for ordered
            // queries, unlike Firebase.
            for (ChildEventListener listener : new ArrayList<>(list)) {
                if (old == null && now != null) {
                    post(() -> listener.onChildAdded(snapshot, null));
                } else if (old != null && now == null) {
                    post(() -> listener.onChildRemoved(snapshot));
                } else if (old != null && !old.equals(now)) {
                    post(() -> listener.onChildChanged(snapshot, null));
                }
            }
        }
        // Removing a child may leave empty parents behind, which do not exist in this database.
        prune(root);
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    static Object lookup(Object from, String path) {
        Object node = from;
        for (String part : normalize(path).split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return out;
        }
        return value;
    }

    private static Object store(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = store(e.getValue());
                if (v != null) {
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private static boolean prune(Map<String, Object> node) {
        for (String key : new ArrayList<>(node.keySet())) {
            Object child = node.get(key);
            if (child instanceof Map && prune((Map<String, Object>) child)) {
                node.remove(key);
            }
        }
        return node.isEmpty();
    }

    /**
     * Mixed types are compared as strings here, where Firebase ranks null, false, true, numbers,
     * strings and then maps.
     */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static String join(String[] parts, int count) {
        return String.join("/", Arrays.asList(parts).subList(0, count));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
