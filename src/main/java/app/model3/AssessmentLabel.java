/*
 * Serializable value tying a text label to an assessment id; the fields are boxed Longs that may
 * be null, and only the row id can change after construction, through setId.
 */
package app.model3;

import java.io.Serializable;

public class AssessmentLabel implements Serializable {

    private Long id;
    private Long assessmentId;
    private String label;

    public AssessmentLabel(Long id, Long assessmentId, String label) {
        this.id = id;
        this.assessmentId = assessmentId;
        this.label = label;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }


    public String getLabel() {
        return label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }
}
