// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class a0 {
    public a0(r p0, com.yandex.div.core.images.DivImageLoader p1, com.yandex.div.core.view2.n0 p2, com.yandex.div.core.view2.q1.i_2 p3) {
    }
}
