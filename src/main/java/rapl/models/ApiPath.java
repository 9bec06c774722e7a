/*
 * Maps each server endpoint to a relative path and turns it into a full URL at call time. Every
 * URL builder reads the base template from a system property, with a built-in default, swaps in a
 * host label and then appends the path; the API variants add an api/ segment between the two. The
 * host label comes from the stored organisation's domain or from an explicit domain argument, and
 * otherwise falls back to core. The assistant URLs instead always use assistant plus a core/api/
 * prefix. Nothing is cached, so each call sees the current organisation and property.
 */
package rapl.models;

import android.text.TextUtils;

import app.model.Organization;

import in.galrelix.rapl.exceptions.OrgNotFoundException;

import app.util3.OrgUtils;

public enum ApiPath {
    /**
     * Paths are relative with no leading slash because the base template ends in one.
     * Colon-prefixed segments such as :topicId are placeholders that no method here fills in, so
     * callers must replace them in the returned string.
     */
    ASSERT_QUESTION("assert/:topicId"),
    ASSESSMENT("assessments"),
    ASSESSMENT_DETAILS("assessments/:assessmentId"),
    ASSESSMENT_HISTORY("assessments/history"),
    ASSESSMENT_HISTORY_DETAILS("assessments/history/:assessmentId"),
    ASSESSMENT_HISTORY_QUESTION("assessments/history/:assessmentId/questions"),
    /**
     * A few paths carry their own query string, like this token parameter, so any further
     * parameters must be joined with & rather than ?.
     */
    ASSESSMENT_QUESTION("assessments/:assessmentId/questions?token=:token"),
    ASSESSMENT_REGISTER("assessments/:assessmentId/register"),
    ASSESSMENT_SAVE("assessments/:assessmentId/save"),
    ASSESSMENT_SUBMIT("assessments/:assessmentId/submit"),
    ASSIGNMENT("assessments/history/:assessmentId/questions"),
    ASSIGNMENTS("assignments"),
    ASSIGNMENT_ATTACHMENT("assignments/:assignmentId/upload-url"),
    ASSIGNMENT_ATTACHMENT_STATUS("assignments/:assignmentId/upload/"),
    ASSIGNMENT_DETAILS("assignments/:assignmentId"),
    ASSIGNMENT_HISTORY("assignments/history"),
    ASSIGNMENT_HISTORY_DETAILS("assignments/history/:assignmentId"),
    ASSIGNMENT_SAVE("assignments/:assignmentId/save"),
    ASSIGNMENT_SUBMIT("assignments/:assignmentId/submit"),
    AVATAR("profile/avatar"),
    BADGE_GROUP("insignia/group"),
    BADGE_INDIVIDUAL("insignia/individual"),
    BOOKMARKED_QUESTIONS("bookmarks/:id/questions"),
    CERTIFICATE("certificates/:id"),
    CERTIFICATES("certificates"),
    CREDIT("credit"),
    CUSTOM_PROFILE_FIELDS("login/register/customProfileFields"),
    /**
     * Several constants share one path string, such as COMMENTS and ADD_COMMENT here and
     * ASSIGNMENT and ASSESSMENT_HISTORY_QUESTION above, so a path alone cannot be mapped back to a
     * single constant.
     */
    COMMENTS("buckets/:fid/comments"),
    ADD_COMMENT("buckets/:fid/comments"),
    UPDATE_COMMENT("buckets/:fid/comments/:comment_id"),
    EMOJIS("admin/orgs/emojis"),
    EMOJIS_REACTION("buckets/:fid/reactions"),
    FEEDBACK("feedback"),
    FEEDBACK_ACKNOWLEDGED("feedback/:id/acknowledge"),
    FEEDBACK_DETAILS("feedback/:id"),
    FEEDBACK_VIEWED("feedback/:id/viewed"),
    GENERATE_OTP("generate/code"),
    ASK_GENIE_QUESTION("send/"),
    SEND_FEEDBACK_TO_GENIE("messages/message_id/feedback/"),
    HISTORY_OPINION_QUESTION("opinions/history/:id/questions"),
    HISTORY_QUESTIONS("history/:id/questions"),
    INDIVIDUAL_BADGE_IS_VIEWED("insignia/individual/viewed"),
    INDIVIDUAL_LEADERBOARD("ranks/individuals/masters/:id"),
    INDIVIDUAL_LEADERBOARD_DETAILS("ranks/individuals/masters/:masterId/leaderboards/:lb_id"),
    INDIVIDUAL_LEADERBOARD_USER("ranks/individuals/masters"),
    INDIVIDUAL_USER_STATUS("ranks/individuals/:lb_id/users/:uid"),
    INSIGHTS_ASSESSMENT_COMPLETED("insights/assessments/completed"),
    INSIGHTS_BADGES("insights/badges"),
    INSIGHTS_POINTS("insights/points"),
    INSIGHTS_TOPIC_MASTERED("insights/topics/mastered"),
    INSIGHTS_TOPIC_SUMMARY("insights/topics/summary"),
    INSIGHTS_ASSESSMENT_SUMMARY("insights/assessments/summary"),
    LIBRARY_ASSESSMENT_FILTER("buckets/assessments"),
    LIBRARY_ASSETS("buckets"),
    LIBRARY_ASSETS_HISTORY("buckets/history"),
    LIBRARY_ASSET_BOOKMARK("buckets/:fid/bookmark"),
    LIBRARY_ASSET_DETAIL("buckets/:fid"),
    LIBRARY_ASSET_UNBOOKMARK("buckets/:fid/unbookmark"),
    LIBRARY_ASSET_POST_PROGRESS("buckets/:fid/event"),
    LIBRARY_ASSET_VIEWED("buckets/:fid/markAsViewed"),
    LIBRARY_CATEGORY_FILTER("buckets/categories"),
    LIBRARY_SCORM_ENTRY("buckets/:fid/scorm/entry"),
    LIBRARY_TAG_FILTER("buckets/tags"),
    LIBRARY_TOPIC_FILTER("buckets/topics"),
    LOGOUT("logout"),
    MONITOR_ACTIVATION("admin/monitor/activation/nodes"),
    MONITOR_ACTIVATION_BY_ROLE("admin/monitor/activation/bundles"),
    MONITOR_ACTIVATION_CHILD("admin/monitor/activation/nodes/:id"),
    MONITOR_ACTIVATION_STATS("admin/monitor/activation/stats"),
    MONITOR_ACTIVATION_USERS("admin/monitor/activation/users"),
    MONITOR_ACTIVATION_NODE_USERS("admin/monitor/activation/nodes/:nodeId/users"),
    MONITOR_GROUP_LEADERBOARD("admin/monitor/teams/masters/:id"),
    MONITOR_GROUP_LEADERBOARD_CANDIDATE("admin/monitor/teams/:id/nodes/:nodeId/users/:userId"),
    MONITOR_GROUP_LEADERBOARD_NODES("admin/monitor/teams/:id/nodes"),
    MONITOR_GROUP_LEADERBOARD_USERS("admin/monitor/teams/:id/nodes/:nodeId/users"),
    MONITOR_GROUP_MASTER_LEADERBOARD("admin/monitor/teams/masters"),
    MONITOR_INDIVIDUAL_LEADERBOARD("admin/monitor/individuals/masters/:id"),
    MONITOR_INDIVIDUAL_LEADERBOARD_CANDIDATE("admin/monitor/individuals/:id/users/:userId"),
    MONITOR_INDIVIDUAL_LEADERBOARD_NODES("admin/monitor/individuals/:id/users"),
    MONITOR_INDIVIDUAL_MASTER_LEADERBOARD("admin/monitor/individuals/masters"),
    MONITOR_ROLE_ACTIVATION_USERS("admin/monitor/activation/bundles/:bundleId/users"),
    MONITOR_ROLE_LEADERBOARD_CANDIDATE("admin/monitor/teams/:id/bundles/:bundleId/users/:userId"),
    MONITOR_ROLE_LEADERBOARD_NODES("admin/monitor/teams/:id/bundles"),
    MONITOR_ROLE_LEADERBOARD_USERS("admin/monitor/teams/:id/bundles/:bundleId/users"),
    MONITOR_ROLE_USAGE_USERS("admin/monitor/usage/bundles/:bundleId/users"),
    MONITOR_TOPIC_USAGE("admin/monitor/usage/nodes"),
    MONITOR_TOPIC_USAGE_CHILD("admin/monitor/usage/nodes/:id"),
    MONITOR_TOPIC_USAGE_USER("admin/monitor/usage/nodes/:nodeId/users"),
    MONITOR_USAGE_BY_ROLE("admin/monitor/usage/bundles"),
    MONITOR_USAGE_STATS("admin/monitor/usage/stats"),
    MONITOR_USAGE_USERS("admin/monitor/usage/users"),
    OPINION("opinions/:id"),
    OPINION_HISTORY("opinions/history/:id"),
    OPINION_QUESTION("opinions/:id/questions"),
    ORG_LOGIN("login/lookup/org"),
    PATHS("paths"),
    GET_PATH("paths/:pathId"),
    GET_PATH_HISTORY("paths/history/:pathId"),
    GET_PATH_ITEMS("paths/:pathId/items"),
    GET_PATH_ITEMS_HISTORY("paths/history/:pathId/items"),
    GET_PATH_ITEM("paths/:pathId/items/:itemId"),
    GET_PATH_ITEM_HISTORY("paths/history/:pathId/items/:itemId"),
    GET_PATHS_HISTORY("paths/history"),
    POLLS("opinions"),
    POLLS_HISTORY("opinions/history"),
    PROFILE("profile/"),
    PROFILE_OTP("profile/code"),
    QUESTIONS("perceive/:id/next"),
    REGISTER_TOKEN("fcm/v1/register"),
    RETRIEVE_ISSUE_CATEGORY("support/issues/categories"),
    RETRIEVE_REPORTABLE_ISSUE("support/issues/android?category_id=:id"),
    SEARCH_ISSUE("support/issues/android"),
    SET_PASSWORD("set/password"),
    SIGN_IN_LOOKUP("login/lookup/user"),
    SIGN_IN_PASSWORD("login/challenge/password"),
    SIGN_IN_SSO("login/challenge/sso"),
    /**
     * The callback value is already percent-encoded and is sent exactly as written, since no
     * method in this enum encodes paths.
     */
    SIGN_IN_SSO_OIDC("auth/oidc?callback=learnly%3A%2F%2Fsso"),
    SIGN_UP("login/register"),
    SUBMIT_CONCERN("support/concerns"),
    SUBMIT_OPINION("opinions/:id"),
    SUBSCRIPTION("subscriptions"),
    SUBSCRIPTION_LOOKUP("subscriptions/lookup/:id"),
    SUBSCRIPTION_QUERY("subscriptions/query/:id"),
    SUBSCRIPTION_SUBSCRIBE("subscriptions/subscribe/:id"),
    TEAM_LEADERBOARD("ranks/teams/masters/:id"),
    TEAM_LEADERBOARD_BUNDLE_USERS("ranks/teams/:lb_id/bundles/:bundle_id/users"),
    TEAM_LEADERBOARD_BUNDLE_USER_DETAIL("ranks/teams/:lb_id/bundles/:bundle_id/users/:user_id"),
    TEAM_LEADERBOARD_DETAILS("ranks/teams/masters/:masterId/leaderboards/:lb_id"),
    TEAM_LEADERBOARD_GROUP_USERS("ranks/teams/:lb_id/nodes/:node_id/users"),
    TEAM_LEADERBOARD_GROUP_USER_DETAIL("ranks/teams/:lb_id/nodes/:node_id/users/:user_id"),
    TEAM_LEADERBOARD_USER("ranks/teams/masters"),
    TOKEN("token/refresh"),
    TOPIC("perceive/:id"),
    TOPICS("perceive"),
    TOPICS_BOOKMARKED("bookmarks"),
    TOPICS_HISTORY("history"),
    TOPICS_UNBOOKMARK("bookmarks/undo"),
    UNSEEN_COUNTER("unseen"),
    UNSUBSCRIBE("subscriptions/:uuid"),
    UPDATE_EMAIL("profile/email"),
    UPDATE_MOBILE("profile/mobile"),
    UPDATE_PASSWORD("profile/password"),
    VACATION("vacations"),
    VACATION_CANCEL("vacations/:id/cancel"),
    VACATION_UPDATE("vacations/:id"),
    VERIFY_OTP("login/lookup/code");

