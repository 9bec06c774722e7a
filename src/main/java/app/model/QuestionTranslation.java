/*
 * Holds one language version of a question's text and hint, with a flag marking the version
 * Question.getSelectedTranslation falls back to when no language matches the user.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionTranslation {

    private Long id;
    private Long questionId;
    private String language;
    private String question;
    private String hint;
    private boolean defaultTranslation;

    public QuestionTranslation(Long id, Long questionId, String language, String question,
            String hint, boolean defaultTranslation) {
        this.id = id;
        this.questionId = questionId;
        this.language = language;
        this.question = question;
        this.hint = hint;
        this.defaultTranslation = defaultTranslation;
    }

    /**
     * Every key is required, and any missing one becomes ModelCastException. When called from
     * Question.fromJson, question_id is the parent's id, written into the object just before this
     * runs.
     */
    public static QuestionTranslation fromJson(JSONObject object) throws ModelCastException {
        try {
            QuestionTranslation questionTranslation = new QuestionTranslation(object.getLong("trans_id"),
                                                                              object.getLong("question_id"),
                                                                              object.getString("language"),
                                                                              object.getString("question"),
                                                                              object.getString("hint"),
                                                                              object.getBoolean("default")
            );
            return questionTranslation;
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    public String getHint() {
        return hint;
    }

    public Long getId() {
        return id;
    }

    /**
     * Read by Question.getSelectedTranslation to pick a translation when none matches the user's
     * language.
     */
    public boolean isDefaultTranslation() {
        return defaultTranslation;
    }

    /**
     * Compared case-insensitively against the user's language, so it must not be null in that
     * lookup.
     */
    public String getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
