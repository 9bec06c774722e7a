package models;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poll Asset Renditions.
 */

public class PollAssetRendition {

    /**
     * ID of the Rendition.
     */
    private Long renditionId;
    /**
     * Asset who owns this Rendition.
     * Maps to "asset_id".
     */
    private Long assetId;
    /**
     * Width of file.
     * Maps to "width".
     */
    private int width;
    /**
     * Height of file.
     * Maps to "height".
     */
    private int height;
    /**
     * Size of Rendered file.
     * Maps to "size".
     */
    private int size;
    /**
     * Source of Rendered file.
     * Maps to "source".
     */
    private String source;
    /**
     * Flag indicating whether this is the Master rendition.
     * Maps to "is_master".
     */
    private Boolean master;

    /**
     * master is a boxed Boolean, so a value passed here may be null. fromJson never passes null.
     */
    public PollAssetRendition(Long renditionId, Long assetId, int width, int height, int size, String source, Boolean master) {
        this.renditionId = renditionId;
        this.assetId = assetId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.source = source;
        this.master =  master;
    }

    /**
     * renditionId is always null here because the JSON carries no ID for it. It can be assigned
     * later through setRenditionId. All six keys are required, and asset_id must have been
     * injected by the owning asset.
     */
    public static PollAssetRendition fromJson(JSONObject json) throws ModelCastException {
        try {
            return new PollAssetRendition(
                null,
                json.getLong("asset_id"),
                json.getInt("width"),
                json.getInt("height"),
                json.getInt("size"),
                json.getString("source"),
                json.getBoolean("is_master")
            );

        } catch (JSONException e) {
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

    public Boolean getMaster() {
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