    /**
     * Relative path that every URL builder appends after the base, with or without api/.
     */
    private final String path;

    ApiPath(String path) {
        this.path = path;
    }

    /**
     * The system property rapl.api.url, a template such as http://localhost:8080/{domain}/, points
     * the app at another server.
     */
    private static String baseUrlTemplate() {
        // The property is read on every call rather than stored, so setting it at runtime affects
        // all later URLs. The template must end with a slash because paths are appended directly
        // to it.
        return System.getProperty("rapl.api.url", "https://{domain}.learnly.example/");
    }

    /**
     * Uses the stored organisation's domain if it is non-empty and core otherwise. Core is also
     * used when OrgUtils.getOrg throws OrgNotFoundException, so a missing organisation yields the
     * core host instead of an exception. For example, a template of base/{domain}/ with domain
     * acme gives base/acme/, since replace swaps every {domain}.
     */
    public static String getBaseUrl() {
        try {
            Organization org = OrgUtils.getOrg();
            if (!TextUtils.isEmpty(org.getDomain())) {
                return baseUrlTemplate().replace("{domain}", org.getDomain());
            }
            return baseUrlTemplate().replace("{domain}", "core");
        } catch (OrgNotFoundException e) {
            return baseUrlTemplate().replace("{domain}", "core");
        }
    }

