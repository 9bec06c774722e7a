/*
 * Builds GET URLs for monitoring reports on activation, usage and per-role users, and sends each
 * through BaseApiClient.callApi with the stored context, a null body and the flag true. Each URL
 * comes from an ApiPath template, with ids substituted and a query string of page, sort order and
 * filters appended. Free-text filters go through Uri.encode, while sort values are inserted as
 * given. The user-list methods read an optional 'status' entry from a raw params map and, when it
 * is non-empty, put it first in a comma-separated sort_by list.
 */
package app.monitor.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import app.callback.ApiResultCallback;

import app.api.BaseApiClient;

import rapl.models.ApiPath;

import enums.RoleListType;

public class MonitorApiClient extends BaseApiClient {
    private final Context context;

    public MonitorApiClient(Context context) {
        this.context = context;
    }

    public void fetchUsageStats(final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_USAGE_STATS.getApiUrl();
        callApi(context, url, null, callback,"GET", true);
    }

    /**
     * Results are sorted by name. A non-null filter adds filter[name] with the text encoded, so
     * 'sales team' is sent as sales%20team.
     */
    public void fetchActivationByRole(int page, String filter, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_ACTIVATION_BY_ROLE.getApiUrl() + "?page=" + page + "&sort_by=name";
        if (filter != null) {
            url += "&filter[name]=" + Uri.encode(filter);
        }
        callApi(context, url, null, callback,"GET", true);
    }

    public void fetchActivationStats(final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_ACTIVATION_STATS.getApiUrl();
        callApi(context, url, null, callback,"GET", true);
    }

    /**
     * nodeId 0 selects the top-level activation list, and any other id selects the child list with
     * :id replaced. nodeId must not be null, because comparing it with 0 unboxes it.
     */
    public void fetchActivationList(int page, Long nodeId, String searchQuery, final ApiResultCallback apiResultCallback) {
        String url = nodeId != 0 ?
                ApiPath.MONITOR_ACTIVATION_CHILD.getApiUrl().replace(":id", Long.toString(nodeId)) :
                ApiPath.MONITOR_ACTIVATION.getApiUrl();
        url = url + "?page=" + page + "&sort_by=name";
        if (searchQuery != null) {
            url += "&filter[name]=" + Uri.encode(searchQuery);
        }
        callApi(context, url, null, apiResultCallback,"GET", true);
    }

