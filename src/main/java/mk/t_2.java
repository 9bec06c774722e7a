package mk;

/**
 * Base node of a doubly linked tree. Each node keeps its parent, first and last child, and both
 * siblings. a(a0_2) dispatches to one visitor method.
 */
public abstract class t_2
{
    // parent
    private t_2 a = null;
    // first child
    private t_2 b = null;
    // last child
    private t_2 c = null;
    // previous sibling
    private t_2 d = null;
    // next sibling
    private t_2 e = null;

    public abstract void a(a0_2 visitor);

    /**
     * Append a child node.
     *
     * @param child the node to be appended.
     */
    public void b(t_2 child) {
        // Detaching first lets a node already in a tree be moved here without leaving stale links
        // in its old place.
        child.l();
        // The parent is set through j so subclasses such as a_2 can reject it. By this point the
        // node is already detached.
        child.j(this);
        if (this.c != null) {
            this.c.e = child;
            child.d = this.c;
            this.c = child;
        } else {
            this.b = child;
            this.c = child;
        }
    }

    /**
     * Return the first child node for this node. Note that the list of children is mutable while iterating.
     */
    public t_2 c(){
        return this.b;
    }

    /**
     * Return the last child node for this node. Note that the list of children is mutable while iterating.
     */
    public t_2 d(){
        return this.c;
    }

    /**
     * Return the next sibling node.
     */
    public t_2 e(){
        return this.e;
    }

    /**
     * Return the parent node.
     */
    public t_2 f(){
        return this.a;
    }

    /**
     * Return the previous sibling node.
     */
    public t_2 g(){
        return this.d;
    }

    /**
     * Insert a sibling node after this node.
     *
     * @param sibling the node to be inserted
     */
    public void h(t_2 sibling) {
        // Removes the sibling from any earlier position before relinking it.
        sibling.l();
        sibling.e = this.e;
        if (sibling.e != null) {
            sibling.e.d = sibling;
        }
        sibling.d = this;
        this.e = sibling;
        // The parent is copied directly, not through j, so a_2's parent check is skipped. If the
        // sibling ends up last, the parent's last-child link moves to it.
        sibling.a = this.a;
        if (sibling.e == null) {
            sibling.a.c = sibling;
        }
    }

    /**
     * Insert a sibling node before this node.
     *
     * @param sibling the node to be inserted
     */
    public void i(t_2 sibling) {
        sibling.l();
        sibling.d = this.d;
        if (sibling.d != null) {
            sibling.d.e = sibling;
        }
        sibling.e = this;
        this.d = sibling;
        // This mirrors h. If the sibling ends up first, the parent's first-child link moves to it,
        // and j is bypassed here as well.
        sibling.a = this.a;
        if (sibling.d == null) {
            sibling.a.b = sibling;
        }
    }

    protected void j(t_2 parent)
    {
        this.a = parent;
    }

    /**
     * Extra text placed between the braces by toString. It is empty by default, so a plain node
     * prints as "w_2{}".
     */
    protected String k()
    {
        return "";
    }

    /**
     * Unlink this node from the tree.
     */
    public void l() {
        // Joins the neighbours to each other, or moves the parent's first or last child link when
        // this node was at an end. Its own children stay attached to it.
        if (this.d != null) {
            this.d.e = this.e;
        } else if (this.a != null) {
            this.a.b = this.e;
        }
        if (this.e != null) {
            this.e.d = this.d;
        } else if (this.a != null) {
            this.a.c = this.d;
        }
        this.a = null;
        this.e = null;
        this.d = null;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{" + k() + "}";
    }
}
