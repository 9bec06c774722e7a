/*
 * Represents the text of one answer choice in one language, with an optional hint and a flag
 * marking the fallback translation. SurveyQuestionChoice.getTranslation picks among these by
 * comparing language with the user's language.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppUtils;

public class ChoiceTranslation {
    private Long translationId;
    private Long choiceId;
    private String language;
    private String choiceText;
    private String hint;
    private boolean isDefault;

    public ChoiceTranslation(Long translationId, Long choiceId, String language, String choiceText, String hint, boolean isDefault) {
        this.translationId = translationId;
        this.choiceId = choiceId;
        this.language = language;
        this.choiceText = choiceText;
        this.hint = hint;
        this.isDefault = isDefault;
    }

    public static ChoiceTranslation fromJson(JSONObject translationJson) throws ModelCastException {
        try {
            // trans_id, language and default are required. SurveyQuestionChoice.fromJson writes
            // choice_id into the JSON, and choice text and hint are read through
            // AppUtils.getNullableString.
            return new ChoiceTranslation(translationJson.getLong("trans_id"),
                    translationJson.getLong("choice_id"),
                    translationJson.getString("language"),
                    AppUtils.getNullableString(translationJson, "choice"),
                    AppUtils.getNullableString(translationJson, "hint"),
                    translationJson.getBoolean("default"));
        } catch (JSONException e) {
            // Any JSONException is rethrown as ModelCastException carrying its message.
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getChoiceText() {
        return choiceText;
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
