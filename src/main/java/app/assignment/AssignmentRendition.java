/*
 * Holds one HLS stream address for a response attachment, keyed by a numeric rendition id and the
 * parent's string attachment id.
 */
package app.assignment;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentRendition implements Serializable {
    private Long renditionId;
    private String attachmentId;
    private String hlsUrl;

    public AssignmentRendition(Long renditionId, String attachmentId, String hlsUrl) {
        this.renditionId = renditionId;
        this.attachmentId = attachmentId;
        this.hlsUrl = hlsUrl;
    }

    /**
     * All three keys are required. A missing one raises ModelCastException, which aborts the whole
     * parent AssignmentAttachment.fromJson.
     */
    public static AssignmentRendition fromJson(JSONObject assignmentAttachmentRenditionJson) throws ModelCastException {
        try {
            return new AssignmentRendition(
                    assignmentAttachmentRenditionJson.getLong("rendition_id"),
                    assignmentAttachmentRenditionJson.getString("attachment_id"),
                    assignmentAttachmentRenditionJson.getString("hls")
            );
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public String getAttachmentId() {
        return this.attachmentId;
    }

    public Long getRenditionId() {
        return this.renditionId;
    }

    public String getHlsUrl() {
        return this.hlsUrl;
    }

    public void setRenditionId(Long renditionId) {
        this.renditionId = renditionId;
    }
}
