/*
 * Defines six sort orders, each tied to a string value. fromValue maps such a string back to its
 * constant through a map that the static block fills once, after all constants exist.
 */
package filters;

import java.util.HashMap;
import java.util.Map;

public enum SortOrder {
    NEWLY_ADDED("newly_added"),
    NOT_VIEWED("not_viewed"),
    RECENTLY_VIEWED("recently_viewed"),
    ASCENDING("atoz"),
    DESCENDING("ztoa"),
    MOST_POPULAR("most_popular");

    private final String value;
    private static final Map lookup = new HashMap(values().length);

    static {
        for (SortOrder sortOrder : SortOrder.values()) {
            lookup.put(sortOrder.getValue(), sortOrder);
        }
    }

    /**
     * Returns null for any string that is not exactly one of the six values, since the HashMap
     * lookup is case-sensitive.
     */
    public static SortOrder fromValue(String value) {
        return (SortOrder) lookup.get(value);
    }

    private SortOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
