/*
 * Describes one stored rendition of an asset (its pixel size, byte size, source and master flag),
 * parsed from JSON. RationaleAsset.getBestRendition uses it to choose which version to load for
 * the screen width.
 */
package app.model2;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetRendition2
{
    private Long renditionId;
    private Long assetId;
    private int width;
    private int height;
    private int size;
    private String source;
    private boolean isMaster;

    public AssetRendition2(Long renditionId, Long assetId, int width, int height, int size, String source, boolean isMaster)
    {
        this.renditionId = renditionId;
        this.assetId = assetId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.source = source;
        this.isMaster = isMaster;
    }

    public static AssetRendition2 fromJson(JSONObject json) throws ModelCastException
    {
        try
        {
            // Every key is required, and a missing one becomes a ModelCastException. asset_id is
            // filled in by the parent's fromJson before this runs.
            return new AssetRendition2(json.getLong("rendition_id"), json.getLong("asset_id"), json.getInt("width"),
                    json.getInt("height"), json.getInt("size"), json.getString("source"), json.getBoolean("is_master"));

        } catch (JSONException ex)
        {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public Long getAssetId()
    {
        return assetId;
    }

    public int getHeight()
    {
        return height;
    }

    public Long getRenditionId()
    {
        return renditionId;
    }

    public boolean isMaster()
    {
        return isMaster;
    }

    public int getSize()
    {
        return size;
    }

    public String getSource()
    {
        return source;
    }

    /**
     * Compared against the screen width in pixels by RationaleAsset.getBestRendition.
     */
    public int getWidth()
    {
        return width;
    }

    public void setRenditionId(Long renditionId)
    {
        this.renditionId = renditionId;
    }
}
