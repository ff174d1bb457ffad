// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.m2.m;

public class g {
    public g(com.yandex.div.core.view2.q1.i_2 p0, com.yandex.div.core.m2.i_2 p1) {
    }
}
