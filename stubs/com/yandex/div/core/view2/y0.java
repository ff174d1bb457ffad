// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class y0 {
    public y0(android.content.Context p0, com.yandex.div.f.n.h p1, u0 p2) {
    }
}
