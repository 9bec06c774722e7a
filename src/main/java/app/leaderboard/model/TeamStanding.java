/*
 * A team's row in one leaderboard, identified by lb_id, with points, rank, an optional trend and
 * the flags self, current and winner. fromJson reads every field from the JSON except current,
 * which the caller supplies, and entryId, which starts null until setEntryId assigns it.
 */
package app.leaderboard.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamStanding {
    private Long entryId;
    private Long teamId;
    private Long lbId;
    private String name;
    private int points;
    private int rank;
    private Integer trend;
    private boolean self;
    /**
     * Never read from JSON: it holds the value the caller passed to fromJson, so the same JSON
     * object can yield either a current or a non-current standing.
     */
    private boolean current;
    private boolean winner;

    public TeamStanding(Long entryId, Long teamId, Long lbId, String name, int points, int rank, Integer trend, boolean self, boolean current, boolean winner)
    {
        this.entryId = entryId;
        this.teamId = teamId;
        this.lbId = lbId;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.trend = trend;
        this.self = self;
        this.current = current;
        this.winner = winner;
    }

    /**
     * Unlike MasterTeamStanding, lb_id and the self flag must be in the object itself; a missing
     * required key or a wrong type surfaces as ModelCastException.
     */
    public static TeamStanding fromJson(JSONObject object, boolean current) throws ModelCastException
    {
        try
        {
            TeamStanding standing = new TeamStanding(null,
                                                     object.getLong("team_id"),
                                                     object.getLong("lb_id"),
                                                     object.getString("name"),
                                                     object.getInt("points"),
                                                     object.getInt("rank"),
                                                     object.isNull("trend")?null:object.getInt("trend"),
                                                     object.getBoolean("self"),
                                                     current,
                                                     object.getBoolean("winner"));
            return standing;
        }
        catch (JSONException e)
        {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getEntryId() {
        return entryId;

    }

    public boolean isCurrent() { return current; }

    public Long getLbId() {
        return lbId;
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

    public boolean isSelf() {
        return self;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Integer getTrend() {
        return trend;
    }

    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public boolean isWinner()
    {
        return winner;
    }
}
