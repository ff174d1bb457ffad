// Stand-in for an obfuscated DivKit factory: a Provider that builds y0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class a1 implements Provider<y0> {
    private final Provider<y0> builder;

    private a1(Provider<y0> builder) {
        this.builder = builder;
    }

    public static a1 a(Provider<r> p0, Provider<com.yandex.div.core.view2.s0> p1, Provider<com.yandex.div.core.images.DivImageLoader> p2, Provider<Boolean> p3) {
        return new a1(() -> new y0(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public y0 get() {
        return builder.get();
    }
}
