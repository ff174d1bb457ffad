// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs.gallery;

public class a {
    public a(com.yandex.div.core.view2.divs.r p0, com.yandex.div.core.view2.y0 p1, javax.inject.Provider<com.yandex.div.core.view2.g0> p2, com.yandex.div.core.k2.i_2 p3) {
    }
}
