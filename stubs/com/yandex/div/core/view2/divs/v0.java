// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class v0 {
    public v0(r p0, com.yandex.div.core.view2.y0 p1, javax.inject.Provider<com.yandex.div.core.view2.g0> p2, com.yandex.div.core.state.DivStateCache p3, com.yandex.div.core.r2.p_2 p4, m_2 p5, com.yandex.div.core.k2.l_2 p6, com.yandex.div.core.k2.i_2 p7, com.yandex.div.core.w p8, com.yandex.div.core.view2.e1 p9, com.yandex.div.core.view2.q1.i_2 p10) {
    }
}
