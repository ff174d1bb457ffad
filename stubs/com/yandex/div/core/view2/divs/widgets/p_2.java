// Stand-in for an obfuscated DivKit factory: a Provider that builds o_2 from what it is given.
package com.yandex.div.core.view2.divs.widgets;

import javax.inject.Provider;

public final class p_2 implements Provider<o_2> {
    private final Provider<o_2> builder;

    private p_2(Provider<o_2> builder) {
        this.builder = builder;
    }

    public static p_2 a(Provider<com.yandex.div.core.view2.Div2View> p0, Provider<com.yandex.div.core.DivCustomViewAdapter> p1, Provider<com.yandex.div.core.n2.a> p2) {
        return new p_2(() -> new o_2(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public o_2 get() {
        return builder.get();
    }
}
