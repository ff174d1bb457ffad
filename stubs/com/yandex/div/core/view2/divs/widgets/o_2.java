// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.divs.widgets;

public class o_2 {
    public o_2(com.yandex.div.core.view2.Div2View p0, com.yandex.div.core.DivCustomViewAdapter p1, com.yandex.div.core.n2.a p2) {
    }
}
