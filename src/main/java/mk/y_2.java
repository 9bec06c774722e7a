/*
 * A non-block node whose string is set at construction, replaced by n and read by m; toString
 * shows it as literal=value, and visitors receive it through t.
 */
package mk;

public class y_2 extends t_2
{
    private String f;

    public y_2(String f)
    {
        this.f = f;
    }

    @Override
    public void a(a0_2 visitor) {
        visitor.t(this);
    }

    @Override
    protected String k() {
        return "literal=" + f;
    }

    public String m() {
        return this.f;
    }

    public void n(String f) {
        this.f = f;
    }
}
