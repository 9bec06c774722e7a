/*
 * An abstract block node whose subclasses reach the visitor through x unless they override a.
 */
package mk;

public abstract class e_2 extends a_2
{
    @Override
    public void a(a0_2 visitor) {
        visitor.x(this);
    }
}
