// Stand-in for an obfuscated DivKit factory: a Provider that builds f0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class g0 implements Provider<f0> {
    private final Provider<f0> builder;

    private g0(Provider<f0> builder) {
        this.builder = builder;
    }

    public static g0 a(Provider<r> p0, Provider<com.yandex.div.core.images.DivImageLoader> p1, Provider<com.yandex.div.core.view2.n0> p2, Provider<com.yandex.div.core.view2.q1.i_2> p3) {
        return new g0(() -> new f0(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public f0 get() {
        return builder.get();
    }
}
