// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.histogram;

public class k_2 {
    public k_2(HistogramConfiguration p0, com.yandex.div.histogram.e0.c p1, java.util.concurrent.ExecutorService p2) {
    }
}
