/*
 * A non-block node whose string is fixed at construction and has no getter; visitors receive it
 * through h.
 */
package mk;

public class h_2 extends t_2
{
    private String f;

    public h_2(String f) {
        this.f = f;
    }

    @Override
    public void a(a0_2 visitor) {
        visitor.h(this);
    }
}
