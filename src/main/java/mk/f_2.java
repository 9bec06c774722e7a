/*
 * An abstract non-block node that reaches the visitor through s unless a subclass overrides a.
 */
package mk;

public abstract class f_2 extends t_2
{
    @Override
    public void a(a0_2 visitor) {
        visitor.s(this);
    }
}
