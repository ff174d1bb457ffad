// Stand-in for an obfuscated DivKit factory: a Provider that builds d0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class e0 implements Provider<d0> {
    private final Provider<d0> builder;

    private e0(Provider<d0> builder) {
        this.builder = builder;
    }

    public static e0 a(Provider<Boolean> p0) {
        return new e0(() -> new d0(p0.get()));
    }

    @Override
    public d0 get() {
        return builder.get();
    }
}
