// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.internal.widget.tabs;

public class t {
    public t(com.yandex.div.core.o2.b p0) {
    }
}
