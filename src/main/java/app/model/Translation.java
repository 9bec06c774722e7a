/*
 * One language version of a topic's title and description, built from JSON by fromJson. isDefault
 * and isDefaultTranslation both return the same stored flag.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Translation implements Serializable {

    
    private Long id;
    private Long topicId;
    private boolean isDefaultLanguage;
    private String language;
    private String title;
    private String description;
    
    /**
     * trans_id becomes the id. trans_id, topic_id, language and default are required, and a
     * missing or mistyped one becomes ModelCastException. Title and description are read through
     * AppHelper.getNullableString instead of getString.
     */
    public static Translation fromJson(JSONObject jsonObject) throws ModelCastException {
    
        try {
            return new Translation(jsonObject.getLong("trans_id"),
                    jsonObject.getLong("topic_id"),
                    jsonObject.getString("language"),
                    AppHelper.getNullableString(jsonObject, "title"),
                    AppHelper.getNullableString(jsonObject, "description"),
                    jsonObject.getBoolean("default"));
            
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
        
    }
    
    /**
     * The parameter order differs from the field order: language comes before title and
     * description, and the default flag comes last. Positional calls must follow this order.
     */
    public Translation(Long id, Long topicId, String language, String title, String description, boolean isDefaultLanguage) {
        this.id = id;
        this.topicId = topicId;
        this.description = description;
        this.title = title;
        this.isDefaultLanguage = isDefaultLanguage;
        this.language = language;
        
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public Long getId() {
        return this.id;
    }
    
    public boolean isDefault() {
        return this.isDefaultLanguage;
    }
    
    public String getLanguage() {
        
        return this.language;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public Long getTopicId() {
        return this.topicId;
    }
    
    public boolean isDefaultTranslation() {
        return isDefaultLanguage;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
}
