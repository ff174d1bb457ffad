// Stand-in for an obfuscated DivKit factory: a Provider that builds a from what it is given.
package com.yandex.div.core.n2;

import javax.inject.Provider;

public final class b implements Provider<a> {
    private final Provider<a> builder;

    private b(Provider<a> builder) {
        this.builder = builder;
    }

    public static b a(Provider<java.util.List<? extends com.yandex.div.core.extension.DivExtensionHandler>> p0) {
        return new b(() -> new a(p0.get()));
    }

    @Override
    public a get() {
        return builder.get();
    }
}
