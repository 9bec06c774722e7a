/*
 * Read-only view of a user row: full name, mobile number and avatar.
 */
package app.monitor.model;

/**
 * A user row of the monitor lists (invited users and engagement users): what the user list shows
 * and uses to call the user.
 */
public interface MonitorUserSummary {

    String getFullName();

    String getMobileNumber();

    String getAvatar();
}
