// Stand-in for an obfuscated DivKit factory: a Provider that builds e from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class o_2 implements Provider<com.yandex.div.core.view2.t1.e> {
    private final Provider<com.yandex.div.core.view2.t1.e> builder;

    private o_2(Provider<com.yandex.div.core.view2.t1.e> builder) {
        this.builder = builder;
    }

    public static o_2 a(Provider<Boolean> p0, Provider<com.yandex.div.core.view2.t1.a> p1, Provider<com.yandex.div.core.view2.t1.c> p2) {
        return new o_2(() -> new com.yandex.div.core.view2.t1.e(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public com.yandex.div.core.view2.t1.e get() {
        return builder.get();
    }
}
