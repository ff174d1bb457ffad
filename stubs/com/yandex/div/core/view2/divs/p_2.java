// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class p_2 {
    public p_2(com.yandex.div.core.images.DivImageLoader p0) {
    }
}
