package app.model3;

import java.io.Serializable;

/**
 * Links a library asset to a category by id; only id can be reassigned after construction, via setId.
 */
public class CommentLink implements Serializable {

    private Long id;
    private Long assetId;
    private Long categoryId;

    public CommentLink(Long id, Long assetId, Long categoryId) {
        this.id = id;
        this.assetId = assetId;
        this.categoryId = categoryId;
    }


    public Long getAssetId() {
        return assetId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long keep_id) {
        this.id = keep_id;
    }
}
