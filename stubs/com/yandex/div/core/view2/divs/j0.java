// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class j0 {
    public j0(r p0, com.yandex.div.core.view2.s0 p1, com.yandex.div.core.m2.m.i_2 p2, com.yandex.div.core.view2.q1.i_2 p3) {
    }
}
