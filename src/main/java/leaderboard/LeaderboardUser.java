/*
 * Builds a user's leaderboard profile from JSON: id, name, points, an optional avatar, and lists
 * of node assignments, badges with a positive counter, and assigned bundles. All three arrays must
 * be present. JSON errors become ModelCastException, while a ModelCastException from the nested
 * fromJson calls passes through unchanged.
 */
package leaderboard;

import app.model.Badge;
import app.model.NodeAssignment;
import app.util3.AppHelper;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardUser {
    private Long userId;
    private String name;
    private int points;
    private String avatar;
    private List nodes;
    private List badges;
    private List bundles;

    private LeaderboardUser() {}


    public static LeaderboardUser fromJson(JSONObject srcJSON) throws ModelCastException {
        LeaderboardUser leaderboardUser = new LeaderboardUser();
        try {
            // userId is set first because the node loop below reads it through getUserId.
            leaderboardUser.userId = srcJSON.getLong("user_id");
            leaderboardUser.name = srcJSON.getString("name");
            leaderboardUser.points = srcJSON.getInt("points");
            leaderboardUser.avatar = AppHelper.getNullableString(srcJSON, "avatar");

            JSONArray nodesArray = srcJSON.getJSONArray("nodes");
            JSONArray badgesArray = srcJSON.getJSONArray("badges");
            JSONArray bundlesArray = srcJSON.getJSONArray("bundles");
            List nodesList = new ArrayList();
            List badgesList = new ArrayList();
            List bundlesList = new ArrayList();

            for (int i = 0; i < nodesArray.length(); i++) {
                // Each node object gets this user's id written into it before
                // NodeAssignment.fromJson parses it, which changes the caller's array.
                nodesArray.getJSONObject(i).put("user_id", leaderboardUser.getUserId());
                nodesList.add(NodeAssignment.fromJson(nodesArray.getJSONObject(i)));
            }

            leaderboardUser.nodes = nodesList;

            for (int i = 0; i < badgesArray.length(); i++) {
                Badge badge = Badge.fromJson(badgesArray.getJSONObject(i));
                // Badges with a counter of zero or less are dropped, e.g. counters 3, 0 and 1 keep
                // two badges.
                if(badge.getCounter() > 0)
                    badgesList.add(badge);
            }

            leaderboardUser.badges = badgesList;

            for (int i = 0; i < bundlesArray.length(); i++){
                bundlesList.add(AssignedBundle.fromJson(bundlesArray.getJSONObject(i)));
            }

            leaderboardUser.bundles = bundlesList;

            return leaderboardUser;
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }
    }

    /**
     * Unboxes userId, which fromJson sets from getLong before the first call, so it is not null at
     * that point.
     */
    private long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public List getBadges() {
        return badges;
    }

    public List getBundles() {
        return bundles;
    }

    public String getName() {
        return name;
    }

    public List getNodes() {
        return nodes;
    }

    public int getPoints() {
        return points;
    }


}
