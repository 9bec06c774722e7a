/*
 * Holds one question's text and hint in one language, built from a JSON object by fromJson or from
 * values by the constructor. Only the id can be changed after construction. Any JSONException
 * raised while reading is rethrown as ModelCastException carrying only its message.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppUtils;

/**
 * Text of one survey question in one language. The default flag marks the fallback used when the
 * user's language is missing.
 */
public class SurveyQuestionTranslation {

    /**
     * The only field with a setter; the others are fixed by the constructor.
     */
    private Long id;
    private Long questionId;
    private String language;
    private String question;
    private String hint;
    private boolean isDefault;

    public SurveyQuestionTranslation(Long id, Long questionId, String language, String question, String hint, boolean isDefault) {
        this.id = id;
        this.questionId = questionId;
        this.language = language;
        this.question = question;
        this.hint = hint;
        this.isDefault = isDefault;
    }

    /**
     * org.json's getLong and getBoolean also accept numeric and "true"/"false" strings, so such
     * values parse instead of failing.
     */
    public static SurveyQuestionTranslation fromJson(JSONObject translationJson) throws ModelCastException {
        try {
            // question_id is injected by SurveyQuestion.fromJson. trans_id, language and default
            // are required, and a missing one raises ModelCastException.
            return new SurveyQuestionTranslation(translationJson.getLong("trans_id"),
                    translationJson.getLong("question_id"),
                    translationJson.getString("language"),
                    AppUtils.getNullableString(translationJson, "question"),
                    AppUtils.getNullableString(translationJson, "hint"),
                    translationJson.getBoolean("default"));
        } catch (JSONException e) {
            // Only the message is carried over; the JSONException itself is not attached as the
            // cause.
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public String getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public String getHint() {
        return hint;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
