// Stand-in for an obfuscated DivKit factory: a Provider that builds a from what it is given.
package com.yandex.div.core.view2.t1;

import javax.inject.Provider;

public final class b implements Provider<a> {
    private final Provider<a> builder;

    private b(Provider<a> builder) {
        this.builder = builder;
    }

    public static b a(Provider<com.yandex.div.core.view2.Div2View> p0, Provider<com.yandex.div.core.view2.g0> p1) {
        return new b(() -> new a(p0.get(), p1.get()));
    }

    @Override
    public a get() {
        return builder.get();
    }
}
