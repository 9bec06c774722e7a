package app.model3;

import java.io.Serializable;

/**
 * Pairs an asset id with a user id; setId is the only mutator after construction.
 */
public class UserLink implements Serializable {

    private Long id;
    private Long assetId;
    private Long userId;

    public UserLink(Long id, Long assetId, Long userId) {
        this.id = id;
        this.assetId = assetId;
        this.userId = userId;
    }


    public Long getAssetId() {
        return assetId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }

    public Long getUserId() {
        return userId;
    }
}
