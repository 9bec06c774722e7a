/*
 * Models one participant's points on a leaderboard, tagged with a scopeId from the caller.
 * fromJson requires every key, and it is stricter than LeaderboardEntry about avatar and status.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantScore {
    private Long userId;
    private Long scopeId;
    private String name;
    private int points;
    private String avatar;
    private String status;

    public ParticipantScore(Long userId, Long scopeId, String name, int points, String avatar, String status) {
        this.userId = userId;
        this.scopeId = scopeId;
        this.name = name;
        this.points = points;
        this.avatar = avatar;
        this.status = status;
    }

    /**
     * avatar and status use getString, so a missing key fails the whole parse with
     * ModelCastException. LeaderboardEntry, by contrast, reads those keys with optString.
     */
    public static ParticipantScore fromJson(JSONObject jsonObject, Long scopeId) throws ModelCastException {
        try {
            return new ParticipantScore(
                    jsonObject.getLong("user_id"),
                    scopeId,
                    jsonObject.getString("name"),
                    jsonObject.getInt("points"),
                    jsonObject.getString("avatar"),
                    jsonObject.getString("status")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }

    public Long getScopeId() {
        return scopeId;
    }

    /**
     * userId is the only field that can be replaced after construction.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
