/*
 * Builds one question of a feedback form from its JSON and the submitted responses, and reads its
 * answer options according to the question's family. Choice, matrix and open-ended questions
 * produce a list of FeedbackAnswer objects. File-upload questions produce a FeedbackAttachment
 * instead and leave answers null. If answers is still null, getAnswers loads it through an
 * attached DaoSession.
 */
package app.acknowledgement;

import in.galrelix.rapl.models.dao.FeedbackQuestionDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

public class FeedbackQuestion implements Serializable {
  private transient DaoSession daoSession;
  private transient FeedbackQuestionDao feedbackQuestionDao;
  private Long id;
  private Long feedbackId;
  private int position;
  private String family;
  private boolean mandatory;
  private String subType;
  private String title;
  public List answers;
  public FeedbackAttachment attachment;

  /**
   * Errors are logged, not thrown, so a bad field leaves a partly filled question that is still
   * returned, and Feedback.fromJson still adds it.
   */
  public static FeedbackQuestion fromJson(JSONObject jsonObject, JSONArray responses, long feedbackId) {
    FeedbackQuestion question = new FeedbackQuestion();
    try {
      question.setId(Long.valueOf(jsonObject.getInt("question_id")));
      question.setFeedbackId(feedbackId);
      question.setFamily(jsonObject.getString("family"));
      question.setMandatory(jsonObject.getBoolean("is_mandatory"));
      question.setPosition(jsonObject.getInt("position"));
      question.setTitle(jsonObject.getString("title"));
      question.setSubType(jsonObject.getString("sub_type"));
      List answers = new ArrayList();
      // An unrecognised family matches no case, so answers stays null and a later getAnswers call
      // will query the attached session.
      switch (jsonObject.getString("family")) {
        case "MULTI_CHOICE":
        case "SINGLE_CHOICE":
          JSONObject answersJson = jsonObject.getJSONObject("answers");
          if (answersJson.has("choices")) {
            JSONArray choicesJson = answersJson.getJSONArray("choices");
            for (int i = 0; i < choicesJson.length(); i++) {
              // The question's sub_type becomes each choice's type, and the shared responses array
              // decides which choices are marked selected.
              FeedbackAnswer answer = FeedbackAnswer.fromChoice(question.getId(), question.getSubType(),
                (JSONObject) choicesJson.get(i), responses);
              answers.add(answer);
            }
          }

          // The other option, when present, is appended after the regular choices, so it always
          // comes last in the list.
          if (answersJson.has("other")) {
            answers.add(FeedbackAnswer.fromOtherChoice(question.getId(), answersJson.getJSONObject("other"), responses));
          }

          question.answers = answers;
          break;
        case "MATRIX":
          JSONObject answerWrap = jsonObject.getJSONObject("answers");
          JSONArray answerRows = answerWrap.getJSONArray("rows");
          for (int i = 0; i < answerRows.length(); i++) {
            // The id is read from the JSON again as an int instead of being taken from
            // question.getId(); both come from question_id.
            FeedbackAnswer answer = FeedbackAnswer.fromMatrixRow(jsonObject.getInt("question_id"),
              (JSONObject) answerRows.get(i), responses);
            answers.add(answer);
          }

          question.answers = answers;
          break;
        case "FILE_UPLOAD":
          // Can be null when nothing was submitted for this question; answers is not assigned in
          // this branch.
          question.attachment = FeedbackAttachment.fromJson(jsonObject, responses);
          break;
        case "OPEN_ENDED":
          // An open-ended question gets a single answer whose text is the submitted reply.
          answers.add(FeedbackAnswer.fromSingleChoice(jsonObject, responses));
          question.answers = answers;
          break;
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return question;
  }

  public void attachDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    this.feedbackQuestionDao = daoSession != null ? daoSession.getFeedbackQuestionDao() : null;
  }

  /**
   * Loads answers the same way Feedback.getTags loads tags. It queries the answer rows for this
   * question id outside the lock and keeps whichever list was assigned first. It throws
   * DaoException if no session is attached.
   */
  public List getAnswers() {
    if (this.answers == null) {
      DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      } else {
        List answersList = daoSession.getFeedbackQuestionChoiceDao()._queryFeedbackQuestion_Answers(this.id);
        synchronized (this) {
          if (this.answers == null) {
            this.answers = answersList;
          }

        }
      }
    }

    return this.answers;
  }

  public String getFamily() {
    return this.family;
  }

  public Long getFeedbackId() {
    return this.feedbackId;
  }

  public Long getId() {
    return this.id;
  }

  public boolean isMandatory() {
    return this.mandatory;
  }

  public int getPosition() {
    return this.position;
  }

  public String getSubType() {
    return this.subType;
  }

  public String getTitle() {
    return this.title;
  }

  public void setFamily(String family) {
    this.family = family;
  }

  public void setFeedbackId(Long feedbackId) {
    this.feedbackId = feedbackId;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSubType(String subType) {
    this.subType = subType;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public FeedbackQuestion() {
  }

  public FeedbackQuestion(Long id, Long feedbackId, String family, String subType, int position, boolean mandatory, String title) {
    this.id = id;
    this.feedbackId = feedbackId;
    this.family = family;
    this.subType = subType;
    this.position = position;
    this.mandatory = mandatory;
    this.title = title;
  }
}
