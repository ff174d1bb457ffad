// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.view2;

public class d0 {
    public d0(Boolean p0) {
    }
}
