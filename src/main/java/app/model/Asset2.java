/*
 * Holds one asset's width, height, size, source string and master flag, plus a local id that
 * starts as null when the asset is built by fromJson and is filled in through setId. The fields
 * are set once by the constructor, and only the id can change afterwards.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class Asset2 {

    private Long id;
    private Long assetId;
    private int width;
    private int height;
    private int size;
    private String source;
    private boolean master;

    public Asset2(Long id, Long assetId, int width, int height, int size,
            String source, boolean master) {
        this.id = id;
        this.assetId = assetId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.source = source;
        this.master = master;
    }

    /**
     * Reads the keys asset_id, width, height, size, source and is_master with strict getters, so a
     * missing or mistyped key fails the whole parse. The JSONException is rethrown as
     * ModelCastException carrying only its message text.
     */
    public static Asset2 fromJson(JSONObject json) throws ModelCastException {
        Asset2 asset;

        try {
            // The id argument is null because the JSON carries no local id; getId returns null
            // until setId is called.
            asset = new Asset2(null, json.getLong("asset_id"),
                    json.getInt("width"), json.getInt("height"),
                    json.getInt("size"), json.getString("source"),
                    json.getBoolean("is_master"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

        return asset;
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

    public int getWidth() {
        return width;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
