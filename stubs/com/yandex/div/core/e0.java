// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's e0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class e0 implements Provider<u> {
    private final a0 configuration;

    private e0(a0 configuration) {
        this.configuration = configuration;
    }

    public static e0 a(a0 configuration) {
        return new e0(configuration);
    }

    @Override
    public u get() {
        return configuration.e0;
    }
}
