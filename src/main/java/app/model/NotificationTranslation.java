/*
 * Holds one language's title and body for a notification, linked to it by the notification's
 * Firebase key, plus a flag marking the fallback translation. It can be created empty, from fields
 * or from a map.
 */
package app.model;

import java.io.Serializable;
import java.util.Map;

public class NotificationTranslation implements Serializable {

    /**
     * Local database key. It is null when the object is built from a map.
     */
    private Long id;

    private String firebaseId;
    private String language;
    private String title;
    private String body;

    private Boolean defaultTranslation;

    /**
     * Empty instance that Notification.getLocalizedTranslation returns when no translation matches
     * and none is marked default.
     */
    public NotificationTranslation() {
    }

    public NotificationTranslation(Long id, String firebaseId, String language,
                                   String title, String body, Boolean defaultTranslation) {
        this.id = id;
        this.firebaseId = firebaseId;
        this.language = language;
        this.title = title;
        this.body = body;
        this.defaultTranslation = defaultTranslation;
    }

    /**
     * Each value is cast to its expected type, so a map entry of another type raises
     * ClassCastException. Missing keys give null fields.
     */
    public static NotificationTranslation fromMap(Map<String, Object> data) {
        return new NotificationTranslation(
                null,
                (String) data.get("firebaseId"),
                (String) data.get("language"),
                (String) data.get("title"),
                (String) data.get("body"),
                (Boolean) data.get("defaultTranslation"));
    }

    public String getBody() {
        return this.body;
    }

    public Boolean getDefaultTranslation() {
        return this.defaultTranslation;
    }

    public String getFirebaseId() {
        return this.firebaseId;
    }

    public Long getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDefaultTranslation() {
        return this.defaultTranslation;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
