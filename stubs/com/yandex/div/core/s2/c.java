// Stand-in for an obfuscated DivKit factory: a Provider that builds b from what it is given.
package com.yandex.div.core.s2;

import javax.inject.Provider;

public final class c implements Provider<b> {
    private final Provider<b> builder;

    private c(Provider<b> builder) {
        this.builder = builder;
    }

    public static c a(Provider<com.yandex.div.core.ActionHandler> p0, Provider<com.yandex.div.core.view2.q1.i_2> p1) {
        return new c(() -> new b(p0.get(), p1.get()));
    }

    @Override
    public b get() {
        return builder.get();
    }
}
