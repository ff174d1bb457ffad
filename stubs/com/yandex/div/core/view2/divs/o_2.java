// Stand-in for an obfuscated DivKit factory: a Provider that builds m_2 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class o_2 implements Provider<m_2> {
    private final Provider<m_2> builder;

    private o_2(Provider<m_2> builder) {
        this.builder = builder;
    }

    public static o_2 a(Provider<com.yandex.div.core.ActionHandler> p0, Provider<com.yandex.div.core.w> p1, Provider<k_2> p2, Provider<Boolean> p3, Provider<Boolean> p4, Provider<Boolean> p5) {
        return new o_2(() -> new m_2(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get()));
    }

    @Override
    public m_2 get() {
        return builder.get();
    }
}
