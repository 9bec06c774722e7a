/*
 * Holds one set of assigned activation and non-activation figures for a parent, plus a threshold
 * and a node user count. fromJson reads each figure pair from a nested object that has percentage
 * and count keys. It leaves parentId null, so the caller must attach it afterwards through
 * setParentId before the parent link can be used.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignedActivationStats {
    private Long parentId;
    private Integer activationPercentage;
    private Integer activationCount;
    private Integer nonActivationPercentage;
    private Integer nonActivationCount;
    private Integer threshold;
    private Integer nodeUserCount;

    public AssignedActivationStats(Long parentId, Integer activationPercentage, Integer activationCount,
            Integer nonActivationPercentage, Integer nonActivationCount, Integer threshold, Integer nodeUserCount) {
        this.parentId = parentId;
        this.activationPercentage = activationPercentage;
        this.activationCount = activationCount;
        this.nonActivationPercentage = nonActivationPercentage;
        this.nonActivationCount = nonActivationCount;
        this.threshold = threshold;
        this.nodeUserCount = nodeUserCount;
    }

    /**
     * Every key except threshold is required. A missing nested object, a missing key or a
     * non-integer value raises JSONException, which is rethrown as ModelCastException carrying
     * only its message.
     */
    public static AssignedActivationStats fromJson(JSONObject jsonObject) throws ModelCastException {
        try {
            // When the threshold key is absent it falls back to 0, so a stored 0 cannot be told
            // apart from a missing threshold. Each nested object is looked up once per field, and
            // both lookups need it to be present.
            return new AssignedActivationStats(null,
                    jsonObject.getJSONObject("assigned_activation").getInt("percentage"),
                    jsonObject.getJSONObject("assigned_activation").getInt("count"),
                    jsonObject.getJSONObject("assigned_non_activation").getInt("percentage"),
                    jsonObject.getJSONObject("assigned_non_activation").getInt("count"),
                    jsonObject.has("threshold") ? jsonObject.getInt("threshold") : 0,
                    jsonObject.getInt("node_user_count")
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Integer getActivationCount() {
        return activationCount;
    }

    public Integer getActivationPercentage() {
        return activationPercentage;
    }

    public Integer getNonActivationCount() {
        return nonActivationCount;
    }

    public Integer getNonActivationPercentage() {
        return nonActivationPercentage;
    }

    public Long getParentId() {
        return parentId;
    }

    public Integer getNodeUserCount() {
        return nodeUserCount;
    }

    public Integer getThreshold() {
        return threshold;
    }

    /**
     * parentId is the one field fromJson cannot fill, and this setter is the only way to change
     * any field after construction.
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
