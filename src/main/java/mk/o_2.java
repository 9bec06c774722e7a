/*
 * A block node holding one settable string, with getter n and setter o, handed to the visitor's w.
 */
package mk;

public class o_2 extends a_2
{

    private String f;

    @Override
    public void a(a0_2 visitor)
    {
        visitor.w(this);
    }

    public String n() {
        return f;
    }

    public void o(String f) {
        this.f = f;
    }
}
