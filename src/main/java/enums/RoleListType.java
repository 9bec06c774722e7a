/*
 * Nine constants in two families, activation and usage. Each family has a role-bucket list, lists
 * per status and an all-users list. Because screens pass the constant on by name, renaming one
 * breaks values that are already stored in extras.
 */
package enums;

/**
 * Which list of users a monitor screen shows: the users of a role bucket, or the users of a group
 * by activation or usage status. MonitorApiClient.fetchUsers picks the endpoint from it, and the
 * screens pass it on by name in intent extras.
 */
public enum RoleListType {
    ACTIVATION_ROLE_USER,
    ACTIVATION_ACTIVATED_USER,
    ACTIVATION_NOT_ACTIVATED_USER,
    ACTIVATION_ALL_USERS,
    USAGE_ROLE_USER,
    USAGE_QUESTIONS_ATTEMPTED_USER,
    USAGE_NO_QUESTION_AVAILABLE_USER,
    USAGE_QUESTION_NOT_ATTEMPTED_USER,
    USAGE_ALL_USER
}
