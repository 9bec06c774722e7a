// Stand-in for Firebase's com.google.firebase.database.DataSnapshot (not served here): an
// immutable copy of one location of the in-memory database of the FirebaseDatabase stand-in.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A Map for a location with children, else the leaf (Long, Double, String or Boolean). */
    public Object getValue() {
        // Index-like keys still give a Map here, where Firebase may give a List.
        return FirebaseDatabase.copy(value);
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChild(String path) {
        return FirebaseDatabase.lookup(value, path) != null;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public DataSnapshot child(String path) {
        String[] parts = path.split("/");
        return new DataSnapshot(parts[parts.length - 1], FirebaseDatabase.lookup(value, path));
    }

    /**
     * Children come in stored insertion order, not in Firebase's key order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
