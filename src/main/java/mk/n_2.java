/*
 * A non-block node with two strings fixed at construction; toString shows them as destination and
 * title, m returns only the first, and visitors receive it through A.
 */
package mk;

public class n_2 extends t_2
{
    private String f;
    private String g;

    public n_2(String f, String g)
    {
        this.f = f;
        this.g = g;
    }

    @Override
    public void a(a0_2 visitor) {
        visitor.A(this);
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
