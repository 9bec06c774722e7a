/*
 * An emoji with its short name, emotion type, unicode, source and display position, built from
 * JSON and ordered by position through Comparable. Usage count and selected state are not read
 * from JSON: fromJson starts them at 0 and false, and they change only through their setters.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;

public class Emoji implements Serializable, Comparable {
    private long id;
    private String shortName;
    private String emotionType;
    private String unicode;
    private String source;
    private int position;
    private int usageCount;
    private boolean selected;



    /**
     * All eight values are stored as given, with no validation; fromJson is the path that fixes
     * usageCount and selected to their starting values.
     */
    public Emoji(long  id, String shortName, String emotionType, String unicode, String source,
                                int position, int usageCount, boolean selected) {

        this.id = id;
        this.shortName = shortName;
        this.emotionType = emotionType;
        this.unicode = unicode;
        this.source  = source;
        this.position = position;
        this.usageCount = usageCount;
        this.selected = selected;
    }


    /**
     * The keys emoji_id, short_name, emotion_type, unicode, source and position are all required.
     * If any is missing or has the wrong type, the message is logged and null is returned instead
     * of throwing, so callers must check for null.
     */
    public static Emoji fromJson(JSONObject emojiJson) {

        Emoji emoji = null;
        try {
            emoji = new Emoji(emojiJson.getLong("emoji_id"),
                    emojiJson.getString("short_name"),
                    emojiJson.getString("emotion_type"),
                    emojiJson.getString("unicode"),
                    emojiJson.getString("source"),
                    emojiJson.getInt("position"),
                    0,
                    false);
        } catch (JSONException e) {
            LogUtils.logMessage(e.getMessage());
        }

        return emoji;
    }

    /**
     * Integer.compare is used instead of subtraction, so extreme positions cannot overflow. For
     * example, positions 2 and 5 give a negative result, placing the first emoji earlier.
     */
    public int compareByPosition(Emoji anotherEmoji) {
        return Integer.compare (this.position, anotherEmoji.position);
    }

    /**
     * With raw Comparable, the argument is cast to Emoji, so comparing with any other type throws
     * ClassCastException. Sorting a list of Emoji puts them in ascending position order.
     */
    @Override
    public int compareTo(Object o) {
        return compareByPosition((Emoji)o);
    }

    public long getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getEmotionType() {
        return emotionType;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public String getShortName() {
        return shortName;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }
}
