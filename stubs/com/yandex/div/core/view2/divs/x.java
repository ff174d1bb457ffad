// Stand-in for an obfuscated DivKit factory: a Provider that builds w from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class x implements Provider<w> {
    private final Provider<w> builder;

    private x(Provider<w> builder) {
        this.builder = builder;
    }

    public static x a(Provider<r> p0, Provider<com.yandex.div.core.DivCustomViewFactory> p1, Provider<com.yandex.div.core.DivCustomViewAdapter> p2, Provider<com.yandex.div.core.n2.a> p3) {
        return new x(() -> new w(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public w get() {
        return builder.get();
    }
}
