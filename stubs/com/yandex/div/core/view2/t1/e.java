// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.t1;

public class e {
    public e(Boolean p0, a p1, c p2) {
    }
}
