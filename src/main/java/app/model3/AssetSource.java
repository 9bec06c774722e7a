/*
 * Holds one media source of a translated asset and builds it, with its renditions, from a JSON
 * object. fromJson reads the source fields, then parses each element of the required renditions
 * array through AssetSourceRendition.fromJson. Before each call it writes this source's id into
 * the element under the key sourceId, so every rendition carries its parent id. The incoming
 * object comes from AssetTranslation.fromJson, which has already put the parent translation id
 * under transId. attach binds the entity to a DaoSession; the session and DAO fields are
 * transient, so Java serialization does not carry them.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LibraryAssetSourceDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;

public class AssetSource implements Serializable {

    /**
     * Used to resolve relations
     */
    transient private DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    transient private LibraryAssetSourceDao dao;
    private Long sourceId;
    private Long transId;
    private String fileType;
    private Long fileSize;
    private String mimeType;
    private String source;
    private String status;
    private Long duration;
    private String nearestAspectRatio;
    private String orientation;

    public AssetSource(Long sourceId, Long transId, String fileType, Long fileSize, String mimeType, String source, String status, Long duration, String nearestAspectRatio, String orientation) {
        this.sourceId = sourceId;
        this.transId = transId;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.source = source;
        this.status = status;
        this.duration = duration;
        this.nearestAspectRatio = nearestAspectRatio;
        this.orientation = orientation;
    }

    /**
     * Raw list of AssetSourceRendition objects, filled by fromJson in array order; LibraryAsset
     * treats element 0 as the preview rendition.
     */
    public List renditions;


    public AssetSource() {
    }

    /**
     * Throws ModelCastException with the JSON error message when source_id, transId, file_type,
     * file_size, source, status, mime_type or renditions is missing or has the wrong type.
     * duration and nearest_aspect_ratio are read with opt calls and fall back to org.json defaults
     * instead.
     */
    public static AssetSource fromJson(JSONObject jsonObject) throws ModelCastException {
        AssetSource assetSource = new AssetSource();
        try {
            assetSource.setSourceId(jsonObject.getLong("source_id"));
            // Reads the camelCase key that AssetTranslation.fromJson writes into this object
            // before the call, so calling fromJson directly needs that key to be present.
            assetSource.setTransId(jsonObject.getLong("transId"));
            assetSource.setFileType(jsonObject.getString("file_type"));
            assetSource.setFileSize(jsonObject.getLong("file_size"));
            assetSource.setSource(jsonObject.getString("source"));
            assetSource.setStatus(jsonObject.getString("status"));
            assetSource.setDuration(jsonObject.optLong("duration"));
            assetSource.setNearestAspectRatio(jsonObject.optString("nearest_aspect_ratio"));
            assetSource.setMimeType(jsonObject.getString("mime_type"));
            JSONArray renditionsArray = jsonObject.getJSONArray("renditions");
            assetSource.setOrientation(AppHelper.getOptionalString(jsonObject, "orientation"));

            List sourceRenditions = new ArrayList();
            for (int i = 0; i < renditionsArray.length(); i++) {
                JSONObject object = renditionsArray.getJSONObject(i);
                // Mutates the caller's JSON element so that AssetSourceRendition.fromJson can read
                // the parent id with getLong; sourceId must already be set above.
                object.put("sourceId", assetSource.getSourceId());
                sourceRenditions.add(AssetSourceRendition.fromJson(object));
            }
            // Assigned only after every rendition has parsed; a failure part way throws out of the
            // method, so the caller never receives a partly built source.
            assetSource.renditions = sourceRenditions;

            return assetSource;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Binds this entity to the given session; null detaches it.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Keeps the DAO in step with the session, so a null session clears both.
        dao = daoSession != null ? daoSession.getLibraryAssetSourceDao() : null;
    }

    //region Getters
    public String getNearestAspectRatio() {
        return nearestAspectRatio;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getSource() {
        return source;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    public Long getTransId() {
        return transId;
    }
    //endregion

    //region Setters
    public void setNearestAspectRatio(String nearestAspectRatio) {
        this.nearestAspectRatio = nearestAspectRatio;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }
    //endregion
}
