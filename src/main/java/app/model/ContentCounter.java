/*
 * Holds how many topics, surveys, files, assessments, assignments and paths some content contains.
 * The counts are read from the nested "counter" object of a JSON response by fromJson, and the
 * rest of the class is plain getters and setters over the boxed fields.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentCounter {


    private Long id;
    private Integer topics;
    private Integer surveys;
    private Integer files;
    private Integer assessments;
    private Integer assignments;
    private Integer paths;


    /**
     * The nested "counter" object is required: if it is missing or not an object, the
     * JSONException becomes ModelCastException. Each count uses optInt, which gives 0 for a
     * missing or non-numeric key, so {"counter":{"topics":3}} yields topics 3 and every other
     * count 0. The id is left null. Reassigning the parameter only changes the local reference,
     * not the caller's object.
     */
    public static ContentCounter fromJson(JSONObject jsonObject) throws ModelCastException {

        try {
            jsonObject = jsonObject.getJSONObject("counter");
            return new ContentCounter(null,
                     jsonObject.optInt("topics"),
                     jsonObject.optInt("surveys"),
                     jsonObject.optInt("files"),
                     jsonObject.optInt("assessments"),
                     jsonObject.optInt("assignments"),
                     jsonObject.optInt("paths")

            );

        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

    }

    /**
     * Values are stored as given; the fields are boxed, so null counts and a null id are accepted
     * here, unlike in fromJson, where counts default to 0.
     */
    public ContentCounter(Long id, Integer topics, Integer surveys, Integer files, Integer assessments, Integer assignments, Integer paths) {
        this.id = id;
        this.topics = topics;
        this.surveys = surveys;
        this.files = files;
        this.assessments = assessments;
        this.assignments = assignments;
        this.paths = paths;

    }


    public Integer getAssessments() {
        return this.assessments;
    }

    public Integer getAssignments() {
        return this.assignments;
    }

    public Integer getFiles() {
        return this.files;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getPaths() {
        return this.paths;
    }

    public Integer getSurveys() {
        return this.surveys;
    }

    public Integer getTopics() {
        return this.topics;
    }


    public void setAssessments(Integer assessments) {
        this.assessments = assessments;
    }

    public void setAssignments(Integer assignments) {
        this.assignments = assignments;
    }

    public void setFiles(Integer files) {
        this.files = files;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPaths(Integer paths) {
        this.paths = paths;
    }

    public void setSurveys(Integer surveys) { this.surveys = surveys; }

    public void setTopics(Integer topics) {
        this.topics = topics;
    }
}
