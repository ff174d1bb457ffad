// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's b1 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class b1 implements Provider<Boolean> {
    private final a0 configuration;

    private b1(a0 configuration) {
        this.configuration = configuration;
    }

    public static b1 a(a0 configuration) {
        return new b1(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.b1;
    }
}
