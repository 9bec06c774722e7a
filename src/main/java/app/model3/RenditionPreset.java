/*
 * Holds a width and height preset for one rendition and parses it from JSON. fromJson reads
 * rendition_id, which AssetSourceRendition.fromJson writes into each element, plus width and
 * height. presetId stays null unless it is set through the constructor or setPresetId.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RenditionPreset implements Serializable {
    private Long presetId;
    private Long renditionId;

    private int width;
    private int height;

    public RenditionPreset(Long presetId, Long renditionId, int width, int height) {
        this.presetId = presetId;
        this.renditionId = renditionId;
        this.width = width;
        this.height = height;
    }

    /**
     * Used by fromJson, which then fills the fields through the setters.
     */
    public RenditionPreset() {
    }

    public static RenditionPreset fromJson(JSONObject jsonObject) throws ModelCastException {
        RenditionPreset renditionPreset = new RenditionPreset();
        try {
            // A missing or non-numeric rendition_id, width or height becomes ModelCastException
            // with the JSON message.
            renditionPreset.setRenditionId(jsonObject.getLong("rendition_id"));
            renditionPreset.setWidth(jsonObject.getInt("width"));
            renditionPreset.setHeight(jsonObject.getInt("height"));

            return renditionPreset;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    //region Getters
    public int getHeight() {
        return height;
    }

    public Long getPresetId() {
        return presetId;
    }

    public Long getRenditionId() {
        return renditionId;
    }

    public int getWidth() {
        return width;
    }

    //region Setters
    public void setHeight(int height) {
        this.height = height;
    }

    public void setPresetId(Long presetId) {
        this.presetId = presetId;
    }

    public void setRenditionId(Long renditionId) {
        this.renditionId = renditionId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
