// Stand-in for an obfuscated DivKit factory: a Provider that builds i_2 from what it is given.
package com.yandex.div.core.m2;

import javax.inject.Provider;

public final class k_2 implements Provider<i_2> {
    private final Provider<i_2> builder;

    private k_2(Provider<i_2> builder) {
        this.builder = builder;
    }

    public static k_2 a(Provider<com.yandex.div.core.m2.m.f> p0, Provider<com.yandex.div.core.ActionHandler> p1, Provider<com.yandex.div.core.view2.q1.i_2> p2, Provider<com.yandex.div.core.w> p3) {
        return new k_2(() -> new i_2(p0.get(), p1.get(), p2.get(), p3.get()));
    }

    @Override
    public i_2 get() {
        return builder.get();
    }
}
