// Stand-in for an obfuscated DivKit factory: a Provider that builds i_2 from what it is given.
package com.yandex.div.core.m2.m;

import javax.inject.Provider;

public final class j_2 implements Provider<i_2> {
    private final Provider<i_2> builder;

    private j_2(Provider<i_2> builder) {
        this.builder = builder;
    }

    public static j_2 a(Provider<com.yandex.div.core.view2.q1.i_2> p0, Provider<com.yandex.div.core.m2.i_2> p1) {
        return new j_2(() -> new i_2(p0.get(), p1.get()));
    }

    @Override
    public i_2 get() {
        return builder.get();
    }
}
