// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class h0 {
    public h0(r p0, e1 p1) {
    }
}
