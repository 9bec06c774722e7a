package ij;

/**
 * Holds one shared zero-length ji.d_2 array that callers can reuse instead of allocating a new
 * one.
 */
public abstract class b_2 {
  public static final ji.d_2[] a = new ji.d_2[0];

}
