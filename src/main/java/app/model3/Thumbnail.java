/*
 * Holds one thumbnail image of a translation, with its size and source string, parsed from JSON.
 * fromJson requires thumbnail_id, transId, width, height and source. transId is the key
 * AssetTranslation.fromJson writes into each element before the call, and any missing key becomes
 * ModelCastException.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Thumbnail implements Serializable {
    private Long thumbnailId;
    private Long transId;

    private int width;
    private int height;

    private String source;

    public Thumbnail(Long thumbnailId, Long transId, int width, int height, String source) {
        this.thumbnailId = thumbnailId;
        this.transId = transId;
        this.width = width;
        this.height = height;
        this.source = source;
    }

    public static Thumbnail fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            // Width and height are read with getInt, so a non-numeric value fails the whole
            // thumbnail and, through AssetTranslation.fromJson, the enclosing translation.
            return new Thumbnail(jsonObject.getLong("thumbnail_id"),
                    jsonObject.getLong("transId"),
                    jsonObject.getInt("width"),
                    jsonObject.getInt("height"),
                    jsonObject.getString("source")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    //region Getters
    public int getHeight() {
        return height;
    }

    public Long getThumbnailId() {
        return thumbnailId;
    }

    public String getSource() {
        return source;
    }

    public Long getTransId() {
        return transId;
    }

    public int getWidth() {
        return width;
    }

    //region Setters
    public void setThumbnailId(Long thumbnailId) {
        this.thumbnailId = thumbnailId;
    }
}
