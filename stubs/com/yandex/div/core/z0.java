// Stand-in for an obfuscated DivKit factory: a Provider that gives the configuration's z0 value.
package com.yandex.div.core;

import javax.inject.Provider;

public final class z0 implements Provider<Boolean> {
    private final a0 configuration;

    private z0(a0 configuration) {
        this.configuration = configuration;
    }

    public static z0 a(a0 configuration) {
        return new z0(configuration);
    }

    @Override
    public Boolean get() {
        return configuration.z0;
    }
}
