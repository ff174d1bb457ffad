// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.histogram.e0;

public class a {
    public a(c p0) {
    }
}
