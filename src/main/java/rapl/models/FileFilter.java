/*
 * File view filters, each with a display label and an upper-case key. Only the label has a getter.
 */
package rapl.models;

public enum FileFilter {
    ALL_FILES("All files", "ALL FILES"),
    NOT_VIEWED_FILES("Not viewed files", "NOT VIEWED FILES"),
    VIEWED_FILES("Viewed files", "VIEWED FILES");

    private final String label;
    private final String key;

    FileFilter(String label, String key) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() {
        return label;
    }
}
