/*
 * Builds feedback records from server JSON and, once a database session is attached, loads their
 * tags and questions from it on demand. fromJson reads one full feedback with its submission and
 * questions, and passes each question the shared response array so it can pick out its own
 * answers. listFromJson reads summary entries with tags and submission but no questions. getTags
 * and getQuestions query the DaoSession for any of those fields still null, so attachDaoSession
 * must run first on such an object, or they throw DaoException.
 */
package app.acknowledgement;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.FeedbackDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;

public class Feedback implements Serializable {
  /**
   * Set only through attachDaoSession. It is transient, so serialization drops it, and a
   * deserialized object must be attached again before its null lists can be loaded.
   */
  private transient DaoSession daoSession;
  private transient FeedbackDao feedbackDao;
  private Long id;
  private boolean acknowledgementRequired;
  private String name;
  /**
   * Null until listFromJson fills it or getTags loads it; fromJson leaves it null.
   */
  public List tags;
  public Acknowledgement submission;
  public List questions;
  private Date submissionDate;
  private String description;

  public static Feedback fromJson(JSONObject jsonObject) throws ModelCastException {
    Feedback feedback = new Feedback();
    try {
      feedback.setId(jsonObject.getLong("feedback_id"));
      feedback.setName(jsonObject.getString("name"));
      feedback.setDescription(AppHelper.getOptionalString(jsonObject, "description"));
      JSONObject json = jsonObject.getJSONObject("acknowledgement");
      feedback.setAcknowledgementRequired(json.getBoolean("is_required"));
      // The submission date is copied from the parsed acknowledgement. A feedback without a
      // submission object fails here, and the whole parse is reported as a ModelCastException.
      Acknowledgement submission = Acknowledgement.fromJson(jsonObject.getJSONObject("submission"), feedback.getId());
      feedback.submission = submission;
      feedback.setSubmissionDate(submission.getSubmittedAt());
      JSONArray qsns = jsonObject.getJSONArray("questions");
      List questions = new ArrayList();
      for (int i = 0; i < qsns.length(); i++) {
        JSONObject jSonObject = qsns.getJSONObject(i);
        // Every question receives the full response array and looks up its own entry by question
        // id; the array is fetched from jsonObject again on each pass.
        FeedbackQuestion qsn = FeedbackQuestion.fromJson(jSonObject, jsonObject.getJSONArray("response"), feedback.getId());
        questions.add(qsn);
      }

      feedback.questions = questions;
    } catch (JSONException exception) {
      // Any missing or mistyped key aborts the whole feedback, whereas listFromJson logs the error
      // and keeps what it has.
      throw new ModelCastException(exception.getMessage());
    }

    return feedback;
  }

  public static List listFromJson(JSONObject jsonObject) {
    List list = new ArrayList();
    try {
      JSONArray items = jsonObject.getJSONArray("list");
      for (int i = 0; i < items.length(); i++) {
        JSONObject item = items.getJSONObject(i);
        Feedback feedback = new Feedback();
        feedback.setId(item.getLong("feedback_id"));
        feedback.setName(item.getString("name"));
        feedback.setDescription(AppHelper.getOptionalString(item, "description"));
        JSONObject amJson = item.getJSONObject("acknowledgement");
        feedback.setAcknowledgementRequired(amJson.getBoolean("is_required"));
        feedback.tags = Recipient.fromJsonArray(item.getJSONArray("tags"), feedback.getId());

        Acknowledgement submission = Acknowledgement.fromJson(item.getJSONObject("submission"), feedback.getId());
        feedback.submission = submission;
        feedback.setSubmissionDate(submission.getSubmittedAt());

        list.add(feedback);
      }
    } catch (JSONException exception) {
      // Parsing stops at the first bad entry, but entries already added are still returned: a
      // failure on the third entry yields a list of two.
      LogUtils.logMessage(exception.getMessage());
    }

    return list;
  }

  public void attachDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    this.feedbackDao = daoSession != null ? daoSession.getFeedbackDao() : null;
  }

  public String getDescription() {
    return this.description;
  }

  public Long getId() {
    return this.id;
  }

  /**
   * Double-checked load: the query runs outside the lock, and if another thread assigned tags in
   * the meantime, that list is kept and this result is discarded. Once tags is set, later calls
   * return it without querying.
   */
  public List getTags() {
    if (this.tags == null) {
      DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      } else {
        List tagsList = daoSession.getFeedbackTagDao()._queryFeedback_Tags(this.id);
        synchronized (this) {
          if (this.tags == null) {
            this.tags = tagsList;
          }

        }
      }
    }

    return this.tags;
  }

  public boolean isAcknowledgementRequired() {
    return this.acknowledgementRequired;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Loads the question rows for this feedback id in the same way as getTags, and throws
   * DaoException when questions is null and no session is attached.
   */
  public List getQuestions() {
    if (this.questions == null) {
      DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      } else {
        List questiontList = daoSession.getFeedbackQuestionDao()._queryFeedback_Questions(this.id);
        synchronized (this) {
          if (this.questions == null) {
            this.questions = questiontList;
          }

        }
      }
    }

    return this.questions;
  }

  public Date getSubmissionDate() {
    return this.submissionDate;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setAcknowledgementRequired(boolean acknowledgementRequired) {
    this.acknowledgementRequired = acknowledgementRequired;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQuestions(List questions) {
    this.questions = questions;
  }

  public void setSubmissionDate(Date submissionDate) {
    this.submissionDate = submissionDate;
  }

  public Feedback() {
  }

  /**
   * Leaves tags, submission and questions null, so getTags and getQuestions will query the
   * attached session.
   */
  public Feedback(Long id, String name, String description, boolean acknowledgementRequired, Date submissionDate) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.acknowledgementRequired = acknowledgementRequired;
    this.submissionDate = submissionDate;
  }
}
