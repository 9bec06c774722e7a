/*
 * Holds one language version of a choice's text and its rationale, parsed from JSON.
 * AssessmentChoice.getTranslation chooses among these by language and the default flag.
 */
package app.model2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class ChoiceTranslation
{
    private Long transId;
    private Long choiceId;
    private String language;
    private String choice;
    private String rationale;
    private boolean isDefault;

    public ChoiceTranslation(Long transId, Long choiceId, String language, String choice, String rationale, boolean isDefault)
    {
        this.transId = transId;
        this.choiceId = choiceId;
        this.language = language;
        this.choice = choice;
        this.rationale = rationale;
        this.isDefault = isDefault;
    }

    public static ChoiceTranslation fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            // trans_id, choice_id, language and default are required. choice_id is written in by
            // AssessmentChoice.fromJson. rationale is read only when the key exists, and is null
            // otherwise.
            ChoiceTranslation choiceTranslation = new ChoiceTranslation(json.getLong("trans_id"), json.getLong("choice_id"), json.getString("language"),
                    AppHelper.getNullableString(json, "choice"), json.has("rationale") ? AppHelper.getNullableString(json, "rationale") : null, json.getBoolean("default"));
            return choiceTranslation;
        } catch (JSONException ex)
        {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public String getChoice()
    {
        return choice;
    }

    public Long getChoiceId()
    {
        return choiceId;
    }

    public Long getTransId()
    {
        return transId;
    }

    /**
     * Marks the fallback used when no translation matches the user's language.
     */
    public boolean isDefault()
    {
        return isDefault;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getRationale()
    {
        return rationale;
    }

    public void setTransId(Long transId)
    {
        this.transId = transId;
    }
}
