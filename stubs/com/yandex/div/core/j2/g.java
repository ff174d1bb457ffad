// Stand-in for an obfuscated DivKit factory: a Provider that builds v1 from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class g implements Provider<com.yandex.div.core.v1> {
    private final Provider<com.yandex.div.core.v1> builder;

    private g(Provider<com.yandex.div.core.v1> builder) {
        this.builder = builder;
    }

    public static g a(Provider<com.yandex.div.core.view2.j0> p0, Provider<com.yandex.div.core.DivCustomViewAdapter> p1, Provider<com.yandex.div.core.n2.a> p2) {
        return new g(() -> new com.yandex.div.core.v1(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public com.yandex.div.core.v1 get() {
        return builder.get();
    }
}
