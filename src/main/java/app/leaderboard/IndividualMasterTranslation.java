/*
 * Holds one language's title, description and information text for a master leaderboard, with a
 * flag marking the default; IndividualMaster.localTranslation chooses among these by language and
 * by that flag.
 */
package app.leaderboard;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class IndividualMasterTranslation {
    private Long id;
    private String title;
    private String description;
    private String language;
    /**
     * Read by both isDefault and isDefaultTranslation, which therefore always agree; fromJson sets
     * it from the "default" key.
     */
    private boolean defaultFlag;
    private Long masterId;
    private String information;

    public IndividualMasterTranslation(Long id, String title, String description, String language, boolean defaultFlag, Long masterId, String information) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.language = language;
        this.defaultFlag = defaultFlag;
        this.masterId = masterId;
        this.information = information;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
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
     * trans_id, title, language, default and master_id are required, and any missing or mistyped
     * one becomes ModelCastException; description and information go through
     * AppHelper.getNullableString instead. IndividualMaster.fromJson adds master_id before calling
     * this.
     */
    public static IndividualMasterTranslation fromJson(JSONObject json) throws ModelCastException {
        try {
            IndividualMasterTranslation individualTranslation = new IndividualMasterTranslation (json.getLong("trans_id"), json.getString("title"), AppHelper.getNullableString(json, "description"), json.getString("language"),json.getBoolean("default"), json.getLong("master_id"),  AppHelper.getNullableString(json, "information"));

            return individualTranslation;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());

        }
    }

    /**
     * Overwrites the id that fromJson took from trans_id.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
