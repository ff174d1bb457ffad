// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.f.n;

public class f {
    public f(com.yandex.div.histogram.HistogramCallTypeChecker p0) {
    }
}
