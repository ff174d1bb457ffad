// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class l0 {
    public l0(r p0, com.yandex.div.core.view2.y0 p1, javax.inject.Provider<com.yandex.div.core.view2.g0> p2, com.yandex.div.core.k2.i_2 p3, m_2 p4, e1 p5) {
    }
}
