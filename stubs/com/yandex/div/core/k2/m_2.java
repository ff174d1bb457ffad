// Stand-in for an obfuscated DivKit factory: a Provider that builds l_2 from what it is given.
package com.yandex.div.core.k2;

import javax.inject.Provider;

public final class m_2 implements Provider<l_2> {
    private final Provider<l_2> builder;

    private m_2(Provider<l_2> builder) {
        this.builder = builder;
    }

    public static m_2 a(Provider<i_2> p0, Provider<com.yandex.div.core.view2.b0> p1) {
        return new m_2(() -> new l_2(p0.get(), p1));
    }

    @Override
    public l_2 get() {
        return builder.get();
    }
}
