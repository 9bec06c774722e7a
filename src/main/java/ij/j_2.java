package ij;

/**
 * Singleton ji.d_2 whose context is always ji.h_2.p and whose e ignores every result passed to it.
 */
final class j_2 implements ji.d_2 {
    public static final j_2 p;
    private static final ji.g_2 q;

    private j_2() {
        super();
    }

    @Override
    public ji.g_2 getContext() {
        return q;
    }

    @Override
    public void e(Object result) {
    }

    static {
        j_2 instance = new j_2();
        p = instance;
        q = ji.h_2.p;
    }
}
