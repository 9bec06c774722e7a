/*
 * A non-block node whose string is fixed at construction and has no getter; dispatched to l.
 */
package mk;

public class x_2 extends t_2
{
    private String f;

    public x_2(String f)
    {
        this.f = f;
    }

    @Override
    public void a(a0_2 visitor)
    {
        visitor.l(this);
    }


}
