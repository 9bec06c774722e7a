/*
 * Holds one node's usage counts. They are filled either from storage through the all-arguments
 * constructor or from a server object through fromJson, which reads each key, leaves absent counts
 * null and falls back to the caller's node for the parent. After that the object is read and
 * changed only through its plain getters and setters, and it keeps no state beyond its fields.
 */
package app.engagement;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage statistics of one node, stored in USAGE_STATS_NODE.
 */
public class UsageStatsNode implements Serializable {

    private Long id;
    private String name;
    private Long parentNodeId;
    /**
     * The count fields are boxed Integers so that a count the server left out stays null and can
     * be told apart from a real zero.
     */
    private Integer userCount;
    private Integer aggUserCount;
    private Integer engagementNotUsing;
    private Integer aggEngagementNotUsing;
    private Integer topicEngagementUsingPercentage;
    private Integer topicEngagementUsingCount;
    private Integer aggTopicEngagementUsingPercentage;
    private Integer aggTopicEngagementUsingCount;
    /**
     * Primitive, so an absent can_view_users flag becomes false rather than null.
     */
    private boolean canViewUsers;

    public UsageStatsNode() {
    }

    /**
     * fromJson passes its values to this constructor by position. The eight counts are all
     * Integer, so swapping two of them on either side still compiles but stores each count under
     * the wrong field.
     */
    public UsageStatsNode(Long id, String name, Long parentNodeId, Integer userCount, Integer aggUserCount, Integer engagementNotUsing, Integer aggEngagementNotUsing, Integer topicEngagementUsingPercentage, Integer topicEngagementUsingCount, Integer aggTopicEngagementUsingPercentage, Integer aggTopicEngagementUsingCount, boolean canViewUsers) {
        this.id = id;
        this.name = name;
        this.parentNodeId = parentNodeId;
        this.userCount = userCount;
        this.aggUserCount = aggUserCount;
        this.engagementNotUsing = engagementNotUsing;
        this.aggEngagementNotUsing = aggEngagementNotUsing;
        this.topicEngagementUsingPercentage = topicEngagementUsingPercentage;
        this.topicEngagementUsingCount = topicEngagementUsingCount;
        this.aggTopicEngagementUsingPercentage = aggTopicEngagementUsingPercentage;
        this.aggTopicEngagementUsingCount = aggTopicEngagementUsingCount;
        this.canViewUsers = canViewUsers;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentNodeId() {
        return parentNodeId;
    }

    public void setParentNodeId(Long parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getAggUserCount() {
        return aggUserCount;
    }

    public void setAggUserCount(Integer aggUserCount) {
        this.aggUserCount = aggUserCount;
    }

    public Integer getEngagementNotUsing() {
        return engagementNotUsing;
    }

    public void setEngagementNotUsing(Integer engagementNotUsing) {
        this.engagementNotUsing = engagementNotUsing;
    }

    public Integer getAggEngagementNotUsing() {
        return aggEngagementNotUsing;
    }

    public void setAggEngagementNotUsing(Integer aggEngagementNotUsing) {
        this.aggEngagementNotUsing = aggEngagementNotUsing;
    }

    public Integer getTopicEngagementUsingPercentage() {
        return topicEngagementUsingPercentage;
    }

    public void setTopicEngagementUsingPercentage(Integer topicEngagementUsingPercentage) {
        this.topicEngagementUsingPercentage = topicEngagementUsingPercentage;
    }

    public Integer getTopicEngagementUsingCount() {
        return topicEngagementUsingCount;
    }

    public void setTopicEngagementUsingCount(Integer topicEngagementUsingCount) {
        this.topicEngagementUsingCount = topicEngagementUsingCount;
    }

    public Integer getAggTopicEngagementUsingPercentage() {
        return aggTopicEngagementUsingPercentage;
    }

    public void setAggTopicEngagementUsingPercentage(Integer aggTopicEngagementUsingPercentage) {
        this.aggTopicEngagementUsingPercentage = aggTopicEngagementUsingPercentage;
    }

    public Integer getAggTopicEngagementUsingCount() {
        return aggTopicEngagementUsingCount;
    }

    public void setAggTopicEngagementUsingCount(Integer aggTopicEngagementUsingCount) {
        this.aggTopicEngagementUsingCount = aggTopicEngagementUsingCount;
    }

    /**
     * Returns the flag read from can_view_users, which is false when the server left it out.
     */
    public boolean canViewUsers() {
        return canViewUsers;
    }

    public void setCanViewUsers(boolean canViewUsers) {
        this.canViewUsers = canViewUsers;
    }

    /**
     * Parses one node of the usage statistics. node_id and name are required; the node's parent
     * is parent_node_id, else the node the list was requested for. Missing counts stay null.
     */
    public static UsageStatsNode fromJson(JSONObject json, Long parentNodeId) throws ModelCastException {
        try {
            // getLong and getString throw JSONException when node_id or name is missing, and that
            // ends as a ModelCastException. isNull is true both for an absent key and for an
            // explicit JSON null, so in either case the parent is the argument:
            // {"node_id":7,"name":"North"} read with parentNodeId 3 gives node 7 with parent 3.
            return new UsageStatsNode(json.getLong("node_id"),
                    json.getString("name"),
                    json.isNull("parent_node_id") ? parentNodeId : Long.valueOf(json.getLong("parent_node_id")),
                    optInteger(json, "user_count"),
                    optInteger(json, "agg_user_count"),
                    optInteger(json, "engagement_not_using"),
                    optInteger(json, "agg_engagement_not_using"),
                    optInteger(json, "topic_engagement_using_percentage"),
                    optInteger(json, "topic_engagement_using_count"),
                    optInteger(json, "agg_topic_engagement_using_percentage"),
                    optInteger(json, "agg_topic_engagement_using_count"),
                    json.optBoolean("can_view_users"));
        } catch (JSONException e) {
            // Any JSON failure, including a count that is not a number, aborts the whole node; the
            // JSONException's message becomes the ModelCastException's message.
            throw new ModelCastException(e.getMessage());
        }
    }

    private static Integer optInteger(JSONObject json, String key) throws JSONException {
        // An absent key or JSON null gives null; any other value goes through getInt, so
        // {"user_count":12} yields 12, while a non-numeric value throws JSONException into
        // fromJson's catch.
        return json.isNull(key) ? null : Integer.valueOf(json.getInt(key));
    }

}
