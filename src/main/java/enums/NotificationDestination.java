package enums;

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
    UNKNOWN;

    /**
     * The destination named by value, ignoring case; null or an unknown name gives UNKNOWN.
     */
    public static NotificationDestination fromValue(String value) {
        if (value != null) {
            for (NotificationDestination destination : values()) {
                if (destination.name().equalsIgnoreCase(value.trim())) {
                    return destination;
                }
            }
        }
        return UNKNOWN;
    }
}
