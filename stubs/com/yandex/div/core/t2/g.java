// Stand-in for an obfuscated DivKit factory: a Provider that builds e from what it is given.
package com.yandex.div.core.t2;

import javax.inject.Provider;

public final class g implements Provider<e> {
    private final Provider<e> builder;

    private g(Provider<e> builder) {
        this.builder = builder;
    }

    public static g a(Provider<com.yandex.div.core.view2.b0> p0, Provider<com.yandex.div.core.y1> p1, Provider<com.yandex.div.core.view2.e1> p2, Provider<com.yandex.div.core.v1> p3) {
        return new g(() -> new e(p0, p1.get(), p2.get(), p3.get()));
    }

    @Override
    public e get() {
        return builder.get();
    }
}
