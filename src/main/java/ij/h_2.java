package ij;

import si.p_2;

/**
 * Starts block in a g_2 built from the continuation's context; if the result equals ki.b_2.e(),
 * li.h_2.c receives the continuation before that same result is returned.
 */
public abstract class h_2
{

    public static final Object a(p_2 block, ji.d_2 continuation) {
        g_2 coroutine = new g_2( continuation.getContext(), continuation );
        Object result = kj.b_2.b( coroutine, coroutine, block );
        if (result == ki.b_2.e()) {
            li.h_2.c( continuation );
        }

        return result;

    }
}
