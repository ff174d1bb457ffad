// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.t2;

public class e {
    public e(javax.inject.Provider<com.yandex.div.core.view2.b0> p0, com.yandex.div.core.y1 p1, com.yandex.div.core.view2.e1 p2, com.yandex.div.core.v1 p3) {
    }
}
