/*
 * Holds one language version of a leaderboard's text and builds it from JSON. fromJson reads the
 * lb_id that Leaderboard.fromJson writes into each object beforehand, and it takes teamBased from
 * the caller rather than from the JSON.
 */
package leaderboard;

import app.util3.AppHelper;
import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardTranslation {
    private Long transId;
    private Long leaderboardId;
    private String information;
    private String language;
    private boolean teamBased;
    private boolean isDefault;
    private String title;
    private String description;

    public LeaderboardTranslation(Long transId, Long leaderboardId, String information, String language, boolean teamBased,  boolean isDefault, String title, String description) {
        this.transId = transId;


        this.leaderboardId = leaderboardId;
        this.information = information;
        this.language = language;
        this.teamBased = teamBased;
        this.isDefault = isDefault;
        this.title = title;
        this.description = description;

    }

    /**
     * trans_id, lb_id, language and default must be present; information, title and description
     * are read through AppHelper.getNullableString, and any JSONException becomes a
     * ModelCastException.
     */
    public static LeaderboardTranslation fromJson(JSONObject srcJSON, boolean teamBased) throws ModelCastException {
        try {
            LeaderboardTranslation leaderboardTranslation = new LeaderboardTranslation(
                    srcJSON.getLong("trans_id"),
                    srcJSON.getLong("lb_id"),
                    AppHelper.getNullableString(srcJSON, "information"),
                    srcJSON.getString("language"),
                    teamBased,
                    srcJSON.getBoolean("default"),
                    AppHelper.getNullableString(srcJSON, "title"),
                    AppHelper.getNullableString(srcJSON, "description")
                    );

            return leaderboardTranslation;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getDescription() {
        return description;
    }

    public Long getTransId() {
        return transId;
    }

    public String getInformation() {
        return information;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isTeamBased() {
        return teamBased;
    }

    public String getLanguage() {
        return language;
    }

    public Long getLeaderboardId() {
        return leaderboardId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * transId is the only field that can change after construction.
     */
    public void setTransId(Long transId){
        this.transId = transId;
    }
}
