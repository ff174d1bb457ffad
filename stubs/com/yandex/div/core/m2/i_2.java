// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.m2;

public class i_2 {
    public i_2(com.yandex.div.core.m2.m.f p0, com.yandex.div.core.ActionHandler p1, com.yandex.div.core.view2.q1.i_2 p2, com.yandex.div.core.w p3) {
    }
}
