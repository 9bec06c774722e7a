/*
 * A non-block node with two constructor strings that toString shows as destination and title; m
 * returns the first, and visitors receive it through B.
 */
package mk;

public class p_2 extends t_2
{
    private String f;
    private String g;

    public p_2(String f, String g)
    {
        this.f = f;
        this.g = g;
    }

    @Override
    public void a(a0_2 visitor)
    {
        visitor.B(this);
    }

    @Override
    protected String k()
    {
        return "destination=" + f + ", title=" + g;
    }

    public String m()
    {
        return f;
    }
}
