/*
 * Builds and sends Firebase Analytics events. A caller gets an instance from create with one
 * EventName, may chain addParam to fill the event's Bundle, and then calls send. send logs the
 * event under the name's id string rather than the constant name. Before logging, send updates
 * Firebase user properties: the reset event sets placeholder values, and every other event sets
 * the app version, plus the organization and user ids when both are known.
 */
package app.util3;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.Organization;
import app.model.SessionManager2;
import app.model.User;

import in.galrelix.rapl.BaseApplication;

public final class EventLogger {

    /**
     * Each call returns a fresh logger with an empty parameter Bundle, so parameters never carry
     * over from one event to the next.
     */
    public static EventLogger create(Context context, EventLogger.EventName eventName) {
        return new EventLogger(context, eventName);
    }

    /**
     * Maps each tracked action to the id string that is sent as the analytics event name. The
     * constant names exist only in code; for example, REQUEST_TIMED_OUT is logged as "R9999".
     */
    public enum EventName {
        MY_GENIE_BUTTON_CLICKED("L50001"),
        NEW_GENIE_BUTTON_CLICKED("L50002"),
        GENIE_PRIVACY_POLICY_BUTTON_CLICKED("L50003"),
        GENIE_SEND_QUESTIONS_BUTTON_CLICKED("L50004"),
        GENIE_RESPONSE_UP_VOTE_BUTTON_CLICKED("L50005"),
        GENIE_RESPONSE_DOWN_VOTE_BUTTON_CLICKED("L50006"),
        GENIE_RESPONSE_COPY_BUTTON_CLICKED("L50007"),
        GENIE_SUBMIT_FEEDBACK_BUTTON_CLICKED("L50008"),

        MONITOR_ACTIVATION_BY_GROUP_CLICKED("M101"),
        MONITOR_ACTIVATION_BY_ROLE_CLICKED("M102"),
        MONITOR_ACTIVATION_BY_GROUP_BACK_TO_HOME_CLICKED("M103"),
        MONITOR_ACTIVATION_BY_ROLE_BACK_TO_HOME_CLICKED("M104"),
        MONITOR_ACTIVATION_BY_USER_CLICKED("M105"),
        MONITOR_ACTIVATION_ACTIVATED_USER_COUNT_CLICKED("M228"),
        MONITOR_ACTIVATION_NOT_ACTIVATED_USER_COUNT_CLICKED("M229"),
        MONITOR_USAGE_BY_GROUP_CLICKED("M201"),
        MONITOR_USAGE_BY_ROLE_CLICKED("M202"),
        MONITOR_USAGE_BY_GROUP_BACK_TO_HOME_CLICKED("M203"),
        MONITOR_USAGE_BY_ROLE_BACK_TO_HOME_CLICKED("M204"),
        MONITOR_USAGE_BY_USER_CLICKED("M106"),
        MONITOR_USER_LB_CLICKED("M301"),
        MONITOR_TEAM_LB_CLICKED("M302"),
        MONITOR_USER_LB_BACK_TO_HOME_CLICKED("M303"),
        MONITOR_TEAM_LB_BACK_TO_HOME_CLICKED("M304"),

        APP_BAR_CLICKED("L1000"),
        ADD_REACTION("L8001"),
        DELETE_REACTION("L8002"),
        ADD_COMMENT("L8003"),
        EDIT_COMMENT("L8004"),

