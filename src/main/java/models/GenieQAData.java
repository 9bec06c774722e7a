/*
 * Plain mutable holder for one question-and-answer row, with no logic of its own: every field is
 * read and written through its getter and setter. Each field starts at its Java default (null, 0
 * or false) until a setter changes it, so a fresh row has no answer, no error, no message id and
 * no reaction. Nothing here ties the fields together, so the code that fills a row must keep them
 * consistent, for example setting answerReceived along with answer, or errorType instead.
 */
package models;

/**
 * One row of the Genie conversation: the question asked, the answer once it arrives, and the
 * state of the user's rating of that answer.
 */
public class GenieQAData {
    private String question;
    private String answer;
    /** Server id of the answer; 0 until an answer arrives. Feedback is sent against it. */
    private long messageId;
    /** True when the answer did not come from the organization's own content. */
    private boolean global;
    /**
     * Kept apart from answer, so whether an answer came is read from this flag and not from the
     * answer text.
     */
    private boolean answerReceived;
    /** Set when the row shows an error instead of an answer, e.g. "GENIE_NETWORK_ERROR". */
    private String errorType;
    /**
     * Set separately from awaitingFeedback; the class does not keep the two flags from both being
     * true.
     */
    private boolean feedbackSubmitted;
    private boolean awaitingFeedback;
    /** The reaction given to the answer; 0 while none is given. */
    private int reaction;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public boolean isAnswerReceived() {
        return answerReceived;
    }

    public void setAnswerReceived(boolean answerReceived) {
        this.answerReceived = answerReceived;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public boolean isFeedbackSubmitted() {
        return feedbackSubmitted;
    }

    public void setFeedbackSubmitted(boolean feedbackSubmitted) {
        this.feedbackSubmitted = feedbackSubmitted;
    }

    public boolean isAwaitingFeedback() {
        return awaitingFeedback;
    }

    public void setAwaitingFeedback(boolean awaitingFeedback) {
        this.awaitingFeedback = awaitingFeedback;
    }

    public int getReaction() {
        return reaction;
    }

    public void setReaction(int reaction) {
        this.reaction = reaction;
    }
}
