/*
 * Base for block nodes: j throws IllegalArgumentException for any parent that is not an a_2, so
 * t_2.b refuses to append a block under a non-block node.
 */
package mk;

public abstract class a_2 extends t_2
{
    @Override
    protected void j(t_2 parent)
    {
        if (!(parent instanceof a_2))
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        super.j(parent);
    }

    @Override
    public a_2 f()
    {
        // This is guaranteed by j
        return (a_2) super.f();
    }
}
