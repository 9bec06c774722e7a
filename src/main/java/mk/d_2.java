/*
 * A non-block node holding one string, read by m and set by n, and dispatched to the visitor's g.
 */
package mk;

public class d_2 extends t_2
{

    private String f;

    @Override
    public void a(a0_2 visitor)
    {
        visitor.g(this);
    }

    public String m() {
        return f;
    }

    public void n(String f) {
        this.f = f;
    }



}