    /**
     * Build base url using domain name.
     * When domain is empty then it is fetch from organisation.
     *
     * @param domain the domain name of organisation
     * @return the base url.
     */
    private String buildBaseUrl(String domain) {
        // TextUtils.isEmpty treats null and empty alike, so both defer to getBaseUrl and thus to
        // the stored organisation or core.
        if (!TextUtils.isEmpty(domain)) {
            return baseUrlTemplate().replace("{domain}", domain);
        }
        return getBaseUrl();
    }

    /**
     * With the property set, {domain} becomes assistant and core/api/ is added before the path, so
     * template base/{domain}/ with ASK_GENIE_QUESTION gives base/assistant/core/api/send/. Without
     * the property, a fixed assistant host with the same core/api/ prefix is used. The
     * organisation's domain plays no part here.
     */
    public String getAskUrl() {
        String template = System.getProperty("rapl.api.url");
        return (template != null ? template.replace("{domain}", "assistant") + "core/api/" : "https://assistant.learnly.example/core/api/") + path;
    }

    /**
     * Same as getAskUrl.
     */
    public String getGenieUrl() {
        return getAskUrl();
    }

    /**
     * Base plus path with no api/ segment, so domain acme with LOGOUT gives base/acme/logout.
     */
    public String getUrl() {
        return getBaseUrl() + path;
    }

    public String getApiUrl() {
        // Base, then api/, then the path, so domain acme with PROFILE gives
        // base/acme/api/profile/, keeping the path's trailing slash.
        return getBaseUrl() + "api/" + path;
    }

    /**
     * Same as getApiUrl.
     */
    public String getServerUrl() {
        return getApiUrl();
    }

    /**
     * Targets the given domain instead of the stored organisation's. A null or empty domain gives
     * the same result as getApiUrl.
     */
    public String getApiUrlForDomain(String domain) {
        return buildBaseUrl(domain) + "api/" + path;
    }
}
