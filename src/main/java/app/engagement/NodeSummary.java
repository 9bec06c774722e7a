/*
 * Holds one node's user count together with activation and non-activation figures, each given both
 * directly and in an agg_ variant, plus whether its users may be viewed. fromJson reads each
 * figure pair from a nested object with percentage and count keys. It takes ownerId from the
 * memberId argument rather than from the payload.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeSummary {
    private Long nodeId;
    private String name;
    private Integer userCount;
    /**
     * ownerId is filled from the memberId passed to fromJson, not from any JSON key.
     */
    private Long ownerId;
    /**
     * Each agg_ field is read from its own agg_ key, separately from the matching plain field. No
     * value here is computed from another.
     */
    private Integer aggUserCount;
    private Integer nonActivationPercentage;
    private Integer nonActivationCount;
    private Integer aggNonActivationPercentage;
    private Integer aggNonActivationCount;
    private Integer activationPercentage;
    private Integer activationCount;
    private Integer aggActivationPercentage;
    private Integer aggActivationCount;
    private boolean canViewUsers;

    /**
     * There are eleven Integer parameters in a fixed order: non-activation pairs come before
     * activation pairs, the plain pair precedes the agg_ pair, and percentage precedes count
     * within each pair. A swap compiles silently, so fromJson must be kept in the same order.
     */
    public NodeSummary(Long nodeId, String name, Integer userCount, Long ownerId, Integer aggUserCount,
            Integer nonActivationPercentage, Integer nonActivationCount, Integer aggNonActivationPercentage,
            Integer aggNonActivationCount, Integer activationPercentage, Integer activationCount,
            Integer aggActivationPercentage, Integer aggActivationCount, boolean canViewUsers) {
        this.nodeId = nodeId;
        this.name = name;
        this.userCount = userCount;
        this.ownerId = ownerId;
        this.aggUserCount = aggUserCount;
        this.nonActivationPercentage = nonActivationPercentage;
        this.nonActivationCount = nonActivationCount;
        this.aggNonActivationPercentage = aggNonActivationPercentage;
        this.aggNonActivationCount = aggNonActivationCount;
        this.activationPercentage = activationPercentage;
        this.activationCount = activationCount;
        this.aggActivationPercentage = aggActivationPercentage;
        this.aggActivationCount = aggActivationCount;
        this.canViewUsers = canViewUsers;
    }

    /**
     * Every key is required, including the four nested objects and the can_view_users boolean. Any
     * that is missing or has the wrong type raises JSONException, which is rethrown as
     * ModelCastException.
     */
    public static NodeSummary fromJson(JSONObject jsonObject, Long memberId) throws ModelCastException {
        try {
            // The nested objects are looked up twice each, once for the percentage and once for
            // the count. This only reads the payload and does not change it.
            return new NodeSummary(
                    jsonObject.getLong("node_id"),
                    jsonObject.getString("name"),
                    jsonObject.getInt("user_count"),
                    memberId,
                    jsonObject.getInt("agg_user_count"),
                    jsonObject.getJSONObject("non_activation").getInt("percentage"),
                    jsonObject.getJSONObject("non_activation").getInt("count"),
                    jsonObject.getJSONObject("agg_non_activation").getInt("percentage"),
                    jsonObject.getJSONObject("agg_non_activation").getInt("count"),
                    jsonObject.getJSONObject("activation").getInt("percentage"),
                    jsonObject.getJSONObject("activation").getInt("count"),
                    jsonObject.getJSONObject("agg_activation").getInt("percentage"),
                    jsonObject.getJSONObject("agg_activation").getInt("count"),
                    jsonObject.getBoolean("can_view_users")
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

    public Integer getAggActivationCount() {
        return aggActivationCount;
    }

    public Integer getAggActivationPercentage() {
        return aggActivationPercentage;
    }

    public Integer getAggNonActivationCount() {
        return aggNonActivationCount;
    }

    public Integer getAggNonActivationPercentage() {
        return aggNonActivationPercentage;
    }

    public Integer getAggUserCount() {
        return aggUserCount;
    }

    public boolean isCanViewUsers() {
        return canViewUsers;
    }

    public Long getNodeId() {
        return nodeId;
    }

    public String getName() {
        return name;
    }

    public Integer getNonActivationCount() {
        return nonActivationCount;
    }

    public Integer getNonActivationPercentage() {
        return nonActivationPercentage;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Integer getUserCount() {
        return userCount;
    }

    /**
     * nodeId is the only field that can be replaced after parsing.
     */
    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }
}
