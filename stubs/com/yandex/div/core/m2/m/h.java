// Stand-in for an obfuscated DivKit factory: a Provider that builds g from what it is given.
package com.yandex.div.core.m2.m;

import javax.inject.Provider;

public final class h implements Provider<g> {
    private final Provider<g> builder;

    private h(Provider<g> builder) {
        this.builder = builder;
    }

    public static h a(Provider<com.yandex.div.core.view2.q1.i_2> p0, Provider<com.yandex.div.core.m2.i_2> p1) {
        return new h(() -> new g(p0.get(), p1.get()));
    }

    @Override
    public g get() {
        return builder.get();
    }
}
