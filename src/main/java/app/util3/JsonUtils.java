package app.util3;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Returns true when the value's string form is "1", "yes" or "true", ignoring case.
     */
    public static boolean isTruthy(Object value) {
        // null becomes "null" here, so it is not truthy.
        String stringValue = String.valueOf(value);
        return ("1".equalsIgnoreCase(stringValue)
                || "yes".equalsIgnoreCase(stringValue)
                || "true".equalsIgnoreCase(stringValue));
    }

    /**
     * Get [key=value] from json without throwing exception.
     *
     * @param jsonObject source of integer value
     * @param key        key mapping for required value
     * @return [key=value] if exists, or null otherwise.
     */
    public static Integer getInteger(JSONObject jsonObject, String key) {
        Integer value = null;
        try {
            // getInt also accepts numeric strings. A missing key, a null value, or a non-numeric
            // value gives null.
            value = jsonObject.getInt(key);
        } catch (JSONException ignored) {
        }
        return value;
    }

    public static Long getLong(JSONObject jsonObject, String key) {
        Long value = null;
        try {
            // Same as getInteger: a missing key or a non-numeric value gives null instead of
            // throwing.
            value = jsonObject.getLong(key);
        } catch (JSONException ignored) {
        }
        return value;
    }
}