    /**
     * params must not be null, and a 'status' value in it is cast to String. A missing or empty
     * status leaves sort_by out of the URL.
     */
    public void fetchActivationNodeUsers(int page, Long nodeId, String query, final ApiResultCallback callback, Map params) {
        String url = ApiPath.MONITOR_ACTIVATION_NODE_USERS.getApiUrl().replace(":nodeId", Long.toString(nodeId)) + "?page=" + page;
        StringBuilder urlBuilder = new StringBuilder(url);
        String status = null;
        if (params.containsKey("status")) {
            status = (String) params.get("status");
        }
        if (!TextUtils.isEmpty(status)) {
            // For example, status 'status' gives
            // &sort_by=status,first_name,last_name,-last_invited_at, while any other non-empty
            // status ends with -activated_at.
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{status}));
            urlBuilder.append(",");
            urlBuilder.append("first_name");
            urlBuilder.append(",");
            urlBuilder.append("last_name");
            urlBuilder.append(",");
            urlBuilder.append("-");
            urlBuilder.append("status".equals(status) ? "last_invited_at" : "activated_at");
        }
        if (query != null) {
            // The query filters on first_name only, and its text is encoded.
            urlBuilder.append(String.format("&filter[first_name]=%s",  new Object[]{Uri.encode(query)}));
        }
        callApi(context, urlBuilder.toString(), null, callback,"GET", true);
    }

    /**
     * Mirrors fetchActivationList with the topic usage templates, where nodeId 0 again means the
     * top level.
     */
    public void fetchTopicUsageList(int page, Long nodeId, String searchQuery, final ApiResultCallback callBack) {
        String url = nodeId != 0 ?
                ApiPath.MONITOR_TOPIC_USAGE_CHILD.getApiUrl().replace(":id", Long.toString(nodeId)) :
                ApiPath.MONITOR_TOPIC_USAGE.getApiUrl();
        url = url + "?page=" + page + "&sort_by=name";
        if (searchQuery != null) {
            url += "&filter[name]=" + Uri.encode(searchQuery);
        }
        callApi(context, url, null, callBack,"GET", true);
    }

    public void fetchTopicUsageUsers(int page, Long nodeId, String query, final ApiResultCallback callBack, Map params) {
        String url = ApiPath.MONITOR_TOPIC_USAGE_USER.getApiUrl().replace(":nodeId", Long.toString(nodeId)) + "?page=" + page;

        StringBuilder urlBuilder = new StringBuilder(url);
        String status = null;
        if (params.containsKey("status")) {
            status = (String) params.get("status");
        }
        if (!TextUtils.isEmpty(status)) {
            // For example, status 'status' yields
            // &sort_by=status,-active_content_available,-last_used_at,first_name,last_name.
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{status}));
            urlBuilder.append(",");
            urlBuilder.append("-");
            urlBuilder.append("active_content_available");
            urlBuilder.append(",");
            urlBuilder.append("-");
            urlBuilder.append("last_used_at");
            urlBuilder.append(",");
            urlBuilder.append("first_name");
            urlBuilder.append(",");
            urlBuilder.append("last_name");
        }
        if (query != null) {
            urlBuilder.append(String.format("&filter[first_name]=%s",  new Object[]{Uri.encode(query)}));
        }
        callApi(context, urlBuilder.toString(), null, callBack,"GET", true);
    }

    /**
     * roleListType chooses both the template and the query. The two role variants substitute
     * bundleId and add the status sort when a status is given. The other six use fixed templates
     * with a preset status filter, or none, plus sort_by=first_name. roleListType must be one of
     * the eight values tested below; otherwise urlBuilder stays null and the later append or
     * toString throws NullPointerException.
     */
    public void fetchUsers(int page, Long bundleId, String query, final ApiResultCallback callback, Map params, RoleListType roleListType) {
        String status = null;
        StringBuilder urlBuilder = null;
        if (params.containsKey("status")) {
            status = (String) params.get("status");
        }
        // Only the two role branches use this last sort key: last_invited_at when status is
        // 'status', otherwise activated_at.
        String sortingString = "status".equals(status) ? "last_invited_at" : "activated_at";
        String url;
        if (roleListType == RoleListType.ACTIVATION_ROLE_USER) {
            // bundleId is unboxed here, so a null bundleId throws in either role branch.
            url = ApiPath.MONITOR_ROLE_ACTIVATION_USERS.getApiUrl().replace(":bundleId", Long.toString(bundleId)) + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            if (!TextUtils.isEmpty(status)) {
                urlBuilder.append(String.format("&sort_by=%s", new Object[]{status}));
                urlBuilder.append(",");
                urlBuilder.append("first_name");
                urlBuilder.append(",");
                urlBuilder.append("last_name");
                urlBuilder.append(",");
                urlBuilder.append("-");
                urlBuilder.append(sortingString);
            }
        } else if (roleListType == RoleListType.ACTIVATION_ACTIVATED_USER) {
            url = ApiPath.MONITOR_ACTIVATION_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            // Activation filters: ACTIVATED sends status ACTIVE, NOT_ACTIVATED sends PENDING, and
            // ACTIVATION_ALL_USERS sends no status.
            urlBuilder.append(String.format("&status=%s", new Object[]{"ACTIVE"}));
            urlBuilder.append(String.format("&sort_by=%s",  new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.ACTIVATION_NOT_ACTIVATED_USER) {
            url = ApiPath.MONITOR_ACTIVATION_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            urlBuilder.append(String.format("&status=%s", new Object[]{"PENDING"}));
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.ACTIVATION_ALL_USERS) {
            url = ApiPath.MONITOR_ACTIVATION_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.USAGE_ROLE_USER) {
            url = ApiPath.MONITOR_ROLE_USAGE_USERS.getApiUrl().replace(":bundleId", Long.toString(bundleId)) + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            if (!TextUtils.isEmpty(status)) {
                urlBuilder.append(String.format("&sort_by=%s",  new Object[]{status}));
                urlBuilder.append(",");
                urlBuilder.append("first_name");
                urlBuilder.append(",");
                urlBuilder.append("last_name");
                urlBuilder.append(",");
                urlBuilder.append("-");
                urlBuilder.append(sortingString);
            }
        } else if (roleListType == RoleListType.USAGE_QUESTIONS_ATTEMPTED_USER) {
            url = ApiPath.MONITOR_USAGE_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            // Usage filters: QUESTIONS_ATTEMPTED sends USING, NO_QUESTION_AVAILABLE sends DORMANT,
            // QUESTION_NOT_ATTEMPTED sends NOT_USING, and USAGE_ALL_USER sends none.
            urlBuilder.append(String.format("&status=%s", new Object[]{"USING"}));
            urlBuilder.append(String.format("&sort_by=%s",  new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.USAGE_NO_QUESTION_AVAILABLE_USER) {
            url = ApiPath.MONITOR_USAGE_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            urlBuilder.append(String.format("&status=%s", new Object[]{"DORMANT"}));
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.USAGE_QUESTION_NOT_ATTEMPTED_USER) {
            url = ApiPath.MONITOR_USAGE_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            urlBuilder.append(String.format("&status=%s", new Object[]{"NOT_USING"}));
            urlBuilder.append(String.format("&sort_by=%s",  new Object[]{"first_name"}));
        } else if (roleListType == RoleListType.USAGE_ALL_USER) {
            url = ApiPath.MONITOR_USAGE_USERS.getApiUrl() + "?page=" + page;
            urlBuilder = new StringBuilder(url);
            urlBuilder.append(String.format("&sort_by=%s", new Object[]{"first_name"}));
        }
        // The encoded first_name filter is added after whichever branch ran.
        if (query != null) {
            urlBuilder.append(String.format("&filter[first_name]=%s",  new Object[]{Uri.encode(query)}));
        }
        callApi(context, urlBuilder.toString(), null, callback,"GET", true);
    }

    /**
     * Uses the same query shape as fetchActivationByRole, on the usage-by-role template.
     */
    public void fetchUsageByRole(int page, String filter, final ApiResultCallback callback) {
        String url = ApiPath.MONITOR_USAGE_BY_ROLE.getApiUrl() + "?page=" + page + "&sort_by=name";
        if (filter != null) {
            url += "&filter[name]=" + Uri.encode(filter);
        }
        callApi(context, url, null, callback,"GET", true);
    }
}
