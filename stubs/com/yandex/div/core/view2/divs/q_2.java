// Stand-in for an obfuscated DivKit factory: a Provider that builds p_2 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class q_2 implements Provider<p_2> {
    private final Provider<p_2> builder;

    private q_2(Provider<p_2> builder) {
        this.builder = builder;
    }

    public static q_2 a(Provider<com.yandex.div.core.images.DivImageLoader> p0) {
        return new q_2(() -> new p_2(p0.get()));
    }

    @Override
    public p_2 get() {
        return builder.get();
    }
}
