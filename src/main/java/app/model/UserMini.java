/*
 * Lightweight user summary whose action field must be ASK_PASSWORD or ASK_CODE, parsed from JSON
 * together with name, status, language, avatar and a forced-password-change flag. Only the user id
 * can be changed after parsing.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class UserMini {

    private long userId;
    private String firstName;
    private String lastName;
    private String status;
    private String language;
    private boolean forceChangePassword;
    /**
     * Holds the action value after fromJson has checked it.
     */
    private String action;
    private String avatar;

    public UserMini(long userId, String firstName, String lastName, String status, String language, boolean forceChangePassword, String action, String avatar) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.status = status;
        this.language = language;
        this.forceChangePassword = forceChangePassword;
        this.action = action;
        this.avatar = avatar;
    }

    public static UserMini fromJson(JSONObject jsonData) throws ModelCastException {
        try {
            // Any other action, or a missing action key, throws a JSONException inside the try, so
            // callers see a single ModelCastException type. For an unexpected action, the message
            // is Wrong action received.
            if(!jsonData.getString("action").equals("ASK_PASSWORD") && !jsonData.getString("action").equals("ASK_CODE")) {
                throw new JSONException("Wrong action received");
            }

            // first_name, status, language, force_change_password and user_id are required.
            // last_name and avatar go through AppHelper.getNullableString.
            return new UserMini(
                    jsonData.getInt("user_id"),
                    jsonData.getString("first_name"),
                    AppHelper.getNullableString(jsonData, "last_name"),
                    jsonData.getString("status"),
                    jsonData.getString("language"),
                    jsonData.getBoolean("force_change_password"),
                    jsonData.getString("action"),
                    AppHelper.getNullableString(jsonData, "avatar"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getAction() {
        return this.action;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public boolean isForceChangePassword() {
        return this.forceChangePassword;
    }

    public String getFullName() {
        // Appends the last name only when it is non-null, so a null last name yields the first
        // name alone.
        return firstName + (lastName != null ? " " + lastName : "");
    }

    public long getUserId() {
        return this.userId;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getStatus() {
        return this.status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
