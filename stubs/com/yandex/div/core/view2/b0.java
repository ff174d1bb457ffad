// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class b0 {
    public b0(y0 p0, g0 p1) {
    }
}
