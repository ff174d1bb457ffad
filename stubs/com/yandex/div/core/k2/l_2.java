// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.k2;

public class l_2 {
    public l_2(i_2 p0, javax.inject.Provider<com.yandex.div.core.view2.b0> p1) {
    }
}
