// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's c0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class c0 implements Provider<Boolean> {
    private final a0 configuration;

    private c0(a0 configuration) {
        this.configuration = configuration;
    }

    public static c0 a(a0 configuration) {
        return new c0(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.c0;
    }
}
