/*
 * A non-block node with three constructor strings whose getters do not follow argument order: m
 * returns the second, n the first and o the third. Visitors receive it through m.
 */
package mk;

public class q_2 extends t_2
{
    private String f;
    private String g;
    private String h;

    public q_2(String f, String g, String h)
    {
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public void a(a0_2 visitor) {
        visitor.m(this);
    }

    public String m() {
        return g;
    }
    public String n() {
        return f;
    }
    public String o() {
        return h;
    }
}
