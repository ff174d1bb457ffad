// Stand-in for an obfuscated DivKit factory: a Provider that builds n_2 from what it is given.
package com.yandex.div.core.view2.q1;

import javax.inject.Provider;

public final class p_2 implements Provider<n_2> {
    private final Provider<n_2> builder;

    private p_2(Provider<n_2> builder) {
        this.builder = builder;
    }

    public static p_2 a(Provider<i_2> p0, Provider<Boolean> p1, Provider<com.yandex.div.core.view2.k1> p2) {
        return new p_2(() -> new n_2(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public n_2 get() {
        return builder.get();
    }
}
