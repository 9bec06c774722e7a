package models;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

/**
 * Poll Choice Translations Model.
 */

public class PollChoiceTranslation {

    /**
     * ID of the Translation.
     * Maps to "trans_id".
     */
    private Long translationId;
    /**
     * Choice to whom the Translation belongs to.
     * Maps to "choice_id".
     */
    private Long choiceId;
    /**
     * Language of translation.
     * Maps to "language".
     */
    private String language;
    /**
     * Choice in the translated Language.
     * Maps to "choice".
     */
    private String choice;
    /**
     * Hint text for the Choice.
     * Maps to "hint".
     */
    private String hint;
    /**
     * Flag indicating whether this is the
     * default Translation.
     * Maps to "default".
     */
    private boolean isDefault;

    /**
     * isDefault holds the JSON key "default", which is a reserved word in Java and cannot be a
     * field name.
     */
    public PollChoiceTranslation(Long translationId, Long choiceId, String language, String choice, String hint, boolean isDefault) {
        this.translationId = translationId;
        this.choiceId = choiceId;
        this.language = language;
        this.choice = choice;
        this.hint = hint;
        this.isDefault = isDefault;
    }

    /**
     * trans_id, choice_id, language and default are required. choice and hint go through
     * AppHelper.getNullableString instead. language is read with getString, so
     * PollQuestionChoice.getTranslation can call equalsIgnoreCase on it.
     */
    public static PollChoiceTranslation fromJson(JSONObject json) throws ModelCastException {
        try {
            return new PollChoiceTranslation(
                json.getLong("trans_id"),
                json.getLong("choice_id"),
                json.getString("language"),
                AppHelper.getNullableString(json, "choice"),
                AppHelper.getNullableString(json, "hint"),
                json.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getChoice() {
        return choice;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public String getHint() {
        return hint;
    }

    public Long getTranslationId() {
        return translationId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public void setTranslationId(Long translationId) {
        this.translationId = translationId;
    }
}
