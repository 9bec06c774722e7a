/*
 * Models an invited user for the monitor views, exposed through MonitorUserSummary for full name,
 * mobile number and avatar. fromJson parses the timestamps first, then builds the user with a
 * scopeId supplied by the caller rather than read from the payload. Several text fields go through
 * AppHelper's nullable-string helper, while user_id and first_name use plain getters, so those two
 * keys must be present.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.monitor.model.MonitorUserSummary;

public class InvitedUser implements MonitorUserSummary {
    private Long userId;
    private Long scopeId;
    private String firstName;
    private String lastName;
    private String email;
    private String avatar;
    private String mobileNumber;
    private String status;
    private Date invitedAt;
    private String invitedSince;
    private Date lastInvitedAt;
    private Date activatedAt;
    private Date createdAt;

    public InvitedUser(Long userId, Long scopeId, String firstName, String lastName, String email, String avatar,
                       String mobileNumber, String status, Date invitedAt, String invitedSince, Date lastInvitedAt, Date activatedAt,
                       Date createdAt) {
        this.userId = userId;
        this.scopeId = scopeId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatar = avatar;
        this.mobileNumber = mobileNumber;
        this.status = status;
        this.invitedAt = invitedAt;
        this.invitedSince = invitedSince;
        this.lastInvitedAt = lastInvitedAt;
        this.activatedAt = activatedAt;
        this.createdAt = createdAt;
    }

    /**
     * The created, invited and last-invited timestamp keys must be present before construction;
     * activated_at may be absent or null. Any absent required one fails the parse
     * as ModelCastException.
     */
    public static InvitedUser fromJson(JSONObject jsonObject, Long scopeId) throws ModelCastException {
        try {
            // The three dates are parsed before the constructor call, so a missing timestamp key
            // fails the parse before any other field is read.
            Date createdAt = AppHelper.parseDate(jsonObject.getString("created_at"));
            Date invitedAt = AppHelper.parseDate(jsonObject.getString("invited_at"));
            Date lastInvitedAt = AppHelper.parseDate(jsonObject.getString("last_invited_at"));
            // activated_at goes through a separate optional-string lookup and is parsed only when
            // that lookup returns non-null. Otherwise activatedAt stays null.
            String activatedAtString = AppHelper.getOptionalString(jsonObject, "activated_at");
            Date activatedAt = activatedAtString != null ? AppHelper.parseDate(activatedAtString) : null;

            // status is read only when the key exists; without it the field is null. user_id and
            // first_name use getLong and getString, so a missing value for either raises
            // JSONException.
            return new InvitedUser(
                    jsonObject.getLong("user_id"),
                    scopeId,
                    jsonObject.getString("first_name"),
                    AppHelper.getNullableString(jsonObject, "last_name"),
                    AppHelper.getNullableString(jsonObject, "email"),
                    AppHelper.getNullableString(jsonObject, "avatar"),
                    AppHelper.getNullableString(jsonObject, "mobile_number"),
                    jsonObject.has("status") ? AppHelper.getNullableString(jsonObject, "status") : null,
                    invitedAt,
                    AppHelper.getNullableString(jsonObject, "invited_since"),
                    lastInvitedAt,
                    activatedAt,
                    createdAt
            );
        } catch (JSONException e) {
            // Only JSONException is translated here. Any other exception, including one from date
            // parsing, propagates unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * A space and the last name are appended only when lastName is non-null. For example, first
     * "A" with last "B" gives "A B", and first "A" with a null last name gives just "A".
     */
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

    public Date getActivatedAt() {
        return activatedAt;
    }

    public Long getScopeId() {
        return scopeId;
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

    public Date getInvitedAt() {
        return invitedAt;
    }

    public String getInvitedSince() {
        return invitedSince;
    }

    public Date getLastInvitedAt() {
        return lastInvitedAt;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }
}
