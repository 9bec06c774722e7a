/*
 * Holds one user's usage entry. parse builds it from a server object, attaches the node id the
 * caller asked about and leaves the row id null; the getters, setters and getFullName then serve
 * the code that shows it. Optional text keys go through optString, so any key the server leaves
 * out stays null.
 */
package app.engagement;

import app.util3.AppHelper;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage statistics of one user, stored in USAGE_STATS_USER.
 */
public class UsageStatsUser implements Serializable {

    private Long id;
    private Long userId;
    private Long nodeId;
    private String firstName;
    private String lastName;
    private String avatar;
    private String mobileNumber;
    private Date lastUsedAt;
    private String status;
    private String email;
    private String engagementTrend;
    /**
     * Primitive: optBoolean turns an absent active_content_available into false.
     */
    private boolean activeContentAvailable;

    public UsageStatsUser() {
    }

    /**
     * parse fills these parameters by position. Most of them are Strings, so any change to their
     * order must be matched there, or values land in the wrong fields without a compile error.
     */
    public UsageStatsUser(Long id, Long userId, Long nodeId, String firstName, String lastName, String avatar, String mobileNumber, Date lastUsedAt, String status, String email, String engagementTrend, boolean activeContentAvailable) {
        this.id = id;
        this.userId = userId;
        this.nodeId = nodeId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
        this.mobileNumber = mobileNumber;
        this.lastUsedAt = lastUsedAt;
        this.status = status;
        this.email = email;
        this.engagementTrend = engagementTrend;
        this.activeContentAvailable = activeContentAvailable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Date getLastUsedAt() {
        return lastUsedAt;
    }

    public void setLastUsedAt(Date lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEngagementTrend() {
        return engagementTrend;
    }

    public void setEngagementTrend(String engagementTrend) {
        this.engagementTrend = engagementTrend;
    }

    public boolean isActiveContentAvailable() {
        return activeContentAvailable;
    }

    public void setActiveContentAvailable(boolean activeContentAvailable) {
        this.activeContentAvailable = activeContentAvailable;
    }

    /**
     * Parses one user of the usage statistics under the given node. user_id and first_name are
     * required; engagement_trend is kept as the comma-separated text the server sends.
     */
    public static UsageStatsUser parse(JSONObject json, Long nodeId) throws ModelCastException {
        try {
            // The id is left null, so a parsed user carries no row id, and nodeId comes from the
            // argument rather than from the JSON. getLong and getString throw JSONException when
            // user_id or first_name is missing, and the parse then fails as a ModelCastException.
            return new UsageStatsUser(null,
                    json.getLong("user_id"),
                    nodeId,
                    json.getString("first_name"),
                    optString(json, "last_name"),
                    optString(json, "avatar"),
                    optString(json, "mobile_number"),
                    AppHelper.parseDate(optString(json, "last_used_at")),
                    optString(json, "status"),
                    optString(json, "email"),
                    optString(json, "engagement_trend"),
                    json.optBoolean("active_content_available"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    private static String optString(JSONObject json, String key) {
        // isNull covers both an absent key and an explicit JSON null, so both give null. The
        // fallback of optString is also null, so a missing value never turns into an empty string.
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /** First and last name, separated by a space when both are present. */
    public String getFullName() {
        // A null or empty last name gives only the first name. For example, first name "F" with
        // last name "" gives "F", while "F" with "L" gives "F L".
        return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
    }

}
