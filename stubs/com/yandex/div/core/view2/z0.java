// Stand-in for an obfuscated DivKit factory: a Provider that builds y0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class z0 implements Provider<y0> {
    private final Provider<y0> builder;

    private z0(Provider<y0> builder) {
        this.builder = builder;
    }

    public static z0 a(Provider<android.content.Context> p0, Provider<com.yandex.div.f.n.h> p1, Provider<u0> p2) {
        return new z0(() -> new y0(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public y0 get() {
        return builder.get();
    }
}
