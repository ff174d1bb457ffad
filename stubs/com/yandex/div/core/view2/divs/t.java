// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class t {
    public t(r p0, com.yandex.div.core.view2.y0 p1, com.yandex.div.core.k2.l_2 p2, com.yandex.div.core.k2.i_2 p3, javax.inject.Provider<com.yandex.div.core.view2.g0> p4, com.yandex.div.core.view2.q1.i_2 p5) {
    }
}
