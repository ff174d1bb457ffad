// Stand-in for an obfuscated DivKit factory: a Provider that builds j0 from what it is given.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class l0 implements Provider<j0> {
    private final Provider<j0> builder;

    private l0(Provider<j0> builder) {
        this.builder = builder;
    }

    public static l0 a(Provider<com.yandex.div.core.images.DivImageLoader> p0) {
        return new l0(() -> new j0(p0.get()));
    }

    @Override
    public j0 get() {
        return builder.get();
    }
}
