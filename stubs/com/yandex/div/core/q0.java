// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's q0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class q0 implements Provider<y1> {
    private final a0 configuration;

    private q0(a0 configuration) {
        this.configuration = configuration;
    }

    public static q0 a(a0 configuration) {
        return new q0(configuration);
    }

    @Override
    public y1 get() {
        return configuration.q0;
    }
}
