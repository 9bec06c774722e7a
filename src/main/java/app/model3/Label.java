/*
 * Wraps a single label name parsed from JSON; fromJson turns a missing or non-string name into
 * ModelCastException carrying the JSON error message.
 */
package app.model3;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Label implements Serializable {

    private String name;

    public Label(String name) {
        this.name = name;
    }

    public static Label fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            return new Label(jsonObject.getString("name"));
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    //region Getters
    public String getName() {
        return name;
    }
}
