/*
 * Holds one bucket of a question's response summary: a label, the response count and percentage,
 * and a user_choice flag. SurveyQuestion.fromJson creates three of these for NPS questions, and
 * SurveyQuestion.loadSummaries can read them from storage.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONObject;

public class SummaryEntry {
    private Long entryId;
    private String label;
    private Long questionId;
    private String questionType;
    private int responseCount;
    private int responsePercentage;
    private boolean userChoice;

    public SummaryEntry(Long entryId, Long questionId, String questionType, String label, int responseCount, int responsePercentage, boolean userChoice) {
        this.entryId = entryId;
        this.questionId = questionId;
        this.questionType = questionType;
        this.label = label;
        this.responseCount = responseCount;
        this.responsePercentage = responsePercentage;
        this.userChoice = userChoice;
    }

    /**
     * Used by fromJson, which fills the fields through setters and leaves entryId null.
     */
    public SummaryEntry() {}

    public static SummaryEntry fromJson(JSONObject summaryEntryJson) throws ModelCastException {
	// question_id and question_type must be present; SurveyQuestion.fromJson writes them into each
	// promoters, passive and detractors object before calling here.
	SummaryEntry entry = new SummaryEntry();
	try {
		entry.setQuestionId(summaryEntryJson.getLong("question_id"));
                entry.setQuestionType(summaryEntryJson.getString("question_type"));
                entry.setLabel(summaryEntryJson.getString("label"));
		entry.setResponseCount(summaryEntryJson.getInt("response_count"));
		entry.setResponsePercentage(summaryEntryJson.getInt("response_percentage"));
		entry.setUserChoice(summaryEntryJson.getBoolean("user_choice"));
                return entry;
        } catch (Exception e) {
		// Catches every Exception, not only JSONException, so any failure while reading becomes
		// ModelCastException with the original message.
		throw new ModelCastException(e.getMessage());
        }

    }

    public Long getEntryId() {
        return entryId;
    }

    public String getLabel() {
        return label;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public int getResponsePercentage() {
        return responsePercentage;
    }

    public boolean isUserChoice() {
        return userChoice;
    }

    /**
     * fromJson never sets the entry id, so it stays null until assigned here.
     */
    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }
    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
    public void setResponseCount(int responseCount) {
        this.responseCount = responseCount;
    }
    public void setResponsePercentage(int responsePercentage) {
	this.responsePercentage = responsePercentage;
    }
    public void setUserChoice(boolean userChoice) {
        this.userChoice = userChoice;
    }
}
