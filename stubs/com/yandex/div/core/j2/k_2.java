// Stand-in for an obfuscated DivKit factory: a Provider that builds h from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class k_2 implements Provider<com.yandex.div.f.n.h> {
    private final Provider<com.yandex.div.f.n.h> builder;

    private k_2(Provider<com.yandex.div.f.n.h> builder) {
        this.builder = builder;
    }

    public static k_2 a(Provider<Boolean> p0, Provider<com.yandex.div.f.n.i_2> p1, Provider<com.yandex.div.f.n.f> p2) {
        return new k_2(() -> new com.yandex.div.f.n.h(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public com.yandex.div.f.n.h get() {
        return builder.get();
    }
}
