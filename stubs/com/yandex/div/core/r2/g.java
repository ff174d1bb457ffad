// Stand-in for an obfuscated DivKit factory: a Provider that builds f from what it is given.
package com.yandex.div.core.r2;

import javax.inject.Provider;

public final class g implements Provider<f> {
    private final Provider<f> builder;

    private g(Provider<f> builder) {
        this.builder = builder;
    }

    public static g a(Provider<com.yandex.div.core.state.DivStateCache> p0, Provider<p_2> p1) {
        return new g(() -> new f(p0.get(), p1.get()));
    }

    @Override
    public f get() {
        return builder.get();
    }
}
