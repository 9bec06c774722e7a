/*
 * A block node with no fields, dispatched to the visitor's y method.
 */
package mk;

public class z_2 extends a_2
{
    @Override
    public void a(a0_2 visitor)
    {
        visitor.y(this);
    }
}
