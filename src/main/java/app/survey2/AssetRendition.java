/*
 * Describes one stored rendition of an asset: its pixel width and height, size, source string and
 * whether it is the master copy. fromJson builds it from a JSON object. SurveyAsset uses the width
 * and master flag to choose which rendition to show.
 */
package app.survey2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetRendition {
    private Long renditionId;
    private Long assetId;
    private int width;
    private int height;
    private int size;
    private String source;
    private boolean master;

    public AssetRendition(Long renditionId, Long assetId, int width, int height, int size, String source, boolean master) {
        this.renditionId = renditionId;
        this.assetId = assetId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.source = source;
        this.master = master;
    }

    public static AssetRendition fromJson(JSONObject assetRenditionJson) throws ModelCastException {
        try {
            // The rendition id starts null and can be assigned later through setRenditionId;
            // asset_id must already be in the JSON, and SurveyAsset.fromJson writes it in before
            // calling here.
            return new AssetRendition(null,
                    assetRenditionJson.getLong("asset_id"),
                    assetRenditionJson.getInt("width"),
                    assetRenditionJson.getInt("height"),
                    assetRenditionJson.getInt("size"),
                    assetRenditionJson.getString("source"),
                    assetRenditionJson.getBoolean("is_master")
            );
        } catch (JSONException e) {
            // Any missing or wrongly typed key surfaces as ModelCastException carrying the JSON
            // error message.
            throw new ModelCastException(e.getMessage());
        }
    }

    public Long getAssetId() {
        return assetId;
    }

    public int getHeight() {
        return height;
    }

    public Long getRenditionId() {
        return renditionId;
    }

    public boolean isMaster() {
        return master;
    }

    public int getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public void setRenditionId(Long renditionId) {
        this.renditionId = renditionId;
    }
}
