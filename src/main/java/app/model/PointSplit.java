/*
 * Immutable value naming how many points one mastery type gives for a question. fromJson reads all
 * three fields as required and rewraps any JSONException as ModelCastException with the same
 * message. A missing or mistyped key therefore fails the whole split.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points one kind of mastery (QUESTION_MASTERY, TOPIC_MASTERY) awards for a question. Kept
 * with the question only; it has no table of its own.
 */
public class PointSplit implements Serializable {

    private final Long questionId;
    private final String type;
    /**
     * A primitive, so it cannot be absent once the split is built.
     */
    private final int points;

    public PointSplit(Long questionId, String type, int points) {
        this.questionId = questionId;
        this.type = type;
        this.points = points;
    }

    /** question_id (set by Question.fromJson), type and points are required. */
    public static PointSplit fromJson(JSONObject json) throws ModelCastException {
        try {
            return new PointSplit(json.getLong("question_id"), json.getString("type"), json.getInt("points"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getQuestionId() {
        return questionId;
    }

    public String getType() {
        return type;
    }

    public int getPoints() {
        return points;
    }
}
