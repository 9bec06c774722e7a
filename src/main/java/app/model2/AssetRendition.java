/*
 * Holds one variant of an asset's file: its width, height, size, source and whether it is the
 * master. fromJson requires all of those keys plus asset_id, which Asset.fromJson injects, and
 * leaves the id null for setId to fill later.
 */
package app.model2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetRendition {

    private Long id;

    private Long assetId;

    private int     width;
    private int     height;
    private int     size;
    private String  source;
    private boolean master;

    public AssetRendition(Long id, Long assetId, int width, int height, int size, String source, boolean master) {
        this.id = id;
        this.assetId = assetId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.source = source;
        this.master = master;
    }

    public static AssetRendition fromJson(final JSONObject object) throws ModelCastException {
        try {
            // Every field is required; the getters throw for missing or unconvertible values,
            // which become ModelCastException.
            return new AssetRendition(
                    null,
                    object.getLong("asset_id"),
                    object.getInt("width"),
                    object.getInt("height"),
                    object.getInt("size"),
                    object.getString("source"),
                    object.getBoolean("is_master")
            );
        } catch (final JSONException e) { throw new ModelCastException(e.getMessage()); }
    }


    public Long getAssetId() {
        return assetId;
    }

    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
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
    
    /**
     * Compared against the screen width by Asset.getBestRendition.
     */
    public int getWidth() {
        return width;
    }
    
    /**
     * The only way to set the id after fromJson, which leaves it null.
     */
    public void setId(final Long id) {
        this.id = id;
    }
}
