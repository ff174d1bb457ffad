// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.f.n;

public class h {
    public h(Boolean p0, i_2 p1, f p2) {
    }
}
