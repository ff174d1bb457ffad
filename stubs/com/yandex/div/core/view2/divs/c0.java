// Stand-in for an obfuscated DivKit factory: a Provider that builds a0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class c0 implements Provider<a0> {
    private final Provider<a0> builder;

    private c0(Provider<a0> builder) {
        this.builder = builder;
    }

    public static c0 a(Provider<r> p0, Provider<com.yandex.div.core.images.DivImageLoader> p1, Provider<com.yandex.div.core.view2.n0> p2, Provider<com.yandex.div.core.view2.q1.i_2> p3) {
        return new c0(() -> new a0(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public a0 get() {
        return builder.get();
    }
}
