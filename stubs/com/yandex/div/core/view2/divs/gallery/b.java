// Stand-in for an obfuscated DivKit factory: a Provider that builds a from what it is given.
package com.yandex.div.core.view2.divs.gallery;

import javax.inject.Provider;

public final class b implements Provider<a> {
    private final Provider<a> builder;

    private b(Provider<a> builder) {
        this.builder = builder;
    }

    public static b a(Provider<com.yandex.div.core.view2.divs.r> p0, Provider<com.yandex.div.core.view2.y0> p1, Provider<com.yandex.div.core.view2.g0> p2, Provider<com.yandex.div.core.k2.i_2> p3) {
        return new b(() -> new a(p0.get(), p1.get(), p2, p3.get()));
    }

    @Override
    public a get() {
        return builder.get();
    }
}
