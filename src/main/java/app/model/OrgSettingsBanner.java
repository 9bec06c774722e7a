/*
 * Holds one banner image (width, height and source) for an organization's settings. fromJson
 * builds it from one JSON entry. It leaves the id null and takes the organization id from the
 * caller rather than from the JSON. The remaining members are plain accessors.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner image of the organization's settings, stored in ORG_SETTINGS_BANNER.
 */
public class OrgSettingsBanner implements Serializable {

    private Long id;
    private Long orgId;
    /**
     * Width and height are primitives, so a banner made with the empty constructor reads 0 for
     * both.
     */
    private int width;
    private int height;
    private String source;

    public OrgSettingsBanner() {
    }

    public OrgSettingsBanner(Long id, Long orgId, int width, int height, String source) {
        this.id = id;
        this.orgId = orgId;
        this.width = width;
        this.height = height;
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Parses one entry of the settings' "banners": source, width and height are required. */
    public static OrgSettingsBanner fromJson(JSONObject json, long orgId) throws ModelCastException {
        try {
            // A missing or non-numeric width or height, or a missing source, makes org.json throw
            // JSONException. That is rethrown as ModelCastException carrying only the message, so
            // one bad entry aborts the whole parse.
            return new OrgSettingsBanner(null, orgId, json.getInt("width"), json.getInt("height"),
                    json.getString("source"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

}
