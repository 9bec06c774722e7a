/*
 * Builds GET requests for leaderboard data and hands each one to BaseApiClient.callApi, with the
 * stored context, a null body, the flag true and the caller's ApiResultCallback. Each method takes
 * an ApiPath URL template, replaces its placeholders with ids using String.replace, and then
 * appends a page query. Where the data differs by ParticipantType, the method picks the template
 * by type. Ids are boxed Longs, so a null id throws NullPointerException when unboxed for
 * Long.toString.
 */
package app.monitor.api;

import android.content.Context;
import android.net.Uri;

import app.callback.ApiResultCallback;

import app.api.BaseApiClient;

import rapl.models.ApiPath;
import rapl.models.ParticipantType;

public class LeaderboardApiClient extends BaseApiClient {
    private final Context context;

    public LeaderboardApiClient(Context context) {
        this.context = context;
    }

    /**
     * Replaces :id with bundleId and :userId with userId in the individual candidate template.
     */
    public void fetchIndividualLeaderboardCandidate(Long userId, Long bundleId, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_INDIVIDUAL_LEADERBOARD_CANDIDATE.getApiUrl().replace(":id", Long.toString(bundleId)).replace(":userId", Long.toString(userId));
        callApi(context, url, null, callback, "GET", true);
    }

    public void fetchLeaderboard(int page, Long leaderboardNodeId, ParticipantType type, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_INDIVIDUAL_LEADERBOARD.getApiUrl();
        // GROUP and ROLE share the group template; any other type, including null, keeps the
        // individual one.
        if (type == ParticipantType.GROUP || type == ParticipantType.ROLE) {
            url = ApiPath.MONITOR_GROUP_LEADERBOARD.getApiUrl();
        }
        // For example, node 7 and page 2 give the template with :id set to 7, followed by
        // '?page=2'.
        url = url.replace(":id", Long.toString(leaderboardNodeId)) + "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void fetchGroupMasterLeaderboard(int page, String filter, String sortBy, final ApiResultCallback callback) {
        // sortBy is appended exactly as given, and only the title filter is encoded, so 'a b'
        // becomes filter[title]=a%20b. A null filter adds no filter parameter.
        String url = ApiPath.MONITOR_GROUP_MASTER_LEADERBOARD.getApiUrl() + "?page=" + page + "&sort_by=" + sortBy;
        if (filter != null) {
            url += "&filter[title]=" + Uri.encode(filter);
        }
        callApi(context, url, null, callback, "GET", true);
    }

    /**
     * Uses the same query shape as fetchGroupMasterLeaderboard, on the individual master template.
     */
    public void fetchIndividualMasterLeaderboard(int page, String filter, String sortBy, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_INDIVIDUAL_MASTER_LEADERBOARD.getApiUrl() + "?page=" + page + "&sort_by=" + sortBy;
        if (filter != null) {
            url += "&filter[title]=" + Uri.encode(filter);
        }
        callApi(context, url, null, callback, "GET", true);
    }

    public void fetchLeaderboardNodes(int page, Long leaderboardId, ParticipantType type, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_INDIVIDUAL_LEADERBOARD_NODES.getApiUrl();
        // Unlike fetchLeaderboard, here ROLE gets its own nodes template instead of sharing the
        // group one.
        if (type == ParticipantType.GROUP) {
            url = ApiPath.MONITOR_GROUP_LEADERBOARD_NODES.getApiUrl();
        } else if (type == ParticipantType.ROLE) {
            url = ApiPath.MONITOR_ROLE_LEADERBOARD_NODES.getApiUrl();
        }
        url = url.replace(":id", Long.toString(leaderboardId));
        url += "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void fetchLeaderboardCandidate(Long userId, Long leaderboardId, Long nodeId, ParticipantType type, final ApiResultCallback callback) {
        // The group template takes nodeId in :nodeId. For ROLE, the role template is used instead
        // and nodeId fills :bundleId.
        String url = ApiPath.MONITOR_GROUP_LEADERBOARD_CANDIDATE.getApiUrl().replace(":id", Long.toString(leaderboardId)).replace(":userId", Long.toString(userId)).replace(":nodeId", Long.toString(nodeId));
        if (type == ParticipantType.ROLE) {
            url = ApiPath.MONITOR_ROLE_LEADERBOARD_CANDIDATE.getApiUrl().replace(":id", Long.toString(leaderboardId)).replace(":userId", Long.toString(userId)).replace(":bundleId", Long.toString(nodeId));
        }
        callApi(context, url, null, callback, "GET", true);
    }

    public void fetchLeaderboardUsers(int page, Long nodeId, Long leaderboardId, ParticipantType type, final ApiResultCallback callback) {
        // leaderboardId fills :nodeId in the group template, or :bundleId in the role template,
        // and nodeId then fills :id.
        String url = ApiPath.MONITOR_GROUP_LEADERBOARD_USERS.getApiUrl().replace(":nodeId", Long.toString(leaderboardId));
        if (type == ParticipantType.ROLE) {
            url = ApiPath.MONITOR_ROLE_LEADERBOARD_USERS.getApiUrl().replace(":bundleId", Long.toString(leaderboardId));
        }
        url = url.replace(":id", Long.toString(nodeId)) + "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }
}
