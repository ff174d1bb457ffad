// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's m0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class m0 implements Provider<com.yandex.div.core.r2.e> {
    private final a0 configuration;

    private m0(a0 configuration) {
        this.configuration = configuration;
    }

    public static m0 a(a0 configuration) {
        return new m0(configuration);
    }

    public static com.yandex.div.core.r2.e c(a0 configuration) {
        return configuration.m0;
    }

    @Override
    public com.yandex.div.core.r2.e get() {
        return c(configuration);
    }
}
