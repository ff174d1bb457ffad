// Stand-in for an obfuscated DivKit factory: a Provider that builds l0 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class m0 implements Provider<l0> {
    private final Provider<l0> builder;

    private m0(Provider<l0> builder) {
        this.builder = builder;
    }

    public static m0 a(Provider<r> p0, Provider<com.yandex.div.core.view2.y0> p1, Provider<com.yandex.div.core.view2.g0> p2, Provider<com.yandex.div.core.k2.i_2> p3, Provider<m_2> p4, Provider<e1> p5) {
        return new m0(() -> new l0(p0.get(), p1.get(), p2, p3.get(), p4.get(), p5.get()));
    }

    @Override
    public l0 get() {
        return builder.get();
    }
}
