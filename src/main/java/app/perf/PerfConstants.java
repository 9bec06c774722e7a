/*
 * Fixed values for the performance SDK: disabled by default, plus its version string and SDK name.
 */
package app.perf;

public abstract class PerfConstants {

    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;

    public static final String VERSION_NAME = "21.0.1";

    public static final String SDK_NAME = "FIREPERF";
}
