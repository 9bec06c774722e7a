/*
 * Serializable id-and-name pair parsed from JSON by fromJson, which reads category_id and name and
 * turns any JSONException into a ModelCastException with the same message.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Category implements Serializable {
    private Long id;
    private String name;

    public Category(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Category fromJson(JSONObject jsonObject) throws ModelCastException {
        Category category;
        try {
            // Both keys are required and the JSONException is rethrown, so callers never receive a
            // partly built Category, unlike AssetTagCount.fromJson.
            category = new Category(jsonObject.getLong("category_id"), jsonObject.getString("name"));
            return category;
        } catch (JSONException ex) {
            throw new ModelCastException(ex.getMessage());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }

    public String getName() {
        return name;
    }
}
