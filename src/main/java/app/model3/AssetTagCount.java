/*
 * Holds one tag's short name, usage count and chosen flag for an asset, built either through the
 * full constructor or by fromJson. Its setters let fromJson fill a blank instance field by field.
 */
package app.model3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

public class AssetTagCount implements Serializable {
    private Long id;
    private Long assetId;
    private String shortName;
    private int count;
    private boolean chosen;

    public AssetTagCount(Long id, Long assetId, String shortName, int count, boolean chosen) {
        this.id = id;
        this.assetId = assetId;
        this.shortName = shortName;
        this.count = count;
        this.chosen = chosen;
    }

    public AssetTagCount() {
    }

    /**
     * Reads the keys assetId, short_name, count and chosen in that order; the first missing or
     * mistyped key is logged and stops parsing, so later fields keep their defaults and a partly
     * filled object is still returned. E.g. with no count key, assetId and shortName are set while
     * count stays 0 and chosen false. id is never set from JSON.
     */
    public static AssetTagCount fromJson(JSONObject tagCountJSON) {
        AssetTagCount tagCount = new AssetTagCount();
        try {
            tagCount.setAssetId(tagCountJSON.getLong("assetId"));
            tagCount.setShortName(tagCountJSON.getString("short_name"));
            tagCount.setCount(tagCountJSON.getInt("count"));
            tagCount.setChosen(tagCountJSON.getBoolean("chosen"));
        } catch (JSONException ex) {
            LogUtils.logMessage(ex.getMessage());
        }

        return tagCount;
    }

    public Long getAssetId() {
        return assetId;
    }

    public boolean isChosen() {
        return chosen;
    }

    public int getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }

    public void setShortName(String keep_name) {
        this.shortName = keep_name;
    }
}
