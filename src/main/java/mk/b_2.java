/*
 * A block node with no data of its own; visitors receive it through C.
 */
package mk;

public class b_2 extends a_2
{
    @Override
    public void a(a0_2 visitor)
    {
        visitor.C(this);
    }
}
