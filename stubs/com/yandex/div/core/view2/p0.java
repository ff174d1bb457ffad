// Stand-in for an obfuscated DivKit factory: a Provider that builds n0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class p0 implements Provider<n0> {
    private final Provider<n0> builder;

    private p0(Provider<n0> builder) {
        this.builder = builder;
    }

    public static p0 a(Provider<com.yandex.div.core.u> p0, Provider<java.util.concurrent.ExecutorService> p1) {
        return new p0(() -> new n0(p0.get(), p1.get()));
    }

    @Override
    public n0 get() {
        return builder.get();
    }
}
