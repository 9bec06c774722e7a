package ii;

import java.util.Comparator;

import ti.l_2;

/**
 * Singleton comparator for descending natural order that swaps the arguments before compareTo,
 * after both go to l_2.e. Its reversed returns the e_2 singleton, so the two comparators map onto
 * each other.
 */
final class f_2 implements Comparator {
  public static final f_2 p = new f_2();

  private f_2() {
     super();
  }

  public int a(Comparable a, Comparable b) {
      l_2.e( a, "a" );
      l_2.e( b, "b" );
     return b.compareTo( a );
  }

  @Override
  public final Comparator reversed() {
     return e_2.p;
  }

    @Override
    public int compare(Object first, Object second ) {
        return a( (Comparable) first, (Comparable) second );
    }
}
