/*
 * Holds static, mutable boolean switches that other classes read; the private constructor keeps
 * the class from being instantiated.
 */
package app.resources;

/**
 * Switches of this build. All are off in a normal build: pinning is set up and applied, and tokens
 * are refreshed before they run out.
 */
public final class AppFlags {

    /**
     * When set, BaseApplication skips the pinning set-up and a release build opens the database
     * through the migration helper.
     */
    public static boolean enabled = false;

    /**
     * When set, ServiceCache builds clients without the TrustKit socket factory and trust manager.
     */
    public static boolean pinningDisabled = false;

    /**
     * When set, BaseApiClient never refreshes the token ahead of a call.
     */
    public static boolean tokenRefreshDisabled = false;

    private AppFlags() {
    }
}
