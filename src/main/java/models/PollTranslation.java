package models;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poll Translations Model.
 */

public class PollTranslation implements Serializable {

    /**
     * ID of the Translation.
     * Maps to "trans_id".
     */
    private Long translationId;
    /**
     * Poll to whom the Translation belongs to.
     * Maps to "poll_id".
     */
    private Long pollId;
    /**
     * Language of translation.
     * Maps to "language".
     */
    private String language;
    /**
     * Title in the translated Language.
     * Maps to "title".
     */
    private String title;
    /**
     * Description in the translated Language.
     * Maps to "description".
     */
    private String description;
    /**
     * Flag indicating whether this is the
     * default Translation.
     * Maps to "default".
     */
    private boolean isDefault;

    /**
     * Unlike the question and choice models, this class is Serializable and holds no DAO session.
     */
    public PollTranslation(Long translationId, Long pollId, String language, String title, String description, boolean isDefault) {
        this.translationId = translationId;
        this.pollId = pollId;
        this.language = language;
        this.title = title;
        this.description = description;
        this.isDefault = isDefault;
    }

    /**
     * All six keys are required. title and description use getString, so unlike the question and
     * choice translations, a missing one throws ModelCastException.
     */
    public static PollTranslation fromJson(JSONObject json) throws ModelCastException {
        try {
            return new PollTranslation(
                json.getLong("trans_id"),
                json.getLong("poll_id"),
                json.getString("language"),
                json.getString("title"),
                json.getString("description"),
                json.getBoolean("default")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public String getDescription() {
        return description;
    }

    public Long getTranslationId() {
        return translationId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public Long getPollId() {
        return pollId;
    }

    public String getTitle() {
        return title;
    }

    public void setTranslationId(Long translationId) {
        this.translationId = translationId;
    }
}
