/*
 * Holds one language's title and description for a topic filter, tied to the filter by topicId and
 * to its own row by transId. It is a plain Serializable bean: the no-argument constructor leaves
 * every field null and isDefault false, while the full constructor sets all six at once. The
 * default flag marks one translation among a filter's languages.
 */
package app.model3;

import java.io.Serializable;

/**
 * A translation of a topic filter, stored in TOPIC_FILTER_TRANSLATION.
 */
public class TopicFilterTranslation implements Serializable {

    private Long transId;
    private Long topicId;
    private String title;
    private String description;
    private String language;
    /**
     * Primitive, so it is never null; a bean built with the no-argument constructor starts as not
     * default.
     */
    private boolean isDefault;

    public TopicFilterTranslation() {
    }

    public TopicFilterTranslation(Long transId, Long topicId, String title, String description, String language, boolean isDefault) {
        this.transId = transId;
        this.topicId = topicId;
        this.title = title;
        this.description = description;
        this.language = language;
        this.isDefault = isDefault;
    }

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Named setIsDefault while the getter is isDefault(), so tools that pair accessors by property
     * name may not match the two.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
