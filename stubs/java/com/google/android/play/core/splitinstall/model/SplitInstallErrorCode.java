// Stand-in for Play Core's com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
// (Play Core is not served here).
package com.google.android.play.core.splitinstall.model;

/**
 * Session error codes: zero means no error, failures are negative.
 */
public final class SplitInstallErrorCode {

    public static final int NO_ERROR = 0;
    public static final int ACTIVE_SESSIONS_LIMIT_EXCEEDED = -1;
    public static final int MODULE_UNAVAILABLE = -2;
    public static final int INVALID_REQUEST = -3;
    public static final int SESSION_NOT_FOUND = -4;
    public static final int NETWORK_ERROR = -6;
    public static final int INCOMPATIBLE_WITH_EXISTING_SESSION = -8;

    private SplitInstallErrorCode() {
    }
}
