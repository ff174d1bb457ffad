// Stand-in for an obfuscated DivKit factory: a Provider that builds v0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class x0 implements Provider<v0> {
    private final Provider<v0> builder;

    private x0(Provider<v0> builder) {
        this.builder = builder;
    }

    public static x0 a(Provider<r> p0, Provider<com.yandex.div.core.view2.y0> p1, Provider<com.yandex.div.core.view2.g0> p2, Provider<com.yandex.div.core.state.DivStateCache> p3, Provider<com.yandex.div.core.r2.p_2> p4, Provider<m_2> p5, Provider<com.yandex.div.core.k2.l_2> p6, Provider<com.yandex.div.core.k2.i_2> p7, Provider<com.yandex.div.core.w> p8, Provider<com.yandex.div.core.view2.e1> p9, Provider<com.yandex.div.core.view2.q1.i_2> p10) {
        return new x0(() -> new v0(p0.get(), p1.get(), p2, p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(), p10.get()));
    }

    @Override
    public v0 get() {
        return builder.get();
    }
}
