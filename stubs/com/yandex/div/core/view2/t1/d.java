// Stand-in for an obfuscated DivKit factory: a Provider that builds c from what it is given.
package com.yandex.div.core.view2.t1;

import javax.inject.Provider;

public final class d implements Provider<c> {
    private final Provider<c> builder;

    private d(Provider<c> builder) {
        this.builder = builder;
    }

    public static d a(Provider<com.yandex.div.core.view2.Div2View> p0, Provider<com.yandex.div.core.view2.g0> p1) {
        return new d(() -> new c(p0.get(), p1.get()));
    }

    @Override
    public c get() {
        return builder.get();
    }
}
