/*
 * An abstract block node adding one boolean flag, read by n and set by o, which c_2 and u_2
 * inherit.
 */
package mk;

public abstract class r_2 extends a_2
{
    private boolean f;

    public boolean n() {
        return this.f;
    }

    public void o(boolean f) {
        this.f = f;
    }
}
