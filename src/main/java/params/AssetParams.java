/*
 * Mutable parameter holder with plain getters and setters and no checks. Each field stays null, or
 * false, until it is set. The class is not itself Serializable; only the assetPagination field is
 * typed as Serializable.
 */
package params;

import java.io.Serializable;
import java.util.Map;

/**
 * What AssetDetailLauncher needs to open an asset's detail screen: the asset, the one shown before
 * it, the topic or assessment it belongs to, and the list context (filters, page, learning item
 * details) the previous and next arrows walk through.
 */
public class AssetParams {

    private Long assetId;
    private Long previousAssetId;
    private Long topicId;
    private Long assessmentId;
    /**
     * A primitive, so it reads false when never set, unlike the Boolean and object fields, which
     * read null.
     */
    private boolean viewHistoryAssets;
    /**
     * A Boolean, so null (never set) stays different from an explicit false.
     */
    private Boolean awardPoints;
    /**
     * A raw Map, so any keys and values fit, and their types are not checked here.
     */
    private Map filterParams;
    /**
     * Typed as Serializable, so only a value that implements it can be set here.
     */
    private Serializable assetPagination;
    /**
     * A raw Map, like filterParams, with its contents left unchecked.
     */
    private Map learningItemsDetail;

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Long getPreviousAssetId() {
        return previousAssetId;
    }

    public void setPreviousAssetId(Long previousAssetId) {
        this.previousAssetId = previousAssetId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public boolean isViewHistoryAssets() {
        return viewHistoryAssets;
    }

    public void setViewHistoryAssets(boolean viewHistoryAssets) {
        this.viewHistoryAssets = viewHistoryAssets;
    }

    public Boolean getAwardPoints() {
        return awardPoints;
    }

    public void setAwardPoints(Boolean awardPoints) {
        this.awardPoints = awardPoints;
    }

    public Map getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(Map filterParams) {
        this.filterParams = filterParams;
    }

    public Serializable getAssetPagination() {
        return assetPagination;
    }

    public void setAssetPagination(Serializable assetPagination) {
        this.assetPagination = assetPagination;
    }

    public Map getLearningItemsDetail() {
        return learningItemsDetail;
    }

    public void setLearningItemsDetail(Map learningItemsDetail) {
        this.learningItemsDetail = learningItemsDetail;
    }
}
