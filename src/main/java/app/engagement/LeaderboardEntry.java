/*
 * Models one row of a leaderboard, which can be either an individual user or a team. fromJson
 * reads the id from a different key depending on which kind it is, and stores that choice as the
 * user flag. scopeId comes from the caller.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEntry {
    private Long entityId;
    private Long scopeId;
    private String name;
    private int points;
    private Integer rank;
    private String avatar;
    private Integer trend;
    private boolean winner;
    private boolean user;
    private String status;

    public LeaderboardEntry(Long entityId, Long scopeId, String name, int points, Integer rank, String avatar, Integer trend,
                            boolean winner, boolean user, String status) {
        this.entityId = entityId;
        this.scopeId = scopeId;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.avatar = avatar;
        this.trend = trend;
        this.winner = winner;
        this.user = user;
        this.status = status;
    }

    /**
     * isAgent decides both the id key and the stored user flag. For example, when isAgent is true
     * the id comes from user_id and isUser returns true; when it is false the id comes from
     * team_id.
     */
    public static LeaderboardEntry fromJson(JSONObject jsonObject, Long scopeId, boolean isAgent) throws ModelCastException {
        try {
            // Only the chosen key is required. A team row that has a user_id but no team_id still
            // fails with JSONException.
            long entityId = isAgent ? jsonObject.getLong("user_id") : jsonObject.getLong("team_id");

            // avatar and status use optString, so a missing key yields an empty string instead of
            // failing. rank and trend come from getInt, so they are never null when parsed, even
            // though their fields are declared Integer.
            return new LeaderboardEntry(
                    entityId,
                    scopeId,
                    jsonObject.getString("name"),
                    jsonObject.getInt("points"),
                    jsonObject.getInt("rank"),
                    jsonObject.optString("avatar"),
                    jsonObject.getInt("trend"),
                    jsonObject.getBoolean("winner"),
                    isAgent,
                    jsonObject.optString("status")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getEntityId() {
        return entityId;
    }

    public boolean isUser() {
        return user;
    }

    public Long getScopeId() {
        return scopeId;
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

    public String getStatus() {
        return status;
    }

    public Integer getTrend() {
        return trend;
    }

    public boolean isWinner() {
        return winner;
    }
}
