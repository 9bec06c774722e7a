/*
 * Read-only view of a role row: its id, enabled state, name and user count.
 */
package app.monitor.model;

/**
 * A role (bundle) row of the monitor lists, with its name and number of users.
 */
public interface BundleRecord {

    Long getId();

    boolean isEnabled();

    Integer getUserCount();

    String getName();
}
