// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class b1 {
    public b1(r p0, com.yandex.div.core.m2.m.g p1, com.yandex.div.core.ActionHandler p2) {
    }
}
