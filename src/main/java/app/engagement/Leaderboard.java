/*
 * Models one leaderboard period, tagged with a scopeId from the caller rather than from the
 * payload. fromJson requires every key it reads. It parses four timestamps into Date values but
 * keeps start_date and end_date as the raw strings the payload sent. getLastComputedAtLocal
 * derives a zone-shifted epoch value from lastComputedAt using the device's default time zone.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Leaderboard {
    private Long leaderboardId;
    private Long scopeId;
    private String frequency;
    private boolean visible;
    private int toppersLimit;
    private int winnersLimit;
    private String startDate;
    private String endDate;
    private Date startTime;
    private Date endTime;
    private boolean frozen;
    private Date lastComputedAt;
    private Date createdAt;
    private String type;

    public Leaderboard(Long leaderboardId, Long scopeId, String frequency, boolean visible, int toppersLimit,
                       int winnersLimit, String startDate, String endDate, Date startTime, Date endTime,
                       boolean frozen, Date lastComputedAt, Date createdAt, String type) {
        this.leaderboardId = leaderboardId;
        this.scopeId = scopeId;
        this.frequency = frequency;
        this.visible = visible;
        this.toppersLimit = toppersLimit;
        this.winnersLimit = winnersLimit;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frozen = frozen;
        this.lastComputedAt = lastComputedAt;
        this.createdAt = createdAt;
        this.type = type;
    }

    /**
     * Every value comes from a required get call, so a missing or mistyped key raises
     * JSONException, which becomes ModelCastException. The scopeId argument is stored as given.
     */
    public static Leaderboard fromJson(JSONObject jsonObject, Long scopeId) throws ModelCastException {
        try {
            // start_date and end_date stay as strings, while start_time, end_time,
            // last_computed_at and created_at are parsed through AppHelper.parseDate.
            return new Leaderboard(
                    jsonObject.getLong("lb_id"),
                    scopeId,
                    jsonObject.getString("frequency"),
                    jsonObject.getBoolean("visible"),
                    jsonObject.getInt("toppers_limit"),
                    jsonObject.getInt("winners_limit"),
                    jsonObject.getString("start_date"),
                    jsonObject.getString("end_date"),
                    AppHelper.parseDate(jsonObject.getString("start_time")),
                    AppHelper.parseDate(jsonObject.getString("end_time")),
                    jsonObject.getBoolean("frozen"),
                    AppHelper.parseDate(jsonObject.getString("last_computed_at")),
                    AppHelper.parseDate(jsonObject.getString("created_at")),
                    jsonObject.getString("type")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public Long getLeaderboardId() {
        return leaderboardId;
    }

    public Date getLastComputedAt() {
        return lastComputedAt;
    }

    public Long getScopeId() {
        return scopeId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Date getStartTime() {
        return startTime;
    }

    // Shifts the timestamp by the default time zone's offset.
    public Long getLastComputedAtLocal() {
        // The zone is read on every call, so the result follows any change to the default zone
        // between calls.
        TimeZone tz = TimeZone.getDefault();
        // getOffset is evaluated at the timestamp's own instant, so daylight saving in force at
        // that moment is included, not the offset at the current time. A null lastComputedAt
        // throws NullPointerException here.
        int offset = tz.getOffset(lastComputedAt.getTime());
        // For example, in a zone five hours ahead of UTC the offset is 18,000,000 ms, so a stored
        // value of 1,000,000,000,000 is returned as 1,000,018,000,000.
        return lastComputedAt.getTime() + offset;
    }

    public int getToppersLimit() {
        return toppersLimit;
    }

    public String getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getWinnersLimit() {
        return winnersLimit;
    }

    /**
     * This is the only field that can change after construction.
     */
    public void setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
    }
}
