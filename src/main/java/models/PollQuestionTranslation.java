package models;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

/**
 * Poll Question Translations Model.
 */

public class PollQuestionTranslation {

    /**
     * ID of the Translation.
     * Maps to "trans_id".
     */
    private Long translationId;
    /**
     * Question to whom the Translation belongs to.
     * Maps to "question_id".
     */
    private Long questionId;
    /**
     * Language of translation.
     * Maps to "language".
     */
    private String language;
    /**
     * Question in the translated Language.
     * Maps to "question".
     */
    private String question;
    /**
     * Hint text for the Question.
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
     * isDefault holds the JSON key "default", which is a reserved word in Java.
     */
    public PollQuestionTranslation(Long translationId, Long questionId, String language, String question, String hint, boolean isDefault) {
        this.translationId = translationId;
        this.questionId = questionId;
        this.language = language;
        this.question = question;
        this.hint = hint;
        this.isDefault = isDefault;
    }

    /**
     * trans_id, question_id, language and default are required. question and hint go through
     * AppHelper.getNullableString. language comes from getString, so PollQuestion.getTranslation
     * can compare it directly.
     */
    public static PollQuestionTranslation fromJson(JSONObject json) throws ModelCastException {
        try {
            return new PollQuestionTranslation(
                json.getLong("trans_id"),
                json.getLong("question_id"),
                json.getString("language"),
                AppHelper.getNullableString(json, "question"),
                AppHelper.getNullableString(json, "hint"),
                json.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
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

    public String getQuestion() {
        return question;
    }

    public Long getQuestionId() {
        return questionId;
    }

    /**
     * Returns the same flag as isDefault. PollQuestion.getTranslation uses this one.
     */
    public boolean isDefaultTranslation() {
        return isDefault;
    }

    public void setTranslationId(Long translationId) {
        this.translationId = translationId;
    }
}
