/*
 * A block node with five settable fields: a char (n and s), two ints and two strings (q with v, r
 * with w). Visitors receive it through d.
 */
package mk;

public class i_2 extends a_2
{
    private char f;
    /**
     * Read by p and written by u, not by the o and t pair.
     */
    private int g;
    /**
     * Read by o and written by t.
     */
    private int h;
    private String i;
    private String j;

    @Override
    public void a(a0_2 visitor) {
        visitor.d(this);
    }

    public char n() {
        return f;
    }

    public int o() {
        return h;
    }

    public int p() {
        return g;
    }

    public String q() {
        return i;
    }

    public String r() {
        return j;
    }

    public void s(char f) {
        this.f = f;
    }

    public void t(int h) {
        this.h = h;
    }

    public void u(int g) {
        this.g = g;
    }

    public void v(String i) {
        this.i = i;
    }

    public void w(String j) {
        this.j = j;
    }
}
