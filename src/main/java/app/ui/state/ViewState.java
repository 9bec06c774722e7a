/*
 * Plain mutable holder for an index, a scale and a visibility flag, which start at 0, 0.0 and
 * false until their setters run.
 */
package app.ui.state;

public class ViewState
{
    private int index;
    private float scale;
    private boolean visible;

    public int getIndex()
    {
        return index;
    }

    public float getScale() {
        return scale;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }
}
