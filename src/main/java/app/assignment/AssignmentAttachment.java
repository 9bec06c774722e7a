/*
 * Models a file attached to the user's response to an assignment, parsed from JSON by fromJson,
 * optionally with HLS renditions. fromJson derives the file extension from the source and writes
 * this attachment's string id into each rendition object before AssignmentRendition.fromJson reads
 * it. A rendition list parsed from JSON is kept directly; otherwise getRenditions loads it once
 * through the DaoSession bound by attach.
 */
package app.assignment;

import android.webkit.MimeTypeMap;

import app.dao.DaoSession;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentAttachment implements Serializable {
    private String attachmentId;
    private Long assignmentId;
    private String name;
    private Long fileSize;
    private String type;
    private String fileExtension;
    private String source;
    private String nearestAspectRatio;

    private List<AssignmentRendition> renditions;

    public AssignmentAttachment(String attachmentId, Long assignmentId, String name,
                                Long fileSize, String type, String fileExtension, String source,
                                String nearestAspectRatio) {
        this.attachmentId = attachmentId;
        this.assignmentId = assignmentId;
        this.name = name;
        this.fileSize = fileSize;
        this.type = type;
        this.fileExtension = fileExtension;
        this.source = source;
        this.nearestAspectRatio = nearestAspectRatio;
    }

    public AssignmentAttachment() {
    }

    public static AssignmentAttachment fromJson(JSONObject assignmentAttachmentJson) throws ModelCastException {
        try {
            // source is required. The extension is whatever MimeTypeMap finds at the end of it, so
            // a source ending in clip.mp4 gives mp4. The result is not checked further.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(assignmentAttachmentJson.getString("source"));
            // Unlike InstructionAttachment's Long id, attachment_id is read as a string here. It
            // is reused below as each rendition's back-reference.
            String attachmentId = assignmentAttachmentJson.getString("attachment_id");
            AssignmentAttachment insAttach = new AssignmentAttachment(
                    attachmentId,
                    assignmentAttachmentJson.getLong("assignment_id"),
                    assignmentAttachmentJson.getString("name"),
                    assignmentAttachmentJson.getLong("file_size"),
                    assignmentAttachmentJson.getString("type"),
                    fileExtension,
                    assignmentAttachmentJson.getString("source"),
                    assignmentAttachmentJson.optString("nearest_aspect_ratio")
            );
            // renditions is optional. When the key is absent the field stays null, so a later
            // getRenditions call needs an attached DaoSession or throws DaoException.
            if(assignmentAttachmentJson.has("renditions")) {
                JSONArray attachmentArray = assignmentAttachmentJson.getJSONArray("renditions");
                ArrayList<AssignmentRendition> insRenditionList = new ArrayList<>();
                for (int y = 0; y < attachmentArray.length(); y++) {
                    JSONObject renditionJson = attachmentArray.getJSONObject(y);
                    // This replaces any attachment_id already in the rendition with this
                    // attachment's id, because AssignmentRendition.fromJson requires the key.
                    renditionJson.put("attachment_id", attachmentId);
                    AssignmentRendition insRendition = AssignmentRendition.fromJson(renditionJson);
                    insRenditionList.add(insRendition);
                }
                insAttach.renditions = insRenditionList;
            }
            return insAttach;
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public String getAttachmentId() {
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

    public String getNearestAspectRatio() {
        return this.nearestAspectRatio;
    }

    public String getSource() {
        return this.source;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    /**
     * To-many relationship, resolved on first use (lazily).
     */
    public List<AssignmentRendition> getRenditions() {
        // Double-checked load: the query runs outside the lock, and the result is kept only if no
        // other thread stored one first.
        if (renditions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AssignmentRendition> renditionListNew = daoSession
                    .getAssignmentAttachmentRenditionDao()
                    ._queryAssignmentAttachment_Renditions(this.attachmentId);
            synchronized (this) {
                if (renditions == null) {
                    renditions = renditionListNew;
                }
            }
        }
        return renditions;
    }

    /**
     * Binds this entity to the given DAO session.
     */
    public void attach(final DaoSession daoSession) {
        // Passing null detaches the entity, after which getRenditions throws whenever its list is
        // still null.
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getAssignmentAttachmentDao() : null;
    }

    private transient AssignmentAttachmentDao dao;
    private transient DaoSession daoSession;

}
