/*
 * Holds one language version of an assessment's title and description, parsed from JSON, and is
 * Serializable so it can be passed along as a whole.
 */
package app.model2;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class AssessmentTranslation implements Serializable
{
    private Long transId;
    private Long assessmentId;
    private String language;
    private String title;
    private String description;
    private boolean isDefault;

    public AssessmentTranslation(Long transId, Long assessmentId, String language, String title, String description, boolean isDefault)
    {
        this.transId = transId;
        this.assessmentId = assessmentId;
        this.language = language;
        this.title = title;
        this.description = description;
        this.isDefault = isDefault;
    }

    public static AssessmentTranslation fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            // trans_id, assessment_id, language and default are required, and a missing one
            // becomes a ModelCastException. Title and description go through
            // AppHelper.getNullableString instead of getString.
            return new AssessmentTranslation(json.getLong("trans_id"), json.getLong("assessment_id"), json.getString("language"),
                    AppHelper.getNullableString(json, "title"), AppHelper.getNullableString(json, "description"), json.getBoolean("default"));
        } catch (JSONException ex)
        {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public Long getAssessmentId()
    {
        return assessmentId;
    }

    public String getDescription()
    {
        return description;
    }

    public Long getTransId()
    {
        return transId;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Returns the same flag as isDefault.
     */
    public boolean isDefaultLocale()
    {
        return isDefault;
    }

    public void setTransId(Long transId)
    {
        this.transId = transId;
    }
}