        TAKE_QUIZ_CLICKED("L1001"),
        QUIZ_DETAILS_CLICKED("L1002"),
        QUIZ_LIBRARY_CLICKED("L1004"),
        QUIZ_POINTS_PREVIEW_EXPANDED("L1005"),
        QUIZ_POINTS_PREVIEW_COLLAPSED("L1006"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITHIN_TL_1("L1007"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITHIN_TL_2("L1008"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITHIN_TL_3("L1009"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITHIN_TL_4("L1010"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITH_SOME_POINTS("L1011"),
        QUIZ_POINTS_VIEW_MORE_CLICKED_WITH_NO_POINTS("L1012"),
        QUIZ_NEW_SCENARIO_NOTIFICATION_CLICKED("L1013"),
        QUIZ_RED_ALERT_NOTIFICATION_CLICKED("L1014"),
        COMPLETED_QUIZ_TAB_CLICKED("L1015"),
        COMPLETED_QUIZ_REVIEW_SCENARIO_CLICKED("L1016"),
        COMPLETED_QUIZ_BOOKMARK_CLICKED("L1017"),
        BOOKMARKED_QUIZ_TAB_CLICKED("L1018"),
        BOOKMARKED_QUIZ_SCENARIO_REVIEW_CLICKED("L1019"),
        BOOKMARKED_QUIZ_SCENARIO_UNBOOKMARK_CLICKED("L1020"),
        QUESTION_BOOKMARKED_DURING_MASTERY("L1021"),
        TOPIC_MASTERED("L1022"),

        TAKE_TEST_CLICKED("L1201"),
        TAKE_TEST_LIBRARY_CLICKED("L1207"),
        REVIEW_TEST_CLICKED("L1202"),
        SUBMIT_TEST_CLICKED("L1203"),
        TEST_VIEW_RESPONSE_CLICKED("L1204"),
        TEST_VIEW_ANSWER_CLICKED("L1205"),
        COMPLETED_TEST_TAB_CLICKED("L1206"),

        TAKE_OPINION_CLICKED("L1301"),
        OPINION_HELP_CLICKED("L1302"),
        COMPLETED_OPINION_TAB_CLICKED("L1303"),
        COMPLETED_OPINION_REVIEW_CLICKED("L1304"),

        LIBRARY_TAB_CLICKED("L1401"),
        LIBRARY_BOOKMARK_CLICKED("L1402"),
        LIBRARY_DOWNLOAD_CLICKED("L1403"),
        LIBRARY_NAVIGATION_CLICKED("L1405"),

        PUSH_NOTIFICATION_CLICKED("L1501"),
        NOTIFICATION_TAB_CLICKED("L1502"),

        USAGE_QUESTIONS_ATTEMPTED_USER_COUNT_CLICKED("M225"),
        USAGE_NO_QUESTIONS_AVAILABLE_USER_COUNT_CLICKED("M226"),
        USAGE_NO_QUESTIONS_ATTEMPTED_USER_COUNT_CLICKED("M227"),

        USER_LB_WINNER_NOTIFICATION_CLICKED("L1601"),
        APP_BAR_LB_CLICKED("L1602"),
        TEAM_LB_WINNER_NOTIFICATION_CLICKED("L1603"),
        USER_LB_CLICKED("L1604"),
        LB_COLLAPSE_CLICKED("L1605"),
        USER_LB_CANDIDATE_DETAILS_CLICKED("L1606"),
        LB_EXPANDED("L1607"),
        LB_COLLAPSED("L1608"),
        USER_LB_DETAILS_CLICKED("L1609"),
        TEAM_LB_CLICKED("L1610"),
        TEAM_LB_DETAILS_CLICKED("L1611"),
        TEAM_LB_TEAM_DRILL_DOWN_CLICKED("L1612"),
        TEAM_LB_CANDIDATE_DETAILS_CLICKED("L1613"),

        TROUBLESHOOT_NOTIFICATION("L2104"),
        BADGE_NEW_RELEASE_NOTIFICATION_CLICKED("L1701"),
        BADGES_CLICKED("L1702"),
        BADGE_DETAILS_CLICKED("L1703"),
        NEW_BADGE_DETAILS_CLICKED("L1704"),

        VERIFY_EMAIL_CLICKED("L1801"),
        VERIFY_MOBILE_CLICKED("L1802"),

        FAQ_VOTE_UP_CLICKED("L1901"),
        FAQ_VOTE_DOWN_CLICKED("L1902"),

        ABOUT_RAPL_CLICKED("L2001"),
        FORCE_UPDATE_APP_CLICKED("L2002"),
        UPDATE_APP_CLICKED("L2003"),
        UPDATE_APP_POSTPONED("L2004"),

        RATE_APP_CLICKED("L2102"),

        MY_ACCOUNT_TAB_CLICKED("L2201"),

        LOGOUT_REQUESTED("L2202"),
        RATE_LIMIT_OCCURRED("L2203"),
        API_CALL_PREVENTED("L2204"),

        MY_LEARNING_CLICKED("L3001"),
        BOOKMARK_TAB_CLICKED("L3002"),

        TAKE_ASSIGNMENT_CLICKED("L4001"),
        SAVE_ASSIGNMENT_CLICKED("L4002"),
        SUBMIT_ASSIGNMENT_CLICKED("L4003"),
        COMPLETED_ASSIGNMENTS_TAB_CLICKED("L4004"),
        COMPLETED_ASSIGNMENT_REVIEW("L4005"),

        MY_CERTIFICATES_CLICKED("L6001"),
        VIEW_CERTIFICATE_CLICKED("L6002"),

        REQUEST_TIMED_OUT("R9999"),
        /**
         * send compares against this id, ignoring case, to set placeholder reset values instead of
         * the user's properties.
         */
        RESET_EVENT_USER_PROPERTY("R999"),

        PAUSE_LEARNING_CLICKED("L7001"),
        PAUSE_LEARNING_CREATE_CLICKED("L7002"),
        PAUSE_LEARNING_CANCEL_CONFIRM_CLICKED("L7003"),
        PAUSE_LEARNING_UPDATE_CLICKED("L7004"),

        DUMMY("dummy"),

        LIBRARY_VIEW_FILTER("L1414"),
        LIBRARY_FILTER_BY_CATEGORY_CLICKED("L1406"),
        LIBRARY_FILTER_BY_TAG_CLICKED("L1407"),
        LIBRARY_FILTER_BY_TYPE_CLICKED("L1408"),
        LIBRARY_FILTER_BY_TOPIC_CLICKED("L1409"),
        LIBRARY_FILTER_BY_TEST_CLICKED("L1410"),
        LIBRARY_FILTER_BY_VIEWED_CLICKED("L1412"),
        LIBRARY_SORT_BY_CLICKED("L1411"),

        LEARNER_INSIGHT_TAB("L9001"),
        LEARNER_INSIGHT_MSG_BOX("L9002"),
        LEARNER_INSIGHT_PERFORMANCE_TAB("L9003"),
        LEARNER_INSIGHT_PROGRESS_TAB("L9004"),
        LEARNER_INSIGHT_TOPIC_PERFORMANCE_HELP("L9005"),
        LEARNER_INSIGHT_TOPIC_PROGRESS_VIEW_MORE("L9006"),
        LEARNER_INSIGHT_TEST_PROGRESS_VIEW_MORE("L9007"),

        SWITCH_CONTENT_LANGUAGE_BUTTON_CLICKED("L1024"),
        AVAILABLE_LANGUAGE_SELECTED("L1025"),
        UNAVAILABLE_LANGUAGE_SELECTED("L1026"),


        AUTO_SUBSCRIPTION_SUCCESS("L5007"),
        AUTO_SUBSCRIPTION_ERROR("L5008"),

        VIEW_LEARNING_PATH_ITEMS("L10001"), VIEW_ALL_PATH("L10005"), PATH_HOME_TAKE_QUIZ("L10006"),
        PATH_HOME_ASSESSMENT("L10007"), PATH_HOME_ASSIGNMENT("L10008"),
        PATH_HOME_SURVEY("L10009"), PATH_HOME_POLL("L10010"),
        PATH_HOME_LIBRARY("L10011"), PATH_DETAIL_TAKE_QUIZ("L10012"),
        PATH_DETAIL_ASSESSMENT("L10013"), PATH_DETAIL_ASSIGNMENT("L10014"),
        PATH_DETAIL_SURVEY("L10015"), PATH_DETAIL_POLL("L10016"),
        PATH_DETAIL_LIBRARY("L10017"), PATH_DETAIL_REVIEW("L10018"),

        TEST_RESULT_CERTIFICATE_CLICKED("L6009");

        /**
         * Passed unchanged to logEvent as the event name.
         */
        private final String eventId;

        EventName(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Package-private, so only code in this package can read the raw id.
         */
        String getEventId() {
            return eventId;
        }
    }

    private final Context context;
    /**
     * Holds the id string, for example "L1000" for APP_BAR_CLICKED, not the enum constant.
     */
    private final String eventName;
    /**
     * Filled by addParam and logged with the event exactly as collected.
     */
    private final Bundle params;

    /**
     * Private, so create is the only way to get an instance. The id is copied out of the enum at
     * construction.
     */
    private EventLogger(Context ctx, EventLogger.EventName param) {
        this.context = ctx;
        this.eventName = param.getEventId();
        this.params = new Bundle();
    }

    /**
     * Returns this for chaining. Bundle.putString replaces an earlier value for the same key, so
     * the last addParam for a key wins.
     */
    public EventLogger addParam(String key, String value) {
        params.putString(key, value);
        return this;
    }

    /**
     * Resolves the session, analytics, organization and profile from the application on each call,
     * so the current login state is used. OrgUtils.getOrgOrLogout runs before the analytics check,
     * so it is called even when nothing ends up logged.
     */
    public void send() {
        BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();
        SessionManager2 sessionManager2 = baseApplication.getUserSession();
        FirebaseAnalytics firebaseAnalytics = baseApplication.getAnalytics();
        Organization organization = OrgUtils.getOrgOrLogout(context);
        // userProfile may be null; addUserProperties checks it before use.
        User userProfile = sessionManager2.getUserProfile();

        // With no analytics instance, neither the user properties nor the event are recorded.
        if (firebaseAnalytics != null) {
            // The reset event replaces the identity properties with placeholders. Every other
            // event refreshes them first, so the logged event is tied to the current user.
            if (eventName.equalsIgnoreCase(EventName.RESET_EVENT_USER_PROPERTY.getEventId())) {
                addDefaultProperties(firebaseAnalytics);
            } else addUserProperties(firebaseAnalytics, organization, userProfile);

            firebaseAnalytics.logEvent(eventName, params);
        }
    }

    /**
     * Sets org_id and the user id to "0" and domain to "unknown" as placeholders. app_ver keeps
     * whatever value was last set.
     */
    private void addDefaultProperties(FirebaseAnalytics firebaseAnalytics) {
        firebaseAnalytics.setUserProperty("org_id", String.valueOf(0));
        firebaseAnalytics.setUserProperty("domain", "unknown");
        firebaseAnalytics.setUserId(String.valueOf(0));
    }

    /**
     * app_ver is set on every call. The organization and user properties change only when both
     * objects are present; otherwise the values from an earlier event stay in effect, since
     * Firebase user properties persist until they are overwritten.
     */
    private void addUserProperties(FirebaseAnalytics firebaseAnalytics, Organization organization, User userProfile) {
        firebaseAnalytics.setUserProperty("app_ver", "8.23.4");

        if (userProfile != null && organization != null) {
            firebaseAnalytics.setUserProperty("org_id", String.valueOf(organization.getId()));
            firebaseAnalytics.setUserProperty("domain", organization.getDomain());
            firebaseAnalytics.setUserId(String.valueOf(userProfile.getId()));
        }
    }
}
