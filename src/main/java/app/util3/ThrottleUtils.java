/*
 * Throttles resends by storing a last-send time in seconds in preferences under hashed keys and
 * allowing another send once 60 seconds have passed.
 */
package app.util3;

import java.util.Calendar;

import app.prefs.PrefsStore;

public abstract class ThrottleUtils {
    public static long currentTimeSeconds() {
        return Calendar.getInstance().getTimeInMillis() / 1_000L;
    }

    public static String buildKey(final String domain, final String principal) {
        // The key passes "rapl:", the domain, a colon and the principal to HashUtils.sha1, so each
        // pair gets its own entry.
        return HashUtils.sha1("rapl:" + domain + ':' + principal);
    }

    public static int getLastTime(final String s) {
        return PrefsStore.getInt(s, 0);
    }

    public static boolean canResend(final String s) {
        final long lastTime = getLastTime(s);
        // Unset or zero times allow a resend. Example: stored 1000 and now 1045 gives 60 minus 45,
        // 15, so false; at 1060 it is 0 and returns true.
        return lastTime <= 0L || 60L - (currentTimeSeconds() - lastTime) <= 0L;
    }

    public static void removeValue(final String s) {
        PrefsStore.remove(s);
    }

    public static void putInt(final String s, final int n) {
        PrefsStore.putInt(s, n);
    }
}
