package ij;

import jj.d0_2;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * Subclass of d0_2 whose K returns true for any ChildCancelledException; for every other cause it
 * returns the result of E.
 */
final class g_2 extends d0_2 {
    public g_2( ji.g_2 context, ji.d_2 continuation )
    {
        super( context, continuation );
    }

    @Override
    public boolean K(Throwable cause) {
        return cause instanceof ChildCancelledException || E( cause );
    }
}
