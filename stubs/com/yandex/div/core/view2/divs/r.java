// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class r {
    public r(p_2 p0, com.yandex.div.core.t2.e p1, com.yandex.div.core.n2.a p2, y p3, com.yandex.div.core.view2.d0 p4) {
    }
}
