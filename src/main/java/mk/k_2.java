/*
 * A block node carrying a single int, read by n and written by o; visitors receive it through z.
 */
package mk;

public class k_2 extends a_2
{
    private int f;

    @Override
    public void a(a0_2 visitor)
    {
        visitor.z(this);
    }


    public int n() {
        return f;
    }

    public void o(int f) {
        this.f = f;
    }
}
