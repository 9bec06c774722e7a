/*
 * Holds one language version of a question's text, parsed from JSON.
 * AssessmentQuestion.getTranslation picks among these by the user's language, falling back to the
 * default.
 */
package app.model2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionTranslation
{
    private Long transId;
    private Long questionId;
    private String language;
    private String question;
    private boolean isDefault;

    public QuestionTranslation(Long transId, Long questionId, String language, String question, boolean isDefault)
    {
        this.transId = transId;
        this.questionId = questionId;
        this.language = language;
        this.question = question;
        this.isDefault = isDefault;
    }

    public static QuestionTranslation fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            // Every key is required, including the question text, unlike the nullable choice text
            // in ChoiceTranslation. question_id is copied in by AssessmentQuestion.fromJson.
            return new QuestionTranslation(json.getLong("trans_id"), json.getLong("question_id"), json.getString("language"),
                    json.getString("question"), json.getBoolean("default"));
        } catch (JSONException ex)
        {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public Long getTransId()
    {
        return transId;
    }

    /**
     * Used as the fallback when no translation's language matches the user's.
     */
    public boolean isDefault()
    {
        return isDefault;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getQuestion()
    {
        return question;
    }

    public Long getQuestionId()
    {
        return questionId;
    }

    public void setTransId(Long transId)
    {
        this.transId = transId;
    }
}
