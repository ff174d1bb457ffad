// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class c1 {
    public c1(com.yandex.div.core.w p0, com.yandex.div.core.e2 p1, com.yandex.div.core.ActionHandler p2, com.yandex.div.core.view2.divs.k_2 p3) {
    }
}
