/*
 * Defines four file filters, each tied to a fixed string value. A static block indexes every
 * constant by that string in a shared map, which is filled once at class load.
 */
package filters;

import java.util.HashMap;
import java.util.Map;

public enum FileFilter {
    ALL_FILES("all_files"),
    NOT_VIEWED_FILES("not_viewed_files"),
    VIEWED_FILES("viewed_files"),
    NONE("none");

    private static final Map lookup = new HashMap(values().length);

    static {
        for (FileFilter fileFilter: FileFilter.values()) {
            lookup.put(fileFilter.getValue(), fileFilter);
        }
    }

    private final String value;

    private FileFilter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
