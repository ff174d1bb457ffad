// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.q1;

public class n_2 {
    public n_2(i_2 p0, Boolean p1, com.yandex.div.core.view2.k1 p2) {
    }
}
