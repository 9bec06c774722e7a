/*
 * Holds one rendition of an asset source and parses it, with optional size presets, from JSON.
 * fromJson expects the parent source id under sourceId, which AssetSource.fromJson inserts. It
 * then passes its own rendition id into each preset object under rendition_id before calling
 * RenditionPreset.fromJson.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LibraryAssetSourceRenditionDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dao.DaoSession;

public class AssetSourceRendition implements Serializable {

    /**
     * Used to resolve relations
     */
    transient private DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    transient private LibraryAssetSourceRenditionDao dao;

    private Long renditionId;
    private Long sourceId;
    private String type;
    private String url;

    /**
     * Raw list of RenditionPreset objects; it stays null when the JSON has no presets key, so
     * readers must check for null as well as for empty.
     */
    public List presets;


    public AssetSourceRendition(Long renditionId, Long sourceId, String type, String url) {
        this.renditionId = renditionId;
        this.sourceId = sourceId;
        this.type = type;
        this.url = url;
    }

    public AssetSourceRendition() {
    }

    /**
     * A missing required key (rendition_id, sourceId, type, url) or a malformed presets entry
     * surfaces as ModelCastException carrying the JSON message.
     */
    public static AssetSourceRendition fromJson(JSONObject jsonObject) throws ModelCastException {
        AssetSourceRendition sourceRendition = new AssetSourceRendition();
        try {
            sourceRendition.setRenditionId(jsonObject.getLong("rendition_id"));
            sourceRendition.setSourceId(jsonObject.getLong("sourceId"));
            sourceRendition.setType(jsonObject.getString("type"));
            sourceRendition.setUrl(jsonObject.getString("url"));
            if (jsonObject.has("presets")) {
                JSONArray presetsArray = jsonObject.getJSONArray("presets");
                // Presized to the array length because exactly one preset is added per element.
                List sourceRenditionPreset = new ArrayList(presetsArray.length());
                for (int i = 0; i < presetsArray.length(); i++) {
                    JSONObject object = presetsArray.getJSONObject(i);
                    // Writes the id set above into the caller's element; RenditionPreset.fromJson
                    // reads it with getLong and fails without it.
                    object.put("rendition_id", sourceRendition.getRenditionId());
                    sourceRenditionPreset.add(RenditionPreset.fromJson(object));
                }
                sourceRendition.presets = sourceRenditionPreset;
            }
            return sourceRendition;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Binds this entity to the given session; null detaches it.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Looks up the rendition DAO from the session, or clears it when detaching.
        dao = daoSession != null ? daoSession.getLibraryAssetSourceRenditionDao() : null;
    }

    //region Getters
    public Long getRenditionId() {
        return renditionId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    //region Setters
    public void setRenditionId(Long renditionId) {
        this.renditionId = renditionId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
