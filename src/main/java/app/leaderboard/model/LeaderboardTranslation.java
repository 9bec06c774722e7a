/*
 * One language's title, description and information for a leaderboard master, built by fromJson
 * and chosen by LeaderboardMaster.getTranslationForLocale through its language and default flag.
 */
package app.leaderboard.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class LeaderboardTranslation
{
    private Long transId;
    private String title;
    private String description;
    private String language;
    /**
     * Read by both isDefault and isDefaultTranslation, which return the same value.
     */
    private boolean defaultFlag;
    private Long masterId;
    private String information;

    public LeaderboardTranslation(Long transId, String title, String description, String language, boolean defaultFlag, Long masterId, String information) {
        this.transId = transId;
        this.title = title;
        this.description = description;
        this.language = language;
        this.defaultFlag = defaultFlag;
        this.masterId = masterId;
        this.information = information;
    }

    /**
     * Requires trans_id, title, language, default and master_id, and turns a missing key or wrong
     * type into ModelCastException; description and information are read through
     * AppHelper.getNullableString instead. When called from LeaderboardMaster.fromJson, master_id
     * has already been written into the object, so the incoming translation object need not carry
     * it.
     */
    public static LeaderboardTranslation fromJson(JSONObject object) throws ModelCastException
    {
        try {
            LeaderboardTranslation translation = new LeaderboardTranslation(object.getLong("trans_id"),
                                                                            object.getString("title"),
                                                                            AppHelper.getNullableString(object, "description"),
                                                                            object.getString("language"),
                                                                            object.getBoolean("default"),
                                                                            object.getLong("master_id"),
                                                                            AppHelper.getNullableString(object, "information"));
            return translation;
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
        return defaultFlag;
    }

    public String getLanguage() {
        return language;
    }

    public Long getMasterId() {
        return masterId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefaultTranslation() {

        return defaultFlag;
    }

    /**
     * Unlike fromJson, which always supplies a number, this setter also accepts null because the
     * field is a boxed Long.
     */
    public void setTransId(Long transId)
    {
        this.transId = transId;
    }
}
