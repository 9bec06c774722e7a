/*
 * Access scopes whose string value equals each constant's name.
 */
package rapl.models;

public enum AccessScope {
    ADMIN("ADMIN"),

    SELF("SELF"),

    SUBSCRIPTION("SUBSCRIPTION");

    private final String value;

    AccessScope(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
