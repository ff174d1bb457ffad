// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.r2;

public class f {
    public f(com.yandex.div.core.state.DivStateCache p0, p_2 p1) {
    }
}
