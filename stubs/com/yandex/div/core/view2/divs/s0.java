// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class s0 {
    public s0(r p0, com.yandex.div.core.w p1, com.yandex.div.core.o2.b p2, com.yandex.div.core.m2.m.g p3, com.yandex.div.core.view2.q1.i_2 p4, Boolean p5) {
    }
}
