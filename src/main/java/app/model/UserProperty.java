/*
 * A labelled property of a user, such as a property key with its display label and value, built
 * from JSON or from stored values. fromJson leaves the id null, and setId assigns it afterwards.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProperty implements Serializable {
    
    private Long id;
    private Long userId;
    private String property;
    private String label;
    private String value;
    
    /**
     * user_id, property, label and value are all required, and any missing one becomes
     * ModelCastException. No id key is read, so the four-argument constructor leaves the id null.
     */
    public static UserProperty fromJson(JSONObject jsonObject) throws ModelCastException {
        
        try {
            return new UserProperty(jsonObject.getLong("user_id"),
                    jsonObject.getString("property"),
                    jsonObject.getString("label"),
                    jsonObject.getString("value"));
            
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }
    
    /**
     * Leaves the id null, for objects not yet stored.
     */
    public UserProperty(Long userId, String property, String label, String value) {
        this.userId = userId;
        this.property = property;
        this.label = label;
        this.value = value;
    }
    
    /**
     * Takes the id as well, for records that already have one.
     */
    public UserProperty(Long id, Long userId, String property, String label, String value) {
        this.id = id;
        this.userId = userId;
        this.property = property;
        this.label = label;
        this.value = value;
    }
    
    public Long getId() {
        return this.id;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public String getProperty() {
        return this.property;
    }
    
    public Long getUserId() {
        return this.userId;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
   
}
