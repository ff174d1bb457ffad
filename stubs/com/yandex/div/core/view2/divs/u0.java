// Stand-in for an obfuscated DivKit factory: a Provider that builds s0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class u0 implements Provider<s0> {
    private final Provider<s0> builder;

    private u0(Provider<s0> builder) {
        this.builder = builder;
    }

    public static u0 a(Provider<r> p0, Provider<com.yandex.div.core.w> p1, Provider<com.yandex.div.core.o2.b> p2, Provider<com.yandex.div.core.m2.m.g> p3, Provider<com.yandex.div.core.view2.q1.i_2> p4, Provider<Boolean> p5) {
        return new u0(() -> new s0(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get()));
    }

    @Override
    public s0 get() {
        return builder.get();
    }
}
