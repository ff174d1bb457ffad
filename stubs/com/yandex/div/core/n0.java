// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's n0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class n0 implements Provider<e2> {
    private final a0 configuration;

    private n0(a0 configuration) {
        this.configuration = configuration;
    }

    public static n0 a(a0 configuration) {
        return new n0(configuration);
    }

    @Override
    public e2 get() {
        return configuration.n0;
    }
}
