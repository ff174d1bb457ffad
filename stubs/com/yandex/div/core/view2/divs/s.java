// Stand-in for an obfuscated DivKit factory: a Provider that builds r from what it is given.
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

public final class s implements Provider<r> {
    private final Provider<r> builder;

    private s(Provider<r> builder) {
        this.builder = builder;
    }

    public static s a(Provider<p_2> p0, Provider<com.yandex.div.core.t2.e> p1, Provider<com.yandex.div.core.n2.a> p2, Provider<y> p3, Provider<com.yandex.div.core.view2.d0> p4) {
        return new s(() -> new r(p0.get(), p1.get(), p2.get(), p3.get(), p4.get()));
    }

    @Override
    public r get() {
        return builder.get();
    }
}
