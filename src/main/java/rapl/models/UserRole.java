/*
 * User roles with their string values. fromValue maps a role string back to a constant.
 */
package rapl.models;

public enum UserRole {
    /**
     * Organization User
     */
    ORG_USER("USER"),

    /**
     * Organization Admin
     */
    ORG_ADMIN("ORG_ADMIN"),

    /**
     * Author
     */
    AUTHOR("AUTHOR"),

    /**
     * Monitor
     */
    ORG_MONITOR("ORG_MONITOR"),

    RAPL_ADMIN("RAPL_ADMIN");

    private final String value;

    UserRole(String value) {
        this.value = value;
    }

    public static UserRole fromValue(final String role) {
        for (UserRole userRole : UserRole.values()) {
            // Matches the value case-insensitively, not the constant name, so user gives ORG_USER
            // while the string ORG_USER itself matches nothing.
            if (userRole.getValue().equalsIgnoreCase(role)) {
                return userRole;
            }
        }

        // Unknown input ends here, and so does null, since equalsIgnoreCase returns false for
        // null.
        throw new IllegalArgumentException("No enum constant with role " + role);
    }

    public String getValue() {
        return value;
    }
}
