// Stand-in for an obfuscated DivKit factory: a Provider that builds a from what it is given.
package com.yandex.div.core.j2;

import javax.inject.Provider;

public final class r implements Provider<com.yandex.div.histogram.e0.a> {
    private final Provider<com.yandex.div.histogram.e0.a> builder;

    private r(Provider<com.yandex.div.histogram.e0.a> builder) {
        this.builder = builder;
    }

    public static r a(Provider<com.yandex.div.histogram.e0.c> p0) {
        return new r(() -> new com.yandex.div.histogram.e0.a(p0.get()));
    }

    @Override
    public com.yandex.div.histogram.e0.a get() {
        return builder.get();
    }
}
