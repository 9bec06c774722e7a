package app.model3;

import java.io.Serializable;

/**
 * Pairs a library asset id with a topic id; setId is the only mutator after construction.
 */
public class UserLink implements Serializable {

    private Long id;
    private Long libraryId;
    private Long topicId;

    public UserLink(Long id, Long libraryId, Long topicId) {
        this.id = id;
        this.libraryId = libraryId;
        this.topicId = topicId;
    }


    public Long getLibraryId() {
        return libraryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }

    public Long getTopicId() {
        return topicId;
    }
}
