// Stand-in for an obfuscated DivKit factory: a Provider that builds d0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class e0 implements Provider<d0> {
    private final Provider<d0> builder;

    private e0(Provider<d0> builder) {
        this.builder = builder;
    }

    public static e0 a(Provider<r> p0, Provider<com.yandex.div.core.k2.l_2> p1, Provider<com.yandex.div.core.k2.i_2> p2, Provider<com.yandex.div.core.view2.g0> p3) {
        return new e0(() -> new d0(p0.get(), p1.get(), p2.get(), p3));
    }

    @Override
    public d0 get() {
        return builder.get();
    }
}
