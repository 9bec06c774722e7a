package in.galrelix.rapl.jni;

public class RaplJni {

    static {
        // Runs once, when the class is initialized. If the library cannot be found,
        // UnsatisfiedLinkError is thrown.
        System.loadLibrary("rapl-jni");
    }

    public RaplJni() {}

    /** Implemented in the native "rapl-jni" library. */
    public native String ygQQEpVdoi();

}
