/*
 * Holds one language version of a choice's text and rationale. fromJson builds it from a server
 * JSON object, and the getters read it back. Only the identifier can be changed after
 * construction.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class ChoiceTranslation {

    /**
     * trans_id = choice_translation unique identifier
     */
    private Long transId;
    private Long choiceId;
    private String language;
    private String choice;
    private String rationale;
    private boolean isDefault;

    public ChoiceTranslation(Long transId, Long choiceId, String language,
            String choice, String rationale, boolean isDefault) {
        this.transId = transId;
        this.choiceId = choiceId;
        this.language = language;
        this.choice = choice;
        this.rationale = rationale;
        this.isDefault = isDefault;
    }

    /**
     * Requires trans_id, choice_id, language and default. The org.json getters throw JSONException
     * when any of these is missing or of the wrong type, and that failure is rethrown as
     * ModelCastException carrying only the message, so callers see one exception type for every
     * malformed object.
     */
    public static ChoiceTranslation fromJson(JSONObject jsonObject) throws ModelCastException {

        try {
            return new ChoiceTranslation(
                    jsonObject.getLong("trans_id"),
                    jsonObject.getLong("choice_id"),
                    jsonObject.getString("language"),
                    AppHelper.getNullableString(jsonObject, "choice"),
                    AppHelper.getOptionalString(jsonObject, "rationale"),
                    jsonObject.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

    }

    public Long getTransId() {
        return transId;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public String getLanguage() {
        return language;
    }

    public String getChoice() {
        return choice;
    }

    public String getRationale() {
        return rationale;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The only mutator, so the identifier can be replaced after parsing while every other field
     * stays as built.
     */
    public void setTransId(Long transId) {
        this.transId = transId;
    }
}
