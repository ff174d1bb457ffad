// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's c1 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class c1 implements Provider<Boolean> {
    private final a0 configuration;

    private c1(a0 configuration) {
        this.configuration = configuration;
    }

    public static c1 a(a0 configuration) {
        return new c1(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.c1;
    }
}
