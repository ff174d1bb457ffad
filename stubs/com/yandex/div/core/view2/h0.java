// Stand-in for an obfuscated DivKit factory: a Provider that builds g0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class h0 implements Provider<g0> {
    private final Provider<g0> builder;

    private h0(Provider<g0> builder) {
        this.builder = builder;
    }

    public static h0 a(Provider<u0> p0, Provider<com.yandex.div.core.view2.divs.y0> p1, Provider<com.yandex.div.core.view2.divs.t> p2, Provider<com.yandex.div.core.view2.divs.q0> p3, Provider<com.yandex.div.core.view2.divs.f0> p4, Provider<com.yandex.div.core.view2.divs.a0> p5, Provider<com.yandex.div.core.view2.divs.d0> p6, Provider<com.yandex.div.core.view2.divs.gallery.a> p7, Provider<com.yandex.div.core.view2.divs.l0> p8, Provider<com.yandex.div.core.view2.divs.l1.j_2> p9, Provider<com.yandex.div.core.view2.divs.v0> p10, Provider<com.yandex.div.core.view2.divs.w> p11, Provider<com.yandex.div.core.view2.divs.h0> p12, Provider<com.yandex.div.core.view2.divs.s0> p13, Provider<com.yandex.div.core.view2.divs.j0> p14, Provider<com.yandex.div.core.view2.divs.o0> p15, Provider<com.yandex.div.core.view2.divs.b1> p16, Provider<com.yandex.div.core.n2.a> p17, Provider<com.yandex.div.core.view2.divs.e1> p18) {
        return new h0(() -> new g0(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(), p10.get(), p11.get(), p12.get(), p13.get(), p14.get(), p15.get(), p16.get(), p17.get(), p18.get()));
    }

    @Override
    public g0 get() {
        return builder.get();
    }
}
