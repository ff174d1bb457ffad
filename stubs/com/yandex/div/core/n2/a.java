// Stand-in for an obfuscated DivKit type that d.java's graph builds; it keeps nothing.
package com.yandex.div.core.n2;

public class a {
    public a(java.util.List<? extends com.yandex.div.core.extension.DivExtensionHandler> p0) {
    }
}
