package ij;

import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * Rethrows the AbortFlowException unless its p field is the exact owner object given, compared by
 * reference.
 */
public abstract class i_2
{

    public static final void a( AbortFlowException exception, Object owner )
    {
        if( exception.p != owner )
            throw exception;
    }
}
