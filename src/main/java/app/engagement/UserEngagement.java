/*
 * Models a user's engagement for the monitor views, exposed through MonitorUserSummary. fromJson
 * turns the engagement_trend array into five status slots and stores them as one comma-joined
 * string. getEngagementTrend splits that string back into an array.
 */
package app.engagement;

import android.text.TextUtils;
import android.util.Log;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;
import app.monitor.model.MonitorUserSummary;

public class UserEngagement implements MonitorUserSummary {
    private Long userId;
    private Long scopeId;
    private String firstName;
    private String lastName;
    private String email;
    private String avatar;
    private String mobileNumber;
    private Date lastUsedAt;
    private boolean activeContentAvailable;
    private String engagementStatus;
    private String engagementTrendCsv;

    public UserEngagement(Long userId, Long scopeId, String firstName, String lastName, String email, String avatar,
                          String mobileNumber, Date lastUsedAt, boolean activeContentAvailable, String engagementStatus,
                          String engagementTrendCsv) {
        this.userId = userId;
        this.scopeId = scopeId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatar = avatar;
        this.mobileNumber = mobileNumber;
        this.lastUsedAt = lastUsedAt;
        this.activeContentAvailable = activeContentAvailable;
        this.engagementStatus = engagementStatus;
        this.engagementTrendCsv = engagementTrendCsv;
    }

    public static UserEngagement fromJson(JSONObject jsonObject, Long scopeId) throws ModelCastException {
        try {
            // last_used_at and engagement_trend are both required. If either is missing,
            // JSONException is thrown before the trend loop runs.
            Date lastUsedAt = AppHelper.parseDate(jsonObject.getString("last_used_at"));
            JSONArray engagementTrend = jsonObject.getJSONArray("engagement_trend");
            // One slot per 1-based trend position; positions without data stay NO_DATA.
            String[] engagementTrendArray = {
                    "NO_DATA", "NO_DATA", "NO_DATA", "NO_DATA", "NO_DATA"
            };

            // Entries can come in any order. When two entries share a position, the later one
            // overwrites the earlier.
            for (int i = 0; i < engagementTrend.length(); i++) {
                JSONObject object = engagementTrend.getJSONObject(i);

                // An entry without engagement_status is skipped and its slot keeps NO_DATA. An
                // entry that has a status but no position raises JSONException and fails the whole
                // parse.
                if (object.has("engagement_status")) {
                    try {
                        // Positions are 1-based, so position 1 fills index 0. For example, a
                        // single entry with position 2 and status "X" gives
                        // "NO_DATA,X,NO_DATA,NO_DATA,NO_DATA".
                        engagementTrendArray[object.getInt("position") - 1] = object.getString("engagement_status");
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A position outside 1 to 5 is logged and dropped, and the parse continues
                        // with the remaining entries.
                        LogUtils.logMessage(Log.getStackTraceString(e));
                    }
                }
            }

            // active_content_available defaults to false when absent. engagement_status is read
            // only if its key exists and is null otherwise.
            return new UserEngagement(
                    jsonObject.getLong("user_id"),
                    scopeId,
                    jsonObject.getString("first_name"),
                    AppHelper.getNullableString(jsonObject, "last_name"),
                    AppHelper.getNullableString(jsonObject, "email"),
                    AppHelper.getNullableString(jsonObject, "avatar"),
                    AppHelper.getNullableString(jsonObject, "mobile_number"),
                    lastUsedAt,
                    jsonObject.optBoolean("active_content_available", false),
                    jsonObject.has("engagement_status") ? AppHelper.getNullableString(jsonObject, "engagement_status") : null,
                    TextUtils.join(",", engagementTrendArray)
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    @Override
    public String getFullName() {
        return firstName + (lastName != null ? " " + lastName : "");
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isActiveContentAvailable() {
        return activeContentAvailable;
    }

    public Long getScopeId() {
        return scopeId;
    }

    public String getEmail() {
        return email;
    }

    public String getEngagementStatus() {
        return engagementStatus;
    }

    /**
     * Every call splits the stored string again and returns a new array. An unchanged trend from
     * fromJson always gives five elements.
     */
    public String[] getEngagementTrend() {
        return TextUtils.split(engagementTrendCsv, ",");
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Date getLastUsedAt() {
        return lastUsedAt;
    }

    /**
     * This is the joined form, with exactly five comma-separated slots when built by fromJson.
     */
    public String getEngagementTrendCsv() {
        return engagementTrendCsv;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
