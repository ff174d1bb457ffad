// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs;

public class w {
    public w(r p0, com.yandex.div.core.DivCustomViewFactory p1, com.yandex.div.core.DivCustomViewAdapter p2, com.yandex.div.core.n2.a p3) {
    }
}
