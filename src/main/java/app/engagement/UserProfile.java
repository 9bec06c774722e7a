/*
 * Models a user's profile in the context of one leaderboard, whose id is passed in by the caller.
 * fromJson leaves rowId null, and setRowId is the only way to assign it later. Unlike InvitedUser,
 * it requires all four timestamps.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class UserProfile {
    /**
     * rowId is null after fromJson and is set only through setRowId.
     */
    private Long rowId;
    private Long userId;
    private Long leaderboardId;
    private String firstName;
    private String lastName;
    private String email;
    private String mobileNumber;
    private Date invitedAt;
    private Date lastInvitedAt;
    private Date activatedAt;
    private Date createdAt;
    private String avatar;
    private String status;

    public UserProfile(Long rowId, Long userId, Long leaderboardId, String firstName, String lastName, String email,
            String mobileNumber, Date invitedAt, Date lastInvitedAt, Date activatedAt, Date createdAt, String avatar, String status) {
        this.rowId = rowId;
        this.userId = userId;
        this.leaderboardId = leaderboardId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.invitedAt = invitedAt;
        this.lastInvitedAt = lastInvitedAt;
        this.activatedAt = activatedAt;
        this.createdAt = createdAt;
        this.avatar = avatar;
        this.status = status;
    }

    /**
     * All four dates, user_id and first_name are required. A missing one raises JSONException,
     * which is rethrown as ModelCastException.
     */
    public static UserProfile fromJson(JSONObject jsonObject, Long leaderboardId) throws ModelCastException {
        try {
            Date createdAt = AppHelper.parseDate(jsonObject.getString("created_at"));
            Date invitedAt = AppHelper.parseDate(jsonObject.getString("invited_at"));
            Date lastInvitedAt = AppHelper.parseDate(jsonObject.getString("last_invited_at"));
            // activated_at uses getString here, so a profile without that key fails to parse,
            // whereas InvitedUser tolerates its absence.
            Date activatedAt = AppHelper.parseDate(jsonObject.getString("activated_at"));

            // avatar and status are read only when their keys exist and are null otherwise.
            // last_name, email and mobile_number always go through the nullable-string helper.
            return new UserProfile(
                    null,
                    jsonObject.getLong("user_id"),
                    leaderboardId,
                    jsonObject.getString("first_name"),
                    AppHelper.getNullableString(jsonObject, "last_name"),
                    AppHelper.getNullableString(jsonObject, "email"),
                    AppHelper.getNullableString(jsonObject, "mobile_number"),
                    invitedAt,
                    lastInvitedAt,
                    activatedAt,
                    createdAt,
                    jsonObject.has("avatar") ? AppHelper.getNullableString(jsonObject, "avatar") : null,
                    jsonObject.has("status") ? AppHelper.getNullableString(jsonObject, "status") : null
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Date getActivatedAt() {
        return activatedAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The last name is added after a space only when it is non-null. For example, "A" and "B" give
     * "A B", and "A" with a null last name gives "A".
     */
    public String getFullName() {
        return firstName + (lastName != null ? " " + lastName : "");
    }

    public Long getRowId() {
        return rowId;
    }

    public Date getInvitedAt() {
        return invitedAt;
    }

    public Date getLastInvitedAt() {
        return lastInvitedAt;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Long getLeaderboardId() {
        return leaderboardId;
    }

    public String getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
}
