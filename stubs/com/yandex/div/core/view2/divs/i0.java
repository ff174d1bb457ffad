// Stand-in for an obfuscated DivKit factory: a Provider that builds h0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class i0 implements Provider<h0> {
    private final Provider<h0> builder;

    private i0(Provider<h0> builder) {
        this.builder = builder;
    }

    public static i0 a(Provider<r> p0, Provider<e1> p1) {
        return new i0(() -> new h0(p0.get(), p1.get()));
    }

    @Override
    public h0 get() {
        return builder.get();
    }
}
