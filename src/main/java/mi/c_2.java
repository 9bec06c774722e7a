/*
 * A list view over an array of enum constants that finds members by ordinal instead of scanning:
 * an element counts only when the slot at its ordinal yields that same constant. contains, indexOf
 * and lastIndexOf answer false or -1 for anything that is not an Enum, then delegate to g, i and
 * m; d reports the array length, and get passes the index and length to gi.b_2.p.b before reading
 * the array.
 */
package mi;

import app.arrays.h_2;

import java.io.Serializable;

import ti.l_2;

final class c_2 extends gi.b_2 implements mi.a_2, Serializable {
    /**
     * The constructor stores the caller's array reference as given.
     */
    private final Enum[] q;

    public c_2(Enum[] entries) {
        l_2.e(entries, "entries");
        q = entries;
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        return g((Enum) o);
    }

    @Override
    public int d() {
        return q.length;
    }

    // An entry belongs to this list when the array holds it at its own ordinal.
    public boolean g(Enum element) {
        l_2.e(element, "element");
        return (Enum) h_2.s(q, element.ordinal()) == element;
    }

    @Override
    public Enum get(int i) {
        gi.b_2.p.b(i, q.length);
        return q[i];
    }

    /**
     * Returns the element's ordinal when h_2.s(q, ordinal) yields that same constant, compared by
     * identity, and -1 otherwise.
     */
    public int i(Enum element) {
        l_2.e(element, "element");
        int ordinal = element.ordinal();
        return (Enum) h_2.s(q, ordinal) != element ? -1 : ordinal;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return i((Enum) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return m((Enum) o);
    }

    // Entries are unique, so the last index is the first one.
    public int m(Enum element) {
        l_2.e(element, "element");
        return indexOf(element);
    }
}
