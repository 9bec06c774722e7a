package app.model3;

import java.io.Serializable;

/**
 * Links an asset to a user by id; only id can be reassigned after construction, via setId.
 */
public class CommentLink implements Serializable {

    private Long id;
    private Long assetId;
    private Long userId;

    public CommentLink(Long id, Long assetId, Long userId) {
        this.id = id;
        this.assetId = assetId;
        this.userId = userId;
    }


    public Long getAssetId() {
        return assetId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }
}
