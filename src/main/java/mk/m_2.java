/*
 * A non-block node with a settable string but no getter, dispatched to the visitor's F.
 */
package mk;

public class m_2 extends t_2
{
    private String f;

    @Override
    public void a(a0_2 visitor) {
        visitor.F(this);
    }

    public void m(String f) {
        this.f = f;
    }
}
