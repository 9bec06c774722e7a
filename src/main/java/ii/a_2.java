package ii;

import java.util.Comparator;

/**
 * Static helpers that pass each call straight to the matching static method of b_2 and return its
 * result.
 */
public abstract class a_2 extends d_2 {
  public static int a(Comparable first, Comparable second) {
     return b_2.a( first, second );
  }

  public static Comparator b() {
     return b_2.b();
  }

  public static Comparator c() {
     return b_2.c();
  }
}
