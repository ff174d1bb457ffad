// Stand-in for an obfuscated DivKit factory: a Provider that builds k_2 from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class u implements Provider<com.yandex.div.histogram.k_2> {
    private final Provider<com.yandex.div.histogram.k_2> builder;

    private u(Provider<com.yandex.div.histogram.k_2> builder) {
        this.builder = builder;
    }

    public static u a(Provider<com.yandex.div.histogram.HistogramConfiguration> p0, Provider<com.yandex.div.histogram.e0.c> p1, Provider<java.util.concurrent.ExecutorService> p2) {
        return new u(() -> new com.yandex.div.histogram.k_2(p0.get(), p1.get(), p2.get()));
    }

    @Override
    public com.yandex.div.histogram.k_2 get() {
        return builder.get();
    }
}
