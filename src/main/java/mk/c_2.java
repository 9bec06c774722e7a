/*
 * An r_2 node carrying one char, read by p and set by q, and dispatched to the visitor's u.
 */
package mk;

public class c_2 extends r_2
{
    private char g;

    @Override
    public void a(a0_2 visitor) {
        visitor.u(this);
    }

    public char p() {
        return g;
    }

    public void q(char g) {
        this.g = g;
    }
}
