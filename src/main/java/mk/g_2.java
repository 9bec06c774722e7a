/*
 * A block node with no fields, dispatched to the visitor's b method.
 */
package mk;

public class g_2 extends a_2
{
    @Override
    public void a(a0_2 visitor)
    {
        visitor.b(this);
    }
}
