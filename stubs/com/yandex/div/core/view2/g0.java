// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class g0 {
    public g0(u0 p0, com.yandex.div.core.view2.divs.y0 p1, com.yandex.div.core.view2.divs.t p2, com.yandex.div.core.view2.divs.q0 p3, com.yandex.div.core.view2.divs.f0 p4, com.yandex.div.core.view2.divs.a0 p5, com.yandex.div.core.view2.divs.d0 p6, com.yandex.div.core.view2.divs.gallery.a p7, com.yandex.div.core.view2.divs.l0 p8, com.yandex.div.core.view2.divs.l1.j_2 p9, com.yandex.div.core.view2.divs.v0 p10, com.yandex.div.core.view2.divs.w p11, com.yandex.div.core.view2.divs.h0 p12, com.yandex.div.core.view2.divs.s0 p13, com.yandex.div.core.view2.divs.j0 p14, com.yandex.div.core.view2.divs.o0 p15, com.yandex.div.core.view2.divs.b1 p16, com.yandex.div.core.n2.a p17, com.yandex.div.core.view2.divs.e1 p18) {
    }
}
