// Stand-in for an obfuscated DivKit factory: a Provider that builds i_2 from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class l_2 implements Provider<com.yandex.div.f.n.i_2> {
    private final Provider<com.yandex.div.f.n.i_2> builder;

    private l_2(Provider<com.yandex.div.f.n.i_2> builder) {
        this.builder = builder;
    }

    public static l_2 a(Provider<Boolean> p0, Provider<com.yandex.div.f.n.i_2.b> p1) {
        return new l_2(() -> new com.yandex.div.f.n.i_2(p0.get(), p1.get()));
    }

    @Override
    public com.yandex.div.f.n.i_2 get() {
        return builder.get();
    }
}
