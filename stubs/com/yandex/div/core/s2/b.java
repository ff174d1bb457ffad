// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.s2;

public class b {
    public b(com.yandex.div.core.ActionHandler p0, com.yandex.div.core.view2.q1.i_2 p1) {
    }
}
