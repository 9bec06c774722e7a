/*
 * Serializable link between an asset id and a group id, with boxed Long fields that may be null;
 * setId is the only mutator after construction.
 */
package app.model3;

import java.io.Serializable;

public class AssetLink implements Serializable {

    private Long id;
    private Long assetId;
    private Long groupId;

    public AssetLink(Long id, Long assetId, Long groupId) {
        this.id = id;
        this.assetId = assetId;
        this.groupId = groupId;
    }


    public Long getGroupId() {
        return groupId;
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
}
