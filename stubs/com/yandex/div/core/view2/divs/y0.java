// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class y0 {
    public y0(r p0, com.yandex.div.core.view2.s0 p1, com.yandex.div.core.images.DivImageLoader p2, Boolean p3) {
    }
}
