/*
 * Turns one question's answer options into FeedbackAnswer objects and merges in what the user
 * submitted. Each fromX factory reads the option's fields from the question JSON. It then scans
 * the separate responses array, whose entries hold a question_id and an answers list, to fill in
 * text or the selected flag. The type string each factory writes ("matrix", "single", "other" or
 * the caller's sub-type) records which factory built the answer. Parse errors are logged, and the
 * partly filled object is returned instead of an exception.
 */
package app.acknowledgement;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

public class FeedbackAnswer implements Serializable {
  private Long questionId;
  private Long answerId;
  private String type;
  private String title;
  private String text;
  private int position;
  private boolean selected;
  private boolean other;

  /**
   * Linear scan that returns the first response whose question_id equals questionId. It returns
   * null when none matches or when a response lacks the key; the int it reads is widened to long
   * for the comparison.
   */
  private static JSONObject findQuestion(long questionId, JSONArray responses) {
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

  /**
   * Finds the submitted row for a matrix question: within the response for questionId, it returns
   * the first answer whose row_id equals rowId. If the matching question has no such row it keeps
   * scanning later responses, and it returns null when nothing matches.
   */
  private static JSONObject findMatrixRow(int questionId, JSONArray responses, long rowId) {
    int index = 0;
    try {
      while (index < responses.length()) {
        JSONObject questionObj = (JSONObject) responses.get(index);
        if (questionObj.getInt("question_id") == questionId) {
          JSONArray rows = questionObj.getJSONArray("answers");
          for (int i = 0; i < rows.length(); i++) {
            JSONObject row = (JSONObject) rows.get(i);
            if (row.getInt("row_id") == rowId) {
              return row;
            }
          }
        }

        index++;
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return null;
  }

  /**
   * Returns the first answer that carries other_id within the response for questionId, and
   * fromOtherChoice takes its text. The other_id value itself is never compared.
   */
  private static JSONObject findOtherChoice(long questionId, JSONArray responses) {
    int index = 0;
    try {
      while (index < responses.length()) {
        JSONObject questionObj = (JSONObject) responses.get(index);
        if (questionObj.getInt("question_id") == questionId) {
          JSONArray choices = questionObj.getJSONArray("answers");
          for (int i = 0; i < choices.length(); i++) {
            JSONObject choice = (JSONObject) choices.get(i);
            if (choice.has("other_id")) {
              return choice;
            }
          }
        }

        index++;
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return null;
  }

  // True when a plain choice answer (no other, attachment or text) with this id is in the responses
  private static boolean hasSelectedChoice(long choiceId, JSONArray responses) {
    // Searches the answers of every response, not only the response for the option's question, so
    // a choice id counts as selected wherever it appears. Responses with an empty answers list are
    // skipped.
    int index = 0;
    try {
      while (index < responses.length()) {
        JSONObject questionObj = (JSONObject) responses.get(index);
        JSONArray choices = questionObj.getJSONArray("answers");
        if (choices.length() <= 0) {
          index++;
          continue;
        }

        for (int i = 0; i < choices.length(); i++) {
          JSONObject choice = (JSONObject) choices.get(i);
          // The has checks run first, so getInt on choice_id is reached only for answers without
          // other_id, attachment_id or text.
          if (!choice.has("other_id") && !choice.has("attachment_id") && !choice.has("text") && choice.getInt("choice_id") == choiceId) {
            return true;
          }
        }

        index++;
      }

      return false;
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
      // A malformed response ends the search and reads as not selected.
      return false;
    }
  }

  public static FeedbackAnswer fromMatrixRow(long questionId, JSONObject jsonObject, JSONArray responses) {
    FeedbackAnswer answer = new FeedbackAnswer();
    try {
      answer.setQuestionId(questionId);
      answer.setType("matrix");
      answer.setAnswerId(Long.valueOf(jsonObject.getInt("row_id")));
      answer.setTitle(jsonObject.getString("title"));
      answer.setPosition(jsonObject.getInt("position"));
      // The row id was read as an int and stored as a Long, and it is unboxed here for the lookup.
      // text stays null when the row has no submission.
      JSONObject response = findMatrixRow((int) questionId, responses, answer.getAnswerId());
      if (response != null) {
        answer.setText(response.getString("text"));
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return answer;
  }

  /**
   * FeedbackQuestion uses this for open-ended questions. jsonObject is the question itself, and
   * text comes from the first submitted answer. answerId is never set, so it stays null.
   */
  public static FeedbackAnswer fromSingleChoice(JSONObject jsonObject, JSONArray responses) {
    FeedbackAnswer answer = new FeedbackAnswer();
    try {
      answer.setTitle(jsonObject.getString("title"));
      answer.setQuestionId(Long.valueOf(jsonObject.getLong("question_id")));
      answer.setType("single");
      answer.setPosition(jsonObject.getInt("position"));
      JSONObject question = findQuestion(jsonObject.getLong("question_id"), responses);
      if (question != null) {
        JSONArray answers = question.getJSONArray("answers");
        // An empty answers list leaves text null instead of failing.
        if (answers.length() > 0) {
          JSONObject answerResponse = answers.getJSONObject(0);
          answer.setText(answerResponse.getString("text"));
        }
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return answer;
  }

  public static FeedbackAnswer fromOtherChoice(long questionId, JSONObject jsonObject, JSONArray responses) {
    FeedbackAnswer answer = new FeedbackAnswer();
    try {
      answer.setQuestionId(Long.valueOf(questionId));
      answer.setTitle(jsonObject.getString("title"));
      answer.setPosition(jsonObject.getInt("position"));
      answer.setAnswerId(Long.valueOf(jsonObject.getInt("other_id")));
      answer.setType("other");
      answer.setOther(true);
      JSONObject response = findOtherChoice((int) questionId, responses);
      if (response != null) {
        answer.setText(response.getString("text"));
      }
    } catch (JSONException exception) {
      LogUtils.logMessage(exception.getMessage());
    }

    return answer;
  }

  /**
   * A null choice object yields an empty answer with every field at its default. position is read
   * with optInt, so a missing position becomes 0 instead of aborting the parse.
   */
  public static FeedbackAnswer fromChoice(long questionId, String type, JSONObject jsonObject, JSONArray responses) {
    FeedbackAnswer answer = new FeedbackAnswer();
    if (jsonObject != null) {
      try {
        answer.setQuestionId(Long.valueOf(questionId));
        answer.setType(type);
        answer.setAnswerId(Long.valueOf(jsonObject.getInt("choice_id")));
        answer.setTitle(jsonObject.getString("title"));
        answer.setPosition(jsonObject.optInt("position"));
        // selected starts false on a new answer and is switched on only when a matching plain
        // choice is found.
        if (hasSelectedChoice(answer.getAnswerId(), responses)) {
          answer.setSelected(true);
        }
      } catch (JSONException exception) {
        LogUtils.logMessage(exception.getMessage());
      }
    }

    return answer;
  }

  public String getType() {
    return this.type;
  }

  public boolean isOther() {
    return this.other;
  }

  public Long getAnswerId() {
    return this.answerId;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public int getPosition() {
    return this.position;
  }

  public Long getQuestionId() {
    return this.questionId;
  }

  public String getText() {
    return this.text;
  }

  public String getTitle() {
    return this.title;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setOther(boolean isOther) {
    this.other = isOther;
  }

  public void setAnswerId(Long answerId) {
    this.answerId = answerId;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setQuestionId(Long questionId) {
    this.questionId = questionId;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public FeedbackAnswer() {
  }

  public FeedbackAnswer(Long answerId, Long questionId, String type, String title, int position, boolean isOther, boolean selected, String text) {
    this.answerId = answerId;
    this.questionId = questionId;
    this.type = type;
    this.title = title;
    this.position = position;
    this.other = isOther;
    this.selected = selected;
    this.text = text;
  }
}
