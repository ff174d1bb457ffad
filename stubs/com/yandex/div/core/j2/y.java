// Stand-in for an obfuscated DivKit factory: a Provider that builds f from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class y implements Provider<com.yandex.div.f.n.f> {
    private final Provider<com.yandex.div.f.n.f> builder;

    private y(Provider<com.yandex.div.f.n.f> builder) {
        this.builder = builder;
    }

    public static y a(Provider<com.yandex.div.histogram.HistogramCallTypeChecker> p0) {
        return new y(() -> new com.yandex.div.f.n.f(p0.get()));
    }

    @Override
    public com.yandex.div.f.n.f get() {
        return builder.get();
    }
}
