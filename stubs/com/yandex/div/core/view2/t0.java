// Stand-in for an obfuscated DivKit factory: a Provider that builds s0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class t0 implements Provider<s0> {
    private final Provider<s0> builder;

    private t0(Provider<s0> builder) {
        this.builder = builder;
    }

    public static t0 a(Provider<com.yandex.div.core.o2.b> p0, Provider<com.yandex.div.core.o2.b> p1) {
        return new t0(() -> new s0(p0.get(), p1.get()));
    }

    @Override
    public s0 get() {
        return builder.get();
    }
}
