/*
 * Holds one user's row in a leaderboard: ids, name, points, optional rank and trend, avatar,
 * status, and the self and winner flags, plus a current flag that the caller supplies. fromJson
 * builds a row with a null id from a JSON object, and setId assigns the id later.
 */
package app.leaderboard;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class LeaderboardEntry {
    private int points;
    private boolean self;
    /**
     * Not read from JSON; fromJson takes it as a parameter.
     */
    private boolean current;

    private boolean winner;
    /**
     * Boxed so that a JSON null trend or rank stays null instead of becoming 0.
     */
    private Integer trend;
    private Integer rank;
    private String name;
    private String avatar;
    private String status;

    private Long id;
    private Long userId;
    private Long leaderboardId;

    public String getAvatar() {
        return avatar;
    }

    public Long getId() {
        return id;
    }

    public boolean isCurrent() {
        return current;
    }

    public Long getLeaderboardId() {
        return leaderboardId;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public Integer getRank() {
        return rank;
    }

    public boolean isSelf() {
        return self;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTrend() {
        return trend;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isWinner() {
        return winner;
    }

    /**
     * lbId is stored as leaderboardId; the argument order differs from the field order.
     */
    public LeaderboardEntry(Long id, Long userId, Long lbId, String name, int points, Integer rank, String avatar, boolean self, boolean current, Integer trend, boolean winner, String status) {
        this.id = id;
        this.userId = userId;
        this.leaderboardId = lbId;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.avatar = avatar;
        this.self = self;
        this.current = current;
        this.trend = trend;
        this.winner = winner;
        this.status = status;
    }

    /**
     * user_id, lb_id, name, points, self, winner and status are required. rank and trend use
     * isNull, which is also true for an absent key, so {"rank": null} or no rank gives null while
     * {"rank": 3} gives 3.
     */
    public static LeaderboardEntry fromJson(JSONObject entryJson, boolean current) throws ModelCastException {
        LeaderboardEntry leaderboardEntry;
        try {
            leaderboardEntry = new LeaderboardEntry(
                    null,
                    entryJson.getLong("user_id"),
                    entryJson.getLong("lb_id"),
                    entryJson.getString("name"),
                    entryJson.getInt("points"),
                    entryJson.isNull("rank") ? null : entryJson.getInt("rank"),
                    AppHelper.getNullableString(entryJson, "avatar"),
                    entryJson.getBoolean("self"),
                    current,
                    entryJson.isNull("trend") ? null : entryJson.getInt("trend"),
                    entryJson.getBoolean("winner"),
                    entryJson.getString("status"));
            return leaderboardEntry;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());

        }
    }

    /**
     * Fills the id that fromJson leaves null.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
