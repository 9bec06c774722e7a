/*
 * Wraps an array of enum constants in a new c_2 list view.
 */
package mi;

import ti.l_2;

public abstract class b_2 {
    public static final a_2 a(Enum[] entries) {
        l_2.e(entries, "entries");
        return new c_2(entries);
    }
}
