/*
 * A block node whose string can be set through n but has no getter; dispatched to f.
 */
package mk;

public class l_2 extends a_2
{
    private String f;

    @Override
    public void a(a0_2 visitor) {
        visitor.f(this);
    }


    public void n(String f) {
        this.f = f;
    }
}
