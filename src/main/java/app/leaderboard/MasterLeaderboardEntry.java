/*
 * Holds one user's standing on a master leaderboard: ids, name, points, optional rank and trend,
 * avatar and a winner flag. IndividualMaster.fromJson builds one from its self object after adding
 * master_id.
 */
package app.leaderboard;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class MasterLeaderboardEntry {
    private int points;
    private boolean winner;
    private Integer trend;
    /**
     * Boxed so that a missing rank or trend is null, not 0.
     */
    private Integer rank;
    private String name;
    private String avatar;
    private Long id;
    private Long userId;
    private Long masterId;
    /**
     * fromJson passes null for id; setId fills it later.
     */
    public MasterLeaderboardEntry(Long id, Long userId, Long masterId, String name, int points, Integer rank, String avatar, Integer trend, boolean winner) {
        this.id = id;
        this.userId = userId;
        this.masterId = masterId;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.avatar = avatar;
        this.trend = trend;
        this.winner = winner;
    }
    public String getAvatar() {
        return avatar;
    }

    public Long getId() {
        return id;
    }

    public Long getMasterId() {
        return masterId;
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
     * user_id, master_id, name, points and winner are required, so a missing one becomes
     * ModelCastException. rank and trend become null when absent or JSON null, since isNull covers
     * both; avatar goes through AppHelper.getNullableString.
     */
    public static MasterLeaderboardEntry fromJson(JSONObject json) throws ModelCastException {
        try{
            MasterLeaderboardEntry masterEntry;
           masterEntry = new MasterLeaderboardEntry(null,json.getLong("user_id"), json.getLong("master_id"),json.getString("name"),json.getInt("points"),json.isNull("rank")? null : json.getInt("rank"),AppHelper.getNullableString(json,"avatar"),json.isNull("trend")? null : json.getInt("trend"), json.getBoolean("winner"));
            return masterEntry;
        }catch (JSONException e) {
            throw new ModelCastException(e.getMessage());

        }

    }

    public void setId(Long id) {
        this.id = id;
    }
}
