// Stand-in for an obfuscated DivKit factory: a Provider that builds t from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class v implements Provider<t> {
    private final Provider<t> builder;

    private v(Provider<t> builder) {
        this.builder = builder;
    }

    public static v a(Provider<r> p0, Provider<com.yandex.div.core.view2.y0> p1, Provider<com.yandex.div.core.k2.l_2> p2, Provider<com.yandex.div.core.k2.i_2> p3, Provider<com.yandex.div.core.view2.g0> p4, Provider<com.yandex.div.core.view2.q1.i_2> p5) {
        return new v(() -> new t(p0.get(), p1.get(), p2.get(), p3.get(), p4, p5.get()));
    }

    @Override
    public t get() {
        return builder.get();
    }
}
