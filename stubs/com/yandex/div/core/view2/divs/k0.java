// Stand-in for an obfuscated DivKit factory: a Provider that builds j0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class k0 implements Provider<j0> {
    private final Provider<j0> builder;

    private k0(Provider<j0> builder) {
        this.builder = builder;
    }

    public static k0 a(Provider<r> p0, Provider<com.yandex.div.core.view2.s0> p1, Provider<com.yandex.div.core.m2.m.i_2> p2, Provider<com.yandex.div.core.view2.q1.i_2> p3) {
        return new k0(() -> new j0(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public j0 get() {
        return builder.get();
    }
}
