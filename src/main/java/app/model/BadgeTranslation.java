/*
 * Holds one language's name and description for a badge, keyed by its own translation id and the
 * badge id. fromJson builds it from one element of a badge's translations array, after
 * Badge.fromJson has copied badge_id into that element.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class BadgeTranslation implements Serializable {

    private Long id;
    private Long badgeId;
    private String name;
    private String description;
    private String language;
    private boolean isDefault;

    public BadgeTranslation(Long id, Long badgeId, String name,
            String description, String language, boolean isDefault) {
        this.id = id;
        this.badgeId = badgeId;
        this.name = name;
        this.description = description;
        this.language = language;
        this.isDefault = isDefault;
    }

    /**
     * Every key except description is read with a strict getter, so a missing trans_id, badge_id,
     * name, language or default makes the parse fail with ModelCastException. The description goes
     * through AppHelper.getNullableString.
     */
    public static BadgeTranslation fromJson(JSONObject json) throws ModelCastException {
        BadgeTranslation badgeTranslation;
        try {
            badgeTranslation = new BadgeTranslation(json.getLong("trans_id"), json.getLong("badge_id"),
                    json.getString("name"), AppHelper.getNullableString(json, "description"),
                    json.getString("language"), json.getBoolean("default"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
        return badgeTranslation;
    }

    public Long getBadgeId() {
        return badgeId;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    /**
     * This returns the same field as isDefaultTranslation; Badge calls that other name.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public boolean isDefaultTranslation() {
        return isDefault;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
