/*
 * Holds one language version of an assignment's title and description, plus a flag marking the
 * fallback entry that Assignment.getTranslation returns when no language matches the user's.
 */
package app.assignment;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class AssignmentTranslation implements Serializable {
    private Long transId;
    private Long assignmentId;
    private String language;
    private String title;
    private String description;
    private boolean isDefault;

    public AssignmentTranslation(Long transId, Long assignmentId, String language,
                                 String title, String description, boolean isDefault) {
        this.transId = transId;
        this.assignmentId = assignmentId;
        this.language = language;
        this.title = title;
        this.description = description;
        this.isDefault = isDefault;
    }

    /**
     * trans_id, assignment_id, language and default are required, and default must be a boolean.
     * title and description go through AppHelper.getNullableString. Assignment.fromJson writes
     * assignment_id into the object before calling this, so that key is present on that path.
     */
    public static AssignmentTranslation fromJson(JSONObject assignmentTranslationJson) throws ModelCastException {
        try {
            return new AssignmentTranslation(
                    assignmentTranslationJson.getLong("trans_id"),
                    assignmentTranslationJson.getLong("assignment_id"),
                    assignmentTranslationJson.getString("language"),
                    AppHelper.getNullableString(assignmentTranslationJson, "title"),
                    AppHelper.getNullableString(assignmentTranslationJson, "description"),
                    assignmentTranslationJson.getBoolean("default")
            );
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public Long getTransId() {
        return this.transId;
    }

    public Long getAssignmentId() {
        return this.assignmentId;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isDefaultTranslation() {
        return this.isDefault;
    }

    /**
     * Returns the same value as isDefaultTranslation; getTranslation calls this one.
     */
    public boolean isDefault() {
        return this.isDefault;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }
}
