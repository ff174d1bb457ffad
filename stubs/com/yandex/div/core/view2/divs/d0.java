// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class d0 {
    public d0(r p0, com.yandex.div.core.k2.l_2 p1, com.yandex.div.core.k2.i_2 p2, javax.inject.Provider<com.yandex.div.core.view2.g0> p3) {
    }
}
