/*
 * Serializable translation of a badge's title and description into one language, with a flag
 * marking the default translation. fromJson builds it from JSON, and BadgeGroup reads the language
 * and the default flag to choose which translation to show.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class BadgeTranslation implements Serializable {

    private Long transId;
    private Long assessmentId;
    private String title;
    private String description;
    private String language;
    private boolean isDefault;

    public BadgeTranslation(Long transId, Long assessmentId, String title, String description, String language, boolean isDefault) {
        this.transId = transId;
        this.assessmentId = assessmentId;
        this.title = title;
        this.description = description;
        this.language = language;
        this.isDefault = isDefault;
    }

    public static BadgeTranslation fromJson(JSONObject jsonObject) throws ModelCastException {
        try {

            // Every key is required except description, which goes through
            // AppHelper.getNullableString; any other missing or mistyped key ends parsing with a
            // ModelCastException carrying the JSON error message.
            return new BadgeTranslation(
                    jsonObject.getLong("trans_id"),
                    jsonObject.getLong("assessment_id"),
                    jsonObject.getString("title"),
                    AppHelper.getNullableString(jsonObject, "description"),
                    jsonObject.getString("language"),
                    jsonObject.getBoolean("default"));

        } catch (JSONException ex) {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return transId;
    }

    /**
     * Returns the same field as isDefault, so the two methods are interchangeable.
     */
    public boolean isDefaultTranslation() {
        return isDefault;
    }
}
