// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs.l1;

public class j_2 {
    public j_2(com.yandex.div.core.view2.divs.r p0, com.yandex.div.core.view2.y0 p1, com.yandex.div.f.n.h p2, com.yandex.div.internal.widget.tabs.t p3, com.yandex.div.core.view2.divs.m_2 p4, com.yandex.div.core.w p5, com.yandex.div.core.view2.e1 p6, com.yandex.div.core.k2.i_2 p7, android.content.Context p8) {
    }
}
