// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class s0 {
    public s0(com.yandex.div.core.o2.b p0, com.yandex.div.core.o2.b p1) {
    }
}
