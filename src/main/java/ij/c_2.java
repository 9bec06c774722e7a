package ij;

/**
 * Abstract contract offering two token-keyed methods: one returns a boolean and one returns an
 * array of ji.d_2.
 */
public abstract class c_2 {
  public abstract ji.d_2[] b(Object token);

  public abstract boolean a(Object token);
}
