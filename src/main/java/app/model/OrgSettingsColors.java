/*
 * Holds ten optional colour strings for an organization's theme, plus an id. fromJson reads each
 * colour from its snake_case JSON key through optColor, so an absent or null key leaves that field
 * null instead of failing. The record's id is the organization id passed in, which gives one
 * colours record per organization. Everything else is plain accessors.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The organization's theme colours, stored in ORG_SETTINGS_COLORS.
 */
public class OrgSettingsColors implements Serializable {

    /**
     * fromJson sets this to the owning organization's id, not to an id of its own.
     */
    private Long id;
    private String highLight;
    private String lowLight;
    private String original;
    private String substitute;
    private String bound;
    private String normal;
    private String active;
    private String success;
    private String warn;
    private String separator;

    public OrgSettingsColors() {
    }

    /**
     * The arguments follow the field order, and fromJson relies on that order. Adding a colour
     * means updating both this signature and the call in fromJson.
     */
    public OrgSettingsColors(Long id, String highLight, String lowLight, String original, String substitute, String bound, String normal, String active, String success, String warn, String separator) {
        this.id = id;
        this.highLight = highLight;
        this.lowLight = lowLight;
        this.original = original;
        this.substitute = substitute;
        this.bound = bound;
        this.normal = normal;
        this.active = active;
        this.success = success;
        this.warn = warn;
        this.separator = separator;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getLowLight() {
        return lowLight;
    }

    public void setLowLight(String lowLight) {
        this.lowLight = lowLight;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSubstitute() {
        return substitute;
    }

    public void setSubstitute(String substitute) {
        this.substitute = substitute;
    }

    public String getBound() {
        return bound;
    }

    public void setBound(String bound) {
        this.bound = bound;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /** Parses the "colors" object of the settings; every colour is optional. */
    public static OrgSettingsColors fromJson(JSONObject json, long orgId) throws ModelCastException {
        // Every key goes through optColor, so missing keys never fail the parse. An empty object
        // yields a record whose colours are all null and whose id is orgId.
        return new OrgSettingsColors(orgId,
                optColor(json, "high_light"),
                optColor(json, "low_light"),
                optColor(json, "original"),
                optColor(json, "substitute"),
                optColor(json, "bound"),
                optColor(json, "normal"),
                optColor(json, "active"),
                optColor(json, "success"),
                optColor(json, "warn"),
                optColor(json, "separator"));
    }

    private static String optColor(JSONObject json, String key) {
        // isNull is true both for an absent key and for an explicit JSON null, so checking it
        // first keeps a JSON null from being turned into a string. optString's null fallback
        // covers the rest. A non-string value such as a number comes back as its text, e.g. 5
        // becomes "5".
        return json.isNull(key) ? null : json.optString(key, null);
    }

}
