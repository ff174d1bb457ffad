// Stand-in for an obfuscated DivKit factory: a Provider that builds o0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class p0 implements Provider<o0> {
    private final Provider<o0> builder;

    private p0(Provider<o0> builder) {
        this.builder = builder;
    }

    public static p0 a(Provider<r> p0, Provider<com.yandex.div.core.view2.s0> p1, Provider<com.yandex.div.core.m2.m.i_2> p2, Provider<com.yandex.div.core.view2.q1.i_2> p3) {
        return new p0(() -> new o0(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public o0 get() {
        return builder.get();
    }
}
