// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class n0 {
    public n0(com.yandex.div.core.u p0, java.util.concurrent.ExecutorService p1) {
    }
}
