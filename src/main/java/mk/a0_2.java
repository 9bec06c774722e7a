/*
 * Each concrete node type's a(visitor) calls one of these methods with itself, so an
 * implementation gets a separate callback for each node type.
 */
package mk;

// Visitor over the node types.
public interface a0_2 {
    void A(n_2 node);

    void B(p_2 node);

    void C(b_2 node);

    void D(j_2 node);

    void F(m_2 node);

    void H(w_2 node);

    void a(v_2 node);

    void b(g_2 node);

    void d(i_2 node);

    void f(l_2 node);

    void g(d_2 node);

    void h(h_2 node);

    void j(s_2 node);

    void l(x_2 node);

    void m(q_2 node);

    void p(u_2 node);

    void s(f_2 node);

    void t(y_2 node);

    void u(c_2 node);

    void w(o_2 node);

    void x(e_2 node);

    void y(z_2 node);

    void z(k_2 node);
}
