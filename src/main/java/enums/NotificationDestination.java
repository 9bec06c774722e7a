/*
 * Turns the scenario name the server sends into a constant and gives each scenario its
 * notification-list icon. Related scenarios share one drawable through grouped cases in
 * getIconRes, and fromValue falls back to UNKNOWN for anything it cannot match. A new constant
 * needs its own case in getIconRes, or it gets the generic notification icon.
 */
package enums;

import in.galrelix.rapl.R;

/**
 * The scenario of a notification, which decides the screen it opens. The server sends the
 * scenario by its name, e.g. "NEW_TEST".
 */
public enum NotificationDestination {
    ACTIVATION_ALERT,
    USAGE_ALERT,
    LEARNER_RANK,
    TOP_LEARNER,
    TOP_LEARNER_GROUP,
    TOP_LEARNER_ROLE,
    NEW_BADGE,
    NEW_CERTIFICATE,
    NEW_OPINION,
    OPINION_REMINDER,
    NEW_QUESTION,
    MASTERED_TOPIC,
    RED_ALERT,
    ORANGE_ALERT,
    WELL_DONE,
    NEW_FILE,
    UNSEEN_FILES,
    NEW_TEST,
    RETAKE_TEST,
    TEST_UNLOCKED,
    TEST_REMINDER,
    TEST_ANSWERS_REVEALED,
    TEST_AUTO_SUBMITTED,
    NEW_ASSIGNMENT,
    ASSIGNMENT_RESUBMISSION_REQUEST,
    ASSIGNMENT_GRADED,
    FEEDBACK_SUBMITTED,
    FEEDBACK_DISAGREED,
    TOPIC_PENDING_PRELIM,
    TEST_PENDING_PRELIM,
    /**
     * UNKNOWN is what fromValue returns when it finds no match, and it takes the default icon.
     */
    UNKNOWN;

    /**
     * The icon shown for this scenario in the notification list.
     */
    public int getIconRes() {
        // Cases fall through in groups: for example, RETAKE_TEST and TEST_PENDING_PRELIM both
        // reach ic_take_test, and the four leaderboard scenarios share one icon.
        switch (this) {
            case NEW_BADGE:
                return R.drawable.ic_badge;
            case NEW_CERTIFICATE:
                return R.drawable.certificate_empty;
            case LEARNER_RANK:
            case TOP_LEARNER:
            case TOP_LEARNER_GROUP:
            case TOP_LEARNER_ROLE:
                return R.drawable.ic_leaderboard;
            case NEW_OPINION:
            case OPINION_REMINDER:
                return R.drawable.new_poll;
            case NEW_QUESTION:
            case MASTERED_TOPIC:
            case RED_ALERT:
            case ORANGE_ALERT:
            case WELL_DONE:
            case TOPIC_PENDING_PRELIM:
                return R.drawable.ic_correct_question;
            case ACTIVATION_ALERT:
            case USAGE_ALERT:
                return R.drawable.home_alert;
            case NEW_TEST:
            case RETAKE_TEST:
            case TEST_UNLOCKED:
            case TEST_REMINDER:
            case TEST_ANSWERS_REVEALED:
            case TEST_AUTO_SUBMITTED:
            case TEST_PENDING_PRELIM:
                return R.drawable.ic_take_test;
            case NEW_ASSIGNMENT:
            case ASSIGNMENT_RESUBMISSION_REQUEST:
            case ASSIGNMENT_GRADED:
                return R.drawable.ic_assignment_take;
            case FEEDBACK_SUBMITTED:
            case FEEDBACK_DISAGREED:
                return R.drawable.ic_notification_feedback;
            case NEW_FILE:
            case UNSEEN_FILES:
                return R.drawable.ic_library;
            // Every named scenario has a case above, so only UNKNOWN reaches this branch.
            default:
                return R.drawable.ic_notification;
        }
    }

    /**
     * The destination named by value, ignoring case; null or an unknown name gives UNKNOWN.
     */
    public static NotificationDestination fromValue(String value) {
        if (value != null) {
            // The scan over all constants is linear, and since enum names are unique at most one
            // can match.
            for (NotificationDestination destination : values()) {
                // The value is trimmed and compared without regard to case, so " new_test " yields
                // NEW_TEST. A value holding only spaces matches nothing.
                if (destination.name().equalsIgnoreCase(value.trim())) {
                    return destination;
                }
            }
        }
        // Reached for null, for an empty string and for any name that is not a constant.
        return UNKNOWN;
    }
}
