// Stand-in for an obfuscated DivKit factory: a Provider that builds b1 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class d1 implements Provider<b1> {
    private final Provider<b1> builder;

    private d1(Provider<b1> builder) {
        this.builder = builder;
    }

    public static d1 a(Provider<r> p0, Provider<com.yandex.div.core.m2.m.g> p1, Provider<com.yandex.div.core.ActionHandler> p2) {
        return new d1(() -> new b1(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public b1 get() {
        return builder.get();
    }
}
