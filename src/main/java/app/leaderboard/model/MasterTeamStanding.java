/*
 * One team's standing (name, points, rank, trend and winner flag) under a leaderboard master,
 * built by fromJson from each entry of LeaderboardMaster's self array. rowId starts null and can
 * be assigned later through setRowId.
 */
package app.leaderboard.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class MasterTeamStanding
{
    private Long rowId;
    private Long teamId;
    private Long masterId;
    private String name;
    private int points;
    private int rank;
    /**
     * Boxed so that a missing or JSON-null trend stays null instead of becoming 0.
     */
    private Integer trend;
    private boolean winner;

    public MasterTeamStanding(Long rowId, Long teamId, Long masterId, String name, int points, int rank, Integer trend, boolean winner)
    {
        this.rowId = rowId;
        this.teamId = teamId;
        this.masterId = masterId;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.trend = trend;
        this.winner = winner;
    }

    /**
     * Requires team_id, master_id, name, points, rank and winner; master_id is the key that
     * LeaderboardMaster.fromJson writes into each entry. Any JSONException is rethrown as
     * ModelCastException with the same message.
     */
    public static MasterTeamStanding fromJson(JSONObject object) throws ModelCastException
    {
        try
        {
            MasterTeamStanding standing = new MasterTeamStanding(null,
                                                                 object.getLong("team_id"),
                                                                 object.getLong("master_id"),
                                                                 object.getString("name"),
                                                                 object.getInt("points"),
                                                                 object.getInt("rank"),
                                                                 object.isNull("trend")?null:object.getInt("trend"),
                                                                 object.getBoolean("winner"));
            return standing;
        }
        catch (JSONException e)
        {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getRowId() {
        return rowId;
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

    public int getRank() {
        return rank;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Integer getTrend() {
        return trend;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public boolean isWinner()
    {
        return winner;
    }
}
