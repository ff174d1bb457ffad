// Stand-in for an obfuscated DivKit factory: a Provider that builds k_2 from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class l_2 implements Provider<k_2> {
    private final Provider<k_2> builder;

    private l_2(Provider<k_2> builder) {
        this.builder = builder;
    }

    public static l_2 a(Provider<k.h.a.a.g> p0, Provider<Boolean> p1, Provider<Boolean> p2) {
        return new l_2(() -> new k_2(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public k_2 get() {
        return builder.get();
    }
}
