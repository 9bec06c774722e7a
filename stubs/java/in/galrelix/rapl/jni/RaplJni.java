// Stand-in for the native library "rapl-jni" (in/galrelix/rapl/jni/RaplJni.java of src, which
// stays out of the build): no native code runs on this JVM. The database key it hands out is one
// made up for the stand-in, the same on every call, so a database it keyed opens again.
package in.galrelix.rapl.jni;

public class RaplJni {

    private static final String STAND_IN_KEY = "stand-in-rapl-database-key";

    public RaplJni() {}

    public String ygQQEpVdoi() {
        return STAND_IN_KEY;
    }

}
