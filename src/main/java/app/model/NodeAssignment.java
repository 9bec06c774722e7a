/*
 * Record of a user's assignment to a node, with a role, a display name and the time it was
 * assigned, built from a JSON object. Only the node id can be changed after construction.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class NodeAssignment implements Serializable {

    private long nodeId;
    private long userId;
    private String name;
    private String role;
    private Date assignedAt;

    public NodeAssignment(long nodeId, long userId, String name, String role, Date assignedAt) {
        this.nodeId = nodeId;
        this.userId = userId;
        this.name = name;
        this.role = role;
        this.assignedAt = assignedAt;
    }

    /**
     * Every key is read with a strict getter, so a missing or mistyped field raises a
     * JSONException, which is rethrown as ModelCastException with the same message. User.fromJson
     * injects user_id into each node object before calling this.
     */
    public static NodeAssignment fromJson(JSONObject jsonData) throws ModelCastException {
        try {
            Date assignedAt = AppHelper.parseDate(jsonData.getString("assigned_at"));

            return new NodeAssignment(
                    jsonData.getLong("node_id"),
                    jsonData.getLong("user_id"),
                    jsonData.getString("name"),
                    jsonData.getString("role"),
                    assignedAt);
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    public Date getAssignedAt() {
        // Returns a copy so callers cannot change the stored date.
        return assignedAt == null ? null : new Date(assignedAt.getTime());
    }

    public String getName() {
        return this.name;
    }

    public long getNodeId() {
        return this.nodeId;
    }

    public String getRole() {
        return this.role;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }
}
