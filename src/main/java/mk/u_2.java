/*
 * An r_2 node with an int (read by q, set by s) and a char (read by p, set by r) besides the
 * inherited flag; visitors receive it through p.
 */
package mk;

public class u_2 extends r_2
{
    private int g;

    private char h;

    @Override
    public void a(a0_2 visitor) {
        visitor.p(this);
    }

    public char p() {
        return this.h;
    }

    public int q() {
        return this.g;
    }

    public void r(char h) {
        this.h = h;
    }

    public void s(int g) {
        this.g = g;
    }
}
