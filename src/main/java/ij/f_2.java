package ij;

import si.p_2;

/**
 * Pairs a Throwable with a ji.g_2 that it wraps. The exception is exposed in the public field p,
 * and each of the four interface methods passes its arguments unchanged to the delegate q.
 */
public final class f_2 implements ji.g_2 {
  public final Throwable p;

  private final ji.g_2 q;

  public f_2(Throwable exception, ji.g_2 delegate) {
     super();
      this.p = exception;
      this.q = delegate;
  }

  @Override
  public ji.g_2 f0(ji.g_2.c_2 key) {
     return q.f0( key );
  }

  @Override
  public ji.g_2.b_2 d(ji.g_2.c_2 key) {
     return q.d( key );
  }

  @Override
  public Object l0(Object initial, p_2 operation) {
     return q.l0( initial, operation );
  }

  @Override
  public ji.g_2 u0(ji.g_2 context) {
     return q.u0( context );
  }
}
