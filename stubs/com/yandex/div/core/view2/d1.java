// Stand-in for an obfuscated DivKit factory: a Provider that builds c1 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class d1 implements Provider<c1> {
    private final Provider<c1> builder;

    private d1(Provider<c1> builder) {
        this.builder = builder;
    }

    public static d1 a(Provider<com.yandex.div.core.w> p0, Provider<com.yandex.div.core.e2> p1, Provider<com.yandex.div.core.ActionHandler> p2, Provider<com.yandex.div.core.view2.divs.k_2> p3) {
        return new d1(() -> new c1(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public c1 get() {
        return builder.get();
    }
}
