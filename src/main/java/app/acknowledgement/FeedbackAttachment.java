/*
 * Reads the file a user uploaded for a file-upload question from the submitted responses. fromJson
 * uses findQuestionAnswer to find the response with the question's id, then copies the fields of
 * that response's first answer into a new FeedbackAttachment. The other members only hold and
 * return those values.
 */
package app.acknowledgement;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;
import app.util3.LogUtils;

public class FeedbackAttachment implements Serializable {
  /**
   * A primitive long, so it is 0 until set, while questionId is a nullable Long.
   */
  private long attachmentId;
  private String name;
  private Long questionId;
  private String type;
  private String mimeType, source, status;
  private Date createdAt;
  private int fileSize;

  /**
   * Returns null when there is no response for the question. If a response exists but reading a
   * field fails, the exception is logged and the object is returned with only the fields set
   * before the failure. An empty answers list fails at the first get, which gives an attachment
   * with every field at its default.
   */
  public static FeedbackAttachment fromJson(JSONObject questionJson, JSONArray responsesJson) {
    FeedbackAttachment attachment = null;
    try {
      JSONObject response = findQuestionAnswer(questionJson.getLong("question_id"), responsesJson);
      if (response != null) {
        attachment = new FeedbackAttachment();
        int answerIndex = 0;
        JSONArray answers = response.getJSONArray("answers");
        // Only the first answer is read; any further answers in the response are ignored.
        JSONObject answer = (JSONObject) answers.get(answerIndex);
        attachment.setQuestionId(questionJson.getLong("question_id"));
        attachment.setAttachmentId(answer.getInt("attachment_id"));
        attachment.setName(answer.getString("name"));
        attachment.setStatus(answer.getString("status"));
        attachment.setFileSize(answer.getInt("file_size"));
        attachment.setSource(answer.getString("source"));
        attachment.setTypeValue(answer.getString("type"));
        attachment.setMimeType(answer.getString("mime_type"));
        attachment.setCreatedAt(AppHelper.parseDate(answer.getString("created_at")));
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return attachment;
  }

  /**
   * Linear scan returning the first response whose question_id matches, or null. A JSONException
   * during the scan is logged and also gives null.
   */
  private static JSONObject findQuestionAnswer(long questionId, JSONArray responses) {
    int index = 0;
    try {
      while (index < responses.length()) {
        JSONObject response = (JSONObject) responses.get(index);
        if (response.getInt("question_id") == questionId) {
          return response;
        }

        index++;
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return null;
  }

  public Date getCreatedAt() {
    return this.createdAt;
  }

  public int getFileSize() {
    return this.fileSize;
  }

  public long getAttachmentId() {
    return this.attachmentId;
  }

  public String getMimeType() {
    return this.mimeType;
  }

  public String getName() {
    return this.name;
  }

  public Long getQuestionId() {
    return this.questionId;
  }

  public String getSource() {
    return this.source;
  }

  public String getStatus() {
    return this.status;
  }

  public String getType() {
    return this.type;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public void setAttachmentId(long attachmentId) {
    this.attachmentId = attachmentId;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQuestionId(Long questionId) {
    this.questionId = questionId;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTypeValue(String type) {
    this.type = type;
  }

  public FeedbackAttachment() {
  }

  /**
   * The parameter order differs from the field order above: type, status and fileSize come before
   * mimeType and name.
   */
  public FeedbackAttachment(long attachmentId, String type, String status, int fileSize, String mimeType, String name, String source, Date createdAt, Long questionId) {
    this.attachmentId = attachmentId;
    this.type = type;
    this.status = status;
    this.fileSize = fileSize;
    this.mimeType = mimeType;
    this.name = name;
    this.source = source;
    this.createdAt = createdAt;
    this.questionId = questionId;
  }
}
