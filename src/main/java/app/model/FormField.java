/*
 * Describes one configurable form input: property, label, mandatory flag, component type and
 * permitted values, parsed from server JSON. fromJsonList reads the list array and hands each
 * element to fromJson.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormField {

    private int propertyId;
    private String property;
    private String label;
    private boolean mandatory;
    private String componentType;
    /**
     * Filled from allowed_values; getAllowedValues returns this same list, not a copy.
     */
    private ArrayList allowedValues;

    public FormField(int propertyId, String property, String label, boolean mandatory, String componentType, ArrayList allowedValues) {
        this.propertyId = propertyId;
        this.property = property;
        this.label = label;
        this.mandatory = mandatory;
        this.componentType = componentType;
        this.allowedValues = allowedValues;
    }

    /**
     * Every key is required, including an allowed_values array that may be empty. A missing or
     * mistyped key becomes ModelCastException. Each allowed value is kept as the string that
     * getString returns.
     */
    public static FormField fromJson(JSONObject object) throws ModelCastException {
        try {
            ArrayList allowedValues = new ArrayList();
            JSONArray allowedValuesJSONArray = object.getJSONArray("allowed_values");
            for (int i = 0; i < allowedValuesJSONArray.length(); i++) {
                allowedValues.add(allowedValuesJSONArray.getString(i));
            }
            return new FormField(object.getInt("property_id"),
                                 object.getString("property"),
                                 object.getString("label"),
                                 object.getBoolean("is_mandatory"),
                                 object.getString("component_type"),
                                 allowedValues
            );
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    /**
     * Returns an empty list for an empty list array. The cast on each element throws
     * ClassCastException for an entry that is not an object; that is not a JSONException, so it
     * reaches the caller unwrapped.
     */
    public static ArrayList fromJsonList(JSONObject object) throws ModelCastException {
        ArrayList fields = new ArrayList();
        try {
            JSONArray jsonArray = object.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                fields.add(FormField.fromJson((JSONObject) jsonArray.get(i)));
            }
            return fields;
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    public ArrayList getAllowedValues() {
        return allowedValues;
    }

    public String getComponentType() {
        return componentType;
    }

    public String getLabel() {
        return label;
    }

    public String getProperty() {
        return property;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
