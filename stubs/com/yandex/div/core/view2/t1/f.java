// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2.t1;

public class f {
    public f(com.yandex.div.core.view2.Div2View p0) {
    }
}
