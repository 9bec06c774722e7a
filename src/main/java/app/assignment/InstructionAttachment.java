/*
 * Models a file attached to an assignment's instructions. It is parsed from JSON by fromJson
 * together with its HLS renditions, or loaded through a DAO with renditions fetched lazily.
 * fromJson writes the numeric attachment id into each rendition object before
 * InstructionRendition.fromJson reads it. toAspectRatio turns ratio text such as
 * nearestAspectRatio into an AspectRatio value.
 */
package app.assignment;

import android.webkit.MimeTypeMap;

import app.dao.DaoSession;
import rapl.models.AspectRatio;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.InstructionReferenceDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructionAttachment implements Serializable {
    private Long attachmentId;
    private Long assignmentId;
    private String name;
    private String fileExtension;
    private String type;
    private String status;
    private String source;
    private Long fileSize;
    private String state;
    private String nearestAspectRatio;

    private List<InstructionRendition> renditions;

    public InstructionAttachment(Long attachmentId, Long assignmentId, String name,
                                 String fileExtension, String type, String status, String source, Long fileSize,
                                 String state, String nearestAspectRatio) {
        this.attachmentId = attachmentId;
        this.assignmentId = assignmentId;
        this.name = name;
        this.fileExtension = fileExtension;
        this.type = type;
        this.status = status;
        this.source = source;
        this.fileSize = fileSize;
        this.state = state;
        this.nearestAspectRatio = nearestAspectRatio;
    }

    /**
     * Requires attachment_id, assignment_id, name, type, status, source, file_size, state and a
     * renditions array. A missing key throws ModelCastException, which also fails the enclosing
     * Assignment.fromJson.
     */
    public static InstructionAttachment fromJson(JSONObject assignmentAttachmentJson) throws ModelCastException {
        try {
            // The extension is whatever MimeTypeMap finds at the end of source, so a source ending
            // in notes.pdf gives pdf. The source key itself must be present.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(assignmentAttachmentJson.getString("source"));
            InstructionAttachment mAttach = new InstructionAttachment(
                    assignmentAttachmentJson.getLong("attachment_id"),
                    assignmentAttachmentJson.getLong("assignment_id"),
                    assignmentAttachmentJson.getString("name"),
                    fileExtension,
                    assignmentAttachmentJson.getString("type"),
                    assignmentAttachmentJson.getString("status"),
                    assignmentAttachmentJson.getString("source"),
                    assignmentAttachmentJson.getLong("file_size"),
                    assignmentAttachmentJson.getString("state"),
                    assignmentAttachmentJson.optString("nearest_aspect_ratio")
            );
            // The list is always assigned here, so an instance from fromJson never needs the DAO
            // for renditions. An empty array gives an empty list.
            JSONArray attachmentArray = assignmentAttachmentJson.getJSONArray("renditions");
            ArrayList<InstructionRendition> mRenditionList = new ArrayList<>();
            for (int y = 0; y < attachmentArray.length(); y++) {
                JSONObject renditionJson = attachmentArray.getJSONObject(y);
                // attachment_id is read again with getLong and written as a Long, matching the
                // getLong read in InstructionRendition.fromJson.
                renditionJson.put("attachment_id", assignmentAttachmentJson.getLong("attachment_id"));
                InstructionRendition mENG = InstructionRendition.fromJson(renditionJson);
                mRenditionList.add(mENG);
            }
            mAttach.renditions = mRenditionList;
            return mAttach;
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public Long getAttachmentId() {
        return this.attachmentId;
    }

    public Long getAssignmentId() {
        return this.assignmentId;
    }

    public String getName() {
        return this.name;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public String getType() {
        return this.type;
    }

    public String getStatus() {
        return this.status;
    }

    public String getNearestAspectRatio() {
        return this.nearestAspectRatio;
    }

    public String getSource() {
        return this.source;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public String getState() {
        return this.state;
    }

    /**
     * This is an exact, case-sensitive string match. "4:3" gives AR4_3, while null, "16:9", "2:1"
     * or "4 : 3" all fall through to AR16_9.
     */
    public static AspectRatio toAspectRatio(String arString) {
        if(arString == null){
            return AspectRatio.AR16_9;
        }
        switch(arString) {
            case "1:1":
                return AspectRatio.AR1_1;

            case "3:4":
                return AspectRatio.AR3_4;

            case "4:3":
                return AspectRatio.AR4_3;

            case "9:16":
                return AspectRatio.AR9_16;
            default:
                return AspectRatio.AR16_9;
        }
    }

    /**
     * To-many relationship, resolved on first use (lazily).
     */
    public List<InstructionRendition> getRenditions() {
        // Double-checked load: the query runs outside the lock, and the result is stored only if
        // no other thread stored one first. Without an attached session it throws DaoException.
        if (renditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InstructionRendition> mRenditionListNew = daoSession
                    .getInstructionReferenceRenditionDao()
                    ._queryServerAssignment_Instruction_References_Renditions(this.attachmentId);
            synchronized (this) {
                if (renditions == null) {
                    renditions = mRenditionListNew;
                }
            }
        }
        return renditions;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    /**
     * Binds this entity to the given DAO session.
     */
    public void attach(final DaoSession daoSession) {
        // Passing null detaches the entity, after which getRenditions throws whenever its list is
        // still null.
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getInstructionReferenceDao() : null;
    }

    private transient InstructionReferenceDao dao;
    private transient DaoSession daoSession;

}
