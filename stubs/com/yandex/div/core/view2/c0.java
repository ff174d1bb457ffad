// Stand-in for an obfuscated DivKit factory: a Provider that builds b0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class c0 implements Provider<b0> {
    private final Provider<b0> builder;

    private c0(Provider<b0> builder) {
        this.builder = builder;
    }

    public static c0 a(Provider<y0> p0, Provider<g0> p1) {
        return new c0(() -> new b0(p0.get(), p1.get()));
    }

    @Override
    public b0 get() {
        return builder.get();
    }
}
