/*
 * Holds the user's three monitor privileges. fromJson reads them from a privileges object, the
 * constructor and setters fill them from storage, and isMonitorEnabled combines them into one
 * gate.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The monitor privileges of the user, stored in USER_PRIVILEGE.
 */
public class Credit implements Serializable {

    private Long id;
    /**
     * Primitives, so a privilege the server omits is false rather than null.
     */
    private boolean monitorActivation;
    private boolean monitorUsage;
    private boolean monitorLeaderboard;

    public Credit() {
    }

    public Credit(Long id, boolean monitorActivation, boolean monitorUsage, boolean monitorLeaderboard) {
        this.id = id;
        this.monitorActivation = monitorActivation;
        this.monitorUsage = monitorUsage;
        this.monitorLeaderboard = monitorLeaderboard;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isActivationEnabled() {
        return monitorActivation;
    }

    public void setMonitorActivation(boolean monitorActivation) {
        this.monitorActivation = monitorActivation;
    }

    public boolean isUsageEnabled() {
        return monitorUsage;
    }

    public void setMonitorUsage(boolean monitorUsage) {
        this.monitorUsage = monitorUsage;
    }

    public boolean isLeaderboardEnabled() {
        return monitorLeaderboard;
    }

    public void setMonitorLeaderboard(boolean monitorLeaderboard) {
        this.monitorLeaderboard = monitorLeaderboard;
    }

    /** True when the user may open the monitor module, i.e. has any of the three privileges. */
    public boolean isMonitorEnabled() {
        // For example, usage only (false, true, false) enables the module, while all three false
        // disables it.
        return monitorActivation || monitorUsage || monitorLeaderboard;
    }

    /**
     * Parses the privileges object that User.fromJson builds: user_id, and a has_monitor_* flag
     * for each privilege the user holds.
     */
    public static Credit fromJson(JSONObject json) throws ModelCastException {
        try {
            // The entity id is taken from user_id. getLong throws JSONException when user_id is
            // missing, which surfaces as a ModelCastException, while optBoolean turns any absent
            // has_monitor_* flag into false.
            return new Credit(json.getLong("user_id"),
                    json.optBoolean("has_monitor_activation"),
                    json.optBoolean("has_monitor_usage"),
                    json.optBoolean("has_monitor_leaderboard"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }
}
