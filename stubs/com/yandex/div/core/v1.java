// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core;

public class v1 {
    public v1(com.yandex.div.core.view2.j0 p0, DivCustomViewAdapter p1, com.yandex.div.core.n2.a p2) {
    }
}
