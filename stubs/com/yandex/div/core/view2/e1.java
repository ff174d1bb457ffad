// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class e1 {
    public e1(m1 p0, c1 p1) {
    }
}
