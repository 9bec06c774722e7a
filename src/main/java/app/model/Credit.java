package app.model;

import java.io.Serializable;

/**
 * The monitor privileges of the user, stored in USER_PRIVILEGE.
 */
public class Credit implements Serializable {

    private Long id;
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

    public boolean isMonitorActivation() {
        return monitorActivation;
    }

    public void setMonitorActivation(boolean monitorActivation) {
        this.monitorActivation = monitorActivation;
    }

    public boolean isMonitorUsage() {
        return monitorUsage;
    }

    public void setMonitorUsage(boolean monitorUsage) {
        this.monitorUsage = monitorUsage;
    }

    public boolean isMonitorLeaderboard() {
        return monitorLeaderboard;
    }

    public void setMonitorLeaderboard(boolean monitorLeaderboard) {
        this.monitorLeaderboard = monitorLeaderboard;
    }

}
