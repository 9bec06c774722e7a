/*
 * Holds one file asset attached to a poll choice, together with its renditions. fromJson fills the
 * scalar fields from a server JSON object, then turns the nested "renditions" array into
 * PollChoiceAssetRendition objects. Before parsing each rendition it copies this asset's
 * "asset_id" into that rendition. An asset made with the constructor has no renditions list yet,
 * and getRenditions loads it through the DaoSession given to attachDaoSession, so that call must
 * come first.
 */
package models;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.PollQuestionChoiceAssetDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;
import app.util3.AppHelper;

/**
 * Poll Choice Assets.
 */

public class PollChoiceAsset {

    /**
     * ID of the Asset.
     * Maps to "asset_id".
     */
    private Long assetId;
    /**
     * Choice to whom this Asset belongs.
     * Maps to "choice_id".
     */
    private Long choiceId;
    /**
     * Name of the File.
     * Maps to "name".
     */
    private String name;
    /**
     * Unique ID of the File.
     * Maps to "unique_id".
     */
    private String uniqueId;
    /**
     * Type of Asset file.
     * Maps to "type".
     */
    private String type;
    /**
     * Extension of the Asset File.
     * Maps to "extension".
     */
    private String extension;
    /**
     * Mime Type of the file.
     * Maps to "mime_type".
     */
    private String mimeType;
    /**
     * Date when the Asset was created.
     * Maps to "created_at".
     */
    private Date createdAt;

    /**
     * Set only by attachDaoSession: the session's choice-asset DAO, or null when the session is
     * null.
     */
    private transient PollQuestionChoiceAssetDao assetDao;
    private transient DaoSession daoSession;

    /**
     * Null until fromJson sets it or getRenditions loads it; once non-null it is returned as is
     * and never reloaded.
     */
    private List renditions;

    public PollChoiceAsset(Long assetId, Long choiceId, String name, String uniqueId, String type, String extension, String mimeType, Date createdAt) {
        this.assetId = assetId;
        this.choiceId = choiceId;
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.extension = extension;
        this.mimeType = mimeType;
        this.createdAt = createdAt;
    }

    public static PollChoiceAsset fromJson(JSONObject json) throws ModelCastException {
        try {
            PollChoiceAsset asset =  new PollChoiceAsset(
                json.getLong("asset_id"),
                json.getLong("choice_id"),
                json.getString("name"),
                json.getString("unique_id"),
                json.getString("type"),
                json.getString("extension"),
                json.getString("mime_type"),
                AppHelper.parseDate(json.getString("created_at"))
            );

            // The array is required: a missing "renditions" key raises JSONException, which is
            // rethrown below as ModelCastException. An empty array gives an empty, non-null list,
            // so getRenditions never queries the DAO for a parsed asset.
            JSONArray renditions = json.getJSONArray("renditions");
            ArrayList<PollChoiceAssetRendition> choiceAssetRenditions = new ArrayList<>();
            for (int i = 0; i < renditions.length(); ++i) {
                JSONObject rend = renditions.getJSONObject(i);
                // PollChoiceAssetRendition.fromJson requires "asset_id", so the parent's ID is
                // written into each nested object, which changes the caller's JSON in place.
                rend.put("asset_id", json.getLong("asset_id"));
                choiceAssetRenditions.add(PollChoiceAssetRendition.fromJson(rend));
            }

            asset.renditions = choiceAssetRenditions;

            return asset;
        } catch (JSONException e) {
            // Only JSONException is wrapped here; a ModelCastException from a rendition parse
            // passes through unchanged.
            throw new ModelCastException(e.getMessage());
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        assetDao = null != this.daoSession ? daoSession.getPollQuestionChoiceAssetDao() : null;
    }

    public Long getChoiceId() {
        return choiceId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getExtension() {
        return extension;
    }

    public Long getAssetId() {
        return assetId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public List getRenditions() {
        // Lazy load: the DAO query runs outside the lock and the synchronized re-check keeps
        // whichever list was stored first, so racing first callers may both query, but every later
        // call sees the same list.
        if (renditions == null) {
            DaoSession daoSession = this.daoSession;
            if (null == daoSession) {
                // A constructor-built asset with no session attached, or attached with null, fails
                // here rather than returning null.
                throw new DaoException("Entity is detached from DAO context");
            }
            List newRenditions = daoSession.getPollQuestionChoiceAssetRenditionDao().findByAssetId(assetId);
            synchronized (this) {
                if (renditions == null) {
                    renditions = newRenditions;
                }
            }
        }
        return renditions;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }
}
