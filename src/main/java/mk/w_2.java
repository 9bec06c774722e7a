/*
 * A non-block node with no data, dispatched to the visitor's H method.
 */
package mk;

public class w_2 extends t_2
{
    @Override
    public void a(a0_2 visitor)
    {
        visitor.H(this);
    }
}
