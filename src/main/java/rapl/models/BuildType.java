/*
 * Build variants, each carrying its lower-case name as a string value.
 */
package rapl.models;

public enum BuildType {
    DEBUG("debug"),
    RELEASE("release");

    private final String value;

    BuildType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
