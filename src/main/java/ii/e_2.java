package ii;

import java.util.Comparator;

import ti.l_2;

/**
 * Singleton comparator for ascending natural order: both arguments go to l_2.e with their names,
 * then to compareTo. Its reversed returns the f_2 singleton.
 */
final class e_2 implements Comparator {
  public static final e_2 p = new e_2();

  private e_2() {
     super();
  }

  public int a(Comparable a, Comparable b) {
      l_2.e( a, "a" );
      l_2.e( b, "b" );
     return a.compareTo( b );
  }

  @Override
  public final Comparator reversed() {
     return f_2.p;
  }

  @Override
  public int compare(Object first, Object second) {
      return a( (Comparable) first, (Comparable) second );
  }
}
