// Stand-in for an obfuscated DivKit factory: a Provider that builds j_2 from what it is given.
package com.yandex.div.core.view2.divs.l1;

import javax.inject.Provider;

public final class l_2 implements Provider<j_2> {
    private final Provider<j_2> builder;

    private l_2(Provider<j_2> builder) {
        this.builder = builder;
    }

    public static l_2 a(Provider<com.yandex.div.core.view2.divs.r> p0, Provider<com.yandex.div.core.view2.y0> p1, Provider<com.yandex.div.f.n.h> p2, Provider<com.yandex.div.internal.widget.tabs.t> p3, Provider<com.yandex.div.core.view2.divs.m_2> p4, Provider<com.yandex.div.core.w> p5, Provider<com.yandex.div.core.view2.e1> p6, Provider<com.yandex.div.core.k2.i_2> p7, Provider<android.content.Context> p8) {
        return new l_2(() -> new j_2(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get()));
    }

    @Override
    public j_2 get() {
        return builder.get();
    }
}
