// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class q0 {
    public q0(android.view.ContextThemeWrapper p0, a1 p1) {
    }
}
