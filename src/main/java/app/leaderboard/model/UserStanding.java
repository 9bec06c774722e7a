/*
 * One user's entry in a leaderboard, with team, name, avatar, points and a status string, parsed
 * by fromJson. rowId is always null after fromJson and is set only through setRowId.
 */
package app.leaderboard.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class UserStanding {
    private Long rowId;
    private Long userId;
    private Long lbId;
    private Long teamId;

    private String name;
    /**
     * Unlike name and status, which getString requires, this value goes through
     * AppHelper.getNullableString.
     */
    private String avatar;
    private int points;
    private String status;

    public UserStanding(Long rowId, Long userId, Long lbId, Long teamId, String name, String avatar, int points, String status) {
        this.rowId = rowId;
        this.userId = userId;
        this.lbId = lbId;
        this.teamId = teamId;
        this.name = name;
        this.avatar = avatar;
        this.points = points;
        this.status = status;
    }

    /**
     * user_id, lb_id, team_id, name, points and status are required; a missing one or a wrong type
     * becomes ModelCastException with the JSON message. Example: a non-numeric points value fails
     * in getInt and the whole entry is rejected.
     */
    public static UserStanding fromJson(JSONObject object) throws ModelCastException {
        try {
            UserStanding standing = new UserStanding(null,
                    object.getLong("user_id"),
                    object.getLong("lb_id"),
                    object.getLong("team_id"),
                    object.getString("name"),
                    AppHelper.getNullableString(object, "avatar"),
                    object.getInt("points"),
                    object.getString("status"));
            return standing;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getLbId() {
        return lbId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }
}
