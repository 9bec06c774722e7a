/*
 * Holds one HLS stream address for an instruction attachment, linked to its parent by a numeric
 * attachment id.
 */
package app.assignment;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InstructionRendition implements Serializable {
    private Long renditionId;
    private Long attachmentId;
    private String hlsUrl;

    public InstructionRendition(Long renditionId, Long attachmentId, String hlsUrl) {
        this.renditionId = renditionId;
        this.attachmentId = attachmentId;
        this.hlsUrl = hlsUrl;
    }

    /**
     * rendition_id, attachment_id and hls are required, and attachment_id must parse as a long.
     * InstructionAttachment.fromJson ensures this by writing that key first.
     */
    public static InstructionRendition fromJson(JSONObject assignmentAttachmentRenditionJson) throws ModelCastException {
        try {
            return new InstructionRendition(
                    assignmentAttachmentRenditionJson.getLong("rendition_id"),
                    assignmentAttachmentRenditionJson.getLong("attachment_id"),
                    assignmentAttachmentRenditionJson.getString("hls")
            );
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public Long getAttachmentId() {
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
