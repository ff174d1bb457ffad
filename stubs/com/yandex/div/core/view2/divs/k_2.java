// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class k_2 {
    public k_2(k.h.a.a.g p0, Boolean p1, Boolean p2) {
    }
}
